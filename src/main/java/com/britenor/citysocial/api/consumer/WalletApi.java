/*
 * Declares Retrofit endpoints for a user's wallet: adding, listing and removing withdrawal
 * accounts, checking and resetting a payment password, paging through income and withdrawal
 * records, recharging and withdrawing. Each method returns an unexecuted Call whose body is parsed
 * as a JsonResult wrapping the typed payload, and nothing is sent until the caller executes or
 * enqueues it. The paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates the proxy.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.dto.PaymentDto;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods marked FormUrlEncoded send their Field arguments as a form body in parameter order.
 * accountList and passCheck have no fields, so they post no parameters. BigDecimal amounts and
 * Long ids are written in their string form, and Retrofit leaves a null Field value out of the
 * form. paymentList and withdrawList both decode into PaymentDto lists.
 */
public interface WalletApi {
    // account/add.json 账户新增
    @FormUrlEncoded
    @POST("api/user/wallet/account/add.json")
    Call<JsonResult<String>> accountAdd(@Field("accountType") int accountType, @Field("content") String content);

    // account/list.json 账户列表
    @POST("api/user/wallet/account/list.json")
    Call<JsonResult<List<AccountDto>>> accountList();

    // account/remove.json 账户删除
    @FormUrlEncoded
    @POST("api/user/wallet/account/remove.json")
    Call<JsonResult<String>> accountRemove(@Field("accountId") Long accountId);

    // pass/check.json 支付密码检验
    @POST("api/user/wallet/pass/check.json")
    Call<JsonResult<Boolean>> passCheck();

    // pass/reset.json 支付密码重置
    @FormUrlEncoded
    @POST("api/user/wallet/pass/reset.json")
    Call<JsonResult<Object>> passReset(@Field("mobile") String mobile,
                                       @Field("password") String password,
                                       @Field("vcode") String vcode);

    // payment/list.json 钱包收入
    @FormUrlEncoded
    @POST("api/user/wallet/payment/list.json")
    Call<JsonResult<List<PaymentDto>>> paymentList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    // wallet/recharge.json 钱包充值
    @FormUrlEncoded
    @POST("api/user/wallet/recharge.json")
    Call<JsonResult<RepayDto>> walletRecharge(@Field("amount") BigDecimal amount, @Field("payType") int payType);

    // wallet/withdraw.json 钱包提现
    @FormUrlEncoded
    @POST("api/user/wallet/withdraw.json")
    Call<JsonResult<String>> walletWithdraw(@Field("amount") BigDecimal amount,
                                            @Field("accountId") Long accountId,
                                            @Field("arrivalConf") String arrivalConf,
                                            @Field("password") String password);

    // wallet/withdraw/list.json 提现记录
    @FormUrlEncoded
    @POST("api/user/wallet/withdraw/list.json")
    Call<JsonResult<List<PaymentDto>>> withdrawList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

}
