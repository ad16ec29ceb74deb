/*
 * Lets a merchant change only the description of an existing coupon. onGetBundle takes the coupon
 * from the "coupon" extra, init fills the text box from it, and confirm trims the input, rejects
 * empty text and sends an update that resends the coupon's other values unchanged. On success it
 * posts BUSSINESS_COUPON_CHANGE so the coupon list reloads, then closes; on failure it stays open
 * and shows a toast.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.CouponDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:修改优惠券页面
 */
public class EditCouponActivity extends BasicActivity {

    @InjectView(R.id.et_coupon_description)
    EditText et_coupon_description;
    private MarketingApi marketingApi;
    private CouponDto.ContentBean coupon;
    private String description;

    @Override
    protected void onGetBundle(Bundle bundle) {
        coupon = (CouponDto.ContentBean) bundle.getSerializable("coupon");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_edit_coupon;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        et_coupon_description.setText(coupon.getCouponDesc());
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The text is trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                description = et_coupon_description.getText().toString().trim();
                if (StringUtil.isEmpty(description)) {
                    showMessage("请输入内容");
                } else {
                    editCoupon();
                }
                break;
        }
    }

    private void editCoupon() {
        showLoadingDialog();
        // The numeric fields are turned into strings by appending "", the dates are formatted as
        // yyyy-MM-dd, and the second argument is passed as null.
        marketingApi.couponUpdate(coupon.getId(), null, coupon.getCouponName(), description,
                coupon.getCirculation() + "", coupon.getLimitMoney() + "", coupon.getDeductMoney() + "",
                DateUtil.parseToString(coupon.getCanuseStartTime(), "yyyy-MM-dd"), DateUtil.parseToString(coupon.getCanuseEndTime(), "yyyy-MM-dd")).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                // The event is posted before finish, so CouponActivity, which listens for this
                // code, refreshes its list.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_COUPON_CHANGE));
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
