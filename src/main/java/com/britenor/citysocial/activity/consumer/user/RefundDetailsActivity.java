/*
 * Shows the details of one refund request, found by an order-cancel id, and fetches them again
 * each time the screen resumes. open stores the id in a Bundle and starts the activity through
 * BasicActivity. onGetBundle reads the id back, and init creates the OrderApi client. onResume
 * then calls orderCancelDetail, which fills the text fields and up to three thumbnails and
 * switches sections on or off from the response's status codes. imageList is filled by that
 * response and read by onClick, which opens the full image viewer at the tapped position.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dto.RefundDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class RefundDetailsActivity extends BasicActivity {
    private static final String KEY_ORDER_CANCEL_ID = "key_order_cancel_id";
    private OrderApi api;
    /**
     * Stays -1 when no bundle or no key was supplied, and that -1 is then sent in the detail
     * request as is.
     */
    private long orderCancelId = -1;
    @InjectView(R.id.refund_address)
    TextView mRefundAddress;
    @InjectView(R.id.refund_address_info)
    LinearLayout mRefundAddressInfo;
    @InjectView(R.id.result)
    TextView mResult;
    @InjectView(R.id.refund_money)
    TextView mRefundMoney;
    @InjectView(R.id.refund_time)
    TextView mRefundTime;
    @InjectView(R.id.refund_result)
    LinearLayout mRefundResult;
    @InjectView(R.id.refund_reason)
    TextView mRefundReason;
    @InjectView(R.id.refund_explain)
    TextView mRefundExplain;
    @InjectView(R.id.refund_number)
    TextView mRefundNumber;
    @InjectView(R.id.apply_time)
    TextView mApplyTime;
    @InjectView(R.id.logistics_btn)
    Button mLogisticsBtn;
    @InjectView(R.id.status_image)
    ImageView statusImage;
    @InjectView(R.id.refuse_reason)
    TextView mRefuseReason;
    @InjectView(R.id.image_layout)
    LinearLayout mImageLayout;
    @InjectView(R.id.image_one)
    ImageView mImageOne;
    @InjectView(R.id.image_two)
    ImageView mImageTwo;
    @InjectView(R.id.image_three)
    ImageView mImageThree;
    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * context must be a BasicActivity, because the cast throws for any other Context.
     */
    public static void open(Context context, long orderCancelId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ORDER_CANCEL_ID, orderCancelId);
        ((BasicActivity) context).startActivity(bundle, RefundDetailsActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the key also yields -1 here, the same as the field's starting
            // value.
            orderCancelId = bundle.getLong(KEY_ORDER_CANCEL_ID, -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected void init() {
        // orderCancelDetail uses api, so this has to be set before the first onResume.
        api = Http.http.createApi(OrderApi.class);
    }

    /**
     * Opens the logistics form for the same refund id; coming back triggers onResume, which
     * reloads the details and shows any change.
     */
    public void toFillInLogistics(View v) {
        FillInLogisticsActivity.open(context, orderCancelId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh request on every resume keeps the screen current after the user returns from
        // another screen.
        orderCancelDetail(orderCancelId);
    }

    /**
     * The long id is boxed into a Long here and passed straight to the API call.
     */
    private void orderCancelDetail(Long orderCancelId) {
        showLoadingDialog();
        api.orderCancelDetail(orderCancelId).enqueue(new CallBack<RefundDetailDto>() {
            @Override
            public void success(RefundDetailDto response) {
                // The dialog is closed before the views are filled, and the fail path closes it
                // too, so it never stays open once a reply arrives.
                dismissLoadingDialog();
                mRefundReason.setText(response.getReason());
                mRefundExplain.setText(response.getReasonDesc());
                mApplyTime.setText(response.getApplyTime());
                if (!CheckUtil.isNull(response.getImageList())) {
                    mImageLayout.setVisibility(View.VISIBLE);
                    // Clearing first matters because every resume reloads; without it the URLs
                    // would pile up and the indices used by onClick would point at stale images.
                    imageList.clear();
                    // The string is split on commas: "a.jpg,b.jpg" gives two entries. Java's split
                    // drops trailing empty parts, so "a.jpg,b.jpg," also gives two, and a string
                    // of only commas gives none.
                    imageList.addAll(Arrays.asList(response.getImageList().split(",")));
                    // 逐级向下执行，显示全部图片
                    switch (Math.min(imageList.size(), 3)) {
                        // The cases fall through on purpose. Four URLs give min 3 and load indices
                        // 2, 1 and 0; two URLs start at case 2. An empty list matches no case, so
                        // no thumbnail is loaded.
                        case 3:
                            GlideUtil.loadPicture(imageList.get(2), mImageThree);
                            mImageThree.setVisibility(View.VISIBLE);
                        case 2:
                            GlideUtil.loadPicture(imageList.get(1), mImageTwo);
                            mImageTwo.setVisibility(View.VISIBLE);
                        case 1:
                            GlideUtil.loadPicture(imageList.get(0), mImageOne);
                            mImageOne.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                // 退款状态为1时不做任何处理，继续显示原状态
                if (CheckUtil.checkEquels("1", response.getStatus())) {
                } else if (CheckUtil.checkEquels("2", response.getStatus())) {
                    // 需要退货时显示退货地址和填写物流单号按钮，不需要时隐藏
                    if (CheckUtil.checkEquels("1", response.getNeedReturnGoods())) {
                        // Status "2" with needReturnGoods "1" shows the return address and the
                        // button for entering a tracking number.
                        mRefundAddressInfo.setVisibility(View.VISIBLE);
                        mLogisticsBtn.setVisibility(View.VISIBLE);
                        // Joins address, shop name and shop phone with full-width commas into one
                        // line.
                        mRefundAddress.setText(StringUtil.toString(response.getAddress() + "，" + response.getShopName() + "，" + response.getShopPhone()));
                    } else if (CheckUtil.checkEquels("0", response.getNeedReturnGoods())) {
                        mRefundAddressInfo.setVisibility(View.GONE);
                        mLogisticsBtn.setVisibility(View.GONE);
                    }
                } else if (CheckUtil.checkEquels("3", response.getStatus())) {//退款失败
                    // Status "3" fills the result panel with the failure icon, the refund amount,
                    // the refund time and the refusal reason.
                    mRefundResult.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.icon_fail);
                    mResult.setText("退款失败");
                    // The refund amount is parsed to a double and formatted by
                    // StringUtil.to2Decimal before the currency label is added.
                    mRefundMoney.setText(StringUtil.toString("退款金额：" + StringUtil.to2Decimal(StringUtil.toDouble(response.getRefund())) + "元"));
                    mRefundTime.setText(StringUtil.toString("退款时间：" + response.getRefundTime()));
                    mRefuseReason.setVisibility(View.VISIBLE);
                    mRefuseReason.setText(StringUtil.toString("拒绝原因：" + response.getRefuseReason()));
                } else if (CheckUtil.checkEquels("4", response.getStatus())) {//退款流程结束
                    // Status "4" always hides the return section, whatever refundStatus holds.
                    mRefundAddressInfo.setVisibility(View.GONE);
                    mLogisticsBtn.setVisibility(View.GONE);
                    // refundStatus "1" leaves the result panel exactly as it was.
                    if (CheckUtil.checkEquels("1", response.getRefundStatus())) {

                    } else if (CheckUtil.checkEquels("2", response.getRefundStatus())) {// 退款成功
                        mRefundResult.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.drawable.icon_finish_3);
                        mResult.setText("退款成功");
                        mRefundMoney.setText(StringUtil.toString("退款金额：" + StringUtil.to2Decimal(StringUtil.toDouble(response.getRefund())) + "元"));
                        mRefundTime.setText(StringUtil.toString("退款时间：" + response.getRefundTime()));
                    } else if (CheckUtil.checkEquels("3", response.getRefundStatus())) {// 退款失败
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
                // On failure the views keep whatever the last successful load put in them, and
                // only a toast for the code is shown.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Each thumbnail passes its fixed position to the viewer together with the whole imageList, so
     * more than three images can still be browsed from any thumbnail.
     */
    @OnClick({R.id.image_one, R.id.image_two, R.id.image_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_one:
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
