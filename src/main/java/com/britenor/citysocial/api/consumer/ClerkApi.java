/*
 * Declares the Retrofit POST endpoints a user-side client calls for notices, activities and
 * guides, shop partnership applications, team and income lists, task progress and control, votes,
 * and the nearby map with its detail views. Each method returns an unstarted Call whose form
 * fields come from its Field arguments, and null boxed values are omitted. Several methods share
 * one server path but differ in response type or field name. The caller's choice of method
 * therefore decides how the reply is parsed and which key the server receives.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.consumer.AdvanceMasterDetailDto;
import com.britenor.citysocial.dto.consumer.AdvanceMasterDto;
import com.britenor.citysocial.dto.consumer.ByTimeBusinessDetailDto;
import com.britenor.citysocial.dto.consumer.ByTimeClerkDetailDto;
import com.britenor.citysocial.dto.consumer.ByTimeNormalUserDetailDto;
import com.britenor.citysocial.dto.consumer.ChainTaskListDto;
import com.britenor.citysocial.dto.consumer.GetJoinUrlDto;
import com.britenor.citysocial.dto.consumer.GoingEndMissionDto;
import com.britenor.citysocial.dto.consumer.MissionDetailDto;
import com.britenor.citysocial.dto.consumer.NearListDto;
import com.britenor.citysocial.dto.consumer.NewActivityDetailDto;
import com.britenor.citysocial.dto.consumer.NewActivityDto;
import com.britenor.citysocial.dto.consumer.NewNoticeDetailDto;
import com.britenor.citysocial.dto.consumer.NewNoticeDto;
import com.britenor.citysocial.dto.consumer.PlatTaskDetailDto;
import com.britenor.citysocial.dto.consumer.ProfitListDto;
import com.britenor.citysocial.dto.consumer.ShopApplyDto;
import com.britenor.citysocial.dto.consumer.ShopParterDto;
import com.britenor.citysocial.dto.consumer.ShopParterMissionDto;
import com.britenor.citysocial.dto.consumer.TaskDetailDto;
import com.britenor.citysocial.dto.consumer.TeamlistDto;
import com.britenor.citysocial.dto.consumer.VoteListTwoClerkDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClerkApi {

    /**
     * The paged lists here take page and pageSize as primitive ints, so both are always sent; the
     * interface sets no base or limit for them.
     */
    @FormUrlEncoded
    @POST("api/user/notice/list.json")
    Call<JsonResult<List<NewNoticeDto>>> noticeList(@Field("pageNumber") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/user/notice/details.json")
    Call<JsonResult<NewNoticeDetailDto>> noticeDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/stask/list.json")
    Call<JsonResult<List<NewActivityDto>>> staskList(@Field("pageNumber") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/stask/details.json")
    Call<JsonResult<NewActivityDetailDto>> staskDetail(@Field("tid") int tid);

    @FormUrlEncoded
    @POST("api/user/raiders/details.json")
    Call<JsonResult<AdvanceMasterDetailDto>> raidersDetail(@Field("rid") int rid);

    @FormUrlEncoded
    @POST("api/user/raiders/list.json")
    Call<JsonResult<List<AdvanceMasterDto>>> raidersList(@Field("pageNumber") int page, @Field("pageSize") int pageSize);

    /**
     * assetsId, shopId and type are primitive ints, so none of them can be omitted.
     */
    @FormUrlEncoded
    @POST("api/user/appAddLevelTwo.json")
    Call<JsonResult<Object>> appAddLevelTwo(@Field("assetsId") int assetsId, @Field("shopId") int shopId, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/user/applyAssetsList.json")
    Call<JsonResult<ShopApplyDto>> applyAssetsList(@Field("pageNumber") int page, @Field("pageSize") int pageSize);

    /**
     * The form key is assestId, spelled as shown. Unlike appAddLevelTwo's int assetsId, the value
     * here is a String.
     */
    @FormUrlEncoded
    @POST("api/user/cancelAssetsApply.json")
    Call<JsonResult<Object>> cancelAssetsApply(@Field("assestId") String assestId);

    @FormUrlEncoded
    @POST("api/task/myCooperationShop.json")
    Call<JsonResult<ShopParterDto>> myCooperationShop(@Field("pageNumber") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/task/shopTask.json")
    Call<JsonResult<ShopParterMissionDto>> shopTask(@Field("shopId") int shopId, @Field("pageNumber") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/task/shopTaskDetail.json")
    Call<JsonResult<TaskDetailDto>> shopTaskDetail(@Field("taskId") Long taskId);

    @POST("api/user/sign/sign.json")
    Call<JsonResult<Object>> sign();

    @FormUrlEncoded
    @POST("api/ashopAssetsUser/teamlist.json")
    Call<JsonResult<List<TeamlistDto>>> teamlist(@Field("shopId") int shopId, @Field("pageNumber") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/user/profile/incomeList.json")
    Call<JsonResult<List<ProfitListDto>>> incomeList(@Field("pageNumber") int page, @Field("pageSize") int pageSize);

    /**
     * proceedTask and systemProceedTask take the same five arguments and differ only in path.
     * type, status and title are dropped from the form when null, while the page arguments are
     * always sent.
     */
    @FormUrlEncoded
    @POST("api/task/proceedTask.json")
    Call<JsonResult<GoingEndMissionDto>> proceedTask(@Field("type") Integer type,
                                                     @Field("status") Integer status,
                                                     @Field("title") String title,
                                                     @Field("pageNumber") int page,
                                                     @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/task/proceedSystemTasks.json")
    Call<JsonResult<GoingEndMissionDto>> systemProceedTask(@Field("type") Integer type,
                                                           @Field("status") Integer status,
                                                           @Field("title") String title,
                                                           @Field("pageNumber") int page,
                                                           @Field("pageSize") int pageSize);

    /**
     * taskDetail and getbusDetails both post to api/task/taskDetail.json. This one sends an
     * Integer id and parses MissionDetailDto, while getbusDetails sends a Long and parses
     * TaskDetailDto.
     */
    @FormUrlEncoded
    @POST("api/task/taskDetail.json")
    Call<JsonResult<MissionDetailDto>> taskDetail(@Field("taskId") Integer taskId);

    @FormUrlEncoded
    @POST("api/task/shareLink.json")
    Call<JsonResult<Object>> shareLink(@Field("taskId") Integer taskId);

    @FormUrlEncoded
    @POST("api/ashopAssetsUser/getJoinUrl.json")
    Call<JsonResult<GetJoinUrlDto>> getJoinUrl(@Field("shopId") int shopId);

    @FormUrlEncoded
    @POST("api/common/getDistribution.json")
    Call<JsonResult<Object>> getDistribution(@Field("shopId") Long shopId);

    /**
     * Each delete and stop action comes as two methods on separate paths, one with System in its
     * name, mirroring proceedTask and systemProceedTask; the method chosen decides which path
     * receives the id.
     */
    @FormUrlEncoded
    @POST("api/task/deleteProceedTask.json")
    Call<JsonResult<Object>> deleteProceedTask(@Field("taskId") Long taskId);

    @FormUrlEncoded
    @POST("api/task/deleteSystemProceedTask.json")
    Call<JsonResult<Object>> deleteSystemTask(@Field("taskId") Long taskId);

    @FormUrlEncoded
    @POST("api/task/stopTask.json")
    Call<JsonResult<Object>> stopTask(@Field("taskId") Long taskId);

    @FormUrlEncoded
    @POST("api/task/stopSystemTask.json")
    Call<JsonResult<Object>> stopSystemTask(@Field("taskId") Long taskId);

    @FormUrlEncoded
    @POST("api/task/getShopSystemTask.json")
    Call<JsonResult<ChainTaskListDto>> chianList(@Field("taskId") Long taskId, @Field("pageNumber") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/byTimeApiController/acceptSystemTask.json")
    Call<JsonResult<Object>> acceptSystemTask(@Field("taskId") int taskId);

    /**
     * Overloaded with acceptTask(Integer id). Java picks this int version for an int argument such
     * as acceptTask(7), which sends taskId to api/task/acceptTask.json. It picks the Integer
     * version only for a boxed argument, which sends id to
     * api/byTimeApiController/acceptTask.json. Changing an argument's static type between int and
     * Integer therefore switches the endpoint.
     */
    @FormUrlEncoded
    @POST("api/task/acceptTask.json")
    Call<JsonResult<Object>> acceptTask(@Field("taskId") int taskId);

    @FormUrlEncoded
    @POST("api/task/acceptVoteSystemTask.json")
    Call<JsonResult<Object>> vote(@Field("voteId") int voteId);

    @FormUrlEncoded
    @POST("api/task/ShopVoteSystemTask.json")
    Call<JsonResult<VoteListTwoClerkDto>> voteList(@Field("taskId") Long taskId,@Field("pageNumber") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/task/bountyMissions.json")
    Call<JsonResult<Object>> bountyMissions(@Field("taskId") Long taskId);
    //附近
    @FormUrlEncoded
    @POST("api/byTimeApiController/getNearList.json")
    Call<JsonResult<List<NearListDto>>> getNearList(
            @Field("roleType") Integer roleType,
            @Field("areaId") Long areaId,
            @Field("industryType") Integer industryType,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude);

    /**
     * Posts the key id to byTimeApiController/acceptTask.json, whereas mapAcceptTask posts to the
     * same path under the key taskId, so the two reach the server with different field names.
     */
    @FormUrlEncoded
    @POST("api/byTimeApiController/acceptTask.json")
    Call<JsonResult<Object>> acceptTask(@Field("id") Integer id);

    /**
     * shopId is always sent; a null note is left out.
     */
    @FormUrlEncoded
    @POST("api/byTimeApiController/judge.json")
    Call<JsonResult<Object>> judge(@Field("shopId") int shopId, @Field("note") String note);

    /**
     * The three DetailedById methods post identical fields to one path and differ only in response
     * type, so the caller must match the method to the type value it sends. Calling
     * getBussinessDetailedById with type 3, for example, parses a normal-user reply as
     * ByTimeBusinessDetailDto.
     */
    @FormUrlEncoded
    @POST("api/byTimeApiController/getDetailedById.json")
    Call<JsonResult<ByTimeBusinessDetailDto>> getBussinessDetailedById(
            @Field("id") Integer id,
            @Field("type") Integer type, //角色类型 1商家 2服务商 3普通用户
            @Field("pageNumber") Integer pageNumber,
            @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("api/byTimeApiController/getDetailedById.json")
    Call<JsonResult<ByTimeClerkDetailDto>> getTwoClerkDetailedById(
            @Field("id") Integer id,
            @Field("type") Integer type, //角色类型 1商家 2服务商 3普通用户
            @Field("pageNumber") Integer pageNumber,
            @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("api/byTimeApiController/getDetailedById.json")
    Call<JsonResult<ByTimeNormalUserDetailDto>> getNormalUserDetailedById(
            @Field("id") Integer id,
            @Field("type") Integer type, //角色类型 1商家 2服务商 3普通用户
            @Field("pageNumber") Integer pageNumber,
            @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("api/byTimeApiController/acceptTask.json")
    Call<JsonResult<Object>> mapAcceptTask(@Field("taskId") int taskId);

    @FormUrlEncoded
    @POST("api/task/taskDetail.json")
    Call<JsonResult<TaskDetailDto>>getbusDetails(@Field("taskId") Long taskId);

    /**
     * Posts to systemTaskDetail.json and parses PlatTaskDetailDto, the counterpart of
     * getbusDetails on the system path.
     */
    @FormUrlEncoded
    @POST("api/task/systemTaskDetail.json")
    Call<JsonResult<PlatTaskDetailDto>>getplatDetails(@Field("taskId") Long taskId);


}
