/*
 * Shows the user's credit summary and links to the loan-limit screen and an explanation page. init
 * only creates the loan API. Each onResume fetches the credit info again, so the figures are
 * reloaded whenever the screen comes back to the front. init must have run before onResume,
 * because getCreditInfo uses api.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dto.business.CreditInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ColorArcProgressBar;

public class CityCreditActivity extends BasicActivity {

    @InjectView(R.id.max_for_loan)
    TextView maxForLoan;
    @InjectView(R.id.score)
    TextView score;
    @InjectView(R.id.comment)
    TextView comment;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.color_arc_progress_bar)
    ColorArcProgressBar colorArcProgressBar;
    private LoanApi api;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_city_credit;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(LoanApi.class);

    }

    /**
     * One handler serves both bound views, choosing the action by the tapped view's id.
     */
    @OnClick({R.id.action, R.id.city_credit_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                // Opens the loan-limit screen with a null bundle.
                startActivity(null, MaxLoanActivity.class);
                break;
            case R.id.city_credit_explain:
                WebViewActivity.open(context, "城市信用等级", HtmlApi.ARTICLE_5);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, not once, so returning from another screen refreshes the score
        // and quota.
        getCreditInfo();
    }

    private void getCreditInfo() {
        showLoadingDialog();
        api.getCreditInfo().enqueue(new CallBack<CreditInfoDto>() {
            @Override
            public void success(CreditInfoDto response) {
                dismissLoadingDialog();
                // The quota is converted to a double, formatted by to2Decimal and shown after a
                // label.
                maxForLoan.setText(StringUtil.toString("最高可贷款额度：" + StringUtil.to2Decimal(StringUtil.toDouble(response.getLoanQuota()))));
                // The score string is shown as text as it is, and converted to a float for the arc
                // below.
                score.setText(response.getScore());
                date.setText(StringUtil.toString("评估时间：" + DateUtil.parseToString(response.getEstimateTIme(), "yyyy-MM-dd")));
                // If the call fails, the views keep their previous contents.
                colorArcProgressBar.setCurrentValues(StringUtil.toFloat(response.getScore()));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
