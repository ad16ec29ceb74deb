package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.business.ContractDto;
import com.britenor.citysocial.dto.business.CreditInfoDto;
import com.britenor.citysocial.dto.business.LoanConfDto;
import com.britenor.citysocial.dto.business.LoanDto;
import com.britenor.citysocial.dto.business.LoanPlanDto;
import com.britenor.citysocial.dto.business.RecentLoanDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 借款
 */
public interface LoanApi {



    /**
     * 申请借款
     *
     * @param loanAmount 申请借款金额
     * @param account    收款账号
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/seller/loan/apply.json")
    Call<JsonResult<String>> loanApply(@Field("amount") BigDecimal loanAmount, @Field("account") String account);

    /**
     * 确认借款
     *
     * @param contractId 合同id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/seller/loan/confirm.json")
    Call<JsonResult<String>> loanConfirm(@Field("contractId") Long contractId);

    /**
     * 取消借款
     *
     * @param contractId 合同id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/seller/loan/cancel.json")
    Call<JsonResult<String>> loanCancel(@Field("contractId") Long contractId);

    /**
     * 还款操作
     *
     * @param repaymentId 还款计划id
     * @param payType     支付类型
     * @return JsonResult  {@link RepayDto }
     */
    @FormUrlEncoded
    @POST("api/seller/loan/pay.json")
    Call<JsonResult<RepayDto>> loanPay(@Field("repaymentId") long repaymentId, @Field("payType") int payType);

    /**
     * 获取门店信息
     *
     * @return JsonResult<CreditInfoDto> 200代表开通 100002 未开通
     */
    @POST("api/seller/loan/getCreditInfo.json")
    Call<JsonResult<CreditInfoDto>> getCreditInfo();

    /**
     * 获取额度
     *
     * @return JsonResult<LoanConfDto>
     */
    @POST("api/seller/loan/getConf.json")
    Call<JsonResult<LoanConfDto>> loanGetConf();

    /**
     * 通过已新建的借款合同查询还款计划
     *
     * @param contractId 借款合同id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/seller/loan/planByContract.json")
    Call<JsonResult<List<LoanPlanDto>>> planByContract(@Field("contractId") Long contractId);

    /**
     * 新建合同时查询还款计划
     *
     * @param amount 借款金额
     * @return 借款计划
     */
    @FormUrlEncoded
    @POST("api/seller/loan/plan.json")
    Call<JsonResult<List<LoanPlanDto>>> loanPlan(@Field("amount") BigDecimal amount);

    /**
     * 查询合同列表
     *
     * @param pageNumber 当前页
     * @param pageSize   每页条数
     * @return JsonResult<List<LoanDto>> 合同列表
     */
    @FormUrlEncoded
    @POST("api/seller/loan/listContract.json")
    Call<JsonResult<List<LoanDto>>> listContract(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 查询最近还款计划列表
     *
     * @param pageNumber 当前页
     * @param pageSize   每页条数
     * @return JsonResult<List<RecentLoanDto>>
     */
    @FormUrlEncoded
    @POST("api/seller/loan/recentRepayment.json")
    Call<JsonResult<List<RecentLoanDto>>> recentRepayment(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


    /**
     * 获取合同信息
     *
     * @param tmplId 模板id
     * @return 合同信息
     */
    @FormUrlEncoded
    @POST("api/seller/loan/getContract.json")
    Call<JsonResult<ContractDto>> getContract(@Field("tmplId") Integer tmplId);

}
