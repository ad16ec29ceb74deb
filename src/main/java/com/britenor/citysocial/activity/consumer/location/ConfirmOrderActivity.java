/*
 * Shows an order before it is placed and submits it, either for one SKU bought directly or for the
 * whole shopping cart. A launcher stores the mode in the bundle. onResume then asks the order or
 * cart API for a StatementDto, and initOrderInfo adds one OrderDetailsView per shop and sums their
 * payable amounts. Coupon, red-packet and delivery choices from those views go into three maps
 * keyed by shop id, and each choice re-totals the views. toCommitClick turns the maps and the
 * views into one JSON item list per shop, posts it with the address and invoice fields, and opens
 * the payment screen with the returned ids.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.user.AddressOperationActivity;
import com.britenor.citysocial.activity.consumer.user.BriberyMoneyActivity;
import com.britenor.citysocial.api.consumer.CartApi;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dto.consumer.AddressDto;
import com.britenor.citysocial.dto.consumer.StatementDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.OrderDetailsView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BasicActivity {


    /**
     * Bundle keys under which the launchers store the mode, SKU id and quantity for onGetBundle to
     * read back.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_STATEMENTDTO_JSON = "key_statementdto_json";
    private static final String KEY_SKU_ID = "key_sku_id";
    private static final String KEY_QUANTITY = "key_quantity";
    private static final String KEY_ITEM_ID = "key_item_id";
    /**
     * 立即购买
     */
    private static final int TYPE_BUY_IMMEDIATELY = 0x21;
    /**
     * 去结算
     */
    private static final int TYPE_STATEMENT = 0x22;

    /**
     * Request codes that onActivityResult uses to tell an address result from an invoice result.
     */
    private static final int REQUEST_CHOICE_ADDRESS = 0x11;
    private static final int REQUEST_CHOICE_INVOICE = 0x12;

    @InjectView(R.id.logo)
    ImageView mLogo;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.phone)
    TextView mPhone;
    @InjectView(R.id.address)
    TextView mAddress;

    @InjectView(R.id.shop_layout)
    LinearLayoutCompat mShopLayout;
    @InjectView(R.id.invoice_content)
    TextView mInvoiceContent;
    @InjectView(R.id.invoice_btn)
    LinearLayout mInvoiceBtn;
    @InjectView(R.id.commit)
    TextView mCommit;
    @InjectView(R.id.total_number)
    TextView totalNumber;
    @InjectView(R.id.total_price)
    TextView totalPrice;
    @InjectView(R.id.seller)
    EditText mSeller;
    @InjectView(R.id.no_defalut_address)
    LinearLayout mNoDefalutAddress;
    @InjectView(R.id.hava_address)
    RelativeLayout mHavaAddress;
    @InjectView(R.id.ll_fapiao)
    LinearLayoutCompat ll_fapiao;
    /**
     * Mode read from the bundle; -1 until onGetBundle sets it, and notifyDataChanged does nothing
     * for any value other than the two TYPE_ constants.
     */
    private int type = -1;
    /**
     * Null on first load, so the checkout call runs without an address; initOrderInfo then sets it
     * from the response, where -1 means the shown "no default address" state.
     */
    private Long addrId = null;
    private StatementDto statementDto = null;
    private OrderApi orderApi = null;
    private CartApi cartApi = null;
    /**
     * Filled only in buy-immediately mode; in cart mode both stay null and are sent that way to
     * orderSubmit.
     */
    private Long skuId = null;
    private Integer quantity = null;
    private AlertDialog.Builder addressDialog = null;
    /**
     * Per-shop choices keyed by String.valueOf(shopId): coupon id, red-packet id, and chosen
     * delivery type (null when a shop offers none).
     */
    private HashMap<String, Long> couponMap = null;
    private HashMap<String, Long> briberyMoneyMap = null;
    private HashMap<String, StatementDto.OrderListEntity.DeliveryType> freightMap = null;
    /**
     * Sum of the shop views' actual pay, last set by initOrderInfo or orderDetailsNotifyChanged,
     * and handed to PayOrderActivity after submission.
     */
    private float totalFee = 0;
    /**
     * Invoice fields start as type 0 with empty title and content, and are replaced only by an OK
     * result from the invoice chooser.
     */
    private int invoiceType = 0;
    private String invoiceTitle = "";
    private String invoiceContent = "";
    //  已获取过订单信息时为 true
    private boolean isHaveAddress = false;

    /**
     * 跳转---从商品直接购买
     *
     * @param context
     * @param skuId
     * @param quantity
     */
    public static void buyImmediately(Context context, long skuId, int quantity) {
        // Starts the screen in buy-immediately mode with the SKU and quantity that
        // notifyDataChanged later passes to orderApi.checkout.
        Intent i = new Intent(context, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_BUY_IMMEDIATELY);
        bundle.putLong(KEY_SKU_ID, skuId);
        bundle.putInt(KEY_QUANTITY, quantity);
        i.putExtras(bundle);
        context.startActivity(i);
    }


    /**
     * 跳转---从购物车
     *
     * @param context
     */
    public static void statement(BasicActivity context) {
        // Cart mode needs only the type, since cartApi.checkout takes just the address id; the
        // bundle goes through BasicActivity's startActivity helper.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_STATEMENT);
        context.startActivity(bundle, ConfirmOrderActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing SKU or quantity reads back as -1; an unknown type leaves skuId and quantity
        // unchanged.
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
            if (type == TYPE_BUY_IMMEDIATELY) {
                skuId = bundle.getLong(KEY_SKU_ID, -1);
                quantity = bundle.getInt(KEY_QUANTITY, -1);
            } else if (type == TYPE_STATEMENT) {
                skuId = null;
                quantity = null;
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void init() {
        // Both APIs are created and the maps set up here, before onResume first calls
        // notifyDataChanged. Registration is undone in onDestroy.
        cartApi = Http.http.createApi(CartApi.class);
        orderApi = Http.http.createApi(OrderApi.class);
        EventBus.getDefault().register(this);
        couponMap = new HashMap<>();
        briberyMoneyMap = new HashMap<>();
        freightMap = new HashMap<>();
        // The builder is made once and shown whenever checkout fails with code 83002; one button
        // opens the add-address screen, the other finishes this activity.
        addressDialog = new AlertDialog.Builder(this);
        addressDialog.setTitle("你还没有默认的收货地址，请去添加一个默认的地址");
        addressDialog.setPositiveButton("添加收货地址", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AddressOperationActivity.toAdd(ConfirmOrderActivity.this);
            }
        });
        addressDialog.setNegativeButton("放弃订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until a checkout has succeeded, every resume fetches again. For example, after the
        // dialog opens AddressOperationActivity and the user returns, the order is requested a
        // second time; after one success, later resumes skip the fetch.
        if (!isHaveAddress)
            notifyDataChanged();
    }

    private void notifyDataChanged() {
        // Both branches show the loading dialog, send addrId (null on the first call) and hand a
        // success to initOrderInfo. Only the endpoint differs: orderApi.checkout with SKU and
        // quantity, or cartApi.checkout for the cart.
        if (type == TYPE_BUY_IMMEDIATELY) {
            showLoadingDialog();
            orderApi.checkout(skuId, quantity, addrId).enqueue(new CallBack<StatementDto>() {
                @Override
                public void success(StatementDto response) {
                    dismissLoadingDialog();
                    initOrderInfo(response);
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    if (code == 83002) {
                        addressDialog.show();
                    } else {
                        ToastUtils.showToast(ConfirmOrderActivity.this, code);
                    }
                }
            });
        } else if (type == TYPE_STATEMENT) {
            showLoadingDialog();
            cartApi.checkout(addrId).enqueue(new CallBack<StatementDto>() {
                @Override
                public void success(StatementDto response) {
                    dismissLoadingDialog();
                    initOrderInfo(response);
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    if (code == 83002) {
                        addressDialog.show();
                    } else {
                        ToastUtils.showToast(ConfirmOrderActivity.this, code);
                    }
                }
            });
        }
    }

    private void initOrderInfo(StatementDto statementDto) {
        // Setting the flag first stops onResume from fetching again. The response is kept because
        // toChoiceInvoice and toCommitClick read it later.
        isHaveAddress = true;
        this.statementDto = statementDto;
        mName.setText(statementDto.getReceiverName());
        mPhone.setText(statementDto.getReceiverMobile());
        mAddress.setText(statementDto.getArea() + statementDto.getReceiverAddr());
        totalNumber.setText(StringUtil.toString("共" + statementDto.getTotalNum() + "件商品"));
        float total = 0;
        // The server's address id replaces any value chosen earlier; -1 shows the no-address
        // layout and hides the filled one.
        addrId = StringUtil.toLong(statementDto.getAddressId());
        // 没有
        if (addrId == -1) {
            mNoDefalutAddress.setVisibility(View.VISIBLE);
            mHavaAddress.setVisibility(View.GONE);
        } else {   //有默认地址
            mNoDefalutAddress.setVisibility(View.GONE);
            mHavaAddress.setVisibility(View.VISIBLE);
        }


        // Views are cleared before being rebuilt, so the child at index i always belongs to
        // order-list entry i; toCommitClick relies on this when it looks up each view by its list
        // index.
        mShopLayout.removeAllViews();
        List<StatementDto.OrderListEntity> orderListEntities = statementDto.getOrderList();
        for (StatementDto.OrderListEntity item : orderListEntities) {
            OrderDetailsView order = new OrderDetailsView(this);
            order.setShopData(item);
            order.setCouponCallback(couponCallback);
            order.setHongbaoCallback(hongbaoCallback);
            order.setDeliveryTypeCallback(deliveryTypeCallback);
            mShopLayout.addView(order);
            // 初始化邮费选择,设置默认选中第一个
            if (item.getDeliveryTypeList().size() > 0) {
                freightMap.put(String.valueOf(item.getShopId()), item.getDeliveryTypeList().get(0));
            } else {
                freightMap.put(String.valueOf(item.getShopId()), null);
            }
            // The summed total may be negative, and is stored as is; only the label is clamped, so
            // a total of -1.5 displays as "￥0.00" while totalFee keeps -1.5.
            total += order.getActualPay();
        }
        // The fapiao row is hidden when getPtInvoice() returns 1 and shown for any other value.
        if (statementDto.getPtInvoice() == 1) {
            ll_fapiao.setVisibility(View.GONE);
        } else {
            ll_fapiao.setVisibility(View.VISIBLE);
        }
        totalFee = total;
        if (total > 0) {
            totalPrice.setText(String.format("￥%.2f", total));
        } else {
            totalPrice.setText(String.format("￥%.2f", 0d));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus drops this activity once it is destroyed.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * 去选择收货地址
     *
     * @param v
     */
    public void toChoiceAddress(View v) {
        // The result arrives in onActivityResult under REQUEST_CHOICE_ADDRESS.
        startForResult(null, REQUEST_CHOICE_ADDRESS, ChoiceUserAddressActivity.class);
    }

    /**
     * 去选择发票信息
     *
     * @param v
     */
    public void toChoiceInvoice(View v) {
        // Before any checkout has succeeded there is no statement, so the chooser is not opened.
        // Otherwise it opens only if at least one of the two invoice flags is true, and both flags
        // are passed on to it.
        if (statementDto == null) {
            showMessage("无效订单");
            return;
        }
        if (statementDto.getPtInvoiceBool() || statementDto.getVatInvoiceBool()) {
            ChoiceInvoiceActivity.openForResult(this, REQUEST_CHOICE_INVOICE, statementDto.getPtInvoiceBool(), statementDto.getVatInvoiceBool());
        } else {
            showMessage("没有发票类型");
        }
    }


    public void toCommitClick(View v) {

        // Both checks stop the submission with a message before any request is sent; addrId is
        // null before the first response and -1 when the response had no address.
        if (addrId == null || addrId == -1) {
            showMessage("邮寄地址不能为空");
            return;
        }

        if (statementDto == null) {
            showMessage("无效订单");
            return;
        }
        List<OrderSubmit> orderSubmits = new ArrayList<>();
        List<StatementDto.OrderListEntity> orderListEntities = statementDto.getOrderList();
        for (StatementDto.OrderListEntity item : orderListEntities) {
            // Each shop's submit entry combines the delivery choice, which also gives postFee and
            // deliveryStatus, with the coupon and red-packet ids, which stay null when none was
            // picked.
            StatementDto.OrderListEntity.DeliveryType deliveryType = freightMap.get(item.getShopId());
            OrderSubmit orderSubmit = new OrderSubmit();
            orderSubmit.setShopId(StringUtil.toLong(item.getShopId()));
            if (deliveryType == null) {
                orderSubmit.setDeliveryPlaceId(null);
                orderSubmit.setPostFee(new BigDecimal(0));
            } else {
                orderSubmit.setDeliveryPlaceId(deliveryType.getDeliveryTmplId());
                orderSubmit.setPostFee(new BigDecimal(deliveryType.getPostFee()));
                orderSubmit.setDeliveryStatus(deliveryType.getDeliveryStatus());
            }
            Long couponId = couponMap.get(item.getShopId());
            orderSubmit.setCouponId(couponId);
            Long redPacketId = briberyMoneyMap.get(item.getShopId());
            orderSubmit.setRedPacketId(redPacketId);
            // The shop's view is found by the entry's position in the list, and its current actual
            // pay, which reflects the choices made, becomes that shop's totalPrice.
            OrderDetailsView orderDetailsView = (OrderDetailsView) mShopLayout.getChildAt(orderListEntities.indexOf(item));
            orderSubmit.setTotalPrice(new BigDecimal("" + orderDetailsView.getActualPay()));
            orderSubmits.add(orderSubmit);
        }
        String itemList = JsonUtil.toJson(orderSubmits);
        LogUtil.e("toJson", itemList);

        String seller = mSeller.getText().toString().trim();
        showLoadingDialog();


        // The statement's total payment is clamped at zero, because compareTo returns -1 only when
        // it is less than zero; for example -3.50 is sent as 0 and 12.00 as is.
        BigDecimal bigDecimal = new BigDecimal(statementDto.getTotalPayment());
        if (bigDecimal.compareTo(new BigDecimal("0")) == -1) {
            bigDecimal = new BigDecimal("0");
        }
        orderApi.orderSubmit(addrId, invoiceType, invoiceContent, invoiceTitle,
                bigDecimal, seller, itemList, skuId, quantity).enqueue(new CallBack<long[]>() {
            @Override
            public void success(long[] response) {
                dismissLoadingDialog();
                // A negative total is raised to zero before the returned ids and the amount go to
                // the payment screen, and this activity then closes.
                if (totalFee < 0) {
                    totalFee = 0;
                }
                PayOrderActivity.open(ConfirmOrderActivity.this, response, totalFee);
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act only on RESULT_OK, so a cancelled chooser changes nothing.
        switch (requestCode) {
            case REQUEST_CHOICE_ADDRESS:
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("key_addressdto_json");
                    AddressDto addressDto = JsonUtil.fromJson(json, AddressDto.class);
                    if (addressDto != null) {
                        // The order is fetched again only when there was no address before or
                        // checkEquels returns false for the chosen id; picking the same address
                        // again sends no request.
                        if (CheckUtil.isNull(addrId) || !CheckUtil.checkEquels(addrId, addressDto.getAddrId())) {
                            addrId = addressDto.getAddrId();
                            notifyDataChanged();
                        }
                    }
                }
                break;
            case REQUEST_CHOICE_INVOICE:
                if (resultCode == RESULT_OK) {
                    // Stores the invoice type (-1 when missing), title and content for
                    // orderSubmit, and shows the "ket_content" extra as the label.
                    invoiceType = data.getIntExtra("key_type", -1);
                    invoiceTitle = data.getStringExtra("key_invoice_title");
                    invoiceContent = data.getStringExtra("key_invoice_content");
                    String content = data.getStringExtra("ket_content");
                    mInvoiceContent.setText(content);
                }
                break;
        }
    }

    /**
     * One shop's entry in the item list that toCommitClick serializes with JsonUtil.toJson. The id
     * fields may be null, and deliveryStatus stays 0 when the shop has no delivery type.
     */
    class OrderSubmit {
        private int deliveryStatus;
        private long shopId;
        private Long deliveryPlaceId = null;
        private BigDecimal postFee;
        private Long couponId = null;
        private Long redPacketId = null;
        private BigDecimal totalPrice;

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public Long getDeliveryPlaceId() {
            return deliveryPlaceId;
        }

        public void setDeliveryPlaceId(Long deliveryPlaceId) {
            this.deliveryPlaceId = deliveryPlaceId;
        }

        public BigDecimal getPostFee() {
            return postFee;
        }

        public void setPostFee(BigDecimal postFee) {
            this.postFee = postFee;
        }

        public Long getCouponId() {
            return couponId;
        }

        public void setCouponId(Long couponId) {
            this.couponId = couponId;
        }

        public Long getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(Long redPacketId) {
            this.redPacketId = redPacketId;
        }

        public BigDecimal getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(BigDecimal totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

    /**
     * A coupon and a red packet exclude each other per shop: choosing a coupon removes that shop's
     * red packet, and the hongbao callback below does the reverse. Both then re-total through
     * orderDetailsNotifyChanged.
     */
    private OrderDetailsView.OnCouponCallback couponCallback = new OrderDetailsView.OnCouponCallback() {
        @Override
        public void onCoupon(long shopId, long couponId) {
            briberyMoneyMap.remove(String.valueOf(shopId));
            couponMap.put(String.valueOf(shopId), couponId);
            orderDetailsNotifyChanged();
        }
    };

    private OrderDetailsView.OnHongbaoCallback hongbaoCallback = new OrderDetailsView.OnHongbaoCallback() {
        @Override
        public void onHongbao(long shopId, long hongbaoId) {
            couponMap.remove(String.valueOf(shopId));
            briberyMoneyMap.put(String.valueOf(shopId), hongbaoId);
            orderDetailsNotifyChanged();
        }
    };

    /**
     * Replaces the shop's default from initOrderInfo with the chosen delivery type, then
     * re-totals.
     */
    private OrderDetailsView.OnDeliveryTypeCallback deliveryTypeCallback = new OrderDetailsView.OnDeliveryTypeCallback() {
        @Override
        public void onCallback(long shopId, StatementDto.OrderListEntity.DeliveryType wayType) {
            freightMap.put(String.valueOf(shopId), wayType);
            orderDetailsNotifyChanged();
        }

    };

    /**
     * Walks every shop view, showing each one's actual pay with negatives shown as "￥0.00", while
     * still adding the raw value to the sum. For example, pays of 20 and -5 give labels "￥20.00"
     * and "￥0.00" and a totalFee of 15.
     */
    private void orderDetailsNotifyChanged() {
        int end = mShopLayout.getChildCount() - 1;
        float total = 0;
        for (int i = 0; i <= end; i++) {
            OrderDetailsView item = (OrderDetailsView) mShopLayout.getChildAt(i);
            if (item.getActualPay() > 0l) {
                item.setTotal(String.format("￥%.2f", item.getActualPay()));
            } else {
                item.setTotal(String.format("￥%.2f", 0d));
            }
            total += item.getActualPay();
        }
        totalFee = total;
        if (totalFee > 0) {
            totalPrice.setText(String.format("￥%.2f", totalFee));
        } else {
            totalPrice.setText(String.format("￥%.2f", 0d));
        }
    }

    @Subscribe
    public void onEvent(BriberyMoneyActivity.BriberyMoneyEvent event) {
        String shopId = String.valueOf(event.getShopId());
        briberyMoneyMap.put(shopId, event.getBriberyMoneyId());
        LogUtil.i("mgs", "收到红包信息");
    }

}
