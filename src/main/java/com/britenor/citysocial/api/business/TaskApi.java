/*
 * Declares the Retrofit POST endpoints for seller tasks: choosing an activity or goods to attach,
 * creating and editing tasks, listing running and ended tasks and their participants, and
 * publishing, deleting or approving. Each method returns an unstarted Call whose Field arguments
 * go out as a form body, and boxed arguments left null are dropped.
 */
package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.business.LookTaskListDto;
import com.britenor.citysocial.dto.business.TaskChoseActivity;
import com.britenor.citysocial.dto.business.TaskChoseProductDto;
import com.britenor.citysocial.dto.business.TaskDetailsDto;
import com.britenor.citysocial.dto.business.TaskDto;
import com.britenor.citysocial.dto.business.TaskScheduleListDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskApi {

    @FormUrlEncoded
    @POST("api/seller/task/goListOfTask.json")
    Call<JsonResult<TaskChoseActivity>> chooseHasActivity(
            @Field("pageNumber") int page,
            @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/seller/task/goodsListOfTask.json")
    Call<JsonResult<TaskChoseProductDto>> chooseHasProduct(@Field("pageNumber") int page,
                                                           @Field("pageSize") int pageSize);

    /**
     * startTime, endTime, limitTime and num are plain strings whose format the caller sets, and
     * reward is turned into text by Retrofit's string conversion. itemId and goId are nullable
     * Longs, so either one can be left out of the form.
     */
    @FormUrlEncoded
    @POST("api/seller/task/addGoodTask.json")
    Call<JsonResult<String>> newTask(
            @Field("itemId") Long itemId,
            @Field("goId") Long goId,
            @Field("title") String title,
            @Field("reward") BigDecimal reward,
            @Field("people") Integer people,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("limitTime") String limitTime,
            @Field("taskDesc") String taskDesc,
            @Field("num") String num,
            @Field("object") Integer object,
            @Field("type") Integer type);

    /**
     * Takes the same arguments as endTaskList and differs only in path; checkStatus and title are
     * omitted from the form when null.
     */
    @FormUrlEncoded
    @POST("api/seller/task/tasksList.json")
    Call<JsonResult<TaskScheduleListDto>> taskScheduleList(
            @Field("pageNumber") int page,
            @Field("pageSize") int pageSize,
            @Field("checkStatus") Integer checkStatus,
            @Field("title") String title);

    @FormUrlEncoded
    @POST("api/seller/task/endTasksList.json")
    Call<JsonResult<TaskScheduleListDto>> endTaskList(
            @Field("pageNumber") int page,
            @Field("pageSize") int pageSize,
            @Field("checkStatus") Integer checkStatus,
            @Field("title") String title);

    @FormUrlEncoded
    @POST("api/seller/task/taskDetail.json")
    Call<JsonResult<TaskDetailsDto>> taskDetails(@Field("taskId") Long taskId);

    @FormUrlEncoded
    @POST("api/seller/task/lookTask.json")
    Call<JsonResult<LookTaskListDto>> lookTaskList(
            @Field("pageNumber") int page,
            @Field("pageSize") int pageSize,
            @Field("taskId") Long taskId);

    /**
     * Despite the names, review posts only the task id to checkStatus.json and returns a TaskDto,
     * while reviewTask is the call that posts to editTask.json.
     */
    @FormUrlEncoded
    @POST("api/seller/task/checkStatus.json")
    Call<JsonResult<TaskDto>> review(@Field("taskId") Long taskId);

    /**
     * Repeats newTask's twelve fields in the same order, preceded by taskId, so positional call
     * sites for the two stay parallel.
     */
    @FormUrlEncoded
    @POST("api/seller/task/editTask.json")
    Call<JsonResult<String>> reviewTask(
            @Field("taskId") Long taskId,
            @Field("itemId") Long itemId,
            @Field("goId") Long goId,
            @Field("title") String title,
            @Field("reward") BigDecimal reward,
            @Field("people") Integer people,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("limitTime") String limitTime,
            @Field("taskDesc") String taskDesc,
            @Field("num") String num,
            @Field("object") Integer object,
            @Field("type") Integer type);

    @FormUrlEncoded
    @POST("api/seller/task/deleteTask.json")
    Call<JsonResult<String>> deleteTask(@Field("taskId") Long taskId);

    @FormUrlEncoded
    @POST("api/seller/task/publishTask.json")
    Call<JsonResult<String>> taskPublic(@Field("taskId") Long taskId);

    @FormUrlEncoded
    @POST("api/seller/task/deleteUserTask.json")
    Call<JsonResult<String>> deleteTaskPeople(@Field("taskId") Long taskId);

    /**
     * isAgree is a Long rather than a boolean, so the caller passes the numeric code, and a null
     * is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/seller/task/IsAgree.json")
    Call<JsonResult<String>> isAgree(@Field("taskId") Long taskId,@Field("isAgree") Long isAgree);
}
