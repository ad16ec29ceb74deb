package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.business.AddAssistantPercentageTypeDto;
import com.britenor.citysocial.dto.business.AssistantDetailDto;
import com.britenor.citysocial.dto.business.AssistantOneLevelDto;
import com.britenor.citysocial.dto.business.AssistantPercentageDto;
import com.britenor.citysocial.dto.business.AssistantPercentageListDto;
import com.britenor.citysocial.dto.business.AssistantVerifyDto;
import com.britenor.citysocial.dto.business.CouponDto;
import com.britenor.citysocial.dto.business.CouponMoneyDto;
import com.britenor.citysocial.dto.business.FightPurchaseDto;
import com.britenor.citysocial.dto.business.FightPurchaseExplainDto;
import com.britenor.citysocial.dto.business.FightPurchaseGoodDto;
import com.britenor.citysocial.dto.business.HongbaoMoneyDto;
import com.britenor.citysocial.dto.business.RedPacketUserDto;
import com.britenor.citysocial.dto.business.SecKillDto;
import com.britenor.citysocial.dto.business.SecKillExplainDto;
import com.britenor.citysocial.dto.business.SecKillGoodDto;
import com.britenor.citysocial.dto.business.StoreRedPacketDto;
import com.britenor.citysocial.dto.business.UserAccountDetailDto;
import com.britenor.citysocial.dto.business.getSetPercentageDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 营销
 */
public interface MarketingApi {

    // ---------------------------优惠劵  ------------------------------

    /**
     * 优惠劵列表
     *
     * @param pageNumber 页数
     * @param pageSize
     * @return 优惠劵列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/couponList.json")
    Call<JsonResult<CouponDto>> couponList(@Field("pageNumber") int pageNumber,
                                           @Field("pageSize") int pageSize);


    /**
     * 新增优惠劵
     *
     * @param couponName          优惠券的名称
     * @param couponDesc          优惠券描述
     * @param circulation         发行量
     * @param limitMoney          最低消费金额
     * @param deductMoney         优惠金额
     * @param canuseStartTimesStr 优惠券有效期开始时间
     * @param canuseEndTimesStr   优惠券有效期结束时间
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/couponAdd.json")
    Call<JsonResult<Object>> couponAdd(
            @Field("couponName") String couponName,
            @Field("couponDesc") String couponDesc,
            @Field("circulation") String circulation,
            @Field("limitMoney") String limitMoney,
            @Field("deductMoney") String deductMoney,
            @Field("canuseStartTimesStr") String canuseStartTimesStr,
            @Field("canuseEndTimesStr") String canuseEndTimesStr
    );

    /**
     * 优惠券金额
     *
     * @return 优惠券金额列表
     */
    @POST("api/seller/market/couponMoney.json")
    Call<JsonResult<List<CouponMoneyDto>>> couponMoney();

    /**
     * 修改优惠券
     *
     * @param id                  优惠券id
     * @param couponStatus        优惠券状态 1:关闭  0： 开启
     * @param couponName          优惠券的名称
     * @param couponDesc          优惠券描述
     * @param circulation         发行量
     * @param limitMoney          最低消费金额
     * @param deductMoney         优惠金额
     * @param canuseStartTimesStr 优惠券有效期开始时间
     * @param canuseEndTimesStr   优惠券有效期结束时间
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/couponUpdate.json")
    Call<JsonResult<Object>> couponUpdate(@Field("id") int id,
                                          @Field("couponStatus") Integer couponStatus,
                                          @Field("couponName") String couponName,
                                          @Field("couponDesc") String couponDesc,
                                          @Field("circulation") String circulation,
                                          @Field("limitMoney") String limitMoney,
                                          @Field("deductMoney") String deductMoney,
                                          @Field("canuseStartTimesStr") String canuseStartTimesStr,
                                          @Field("canuseEndTimesStr") String canuseEndTimesStr
    );

    /**
     * 删除优惠劵
     *
     * @param id 优惠劵id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/couponDelete.json")
    Call<JsonResult<Object>> couponDelete(@Field("ids") int id);

    /**
     * 优惠券详情 接口原型
     *
     * @param id 优惠券id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/couponReview.json")
    Call<JsonResult<Object>> couponReview(@Field("id") int id);


    // ---------------------------店铺红包  ------------------------------
    /**
     * 发送对象列表
     *
     * @return ContentBean httpId 1 主动 2 被动
     */
    @POST("api/seller/shopManage/userList.json")
    Call<JsonResult<List<RedPacketUserDto.ContentBean>>> userList();

    /**
     * 获取红包金额列表
     *
     * @return
     */
    @POST("api/seller/market/hongBaoMoney.json")
    Call<JsonResult<List<HongbaoMoneyDto>>> hongBaoMoney();

    /**
     * 店铺红包列表
     *
     * @param pageNumber       页数
     * @param pageSize         条数
     * @param filter_hongbaoPrefix      状态
     * @param filter_hongbaoName        名称
     * @return 店铺红包列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/hongBaoList.json")
    Call<JsonResult<StoreRedPacketDto>> hongBaoList(@Field("pageNumber") int pageNumber,
                                                    @Field("pageSize") int pageSize,
                                                    @Field("filter_hongbaoPrefix") String filter_hongbaoPrefix,
                                                    @Field("filter_hongbaoName") String filter_hongbaoName);

    /**
     * 新增店铺红包
     *
     * @param hongbaoName 红包名称
     * @param hongbaoDesc 红包描述
     * @param deductMoney 红包金额
     * @param circulation 发行量
     * @param canuseStartTimes 使用开始时间
     * @param canuseEndTimes 使用截止时间
     * @return JsonResult<Object>
     */
    @FormUrlEncoded
    @POST("api/seller/market/hongBaoAdd.json")
    Call<JsonResult<Object>> hongBaoAdd(@Field("hongbaoName") String hongbaoName,
                                        @Field("hongbaoDesc") String hongbaoDesc,
                                        @Field("deductMoney") String deductMoney,
                                        @Field("circulation") String circulation,
                                        @Field("canuseStartTimes") String canuseStartTimes,
                                        @Field("canuseEndTimes") String canuseEndTimes
    );

    /**
     * 删除红包
     *
     * @param id 活动id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/seller/market/houBaoDelete.json")
    Call<JsonResult<Object>> houBaoDelete(@Field("ids") int id);

    /**
     * 获取红包分享链接
     *
     * @param id 活动id
     * @return 分享链接
     */
    @FormUrlEncoded
    @POST("api/seller/market/hongBaoShareLink.json")
    Call<JsonResult<String>> hongBaoShareLink(@Field("id") int id);

    /**
     * 店铺红包修改
     *
     * @param id 店铺红包id
     * @param hongbaoStatus 活动状态：1：开启。0：关闭
     * @param hongbaoName 活动名称
     * @param hongbaoDesc 活动描述
     * @param deductMoney 优惠金额
     * @param circulation 发行量
     * @param canuseStartTimes 有效期开始时间
     * @param canuseEndTimes 有效期结束
     * @return JsonResult<Object>
     */
    @FormUrlEncoded
    @POST("api/seller/market/hongBaoUpdate.json")
    Call<JsonResult<Object>> hongBaoUpdate(@Field("id") int id,
                                           @Field("hongbaoStatus") Integer hongbaoStatus,
                                           @Field("hongbaoName") String hongbaoName,
                                           @Field("hongbaoDesc") String hongbaoDesc,
                                           @Field("deductMoney") String deductMoney,
                                           @Field("circulation") String circulation,
                                           @Field("canuseStartTimes") String canuseStartTimes,
                                           @Field("canuseEndTimes") String canuseEndTimes
    );

    // ---------------------------秒杀  ------------------------------

    /**
     * 秒杀商品列表
     *
     * @param pageNumber 页数
     * @param pageSize
     * @return 商品列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/seckillGoodsList.json")
    Call<JsonResult<SecKillGoodDto>> seckillGoodsList(@Field("pageNumber") Integer pageNumber,
                                                      @Field("pageSize") Integer pageSize);

    /**
     * 秒杀说明列表
     *
     * @return 秒杀说明
     */
    @POST("api/seller/market/seckillExplain.json")
    Call<JsonResult<List<SecKillExplainDto>>> seckillExplain();

    /**
     * 秒杀列表
     *
     * @param pageNumber 页数
     * @param pageSize
     * @return 秒杀列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/seckillList.json")
    Call<JsonResult<SecKillDto>> seckillList(@Field("pageNumber") int pageNumber,
                                             @Field("pageSize") int pageSize,
                                             @Field("filter_activityName") String activityName,
                                             @Field("status") String status);


    /**
     * 添加秒杀商品
     *
     * @param activityName     活动名称
     * @param skuId            规格id
     * @param activityPrice    活动价格
     * @param activityQuantity 可购数量
     * @param limitQuantity    单人可购数量
     * @param timeSlot         分段
     * @param start            上架时间
     * @param end              下架时间
     * @param status           状态：1:开启  0：关闭
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/seckillAdd.json")
    Call<JsonResult<Object>> seckillAdd(@Field("activityName") String activityName,
                                        @Field("skuId") int skuId,
                                        @Field("activityPrice") String activityPrice,
                                        @Field("activityQuantity") String activityQuantity,
                                        @Field("limitQuantity") String limitQuantity,
                                        @Field("timeSlot") int timeSlot,
                                        @Field("start") String start,
                                        @Field("end") String end,
                                        @Field("status") Integer status
    );

    /**
     * 修改秒杀商品
     *
     * @param activityName     活动名称
     * @param skuId            规格id
     * @param activityPrice    活动价格
     * @param activityQuantity 可购数量
     * @param limitQuantity    单人可购数量
     * @param timeSlot         分段
     * @param start            上架时间
     * @param end              下架时间
     * @param id               id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/seckillUpdate.json")
    Call<JsonResult<Object>> seckillUpdate(@Field("activityName") String activityName,
                                           @Field("skuId") int skuId,
                                           @Field("activityPrice") String activityPrice,
                                           @Field("activityQuantity") String activityQuantity,
                                           @Field("limitQuantity") String limitQuantity,
                                           @Field("timeSlot") int timeSlot,
                                           @Field("start") String start,
                                           @Field("end") String end,
                                           @Field("id") int id,
                                           @Field("verifyStatus") int verifyStatus

    );

    /**
     * 删除秒杀活动
     *
     * @param id 活动id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/seckilDelete.json")
    Call<JsonResult<Object>> seckilDelete(@Field("ids") int id);

    /**
     * 秒杀改变状态
     *
     * @param id 活动id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/seckilChangeStatus.json")
    Call<JsonResult<Object>> seckilChangeStatus(@Field("id") int id);


    // ---------------------------拼购  ------------------------------

    /**
     * 拼购可选商品列表
     *
     * @param pageNumber       页数
     * @param pageSize         条数
     * @return 拼购商品列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/productList.json")
    Call<JsonResult<FightPurchaseGoodDto>> productList(@Field("pageNumber") Integer pageNumber,
                                                       @Field("pageSize") Integer pageSize
    );

    /**
     * 拼购列表
     *
     * @param pageNumber       页数
     * @param pageSize         条数
     * @param filter_name      商品名称
     * @return 拼购列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/goList.json")
    Call<JsonResult<FightPurchaseDto>> goList(@Field("pageNumber") Integer pageNumber,
                                              @Field("pageSize") Integer pageSize,
                                              @Field("filter_name") String filter_name
    );


    /**
     * 拼购说明列表
     *
     * @return 拼购说明
     */
    @POST("api/seller/market/goExplain.json")
    Call<JsonResult<FightPurchaseExplainDto>> goExplain();

    /**
     * 新建拼购
     *
     * @param skuId  规格 id
     * @param price  拼购价
     * @param target 拼购目标
     * @param memo   描述
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/goAdd.json")
    Call<JsonResult<Object>> goAdd(@Field("skuId") int skuId, @Field("price") String price,
                                   @Field("target") String target, @Field("memo") String memo
    );


    /**
     * 拼购修改
     *
     * @param memo         描述
     * @param id           id
     * @param skuId        规格ID
     * @param addPrice     拼购价
     * @param num          要拼人数
     * @param auditStatus  商家是否提交申请
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/goUpdate.json")
    Call<JsonResult<Object>> goUpdate(@Field("id") int id, @Field("skuId") Integer skuId,
                                      @Field("price") String addPrice, @Field("target") String num,
                                      @Field("memo") String memo, @Field("auditStatus") Integer auditStatus
    );


    /**
     * 拼购上下架
     *
     * @param id 拼购id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/market/goDown.json")
    Call<JsonResult<Object>> goDown(@Field("id") int id);


    // ---------------------------助理  ------------------------------
    /**
     * 助理审核列表
     * @param pageNumber 页数
     * @param pageSize 条数
     * @param filter_parentName 店长账号
     * @return 助理审核列表
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/applyList.json")
    Call<JsonResult<AssistantVerifyDto>> applyList(@Field("filter_parentName") String filter_parentName ,
                                                         @Field("pageNumber") int pageNumber,
                                                         @Field("pageSize") int pageSize
    );


    /**
     * 同意
     *
     * @param id 用展id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/approve.json")
    Call<JsonResult<Object>> approve(@Field("id") int id,
                                     @Field("parentId") Long parentId);

    /**
     * 拒绝
     *
     * @param id 用展id
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/reject.json")
    Call<JsonResult<Object>> reject(@Field("id") int id);

    /**
     * 助理列表
     *
     * @param pageNumber 页数
     * @param pageSize 条数
     * @param level 属于第几级目录  1：一级 2: 2级
     * @param parentId 目录ID
     * @param count 总总计标识
     * @return 助理列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/assetsList.json")
    Call<JsonResult<AssistantOneLevelDto>> assetsList(@Field("pageNumber") int pageNumber,
                                                      @Field("pageSize") int pageSize,
                                                      @Field("level") int level,
                                                      @Field("parentId") Integer parentId,
                                                      @Field("count") Integer count
    );

    /**
     * 编辑助理
     *
     * @param id 助理id
     * @param userAccount 用户名称
     * @param password 密码
     * @param nickname 昵称
     * @param discountMax 最高优惠力度 0-100
     * @param secondCommissionPercent 二级分佣比   0-15
     * @param mobile 手机号
     * @param parentId 上级id
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/market/assetsOneUpdate.json")
    Call<JsonResult<Object>> assetsOneUpdate(@Field("id") int id,
                                              @Field("userAccount") String userAccount,
                                              @Field("password") String password,
                                                @Field("nickname") String nickname,
                                                @Field("discountMax") BigDecimal discountMax,
                                                @Field("secondCommissionPercent") Double secondCommissionPercent,
                                                @Field("mobile") String mobile,
                                                @Field("parentId") Integer parentId
    );


    /**
     * 删除助理
     *
     * @param ids id
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/market/assetsOneDelete.json")
    Call<JsonResult<Object>> assetsOneDelete(@Field("ids") int ids);

    /**
     * 助理详情列表
     *
     * @param id 用户id
     * @return 助理详情列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/assetsDetails.json")
    Call<JsonResult<AssistantDetailDto>> assetsDetails(@Field("id") int id);


    /**
     * 助理审核分数转移
     *
     * @param thisId 需要转移的id
     * @param otherParentId 被转移的id
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/market/changeOtherAssets.json")
    Call<JsonResult<Object>> changeOtherAssets(@Field("thisId") Integer thisId,
                                               @Field("otherParentId") Long otherParentId);


    /**
     * 分佣设置列表
     *
     * @param catName 名称
     * @param pageNumber 页数
     * @param pageSize 条数
     * @return 分佣设置列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/setingList.json")
    Call<JsonResult<AssistantPercentageDto>> setingList(@Field("filter_catName") String catName,
                                                        @Field("pageNumber") int pageNumber,
                                                        @Field("pageSize") int pageSize
    );

    /*
    * 分佣设置详情列表
    *
    * @param id 店员id
    * @param pageNumber 页数
    * @param pageSize 每条记录大小
    *
    * @return JsonResult<AssistantPercentageListDto>
    * */
    @FormUrlEncoded
    @POST("api/seller/market/commissionDetail.json")
    Call<JsonResult<AssistantPercentageListDto>> commissionDetail(@Field("id") int id,
                                                                  @Field("pageNumber") int pageNumber,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("filter_startTime") String startTime,
                                                                  @Field("filter_endTime") String endTime,
                                                                  @Field("allId") Integer allId);

    /**
     * 分佣大类列表
     *
     * @param pageNumber 页数
     * @param pageSize   条数
     * @return 分佣大类列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/setingParentClassfiy.json")
    Call<JsonResult<AddAssistantPercentageTypeDto>> setingParentClassfiy(@Field("pageNumber") int pageNumber,
                                                                          @Field("pageSize") int pageSize
    );

    /**
     * 分佣设置新增
     *
     * @param catId       二级类目id
     * @param catCommission 分佣比例
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/market/setingRatioAdd.json")
    Call<JsonResult<String>> setingRatioAdd(@Field("catId") long catId,
                                            @Field("catCommission") String catCommission
    );

    /**
     * 删除分佣设置
     *
     * @param ids id
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/market/setingDelete.json")
    Call<JsonResult<Object>> setingDelete(@Field("ids") Integer ids);

    /**
     * 获取设置列表
     *
     * @param catId id
     * @return 设置列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/getsetinglist.json")
    Call<JsonResult<getSetPercentageDto>> getSetList(@Field("catId") Long catId);

    /**
     * 新增分类
     *
     * @param catId id
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/market/setingAdd.json")
    Call<JsonResult<Object>> setingAdd(@Field("catId") Integer catId);

    /**
     * 根据父ID取小类列表
     *
     * @param catId id
     * @return 小类列表
     */
    @FormUrlEncoded
    @POST("api/seller/market/setingClassfiy.json")
    Call<JsonResult<AddAssistantPercentageTypeDto>> setingClassfiy(@Field("catId") int catId,
                                                                   @Field("pageNumber") int pageNumber,
                                                                   @Field("pageSize") int pageSize
    );

    // 收益查询
    @FormUrlEncoded
    @POST("api/seller/finaceManage/shopExchangeLogList.json")
    Call<JsonResult<UserAccountDetailDto>> shopExchangeLogList(@Field("bn") String bn,
                                                               @Field("pageNumber") int pageNumber,
                                                               @Field("pageSize") int pageSize
    );

}
