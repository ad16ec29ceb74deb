/*
 * Drives the city credit screens end to end under Robolectric: credit score and quota, the loan
 * application with its checks, the loan records and their status screens, and repayment from the
 * wallet or Alipay. Each test registers canned backend answers first, opens screens by tapping
 * from the finance screen, then checks both the views and the fields of the requests the screens
 * send. maxLoan(), tab() and listRow() hold the shared navigation. loan() builds one contract row
 * in which only the id, status and alias vary, so amounts asserted across tests come from its
 * fixed fields.
 */
package com.britenor.citysocial.finance;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.credit.AdvanceRepaymentActivity;
import com.britenor.citysocial.activity.business.main.credit.CityCreditActivity;
import com.britenor.citysocial.activity.business.main.credit.CityCreditLoanActivity;
import com.britenor.citysocial.activity.business.main.credit.CompleteRepaymentActivity;
import com.britenor.citysocial.activity.business.main.credit.ContractActivity;
import com.britenor.citysocial.activity.business.main.credit.LoanActivity;
import com.britenor.citysocial.activity.business.main.credit.LoanPlanActivity;
import com.britenor.citysocial.activity.business.main.credit.LoanStatusActivity;
import com.britenor.citysocial.activity.business.main.credit.MaxLoanActivity;
import com.britenor.citysocial.activity.business.main.credit.PendingRepaymentActivity;
import com.britenor.citysocial.activity.business.main.credit.RepaymentListActivity;
import com.britenor.citysocial.activity.business.main.credit.RepaymentPayActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** City credit: score and quota, applying, tracking loans, repaying. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest extends FinanceTest {
    /**
     * Endpoint paths that several tests both answer and inspect.
     */
    private static final String CONTRACTS = "api/seller/loan/listContract.json";
    private static final String RECENT = "api/seller/loan/recentRepayment.json";
    private static final String PAY = "api/seller/loan/pay.json";

    /**
     * Only adds the two answers that the credit and max-loan screens load; answers a caller
     * registered earlier stay in place.
     */
    private static void creditAnswers() {
        backend.answer("api/seller/loan/getCreditInfo.json", ok("{\"estimateTIme\":1700000000000,\"loanQuota\":\"50000\",\"score\":\"85\"}"));
        backend.answer("api/seller/loan/getConf.json", ok("{\"loanInterestRate\":0.0005,\"loanTerm\":12,\"loanPoundage\":2.5,\"loanServiceFee\":1.2}"));
    }

    /**
     * Opens the max-loan screen through the credit screen. It waits for the score, then for the
     * quota "50000" formatted with two decimals, so callers can tap straight into the loan or
     * records screens.
     */
    private static Activity maxLoan() {
        creditAnswers();
        Activity credit = open(finance(), R.id.ll_city_credit);
        assertTrue(credit instanceof CityCreditActivity);
        waitFor(() -> "85".equals(text(credit, R.id.score)));
        Activity maxLoan = open(credit, R.id.action);
        assertTrue(maxLoan instanceof MaxLoanActivity);
        waitFor(() -> "50000.00".equals(text(maxLoan, R.id.money)));
        return maxLoan;
    }

    /**
     * Switches the pager, idles so the page's fragment is created, and then takes the fragment at
     * the same position in the fragment manager's list. This relies on that list being in page
     * order, which holds for the two-page pagers used here.
     */
    private static View tab(Activity pagerActivity, int index) {
        ViewPager pager = pagerActivity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        idle();
        Fragment f = ((android.support.v4.app.FragmentActivity) pagerActivity).getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    /**
     * Blocks until the page's adapter reports exactly count items, then lays out and returns the
     * row. Asking before the data arrives would find no view holder.
     */
    private static View listRow(View page, int position, int count) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return row(list, position);
    }

    /**
     * Fixed fields the tests depend on: applyAmount 10000 shows on list and status rows, amount
     * 8000 and repayment 6000 on the running-loan screen, interest 120.5 on early repayment, and
     * tmplId 2 in the contract request.
     */
    private static String loan(long contractId, int status, String alias) {
        return "{\"contractId\":" + contractId + ",\"tmplId\":2,\"applyAmount\":10000,\"amount\":8000,\"accountDesc\":\"招商银行 6222****2222\","
                + "\"repayment\":6000,\"totalRepayment\":8120.5,\"interest\":120.5,\"cycle\":\"每月15日\",\"createDate\":1700000000000,"
                + "\"status\":" + status + ",\"statusAlias\":\"" + alias + "\"}";
    }

    @Test
    public void creditScoreAndQuotaShowWithTheLoanTerms() {
        creditAnswers();
        Activity credit = open(finance(), R.id.ll_city_credit);
        waitFor(() -> "85".equals(text(credit, R.id.score)));
        assertEquals("最高可贷款额度：50000.00", text(credit, R.id.max_for_loan));
        // Only the prefix is checked, because the full formatted date from the epoch millis
        // depends on the time zone.
        assertTrue(text(credit, R.id.date).startsWith("评估时间：20"));
        Activity explain = open(credit, R.id.city_credit_explain);
        assertTrue(explain instanceof WebViewActivity);
        assertEquals(HtmlApi.ARTICLE_5, explain.getIntent().getStringExtra("url"));

        Activity maxLoan = open(credit, R.id.action);
        // Both values come from getConf: term 12, and rate 0.0005 × 100 = 0.05%.
        waitFor(() -> "期限12个月，日利率0.05%".equals(text(maxLoan, R.id.loan_content)));
        // the quota comes with the other answer (getCreditInfo)
        waitForAnswers();
        assertEquals("50000.00", text(maxLoan, R.id.money));
    }

    @Test
    public void loanApplicationSendsAmountAndAccountAfterItsChecks() {
        backend.answer("api/seller/loan/plan.json", ok("[{\"expireTime\":\"2024-04-15\",\"principal\":833.33}]"));
        backend.answer("api/seller/loan/getContract.json", ok("{\"content\":\"借款合同正文\"}"));
        Activity maxLoan = maxLoan();
        Activity loan = open(maxLoan, R.id.to_loan);
        assertTrue(loan instanceof LoanActivity);
        assertEquals("本次最多借款50000.00元", ((EditText) loan.findViewById(R.id.loan_money_number)).getHint().toString());
        // Waits for the config request the loan screen makes; the term text appears only after its
        // answer.
        request("api/seller/loan/getConf.json");
        waitFor(() -> text(loan, R.id.loan_term).startsWith("12个月"));
        // With the amount empty, both committing and opening the plan stop at the amount check.
        click(loan, R.id.commit_use);
        assertEquals("请输入正确的金额", toast());
        click(loan, R.id.repayment_plan_layout);
        assertEquals("请输入正确的金额", toast());
        type(loan, R.id.loan_money_number, "10000");
        // The interest text follows the typed amount: 10000 × 0.0005 = 5.0.
        assertEquals("0.05% 年息总额约5.0元", text(loan, R.id.loan_interest_rate));
        click(loan, R.id.commit_use);
        // Once an amount is entered, the next check is the account.
        assertEquals("请输入借款账号", toast());

        Activity plan = open(loan, R.id.repayment_plan_layout);
        assertTrue(plan instanceof LoanPlanActivity);
        // The plan screen forwards the typed amount as text and shows the same 5.0 interest.
        assertEquals("10000", request("api/seller/loan/plan.json").fields.get("amount"));
        assertEquals("（包含利息5.0元）", text(plan, R.id.loan_content));
        View planRow = listRow(plan.getWindow().getDecorView(), 0, 1);
        assertEquals("2024-04-15", ((TextView) planRow.findViewById(R.id.date)).getText().toString());

        Activity contract = open(loan, R.id.protocol_look);
        assertTrue(contract instanceof ContractActivity);
        // The application screen asks for template 1, unlike the record screens, which send their
        // contract's tmplId.
        assertEquals("1", request("api/seller/loan/getContract.json").fields.get("tmplId"));
        waitFor(() -> "借款合同正文".equals(text(contract, R.id.content)));

        type(loan, R.id.account, "6222000011112222");
        click(loan, R.id.commit_use);
        // The apply request carries both typed values unchanged, and the screen finishes after the
        // success toast.
        BackendStandIn.Request apply = request("api/seller/loan/apply.json");
        assertEquals("10000", apply.fields.get("amount"));
        assertEquals("6222000011112222", apply.fields.get("account"));
        waitForToast("已提交贷款申请，请留意审核结果");
        assertTrue(loan.isFinishing());
    }

    @Test
    public void approvedLoanIsConfirmedAndTheRecordsReload() {
        backend.answer(CONTRACTS, ok("[" + loan(41, 10, "待确认") + "]"));
        Activity maxLoan = maxLoan();
        Activity loans = open(maxLoan, R.id.action);
        assertTrue(loans instanceof RepaymentListActivity);
        View records = tab(loans, 1);
        // Opening the records tab loads the first page.
        assertEquals("1", request(CONTRACTS).fields.get("pageNumber"));
        View row = listRow(records, 0, 1);
        assertEquals("待确认", ((TextView) row.findViewById(R.id.status)).getText().toString());
        // The row shows applyAmount (10000) with two decimals, not the amount or repayment fields.
        assertEquals("10000.00", ((TextView) row.findViewById(R.id.repayment_money)).getText().toString());
        row.performClick();
        Activity status = next(loans);
        assertTrue(status instanceof LoanStatusActivity);
        assertEquals("待确认", text(status, R.id.title));
        // The status screen formats the same applyAmount with one decimal.
        assertEquals("贷款金额10000.0元", text(status, R.id.contract_loan_money));

        // The list is answered again with status 20 and its new alias, so the reload after
        // confirming returns the changed row.
        backend.reset();
        backend.answer(CONTRACTS, ok("[" + loan(41, 20, "确认贷款") + "]"));
        click(status, R.id.confirm_loan);
        // Confirming goes through a dialog, and only its commit button sends the request.
        clickIn(dialog(), R.id.commit);
        assertEquals("41", request("api/seller/loan/confirm.json").fields.get("contractId"));
        waitForToast("已确认贷款");
        assertEquals("确认贷款", text(status, R.id.title));
        // After the confirm succeeds, the title takes the new alias and the confirm button is
        // hidden.
        assertEquals(View.GONE, status.findViewById(R.id.confirm_loan).getVisibility());
        // event 100005 reloads the loan records
        request(CONTRACTS);
        // The row is looked up again inside the wait because the reload rebinds the list.
        waitFor(() -> "确认贷款".equals(((TextView) listRow(records, 0, 1).findViewById(R.id.status)).getText().toString()));
    }

    @Test
    public void approvedLoanIsCancelledAndTheListCloses() {
        backend.answer(CONTRACTS, ok("[" + loan(42, 10, "待确认") + "]"));
        Activity loans = open(maxLoan(), R.id.action);
        listRow(tab(loans, 1), 0, 1).performClick();
        Activity status = next(loans);
        click(status, R.id.cancel_loan);
        clickIn(dialog(), R.id.commit);
        // Cancelling sends the contract id. After the toast, both the status screen and the
        // records list finish.
        assertEquals("42", request("api/seller/loan/cancel.json").fields.get("contractId"));
        waitForToast("已取消贷款");
        assertTrue(status.isFinishing());
        assertTrue(loans.isFinishing());
    }

    @Test
    public void approvedLoanShowsThePlanOfItsContractWithTheInterest() {
        backend.answer(CONTRACTS, ok("[" + loan(43, 10, "待确认") + "]"));
        backend.answer("api/seller/loan/planByContract.json", ok("[{\"expireTime\":\"2024-04-15\",\"principal\":666.67}]"));
        Activity loans = open(maxLoan(), R.id.action);
        listRow(tab(loans, 1), 0, 1).performClick();
        Activity status = next(loans);
        Activity contractLoan = open(status, R.id.contract_detail);
        assertTrue(contractLoan instanceof LoanActivity);
        // Opened from a contract, the loan screen is filled with the contract's amount 8000, shown
        // with one decimal.
        assertEquals("8000.0", text(contractLoan, R.id.loan_money_number));
        request("api/seller/loan/getConf.json");
        waitFor(() -> text(contractLoan, R.id.loan_term).startsWith("12个月"));
        Activity plan = open(contractLoan, R.id.repayment_plan_layout);
        // This plan is fetched by contract id rather than by amount. Its interest is 8000 × 0.0005
        // = 4.0, not the contract's stored interest of 120.5.
        assertEquals("43", request("api/seller/loan/planByContract.json").fields.get("contractId"));
        assertEquals("（包含利息4.0元）", text(plan, R.id.loan_content));
    }

    @Test
    public void finishedAndRunningLoansOpenTheirScreens() {
        // Row 0 carries status 40 and row 1 status 30; each status opens a different screen.
        backend.answer(CONTRACTS, ok("[" + loan(44, 40, "已还完") + "," + loan(45, 30, "使用中") + "]"));
        backend.answer("api/seller/loan/getContract.json", ok("{\"content\":\"合同二\"}"));
        Activity loans = open(maxLoan(), R.id.action);
        View records = tab(loans, 1);
        listRow(records, 0, 2).performClick();
        Activity complete = next(loans);
        assertTrue(complete instanceof CompleteRepaymentActivity);
        // The completed screen shows the repayment field 6000 with one decimal.
        assertEquals("6000.0", text(complete, R.id.money));
        Activity contract = open(complete, R.id.see_contract);
        // The contract request uses the row's tmplId, 2, from loan().
        assertEquals("2", request("api/seller/loan/getContract.json").fields.get("tmplId"));
        waitFor(() -> "合同二".equals(text(contract, R.id.content)));

        listRow(records, 1, 2).performClick();
        Activity running = next(loans);
        assertTrue(running instanceof CityCreditLoanActivity);
        // The running-loan screen shows amount 8000 and the remaining principal from repayment
        // 6000, each with two decimals.
        assertEquals("8000.00", text(running, R.id.money));
        assertEquals("6000.00", text(running, R.id.surplus_principal));
    }

    @Test
    public void recentRepaymentIsPaidFromTheWallet() {
        creditAnswers();
        // The answer is written out in full so it can carry a data total, 1200.5, next to the
        // object list; the tab header shows that total as 1200.50.
        backend.answer(RECENT, "{\"code\":1,\"message\":\"\",\"data\":1200.5,\"object\":[{\"repaymentId\":901,\"amount\":\"700.25\","
                + "\"payment\":666.67,\"interest\":33.58,\"expireTime\":\"2024-04-15\",\"cycle\":\"第1期\"}]}");
        backend.answer("api/seller/assets/detail.json", ok("{\"balance\":1000,\"deposit\":0}"));
        backend.answer(PAY, ok("{}"));
        Activity loans = open(maxLoan(), R.id.action);
        View recent = tab(loans, 0);
        View row = listRow(recent, 0, 1);
        assertEquals("700.25", ((TextView) row.findViewById(R.id.repayment_money)).getText().toString());
        assertEquals("1200.50", ((TextView) recent.findViewById(R.id.repayment_money)).getText().toString());
        row.performClick();
        Activity pending = next(loans);
        assertTrue(pending instanceof PendingRepaymentActivity);
        assertEquals("33.58", text(pending, R.id.interest));
        Activity pay = open(pending, R.id.repayment_now);
        assertTrue(pay instanceof RepaymentPayActivity);
        // The wallet balance of 1000 comes from the assets answer and is shown with one decimal.
        waitFor(() -> "1000.0".equals(text(pay, R.id.balance)));
        click(pay, R.id.balance_layout);
        click(pay, R.id.confirm);
        BackendStandIn.Request loanPay = request(PAY);
        assertEquals("901", loanPay.fields.get("repaymentId"));
        // Choosing the balance sends payType 0, together with the repaymentId of the tapped row.
        assertEquals("0", loanPay.fields.get("payType"));
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void repaymentChecksTheWayAndTheBalanceAndAlipayStaysUnpaid() {
        creditAnswers();
        backend.answer(RECENT, ok("[{\"repaymentId\":902,\"amount\":\"700\",\"payment\":650,\"interest\":50,\"expireTime\":\"2024-05-15\",\"cycle\":\"第2期\"}]"));
        backend.answer("api/seller/assets/detail.json", ok("{\"balance\":100,\"deposit\":0}"));
        backend.answer(PAY, ok("{\"bizNo\":\"alipay-order-info\"}"));
        Activity loans = open(maxLoan(), R.id.action);
        listRow(tab(loans, 0), 0, 1).performClick();
        Activity pay = open(next(loans), R.id.repayment_now);
        waitFor(() -> "100.0".equals(text(pay, R.id.balance)));
        // Confirming with no payment method selected only shows a toast.
        click(pay, R.id.confirm);
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.balance_layout);
        click(pay, R.id.confirm);
        // A balance of 100 is less than the amount of 700, so the balance method is refused before
        // any pay request is sent.
        assertEquals("您的余额不足，请选择其它支付方式", toast());
        assertNull(backend.last(PAY));
        click(pay, R.id.alipay_layout);
        click(pay, R.id.confirm);
        // Alipay sends payType 1. The test then sees the failure toast, and the screen stays open.
        assertEquals("1", request(PAY).fields.get("payType"));
        waitForToast("支付失败！");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void earlyRepaymentOpensThePayScreenForTheLoan() {
        creditAnswers();
        backend.answer(CONTRACTS, ok("[" + loan(46, 30, "使用中") + "]"));
        backend.answer("api/seller/assets/detail.json", ok("{\"balance\":9000,\"deposit\":0}"));
        backend.answer(PAY, ok("{}"));
        Activity loans = open(maxLoan(), R.id.action);
        listRow(tab(loans, 1), 0, 1).performClick();
        Activity running = next(loans);
        Activity advance = open(running, R.id.repayment_now);
        assertTrue(advance instanceof AdvanceRepaymentActivity);
        assertEquals("120.5", text(advance, R.id.interest));
        // The counter fee is loanPoundage 2.5 from getConf, while the interest 120.5 comes from
        // the contract row.
        waitFor(() -> "2.5".equals(text(advance, R.id.counter_fee)));
        Activity pay = open(advance, R.id.ensure_repayment);
        // The pay screen opened from early repayment gets a usable order from the loan, so it
        // neither toasts an invalid order nor finishes.
        assertFalse("无效订单".equals(toast()));
        assertFalse(pay.isFinishing());
        waitFor(() -> "9000.0".equals(text(pay, R.id.balance)));
        click(pay, R.id.balance_layout);
        click(pay, R.id.confirm);
        // For early repayment, the contract id 46 is sent as the repaymentId.
        assertEquals("46", request(PAY).fields.get("repaymentId"));
    }
}
