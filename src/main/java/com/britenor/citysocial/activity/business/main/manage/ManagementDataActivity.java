/*
 * Shows a shop's operating figures in seven TextViews and sends taps on their containers to
 * onClick. The figures come from ShopApi.shopOperating. init only creates the API; the request is
 * sent from onResume, so every return to this screen reloads the figures. Scores are shown to one
 * decimal with a suffix, and the total amount to two decimals.
 */
package com.britenor.citysocial.activity.business.main.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.ShopOpDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/*
经营管理
 */
public class ManagementDataActivity extends BasicActivity {

    @InjectView(R.id.browse_count)
    TextView browseCount;
    @InjectView(R.id.sell_count)
    TextView sellCount;
    @InjectView(R.id.deal_count)
    TextView dealCount;
    @InjectView(R.id.fans_count)
    TextView fansCount;
    @InjectView(R.id.data_percent)
    TextView dataPercent;
    @InjectView(R.id.city_server_rating)
    TextView cityServerRating;
    @InjectView(R.id.city_credit_rating)
    TextView cityCreditRating;

    private ShopApi api;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_management_data;
    }

    @Override
    protected void init() {
        // api must exist before onResume calls shopOperating.
        api = Http.http.createApi(ShopApi.class);
    }

    @OnClick({R.id.browse_count_layout, R.id.sell_count_layout, R.id.deal_count_layout, R.id.fans_count_layout, R.id.data_percent_layout, R.id.city_server_rating_layout, R.id.city_credit_rating_layout})
    public void onClick(View view) {
        // Only deal_count_layout does anything: it opens SellCountActivity with no bundle. All
        // other containers break without action.
        switch (view.getId()) {
            case R.id.browse_count_layout:
                break;
            case R.id.sell_count_layout:
                break;
            case R.id.deal_count_layout:
                startActivity(null, SellCountActivity.class);
            case R.id.fans_count_layout:
                break;
            case R.id.data_percent_layout:
                break;
            case R.id.city_server_rating_layout:
                break;
            case R.id.city_credit_rating_layout:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so each return to the screen refreshes the
        // figures.
        shopOperating();
    }

    private void shopOperating() {
        showLoadingDialog();
        api.shopOperating().enqueue(new CallBack<ShopOpDto>() {
            @Override
            public void success(ShopOpDto response) {
                dismissLoadingDialog();
                // completeDegree is set as given, while the counts below go through
                // StringUtil.toString.
                dataPercent.setText(response.getCompleteDegree());
                cityCreditRating.setText(StringUtil.toString(StringUtil.to1Decimal(response.getCreditScore()) + "分"));
                fansCount.setText(StringUtil.toString(response.getFollowerCount()));
                sellCount.setText(StringUtil.toString(response.getSaleCount()));
                cityServerRating.setText(StringUtil.toString(StringUtil.to1Decimal(response.getServiceScore()) + "分"));
                dealCount.setText(StringUtil.to2Decimal(StringUtil.toDouble(response.getTotalAmount())));
                browseCount.setText(StringUtil.toString(response.getViewCount()));
            }

            @Override
            public void fail(int code) {
                // The dialog is closed on both outcomes. On failure, the previous figures stay on
                // screen.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
