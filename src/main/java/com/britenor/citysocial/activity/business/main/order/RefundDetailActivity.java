/*
 * Shows the details of one refund request: open passes the cancel id in a Bundle, onGetBundle
 * reads it, and init immediately requests the detail through OrderApi. The success callback fills
 * the reason, the description and the apply time, shows up to three proof images from a
 * comma-separated list, and then reveals the return address or the refund result block according
 * to the status fields. Tapping a proof image opens ImageActivity on the whole stored image list
 * at that image's position.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.activity.ImageActivity;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dto.RefundDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 退款详情
 */
public class RefundDetailActivity extends BasicActivity {

    /**
     * Bundle key shared by open and onGetBundle, so the writer and the reader always agree.
     */
    private static final String KEY_ORDER_CANCEL_ID = "key_order_cancel_id";

    @InjectView(R.id.refund_reason)
    TextView mRefundReason;
    @InjectView(R.id.refund_explain)
    TextView mRefundExplain;
    @InjectView(R.id.apply_time)
    TextView mApplyTime;
    @InjectView(R.id.refund_number)
    TextView mRefundNumber;
    @InjectView(R.id.status_image)
    ImageView statusImage;
    @InjectView(R.id.result)
    TextView mResult;
    @InjectView(R.id.refund_money)
    TextView mRefundMoney;
    @InjectView(R.id.refund_time)
    TextView mRefundTime;
    @InjectView(R.id.refuse_reason)
    TextView mRefuseReason;
    @InjectView(R.id.refund_result)
    LinearLayout mRefundResult;
    @InjectView(R.id.refund_address_info)
    LinearLayout mRefundAddressInfo;
    @InjectView(R.id.refund_address)
    TextView mRefundAddress;
    @InjectView(R.id.image_layout)
    LinearLayout mImageLayout;
    @InjectView(R.id.image_one)
    ImageView mImageOne;
    @InjectView(R.id.image_two)
    ImageView mImageTwo;
    @InjectView(R.id.image_three)
    ImageView mImageThree;

    /**
     * -1 until onGetBundle reads an id; it is also the fallback when the key is missing.
     */
    private long orderCancelId = -1;

    public static void open(BasicActivity context, long orderCancelId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ORDER_CANCEL_ID, orderCancelId);
        context.startActivity(bundle, RefundDetailActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            orderCancelId = bundle.getLong(KEY_ORDER_CANCEL_ID, -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_refund_details;
    }

    @Override
    protected void init() {
        // Uses whatever id onGetBundle stored, so it only sees the passed id when onGetBundle has
        // run before init.
        orderCancelDetail(orderCancelId);
    }

    private void orderCancelDetail(Long orderCancelId) {
        showLoadingDialog();
        Http.http.createApi(OrderApi.class).orderCancelDetail(orderCancelId).enqueue(new CallBack<RefundDetailDto>() {
            @Override
            public void success(RefundDetailDto response) {
                // Dismissed first in both success and fail, so the dialog closes whatever the
                // outcome.
                dismissLoadingDialog();
                mRefundReason.setText(response.getReason());
                mRefundExplain.setText(response.getReasonDesc());
                mApplyTime.setText(response.getApplyTime());

                //凭证
                if (!CheckUtil.isNull(response.getImageList())){
                    mImageLayout.setVisibility(View.VISIBLE);
                    // Clearing first means the list holds only this response's entries.
                    imageList.clear();
                    // split drops trailing empty strings, so "a.jpg,b.jpg," gives two entries;
                    // imageList keeps every entry, even beyond three, for ImageActivity.
                    imageList.addAll(Arrays.asList(response.getImageList().split(",")));
                    // each case falls through so every earlier image is shown as well
                    switch (Math.min(imageList.size(), 3)){
                        case 3:
                            GlideUtil.loadPicture(imageList.get(2),mImageThree);
                            mImageThree.setVisibility(View.VISIBLE);
                        case 2:
                            GlideUtil.loadPicture(imageList.get(1),mImageTwo);
                            mImageTwo.setVisibility(View.VISIBLE);
                        case 1:
                            GlideUtil.loadPicture(imageList.get(0),mImageOne);
                            mImageOne.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // Status "1" changes nothing beyond the fields filled above.
                if (CheckUtil.checkEquels("1", response.getStatus())) {
                    //等待商家处理
                } else if (CheckUtil.checkEquels("2", response.getStatus())) {
                    //等待买家退货
                    if (CheckUtil.checkEquels("1" , response.getNeedReturnGoods())){
                        mRefundAddressInfo.setVisibility(View.VISIBLE);
                        mRefundAddress.setText(StringUtil.toString(response.getAddress() + "，" + response.getShopName() + "，" + response.getShopPhone()));
                    }
                } else if (CheckUtil.checkEquels("3", response.getStatus())) {
                    //退款失败
                    mRefundResult.setVisibility(View.VISIBLE);
                    // Status "3" fills the result block with the failure icon, the amount, the
                    // refund time and a visible refusal reason.
                    statusImage.setImageResource(R.drawable.icon_fail);
                    mResult.setText("退款失败");
                    mRefundMoney.setText(StringUtil.toString("退款金额：" + StringUtil.to2Decimal(StringUtil.toDouble(response.getRefund())) + "元"));
                    mRefundTime.setText(StringUtil.toString("退款时间：" + response.getRefundTime()));
                    mRefuseReason.setVisibility(View.VISIBLE);
                    mRefuseReason.setText(StringUtil.toString("拒绝原因：" + response.getRefuseReason()));
                } else if (CheckUtil.checkEquels("4", response.getStatus())) {
                    // Status "4" is refined by refundStatus: "2" shows the success result without
                    // a refusal reason, "3" repeats the status "3" failure display, and "1" or any
                    // other value adds nothing.
                    if (CheckUtil.checkEquels("1", response.getRefundStatus())) {//退款中
                    } else if (CheckUtil.checkEquels("2", response.getRefundStatus())) {//退款成功
                        mRefundResult.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.drawable.icon_finish_3);
                        mResult.setText("退款成功");
                        mRefundMoney.setText(StringUtil.toString("退款金额：" + StringUtil.to2Decimal(StringUtil.toDouble(response.getRefund())) + "元"));
                        mRefundTime.setText(StringUtil.toString("退款时间：" + response.getRefundTime()));
                    } else if (CheckUtil.checkEquels("3", response.getRefundStatus())) {//退款失败
                        mRefundResult.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.drawable.icon_fail);
                        mResult.setText("退款失败");
                        mRefundMoney.setText(StringUtil.toString("退款金额：" + StringUtil.to2Decimal(StringUtil.toDouble(response.getRefund())) + "元"));
                        mRefundTime.setText(StringUtil.toString("退款时间：" + response.getRefundTime()));
                        mRefuseReason.setVisibility(View.VISIBLE);
                        mRefuseReason.setText(StringUtil.toString("拒绝原因：" + response.getRefuseReason()));
                    }
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // Shows the failure code through ToastUtils; no view fields are filled.
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Filled by the success callback and read by onClick, so a tap before the detail arrives
     * passes the still-empty list.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    @OnClick({R.id.image_one, R.id.image_two, R.id.image_three})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_one:
                // Each view passes its fixed position 0, 1 or 2, which lines up with the list
                // index that was loaded into that view.
                ImageActivity.open(context, 0, imageList);
                break;
            case R.id.image_two:
                ImageActivity.open(context, 1, imageList);
                break;
            case R.id.image_three:
                ImageActivity.open(context, 2, imageList);
                break;
        }
    }
}
