/*
 * Shows one shop's part of an order statement: name, item rows, delivery choice, coupon and
 * red-packet labels and a running total. setShopData must be called first, because it fills the
 * shop id, the shared price fields totalPay and postFee, and the freight dialog that the click and
 * event handlers read. Coupon and red-packet choices come back as EventBus events matched by shop
 * id. Each event clears the other deduction, recomputes the total and reports the choice through a
 * callback that must be set before such an event arrives. getActualPay combines the same fields
 * for the caller.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.utils.BigDecimalUtil;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.user.BriberyMoneyActivity;
import com.britenor.citysocial.activity.consumer.user.UserCouponActivity;
import com.britenor.citysocial.dto.consumer.StatementDto;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailsView extends LinearLayout {
    @InjectView(R.id.shop_name)
    TextView mShopName;
    @InjectView(R.id.goods_layout)
    LinearLayoutCompat mGoodsLayout;
    @InjectView(R.id.freight_content)
    TextView mFreightContent;
    @InjectView(R.id.cash_coupon_content)
    TextView mCashCouponContent;
    @InjectView(R.id.coupon_state)
    TextView mCouponState;
    @InjectView(R.id.bribery_money_state)
    TextView mBriberyMoneyState;
    @InjectView(R.id.total)
    TextView mTotal;
    /**
     * Stays -1 until setShopName runs. Events are matched against this id, so before setShopData
     * only an event carrying -1 would match.
     */
    private long shopId = -1;
    private StatementDto.OrderListEntity shopData = null;
    /**
     * These four amounts feed getActualPay as totalPay + postFee − couponReduce −
     * briberyMoneyReduce. After any event at most one of the two deductions is non-zero, because
     * each event handler zeroes the other.
     */
    private double totalPay = 0.00;//菜单总金额
    private double postFee = 0.00;//运费
    private double couponReduce = 0.00;//现金券抵扣
    private double briberyMoneyReduce = 0.00;//红包抵扣
    private OnCouponCallback couponCallback = null;
    private OnHongbaoCallback hongbaoCallback = null;
    private OnDeliveryTypeCallback deliveryTypeCallback = null;
    /**
     * Created only when the shop has at least one delivery type; null makes onFreightClick show
     * the no-delivery toast instead.
     */
    private DialogChoiceFreight dialog = null;
    /**
     * Bound to the main looper so the toast posted from onFreightClick runs on the UI thread.
     */
    private Handler handler = null;
    private LayoutInflater inflater = null;

    /**
     * Inflates the layout into this view and binds the fields. It also registers on the bus right
     * away, so events are received even before the view is attached.
     */
    public OrderDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_order_details, this);
        ButterKnife.inject(this, v);
        EventBus.getDefault().register(this);
        handler = new Handler(getContext().getMainLooper());
    }

    public OrderDetailsView(Context context) {
        this(context, null);
    }

    public OrderDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, and EventBus rejects a second registration, so this
        // only re-registers after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from delivering to, or holding, this view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The first delivery type becomes the default fee. For example, a first entry named Express
     * with fee 5 sets postFee to 5 and the label to Express：￥5.00; with a goods total of 50 the
     * total then reads ￥55.00. With no delivery types the fee is 0 and no dialog is made.
     */
    public void setShopData(StatementDto.OrderListEntity data) {
        shopData = data;
        String feeName;
        if (data.getDeliveryTypeList().size() > 0) {
            postFee = data.getDeliveryTypeList().get(0).getPostFee();
            feeName = data.getDeliveryTypeList().get(0).getName();
            dialog = new DialogChoiceFreight(getContext(), shopData.getDeliveryTypeList());
            dialog.setFreightListener(freightListener);
            dialog.selectFreight(0);
        } else {
            postFee = 0.00;
            feeName = "无配送方式";
        }
        totalPay = data.getTotalPaymen().doubleValue();
        setShopName(StringUtil.toLong(data.getShopId()), data.getShopName());
        // A fee of exactly zero shows only the name, without a price.
        if (postFee == 0.00) {
            setFreightContent(String.format("%s", feeName));
        } else {
            setFreightContent(String.format("%1$s：￥%2$.2f", feeName, postFee));
        }
        // A sum of zero or less is shown as ￥0.00.
        if (totalPay + postFee > 0.0)
            setTotal(String.format("￥%.2f", totalPay + postFee));
        else
            setTotal(String.format("￥%.2f", 0.0d));
        mCashCouponContent.setText(String.format("%d张可用", data.getCouponNum()));
        setGoodsData(data.getOrderItem());
    }

    //实付金额
    public double getActualPay() {
        // Adds postFee and totalPay, then subtracts the coupon and red-packet deductions through
        // BigDecimalUtil; for example, 50 + 5 − 10 − 0 gives 45. The result is not clamped, so a
        // deduction larger than the sum gives a negative value.
        return BigDecimalUtil.sub(BigDecimalUtil.sub(BigDecimalUtil.add(postFee, totalPay), couponReduce), briberyMoneyReduce);
    }

    /**
     * Stores the id used for matching events and for opening the coupon and red-packet screens.
     */
    public void setShopName(long shopId, String name) {
        this.shopId = shopId;
        mShopName.setText(name);
    }

    //设置运费
    public void setFreightContent(String text) {
        mFreightContent.setText(text);
    }

    public void setTotal(String total) {
        mTotal.setText(total);
    }

    /**
     * Existing rows are removed first, so repeated calls don't duplicate items. Each item inflates
     * one row with image, title, SKU info, a two-decimal price and an x-prefixed quantity; an
     * empty list leaves the layout empty.
     */
    public void setGoodsData(List<StatementDto.OrderListEntity.OrderItemEntity> data) {
        mGoodsLayout.removeAllViews();
        View v;
        ImageView goodsImg;
        TextView goodsName, goodsInfo, goodsMoney, goodsNumber;
        for (StatementDto.OrderListEntity.OrderItemEntity item : data) {
            // With attachToRoot false, the row takes the layout params of mGoodsLayout but is only
            // added by the explicit addView below.
            v = inflater.inflate(R.layout.item_order_goods_details, mGoodsLayout, false);
            goodsImg = (ImageView) v.findViewById(R.id.goods_img);
            goodsName = (TextView) v.findViewById(R.id.goods_name);
            goodsInfo = (TextView) v.findViewById(R.id.goods_info);
            goodsMoney = (TextView) v.findViewById(R.id.goods_money);
            goodsNumber = (TextView) v.findViewById(R.id.goods_number);
            goodsName.setText(item.getTitle());
            GlideUtil.loadPicture(item.getPic(), goodsImg);
            goodsInfo.setText(item.getSkuInfo());
            goodsMoney.setText(StringUtil.toString("￥ " + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
            goodsNumber.setText(StringUtil.toString("x" + item.getNum()));
            mGoodsLayout.addView(v);
        }
    }

    public double getCouponReduce() {
        return couponReduce;
    }

    public double getBriberyMoneyReduce() {
        return briberyMoneyReduce;
    }

    @OnClick(R.id.freight_btn)
    public void onFreightClick(View v) {
        // A null dialog means setShopData has not run or found no delivery types.
        if (dialog == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "无配送方式可选", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dialog.show();
        }
    }

    @OnClick(R.id.coupon_btn)
    public void toCouponClick(View v) {
        // Passes the pre-discount base of goods plus freight, so the coupon screen sees the same
        // amount whatever deduction is already applied.
        UserCouponActivity.open(getContext(), shopId, totalPay + postFee);
    }

    @OnClick(R.id.bribery_money_btn)
    public void toBriberyMoneyClick(View v) {
        // Uses the same base amount, wrapped as a BigDecimal built from the double.
        BriberyMoneyActivity.validRedPacket(getContext(), shopId, new BigDecimal(totalPay + postFee));
    }


    /**
     * Events for other shops are only logged. A matching coupon event resets the red-packet label
     * and deduction, so one discount applies; for example, goods 50, freight 5 and coupon reduce
     * 10 give 45. At zero or below the total shows ￥0.0.
     */
    @Subscribe
    public void onEvent(UserCouponActivity.CouponEvent event) {
        if (event.getShopId() == shopId) {
            LogUtil.i("mgs", "收到信息");
            mBriberyMoneyState.setText("使用红包");
            briberyMoneyReduce = 0.0;
            mCouponState.setText(event.getCouponName());
            couponReduce = event.getReduce();
            if (StringUtil.toDouble(shopData.getTotalPaymen()) + postFee - couponReduce - briberyMoneyReduce > 0) {
                setTotal(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(shopData.getTotalPaymen()) + postFee - couponReduce - briberyMoneyReduce)));
            } else {
                setTotal(StringUtil.toString("￥0.0"));
            }
            // Reports the chosen coupon id to the owner; couponCallback must already be set.
            couponCallback.onCoupon(shopId, event.getCouponId());
        } else {
            LogUtil.i("mgs", "收到不是该商铺信息");
        }
    }

    /**
     * Mirrors the coupon handler: it clears the coupon deduction and label, applies the red
     * packet's deduction to the same base and reports its id through hongbaoCallback, which must
     * already be set.
     */
    @Subscribe
    public void onEvent(BriberyMoneyActivity.BriberyMoneyEvent event) {
        if (event.getShopId() == shopId) {
            LogUtil.i("mgs", "收到信息");
            mCouponState.setText("使用现金券");
            couponReduce = 0.00;
            mBriberyMoneyState.setText(event.getHongbaoName());
            briberyMoneyReduce = event.getDeductMoney();
            if (StringUtil.toDouble(shopData.getTotalPaymen()) + postFee - couponReduce - briberyMoneyReduce > 0) {
                setTotal(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(shopData.getTotalPaymen()) + postFee - couponReduce - briberyMoneyReduce)));
            } else {
                setTotal(StringUtil.toString("￥" + StringUtil.to2Decimal(0.00)));
            }
            hongbaoCallback.onHongbao(shopId, event.getBriberyMoneyId());
        } else {
            LogUtil.i("mgs", "收到不是该商铺信息");
        }
    }

    public interface OnCouponCallback {
        void onCoupon(long shopId, long couponId);
    }

    public interface OnHongbaoCallback {
        void onHongbao(long shopId, long hongbaoId);
    }

    public interface OnDeliveryTypeCallback {
        void onCallback(long shopId, StatementDto.OrderListEntity.DeliveryType way);
    }

    public void setCouponCallback(OnCouponCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    public void setHongbaoCallback(OnHongbaoCallback hongbaoCallback) {
        this.hongbaoCallback = hongbaoCallback;
    }

    public void setDeliveryTypeCallback(OnDeliveryTypeCallback deliveryTypeCallback) {
        this.deliveryTypeCallback = deliveryTypeCallback;
    }

    /**
     * 选择运费
     */
    private DialogChoiceFreight.OnFreightListener freightListener = new DialogChoiceFreight.OnFreightListener() {
        // Runs when a delivery type is picked in the dialog. It updates the label, stores the new
        // fee, then redisplays getActualPay clamped at 0, so any existing deduction stays applied;
        // for example, goods 50, coupon 10 and new fee 8 give ￥48.00. Unlike the coupon and
        // red-packet callbacks, this callback may be null.
        @Override
        public void onSelected(StatementDto.OrderListEntity.DeliveryType way) {
            if (way.getPostFee() == 0.0) {
                mFreightContent.setText(String.format("%s", way.getName()));
            } else {
                mFreightContent.setText(String.format("%1$s：￥%2$.2f", way.getName(), way.getPostFee()));
            }
            // postFee must be stored before getActualPay is called, or the total would use the old
            // fee.
            postFee = way.getPostFee();
            setTotal(String.format("￥%.2f", Math.max(getActualPay(), 0.0d)));
            if (deliveryTypeCallback != null) {
                deliveryTypeCallback.onCallback(shopId, way);
            }
        }
    };
}
