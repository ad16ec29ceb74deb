package com.britenor.citysocial.api.oneclerk;

import com.britenor.citysocial.dto.oneclerk.AccountOneDto;
import com.britenor.citysocial.dto.oneclerk.FinancialDetailsDto;
import com.britenor.citysocial.dto.oneclerk.JudgeStatusDto;
import com.britenor.citysocial.dto.oneclerk.TurnDetailsDto;
import com.britenor.citysocial.dto.oneclerk.TurnRecordDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户中心 一级店员
 */
public interface FinancialApi {
    /**
     * 店员的财务管理 提现
     * @param accountId 账户主键
     * @param UserAccount 用户帐号
     * @param price 金额
     * @param vcode 验证码
     * @param arrivalConf 备注
     */
    @FormUrlEncoded
    @POST("api/seller/assets/withdrawOfAssets.json")
    Call<JsonResult<Object>> withdrawOfOne(@Field("accountId") long accountId, @Field("assetsAccount") String UserAccount, @Field("price") BigDecimal price, @Field("vcode") String vcode, @Field("arrivalConf") String arrivalConf);

    /**
     * 一级店员认证
     */
    @FormUrlEncoded
    @POST("api/seller/assets/assetsWithDraw.json")
    Call<JsonResult<Object>> oneCashVerification(@Field("nickname") String nickname, @Field("identity") String identity, @Field("ownerIdcardImgF") String ownerIdcardImgF, @Field("ownerIdcardImgB") String ownerIdcardImgB, @Field("assetsAccount") String assetsAccount);


    /**
     * 一级店员的 提现判断
     */
    @FormUrlEncoded
    @POST("api/seller/assets/judgeStatus.json")
    Call<JsonResult<JudgeStatusDto>> withdrawalsjudgeone(@Field("assetsAccount") String assetsAccount);



    /**
     * 提现记录的详情  assets/withdrawLogOfAssetsDetail.json
     */
    @FormUrlEncoded
    @POST("api/seller/assets/withdrawLogOfAssetsDetail.json")
    Call<JsonResult<TurnDetailsDto>> withdrawDetailsOne(@Field("withdrawId") int paymentId, @Field("assetsAccount")String assetsAccount);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("api/seller/assets/withdrawLogOfAssets.json")
    Call<JsonResult<List<TurnRecordDto>>> withdrawListOne(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("assetsAccount") String assetsAccount);

    /**
     * 一级店员的财务管理
     */
    @FormUrlEncoded
    @POST("api/seller/assets/financialManagementDetails.json")
    Call<JsonResult<FinancialDetailsDto>> onefinanceDetails(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("assetsAccount") String assetsAccount);


    /**
     * 获取账号列表
     */
    @FormUrlEncoded
    @POST("api/seller/assets/selectAccount.json")
    Call<JsonResult<List<AccountOneDto>>> selectAccount(@Field("assetsAccount") String assetsAccount);


    /**
     * 店员新增账号
     */
    @FormUrlEncoded
    @POST("api/seller/assets/account/addLever.json")
    Call<JsonResult<String>> accountOneAdd(@Field("accountType") int accountType, @Field("content") String content);
}
