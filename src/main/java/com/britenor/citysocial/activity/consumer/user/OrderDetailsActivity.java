/*
 * Shows one order's details to a consumer and drives the actions allowed for its status. open or
 * openRefund put the order id, and optionally a refund type of 50, in the launch bundle. Each
 * onResume fetches the order from one of two OrderApi endpoints and passes it to initUI, which
 * stores it in currentOrder, fills the text views, rebuilds the goods rows and reveals the buttons
 * for the order's status. Click handlers then call the server (delete, cancel, remind, confirm) or
 * open other screens. Most of them read currentOrder, so they rely on a load having finished.
 * Coupon sharing runs through two dialogs into ShareSDK, and shareListener reports the result
 * back.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.PayOrderActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.OrderShareDialog;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.PayCloseCountDownUtil;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.HashMap;

public class OrderDetailsActivity extends BasicActivity {
    /**
     * Bundle keys shared by open, openRefund and onGetBundle; onResume also reads KEY_TYPE
     * straight from the launch intent.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_ORDER_ID = "key_order_id";
    @InjectView(R.id.pay_limit_time)
    TextView mPayLimitTime;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.phone)
    TextView mPhone;
    @InjectView(R.id.address)
    TextView mAddress;
    @InjectView(R.id.shop_name)
    TextView mShopName;
    @InjectView(R.id.goods_layout)
    LinearLayoutCompat mGoodsLayout;
    @InjectView(R.id.order_id)
    TextView mOrderId;
    @InjectView(R.id.create_time)
    TextView mCreateTime;
    @InjectView(R.id.pay_time)
    TextView mPayTime;
    @InjectView(R.id.send_time)
    TextView mSendTime;
    @InjectView(R.id.send_refund)
    TextView mSendRefund;
    @InjectView(R.id.cancel_order)
    TextView mCancelOrder;
    @InjectView(R.id.share_coupon)
    ImageView mShareCoupon;
    @InjectView(R.id.delete_order)
    TextView mDeleteOrder;
    @InjectView(R.id.notice_send)
    TextView mNoticeSend;
    @InjectView(R.id.pay)
    TextView mPay;
    @InjectView(R.id.evaluate)
    TextView mEvaluate;
    @InjectView(R.id.refund_details)
    TextView mRefundDetails;
    @InjectView(R.id.post_fee)
    TextView mPostFee;
    @InjectView(R.id.total_money)
    TextView mTotalMoney;
    @InjectView(R.id.refund_order)
    TextView mRefundOrder;
    @InjectView(R.id.express_order)
    TextView mExpressOrder;
    @InjectView(R.id.confirm_order)
    TextView mConfirmOrder;
    private int type = -1;//订单状态，50 为退款订单
    /**
     * Defaults to -1 if the bundle has no id. The detail, cancel, remind and refund-detail calls
     * send this field, not currentOrder's id.
     */
    private long orderId = -1;
    private OrderApi orderApi = null;
    private LayoutInflater inflater = null;
    private CommitDialog commitDialog;
    /**
     * Null until the first successful load, and replaced by each later load in initUI.
     */
    private OrderDto currentOrder = null;

    /**
     * Receives ShareSDK's result for whichever platform shareCoupon used. Only a completed share
     * is reported to the server, through shareSuccessful.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            showMessage("分享成功");
            shareSuccessful();
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // String concatenation turns the throwable into its toString text, or "null" when it
            // is null, so the class-name match cannot throw. A missing WeChat client gets its own
            // message, and every other error gets the generic one.
            if(("" + throwable).contains("WechatClientNotExistException")){
                showMessage("未安装微信客户端");
            }else {
                showMessage("分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            showMessage("取消分享");
        }
    };
    /**
     * Shared by every goods row. The tag read here is the item id that addGoodsView stores on the
     * row before attaching this listener.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long goodId = StringUtil.toLong(v.getTag());
            GoodsDetailsActivity.open(context, goodId);
        }
    };

    /**
     * 分享成功
     */
    private void shareSuccessful(){
        // Reports a completed coupon share for the current order, sending 1 and the order's id as
        // a string. Both callbacks are empty, so the user sees only the message from
        // shareListener.
        Http.http.createApi(UserApi.class).shareSuccessful(1,currentOrder.getId()+"").enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {

            }

            @Override
            public void fail(int code) {

            }
        });
    }

    /**
     * Starts the screen for a normal order: with no KEY_TYPE, type stays -1 and onResume loads
     * through orderDetail.
     */
    public static void open(Context context, long orderId) {
        Intent i = new Intent(context, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ORDER_ID, orderId);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Same as open but also stores type 50. That makes onResume load through orderDetailByCancel,
     * keeps initUI from replacing type with the server status, and skips the per-item refund
     * labels.
     */
    public static void openRefund(Context context, long orderId) {
        Intent i = new Intent(context, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ORDER_ID, orderId);
        bundle.putInt(KEY_TYPE, 50);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Keys missing from the bundle give their defaults of -1; a null bundle leaves both fields
        // at their initial -1.
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE, -1);
            orderId = bundle.getLong(KEY_ORDER_ID, -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void init() {
        // Prepares what later steps depend on: the inflater for goods rows, the API object used by
        // every request, and one confirmation dialog that toConfirmOrder reconfigures on each use.
        inflater = LayoutInflater.from(this);
        orderApi = Http.http.createApi(OrderApi.class);
        commitDialog = new CommitDialog(context);
        commitDialog.setTitle("提示");
        commitDialog.setCancelColor(context.getResources().getColor(R.color.colormain));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the order reloads after returning from payment or other
        // screens. initUI must therefore cope with being called repeatedly. The loader follows how
        // the screen was opened (openRefund), not the status an order loaded since then has.
        if (getIntent().getIntExtra(KEY_TYPE, -1) != 50) {
            getOrderDetails();
        } else {
            orderDetailByCancel();
        }
    }

    private void getOrderDetails() {
        // The loading dialog is dismissed on either outcome. A failure shows a toast for the error
        // code and leaves the previous content on screen.
        showLoadingDialog();
        orderApi.orderDetail(orderId).enqueue(new CallBack<OrderDto>() {
            @Override
            public void success(OrderDto response) {
                dismissLoadingDialog();
                initUI(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(OrderDetailsActivity.this,code);
            }
        });
    }

    private void addGoodsView(OrderDto.OrderItemEntity item) {
        // Inflates one goods row without attaching it (false), fills title, price, quantity, spec
        // and image, and then appends it to mGoodsLayout. The row is clickable through its item-id
        // tag.
        View v = inflater.inflate(R.layout.item_order_list_goods_details, mGoodsLayout, false);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView money = (TextView) v.findViewById(R.id.goods_money);
        TextView number = (TextView) v.findViewById(R.id.buy_number);
        TextView info = (TextView) v.findViewById(R.id.goods_info);
        TextView status = (TextView) v.findViewById(R.id.status);
        ImageView goodsImg = (ImageView) v.findViewById(R.id.goods_img);
        title.setText(item.getTitle());
        money.setText("￥" + item.getPrice());
        number.setText(StringUtil.toString("x"+item.getNum()));
        info.setText(item.getSkuInfo());
        GlideUtil.loadPicture(item.getPic(), goodsImg);
        //退款状态:0未申请退款,1申请中,2退款成功,3退款失败
        if (type != 50) {
            // Reached only when type is not 50; with type 50 the status view keeps its state from
            // the layout. Status 0 makes the label INVISIBLE, which keeps its space in the row,
            // and unknown codes get a fallback text.
            String refundStatusStr = "";
            status.setVisibility(View.VISIBLE);
            switch (item.getRefundStatus()) {
                case 0:
                    status.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    refundStatusStr = "待退款";
                    break;
                case 2:
                    refundStatusStr = "退款成功";
                    break;
                case 3:
                    refundStatusStr = "退款失败";
                    break;
                default:
                    refundStatusStr = "未知状态";
                    break;
            }
            status.setText(refundStatusStr);
        }
        // itemOnClickListener turns this tag back into the goods id it passes to
        // GoodsDetailsActivity.
        v.setTag(item.getItemId());
        v.setOnClickListener(itemOnClickListener);
        mGoodsLayout.addView(v);
    }

    @SuppressLint("SetTextI18n")
    private void initUI(OrderDto response) {
        // Called after every successful load, so it redraws from the response. It records the
        // order, updates type from the server status unless type is already 50, rebuilds the goods
        // rows, sets the texts, counts refundable items and then reveals the views for the status.
        currentOrder = response;
        // A server status of 50 shows the refund view; onResume still reloads by the order's id.
        if (type != 50) {
            type = response.getStatus();
        }

        // Clears the rows from the previous load; without this, each resume would append the goods
        // again.
        mGoodsLayout.removeAllViews();
        for (OrderDto.OrderItemEntity item : response.getOrderItem()) {
            addGoodsView(item);
        }
        // A positive remaining time starts a countdown that writes into mPayLimitTime; zero or
        // less shows the closed-trade text at once.
        if (response.getRemainTimeSecond() > 0) {
            PayCloseCountDownUtil closeCountDownUtil = new PayCloseCountDownUtil(mPayLimitTime, response.getRemainTimeSecond());
            closeCountDownUtil.start();
        } else {
            mPayLimitTime.setText("交易已关闭");
        }
        mShopName.setText(response.getShopName());
        mOrderId.setText("订单编号：" + response.getBn());
        mPostFee.setText("￥" + response.getPostFee());
        mTotalMoney.setText("￥" + response.getTotalPaymen());
        mCreateTime.setText(String.format("创建时间：%s", response.getCreateTime()));
        mPayTime.setText(String.format("付款时间：%s", response.getPayTime()));
        mSendTime.setText(String.format("发货时间：%s", response.getSendTime()));
        mSendRefund.setText(String.format("申请退款：%s", response.getApplyRefundTime()));
        mName.setText(response.getReceiverName());
        mPhone.setText(response.getReceiverMobile());
        mAddress.setText(response.getArea() + response.getReceiverAddr());
        mPostFee.setText(String.format("￥%s", response.getPostFee()));
        // The coupon share button appears only when the order carries a coupon URL, which
        // shareCoupon later uses as the shared link.
        if(CheckUtil.isNull(response.getCouponUrl())){
            mShareCoupon.setVisibility(View.GONE);
        }else {
            mShareCoupon.setVisibility(View.VISIBLE);
        }
        for (OrderDto.OrderItemEntity entity : response.getOrderItem()) {
            //退款状态:0未申请退款,1申请中,2退款成功,3退款失败
            if (entity.getRefundStatus() == 0) {
                // Adds one to the server's refundSize for each item whose refund status is 0.
                // Example: refundSize 0 and items with statuses 0, 2 and 0 give 2, so the refund
                // button shows for a status 10 order.
                int size = response.getRefundSize();
                response.setRefundSize(++size);
            }
        }

        // Apart from mRefundOrder, the cases only make views VISIBLE, so views not named for a
        // status keep the visibility they already had. A status other than 1, 10, 20, 30 or 50
        // changes none of them.
        switch (type) {
            case 1://（待付款）
                mPayLimitTime.setVisibility(View.VISIBLE);
                mCancelOrder.setVisibility(View.VISIBLE);
                // The pay button appears only while payment time remains, matching the countdown
                // check above.
                if (response.getRemainTimeSecond() > 0) {
                    mPay.setVisibility(View.VISIBLE);
                }
                break;
            case 10://（待发货）
                mPayTime.setVisibility(View.VISIBLE);
                mNoticeSend.setVisibility(View.VISIBLE);
                if (response.getRefundSize() != 0) {
                    mRefundOrder.setVisibility(View.VISIBLE);
                } else {
                    mRefundOrder.setVisibility(View.GONE);
                }
                break;
            case 20://（已发货）
                mPayTime.setVisibility(View.VISIBLE);
                mExpressOrder.setVisibility(View.VISIBLE);
                mConfirmOrder.setVisibility(View.VISIBLE);
                break;
            case 30://（已完成）
                mPayTime.setVisibility(View.VISIBLE);
                mSendTime.setVisibility(View.VISIBLE);
                mDeleteOrder.setVisibility(View.VISIBLE);
                mEvaluate.setVisibility(View.VISIBLE);
                if (response.getRefundSize() != 0) {
                    mRefundOrder.setVisibility(View.VISIBLE);
                } else {
                    mRefundOrder.setVisibility(View.GONE);
                }
                mRefundOrder.setVisibility(View.GONE);
                break;
            case 50://（退货退款）
                mPayTime.setVisibility(View.VISIBLE);
                mSendTime.setVisibility(View.VISIBLE);
                mSendRefund.setVisibility(View.VISIBLE);
                mRefundDetails.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch, so an order with no send time hides mSendTime even when case 30
        // or 50 made it visible.
        if(CheckUtil.isNull(response.getSendTime())){
            mSendTime.setVisibility(View.GONE);
        }
    }

    public void toEvaluate(View v) {
        // Passes the whole loaded order to the evaluation screen, so currentOrder must already be
        // set.
        UserEvaluateActivity.open(context, currentOrder);
    }

    //退款详情
    public void toRefundDetail(View v) {
        // Uses the id from the launch bundle rather than currentOrder, so it works before the
        // order has loaded.
        RefundDetailsActivity.open(context, orderId);
    }

    //删除订单
    @OnClick(R.id.delete_order)
    public void toDeleteOrder(View v) {
        showLoadingDialog();
        // Deletes by currentOrder's own order id, unlike cancel and remind, which send orderId. On
        // success the screen closes; on failure it stays and shows a toast for the code.
        orderApi.delete(currentOrder.getOrderId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("删除订单成功");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }

    //提醒发货
    public void toRemind(View v) {
        showLoadingDialog();
        // After success the screen stays open and only a message is shown.
        orderApi.deliveryRemind(orderId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("提醒卖家发货成功");
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }

    //支付订单
    @OnClick(R.id.pay)
    public void toPayOrder(View v) {
        // The null check ignores taps before the first load; the amount passed is the order's
        // total, parsed to a float by StringUtil.
        if (currentOrder != null) {
            PayOrderActivity.open(this, currentOrder.getOrderId(), StringUtil.toFloat(currentOrder.getTotalPaymen()));
        }
    }

    //退货
    public void toRefund(View v) {
        // Hands the full item list to the refund selection screen.
        ChoiceRefundGoodsActivity.open(context, currentOrder.getOrderItem());
    }

    //快递
    public void toExpressOrder(View v) {
        LogisticsActivity.open(context, currentOrder.getOrderId());
    }

    //联系商家
    public void toContactSeller(View v) {
        // Opens a chat with the IM value from the order, titled with the shop name.
        ChatActivity.open(context,currentOrder.getIM(),currentOrder.getShopName());
    }

    //呼叫商家
    public void toCallSeller(View v){
        // ACTION_CALL places the call directly instead of opening the dialer, which Android allows
        // only when the app holds the CALL_PHONE permission.
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+currentOrder.getShopPhone()));
        startActivity(intent);
    }

    //确认订单
    public void toConfirmOrder(View v) {
        // The shared dialog gets new content and a new callback on each call. Only commit sends
        // the confirm request, and a successful confirm closes the screen.
        commitDialog.setContent("请确认收到商品并且确认商品无误，否则有可能钱货两空！");
        commitDialog.setCallback(new CommitDialog.Callback() {
            @Override
            public void commit() {
                showLoadingDialog();
                orderApi.confirm(currentOrder.getOrderId()).enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        dismissLoadingDialog();
                        showMessage("确认收货成功");
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context,code);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        commitDialog.show();
    }

    //取消订单
    public void toCancel(View v) {
        // Cancels by the bundle's orderId and closes the screen once the server accepts.
        showLoadingDialog();
        orderApi.cancel(orderId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("取消订单成功");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(OrderDetailsActivity.this,code);
            }
        });
    }

    private void orderDetailByCancel() {
        showLoadingDialog();
        // Loader for screens opened with openRefund; the rest matches getOrderDetails, including
        // passing the result to initUI.
        orderApi.orderDetailByCancel(orderId).enqueue(new CallBack<OrderDto>() {
            @Override
            public void success(OrderDto response) {
                dismissLoadingDialog();
                initUI(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(OrderDetailsActivity.this,code);
            }
        });
    }

    @OnClick(R.id.shop_layout)
    public void toShopDetail(View v) {
        // The shop id on the loaded order goes through StringUtil.toLong before the shop page is
        // opened.
        ShopDetailsActivity.open(context, StringUtil.toLong(currentOrder.getShopId()));
    }

    /**
     * 分享优惠券
     * @param view 点击的视图
     */
    public void toShareCoupon(View view){
        // Two dialogs run in sequence: confirming OrderShareDialog opens AppShareDialog, whose
        // chosen platform constant goes to shareCoupon. Cancelling the first dialog ends the flow.
        OrderShareDialog.Callback orderShareCallback = new OrderShareDialog.Callback() {
            @Override
            public void commit() {
                AppShareDialog shareDialog = new AppShareDialog(context);
                shareDialog.setCallback(new AppShareDialog.Callback() {
                    @Override
                    public void share(int type) {

                        shareCoupon(type);
                    }
                });
                shareDialog.show();
            }

            @Override
            public void cancel() {

            }
        };
        OrderShareDialog orderShareDialog = new OrderShareDialog(context);
        orderShareDialog.setCallback(orderShareCallback);
        orderShareDialog.show();
    }

    private void shareCoupon(int shareType){
        String title="分享优惠券";
        String text="我分享了一个优惠券，快来看看吧~";
        String url = currentOrder.getCouponUrl();
        // Every share sends the same title, text, launcher image and coupon URL, and the image is
        // decoded from resources on each call.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_bus);
        // QQ and QZone take the link as a title URL, and QZone also gets a site name and site URL,
        // while both WeChat targets use setUrl. A type that matches none of the four constants
        // shares nothing.
        if (shareType == AppShareDialog.SHARE_QQ) {
            final QQ.ShareParams sp = new QQ.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(url);
            sp.setText(text);
            sp.setImageData(image);
            Platform pf = ShareSDK.getPlatform(QQ.NAME);
            // Setting shareListener before share routes the platform's result to the messages and
            // the success report.
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        } else if (shareType == AppShareDialog.SHARE_QZONE) {
            final QZone.ShareParams sp = new QZone.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(url);
            sp.setText(text);
            sp.setImageData(image);
            sp.setSite(getResources().getString(R.string.app_name));
            sp.setSiteUrl(url);
            Platform pf = ShareSDK.getPlatform(QZone.NAME);
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        } else if (shareType == AppShareDialog.SHARE_WECHAT) {
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            sp.setImageData(image);
            sp.setUrl(url);
            Platform pf = ShareSDK.getPlatform(Wechat.NAME);
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        } else if (shareType == AppShareDialog.SHARE_WECHAT_MOMENTS) {
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            sp.setImageData(image);
            sp.setUrl(url);
            Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        }
    }
}
