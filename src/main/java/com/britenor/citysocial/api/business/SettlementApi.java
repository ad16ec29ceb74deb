package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.dto.PaymentDto;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.business.SettlementDetailDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 资产模块
 */
public interface SettlementApi {

    /**
     * 列举收款账户
     *
     * @return 收款账户列表
     */
    @POST("api/seller/assets/account/list.json")
    Call<JsonResult<List<AccountDto>>> accountList();

    /**
     * 删除收款账户
     *
     * @param accountId 账户id
     * @return 删除是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/assets/account/remove.json")
    Call<JsonResult<String>> accountRemove(@Field("accountId") Long accountId);

    /**
     * 添加收款账户
     *
     * @param accountType 收款账户类型  0微信 1 支付宝  2 银行卡
     * @param content     收款内容
     * @return 是否添加成功
     */
    @FormUrlEncoded
    @POST("api/seller/assets/account/add.json")
    Call<JsonResult<String>> accountAdd(@Field("accountType") int accountType, @Field("content") String content);

    /**
     * 提现表单
     *
     * @param amount       提现金额
     * @param accountId    账户id
     * @param arrivalConf  到账确认时间 YYYY-MM-DD HH:mm:ss
     * @param type         提现账户类型
     * @param vcode        手机短信验证码
     * @param password     登录密码
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/assets/withdraw.json")
    Call<JsonResult<String>> walletWithdraw(@Field("amount") BigDecimal amount,
                                            @Field("accountId") Long accountId,
                                            @Field("arrivalConf") String arrivalConf,
                                            @Field("type") int type,
                                            @Field("vcode") String vcode,
                                            @Field("password") String password);

    /**
     * 资产明细
     *
     * @param pageNumber 当前页
     * @param pageSize   分页
     * @return 资产明细列表
     */
    @FormUrlEncoded
    @POST("api/seller/assets/payment/list.json")
    Call<JsonResult<List<PaymentDto>>> paymentList(@Field("pageNumber") int pageNumber,
                                                   @Field("pageSize") int pageSize);

    /**
     * 资产明细
     *
     * @return 具体资产信息
     */
    @POST("api/seller/assets/detail.json")
    Call<JsonResult<SettlementDetailDto>> assetsDetail();

    /**
     * 钱包充值
     *
     * @param amount  充值金额
     * @param payType 支付方式  1 微信 2支付宝
     * @param type    类型
     * @return
     */
    @FormUrlEncoded
    @POST("api/seller/assets/recharge.json")
    Call<JsonResult<RepayDto>> walletRecharge(@Field("amount") BigDecimal amount,
                                              @Field("payType") int payType,
                                              @Field("type") int type);

    /**
     * 提现列表
     *
     * @param pageNumber 当前页
     * @param pageSize   分页
     * @return 提现列表
     */
    @FormUrlEncoded
    @POST("api/seller/assets/withdraw/list.json")
    Call<JsonResult<List<PaymentDto>>> withdrawList(@Field("pageNumber") int pageNumber,
                                                    @Field("pageSize") int pageSize);

    /**
     * 第三方支付
     *
     * @param bizType 订单类型
     * @param payType 支付方式  1 微信 2支付宝
     * @param code    po单号
     * @param price      支付超额费用
     * @return 充值记录
     */
    @FormUrlEncoded
    @POST("api/seller/finaceManage/payOfIn.json")
    Call<JsonResult<RepayDto>> payOfIn(@Field("bizType") Integer bizType,
                                       @Field("payType") int payType,
                                       @Field("code") String code,
                                       @Field("price") BigDecimal price);

}
