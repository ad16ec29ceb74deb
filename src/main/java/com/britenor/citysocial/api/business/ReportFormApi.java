package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.business.BrowseFormDto;
import com.britenor.citysocial.dto.business.PrintFormFightpurseDto;
import com.britenor.citysocial.dto.business.PrintFormNormalDto;
import com.britenor.citysocial.dto.business.SaleFormDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 报表
 */
public interface ReportFormApi {

    /**
     * 商户浏览
     *
     * @param startTime 开始时间
     * @param type      订单类型
     * @return 商户浏览详情
     */
    @FormUrlEncoded
    @POST("api/seller/finaceManage/getUv.json")
    Call<JsonResult<BrowseFormDto>> browseForm(@Field("startTime") String startTime,
                                               @Field("type") Integer type);

    /**
     * 拼购报表
     *
     * @param createTime 开始时间
     * @param endTime    结束时间
     * @param pageNumber 当前页
     * @param pageSize   分页
     * @return 拼购报表详情
     */
    @FormUrlEncoded
    @POST("api/seller/finaceManage/currentGoDetail.json")
    Call<JsonResult<PrintFormFightpurseDto>> currentGoDetail(@Field("createTime") String createTime,
                                                             @Field("endTime") String endTime,
                                                             @Field("pageNumber") Integer pageNumber,
                                                             @Field("pageSize") Integer pageSize);

    /**
     * 实物与电子商品报表
     *
     * @param createTime 开始时间
     * @param endTime    结束时间
     * @param pageNumber 当前页
     * @param pageSize   分页
     * @return 报表详情
     */
    @FormUrlEncoded
    @POST("api/seller/finaceManage/currentOrderDetail.json")
    Call<JsonResult<PrintFormNormalDto>> currentOrderDetail(@Field("createTime") String createTime,
                                                            @Field("endTime") String endTime,
                                                            @Field("pageNumber") Integer pageNumber,
                                                            @Field("pageSize") Integer pageSize);

    /**
     * 类目销售
     *
     * @param startTime 开始时间
     * @param type      类型：实物订单（无）为1、电子商品订单（卡券）为2
     * @return 类目销售详情
     */
    @FormUrlEncoded
    @POST("api/seller/finaceManage/shopSale.json")
    Call<JsonResult<SaleFormDto>> shopSale(@Field("startTime") String startTime,
                                           @Field("type") Integer type);

    /**
     * 类目销售详情(下一节点)
     *
     * @param startTime 开始时间
     * @param type      类型：实物订单（无）为1、电子商品订单（卡券）为2
     * @return 类目销售详情
     */
    @FormUrlEncoded
    @POST("api/seller/finaceManage/shopSaleDetails")
    Call<JsonResult<Object>> shopSaleDetails(@Field("startTime") String startTime,
                                                   @Field("type") Integer type);
}
