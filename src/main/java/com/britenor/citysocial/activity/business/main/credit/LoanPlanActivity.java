/*
 * Shows a loan amount and its repayment schedule: one of two static starters packs the amount, an
 * interest figure and a mode tag (plus a contract id in contract mode) into a bundle, onGetBundle
 * unpacks them into fields, and init picks the matching LoanApi request and builds the list. Both
 * requests share one callback that fills the adapter with the returned plan rows or shows a toast
 * for the failure code. mType stays -1 when no bundle arrives, and then no request is sent.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dto.business.LoanPlanDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.math.BigDecimal;
import java.util.List;

public class LoanPlanActivity extends BasicActivity {
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.loan_content)
    TextView loanContent;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The two mode tags are only compared for equality against the bundled "type", so any two
     * distinct values work.
     */
    private static final int TYPE_LOAN_PLAN = 0x11;
    private static final int TYPE_PLAN_BY_CONTRACT = 0x22;
    private int mType = -1;
    private BigDecimal amount;
    private double rateDouble;
    private long contractId;

    private QuickAdapter<LoanPlanDto> adapter;

    public static void loanPlan(BasicActivity context, BigDecimal amount, double rateDouble) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("amount", amount);
        bundle.putDouble("rateDouble", rateDouble);
        bundle.putInt("type", TYPE_LOAN_PLAN);
        context.startActivity(bundle, LoanPlanActivity.class);
    }

    /**
     * contractId is unboxed by putLong, so a null id throws here before the screen starts.
     */
    public static void planByContract(BasicActivity context, BigDecimal amount, double rateDouble, Long contractId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("amount", amount);
        bundle.putDouble("rateDouble", rateDouble);
        bundle.putLong("contractId", contractId);
        bundle.putInt("type", TYPE_PLAN_BY_CONTRACT);
        context.startActivity(bundle, LoanPlanActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt("type");
            amount = (BigDecimal) bundle.getSerializable("amount");
            rateDouble = bundle.getDouble("rateDouble");
            // contractId is only read in contract mode; in plan mode it keeps its default 0 and is
            // never sent.
            if (mType == TYPE_PLAN_BY_CONTRACT)
                contractId = bundle.getLong("contractId");
        }
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_loan_plan;
    }

    @Override
    protected void init() {
        // The api must exist before either request method runs, since both call it directly.
        api = Http.http.createApi(LoanApi.class);
        // Plan mode requests by amount and contract mode by contract id; any other tag sends
        // nothing, and the list stays empty.
        if (mType == TYPE_LOAN_PLAN)
            loanPlan(amount);
        else if (mType == TYPE_PLAN_BY_CONTRACT)
            planByContract(contractId);

        money.setText(StringUtil.to2Decimal(amount.doubleValue()));
        // rateDouble is shown as-is inside the parenthesised label (interest included, in yuan),
        // with no rounding, unlike the amount above.
        loanContent.setText(StringUtil.toString("（包含利息" + rateDouble + "元）"));

        adapter = new QuickAdapter<LoanPlanDto>(context, R.layout.item_bss_loan_plan) {
            @Override
            protected void convert(BaseAdapterHelper helper, LoanPlanDto item) {
                // Each row shows the plan's expire time as the date and its principal, converted
                // from its raw value through StringUtil, as the money.
                helper.setText(R.id.date, item.getExpireTime())
                        .setText(R.id.money, StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(item.getPrincipal()))));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.transparent), 10, 0, 0));
        recyclerView.setAdapter(adapter);
    }


    private void loanPlan(BigDecimal amount) {
        showLoadingDialog();
        api.loanPlan(amount).enqueue(callback);
    }

    private void planByContract(Long contractId) {
        showLoadingDialog();
        api.planByContract(contractId).enqueue(callback);
    }

    private retrofit2.Callback callback = new CallBack<List<LoanPlanDto>>() {
        @Override
        public void success(List<LoanPlanDto> response) {
            dismissLoadingDialog();
            adapter.replaceAll(response);
        }

        @Override
        public void fail(int code) {
            dismissLoadingDialog();
            ToastUtils.showToast(context, code);
        }
    };

    private LoanApi api;
}
