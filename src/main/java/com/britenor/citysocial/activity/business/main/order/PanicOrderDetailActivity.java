/*
 * Shows the detail of a panic-buy order and can print a receipt for it. init first fills the views
 * synchronously from the PanicOrderDto.Content passed in the bundle, if any, then requests the
 * full OrderDto by id; setUI later overwrites several of the same views, so the server values win.
 * init also binds the UMPay print service, whose callbacks flip HsConnected; print sends nothing
 * until that flag is true, and onDestroy unbinds. The screen is opened two ways: open passes an
 * order item, openRefund passes only an id plus the refund type, and onGetBundle reads back
 * whichever keys are present.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.adapter.GridViewAdapter;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.dto.business.PanicOrderDto;
import com.britenor.citysocial.enums.OrderTypeEnum;
import com.britenor.citysocial.enums.PayType;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.AutoHeightGridView;
import com.britenor.citysocial.widget.GoodsListView;
import com.umpay.payplugin.UMPay;
import com.umpay.payplugin.callback.BasePrintCallback;
import com.umpay.payplugin.callback.UMBindCallBack;
import com.umpay.payplugin.handle.PrintUtils;
import com.umpay.payplugin.util.UMPayLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanicOrderDetailActivity extends BasicActivity{
    /**
     * 退款
     */
    private final static int TYPE_REFUND = 17;

    @InjectView(R.id.rl_print_order)
    RelativeLayout rl_print_order;
    @InjectView(R.id.ll_deliver)
    RelativeLayout ll_deliver;

    /* 收货人信息 */
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.address)
    TextView address;

    /* 商店名称 */
    @InjectView(R.id.shop_name)
    TextView shopName;

    /* 商品列表 */
    @InjectView(R.id.order_goods)
    GoodsListView orderGoods;

    /* 账单详情 */
    @InjectView(R.id.bill_number)
    TextView billNumber;
    @InjectView(R.id.bill_create_time)
    TextView billCreateTime;
    @InjectView(R.id.pay_time)
    TextView payTime;
    @InjectView(R.id.post_good_time_layout)
    LinearLayout postGoodTimeLayout;
    @InjectView(R.id.apply_refund_time_layout)
    LinearLayout applyRefundTimeLayout;

    /* 联系买家 */
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.contact_buyer_layout)
    LinearLayout contact_buyer_layout;
    @InjectView(R.id.refund_detail)
    TextView refundDetail;

    @InjectView(R.id.goods_img)
    ImageView goodIma;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.buy_number)
    TextView buyNum;
    @InjectView(R.id.goods_money)
    TextView goodMoney;
    @InjectView(R.id.lucky_code)
    TextView myLuckCode;
    @InjectView(R.id.gridview)
    AutoHeightGridView mGridView;
    @InjectView(R.id.expansion_icon)
    ImageView mMoreImg;
    @InjectView(R.id.buy_count)
    TextView buyCount;
    @InjectView(R.id.total_commodity)
    TextView totalCommodity;
    @InjectView(R.id.distribution_cost)
    TextView distributionCost;
    @InjectView(R.id.order_reduction)
    TextView orderReduction;
    @InjectView(R.id.total_order)
    TextView totalOrder;

    @InjectView(R.id.payment_method)
    TextView paymentMethod;
    @InjectView(R.id.express_information)
    TextView expressInformation;

    private OrderApi orderApi;

    /**
     * Stays null until the detail request succeeds; onClick and setUI both check for null before
     * using it.
     */
    private OrderDto item;
    /**
     * -1 marks that no id arrived in the bundle; init replaces it with the item's id whenever an
     * item was passed.
     */
    private Long orderId = -1L;

    private int mType = -1;

    /**
     * Only the item goes in the bundle, so orderId starts at -1 and mType at -1, and init takes
     * the id from the item.
     */
    public static void open(BasicActivity context,PanicOrderDto.Content item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("panic_order_oderdto", item);
        context.startActivity(bundle, PanicOrderDetailActivity.class);
    }

    /**
     * Puts "orderId" and "type" in the bundle; onGetBundle reads both back.
     */
    public static void openRefund(BasicActivity context, Long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putInt("type", TYPE_REFUND);
        context.startActivity(bundle, PanicOrderDetailActivity.class);
    }

    /**
     * Null when the screen came from openRefund, which leaves the early fill and the print row
     * out.
     */
    private PanicOrderDto.Content mItem;
    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle!=null){
            mItem= (PanicOrderDto.Content)bundle.getSerializable("panic_order_oderdto");
            // Missing keys fall back to the defaults, so a bundle from open gives orderId -1 and
            // mType -1, and one from openRefund gives a null mItem.
            orderId = bundle.getLong("orderId", -1L);
            mType = bundle.getInt("type", -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_panicorder_detail;
    }

    @Override
    protected void init() {
        // Runs before any print so imagePATH is already set when print hands it to the service.
        saveBitmap();
        UMPay.getInstance().debug(true);
        //绑定服务
        UMPay.getInstance().bind(PanicOrderDetailActivity.this, new UMBindCallBack() {

            @Override
            public void bindException(Exception e) {
                UMPayLog.e("绑定失败！" + e.getMessage());
                showMessage("打印订单绑定失败");
            }

            @Override
            public void bindSuccess() {
                UMPayLog.e("绑定成功！");
                HsConnected = true;
            }

            @Override
            public void bindDisconnected() {
                UMPayLog.e("\n断开绑定！");
                HsConnected = false;

            }
        });
        // Must be created before orderDetail below, which calls through it.
        orderApi = Http.http.createApi(OrderApi.class);
        // Status 3, or no order passed in, hides the print row. Every other status leaves it as the layout defines it.
        if(mItem==null || mItem.getStatus()==3){
            rl_print_order.setVisibility(View.GONE);
        }
        // Fills from the passed item at once; the network result arrives later and setUI
        // overwrites name, address, shop name and both times.
        orderDetails();
        // The buyer's chat id and the tracking come with the full order of this id.
        if(mItem!=null){
            orderId = mItem.getId();
        }
        // On the refund path this is the id from the bundle; on the item path it is the item's own
        // id.
        orderDetail(orderId);
    }

    /**
     * Shows the loading dialog for the request; success stores the response and refreshes the
     * views, and failure shows a toast for the returned code.
     */
    private void orderDetail(Long orderId) {
        showLoadingDialog();
        orderApi.orderDetail(orderId).enqueue(new CallBack<OrderDto>() {
            @Override
            public void success(OrderDto response) {
                item = response;
                setUI();
                dismissLoadingDialog();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Tracks whether the code grid is expanded; orderDetails resets it each time it fills the
     * grid.
     */
    private boolean isExpan;
    /**
     * 抢购订单详情
     */
    private void orderDetails(){
        if (mItem!=null){
            // Pay types 5 to 8 hide both the delivery row and the contact-buyer row; any other
            // type shows them, so payType 6 hides both and payType 1 shows both.
            if( mItem.getPayType()!=5 &&  mItem.getPayType()!=6 &&  mItem.getPayType()!=7 && mItem.getPayType()!=8){
                ll_deliver.setVisibility(View.VISIBLE);
                contact_buyer_layout.setVisibility(View.VISIBLE);
            }else{
                ll_deliver.setVisibility(View.GONE);
                contact_buyer_layout.setVisibility(View.GONE);
            }

            name.setText("收件人："+mItem.getNickname());
            address.setText(mItem.getReceiverAddress());
            //订单信息
            shopName.setText(mItem.getNickname());
            GlideUtil.loadPicture(mItem.getImages(), goodIma);
            mTitle.setText(mItem.getName());
            buyNum.setText("x1");
            myLuckCode.setText("中奖号码："+mItem.getLuckyCode() );
            // The same price, formatted to two decimals, fills the item price, the subtotal and
            // the order total, while delivery cost and reduction are fixed at zero.
            goodMoney.setText("￥"+StringUtil.to2Decimal(StringUtil.toDouble(mItem.getPrice())));
            buyCount.setText("购买次数："+mItem.getCount());
            //商品总金额 小计
            totalCommodity.setText("￥"+StringUtil.to2Decimal(StringUtil.toDouble(mItem.getPrice())));
            //配送费用
            distributionCost.setText("￥0.0");
            //订单减免
            orderReduction.setText("￥0.0");
            //订单折后总价
            totalOrder.setText("￥"+StringUtil.to2Decimal(StringUtil.toDouble(mItem.getPrice())));
            //账单信息
            billCreateTime.setText(DateUtil.parseToyyyymmddhhmm(mItem.getCreateDate()));
            // Uses the create date until setUI replaces it with the order's own pay time.
            payTime.setText(DateUtil.parseToyyyymmddhhmm(mItem.getCreateDate()));
            //快递信息
            expressInformation.setText(mItem.getExpressCompany()+" "+mItem.getExpressCode());
            //支付方式
            for(PayType p:PayType.values()){
                if(p.getPayTypeCode()==mItem.getPayType()){
                    paymentMethod.setText(p.getPayTypeName());
                }
            }
            //中奖号码  gridview展示
            String codes = mItem.getCodes();
            // Drops the first and last character and splits on commas, so "[101,102,103]" gives
            // three codes; "[]" leaves an empty string, which splits to one empty entry.
            String[] split =  codes.substring(1,codes.length()-1).split(",");


            List<String> datas = new ArrayList<>();
            // Holds only the codes from index 8 onward; with 11 codes it gets indices 8 to 10, and
            // with 8 or fewer it stays empty and the expand icon is not made visible here.
            final List<String> data = new ArrayList<>();
            for(int i=0;i<split.length;i++){
                datas.add(split[i] );
            }
            isExpan=false;
            final GridViewAdapter gridViewAdapter = new GridViewAdapter(datas,context);
            mGridView.setAdapter(gridViewAdapter);
            if(datas.size()>8){
                mMoreImg.setVisibility(View.VISIBLE);
                for(int i=8;i<datas.size();i++){
                    data.add(datas.get(i));
                }
            }
            mMoreImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap passes the full list to adapter.add and marks the grid
                    // expanded; the next tap passes the tail list to adapter.remove, and the taps
                    // keep alternating.
                    if(!isExpan){
                        gridViewAdapter.add(datas);
                        isExpan=true;
                    }else{
                        gridViewAdapter.remove(data);
                        isExpan=false;
                    }
                }
            });


        }
    }
    /**
     * Does nothing while item is null, so a failed request leaves the values set by orderDetails
     * in place.
     */
    private void setUI() {
        if (item != null) {
            name.setText(item.getReceiverName());
            address.setText(item.getArea() + item.getReceiverAddr());
            shopName.setText(item.getShopName());
            // Refund mode leaves out each goods item's status; in every mode the items can't be
            // clicked.
            if (mType == TYPE_REFUND) {
                /* 退款商品列表不需要显示商品状态 */
                orderGoods.setNeedItemStatus(false);
            }
            orderGoods.setNeedClick(false);
            orderGoods.setData(item.getOrderItem());
            billNumber.setText(StringUtil.toString(item.getBn()));
            billCreateTime.setText(item.getCreateTime());
            payTime.setText(item.getPayTime());
            int status = item.getStatus();
            // Only SENDED and AFTERSALE change visibility here; other statuses leave the rows as
            // the layout set them.
            if (status == OrderTypeEnum.SENDED.getOrderTypeCode()) {
                postGoodTimeLayout.setVisibility(View.VISIBLE);
            } else if (status == OrderTypeEnum.AFTERSALE.getOrderTypeCode()) {
                applyRefundTimeLayout.setVisibility(View.VISIBLE);
                refundDetail.setVisibility(View.VISIBLE);
            }
            // Refund mode shows the refund rows whatever the status, and shows the post-time row
            // only when a send time is present.
            if (mType == TYPE_REFUND) {
                if (!CheckUtil.isNull(item.getSendTime())) {
                    postGoodTimeLayout.setVisibility(View.VISIBLE);
                }
                applyRefundTimeLayout.setVisibility(View.VISIBLE);
                refundDetail.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * The injector wires the same four ids, so every tap on them lands here and is told apart by
     * view id.
     */
    @OnClick({R.id.rl_print_order,R.id.refund_detail, R.id.express_order, R.id.contact_buyer_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_print_order:
                // The receipt is built from mItem, which is why init hides this row when no item
                // was passed.
                print(printOtherPayContent());
                break;
            case R.id.contact_buyer_layout:
                // Taps before the detail response arrives do nothing, since the buyer's chat id
                // comes from that response.
                if (item != null) {
                    ChatActivity.open(context, item.getUserIM(), item.getShopName());
                }
                break;
            case R.id.express_order:
                LogisticsActivity.open(context, orderId, false);
                break;
            case R.id.refund_detail:
                RefundDetailActivity.open(context, orderId);
                break;
        }
    }

    /**
     * Works like orderDetail but asks a different endpoint; a success also stores the response and
     * refreshes the views through setUI.
     */
    private void orderDetailByCancel(Long orderId) {
        showLoadingDialog();
        orderApi.orderDetailByCancel(orderId).enqueue(new CallBack<OrderDto>() {
            @Override
            public void success(OrderDto response) {
                item = response;
                setUI();
                dismissLoadingDialog();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
    /**
     * 是否已绑定打印服务
     */
    private boolean HsConnected = false;

    /**
     * 打印使用的标准字体
     */
    private String fontType = "simsun.ttc";

    /**
     * 打印间距使用默认间距
     */
    private int space = 4;

    /**
     * logo图片路径
     */
    private String imagePATH;

    /**
     * Writes the default header resource as PNG into a file at the external storage root for the
     * printer to use as the logo; imagePATH is set before the write, so it keeps the path even if
     * writing fails and the error is only printed.
     */
    public void saveBitmap() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.default_header);
        LogUtil.d("保存图片");
        String s = Environment.getExternalStorageDirectory().getPath() + "/wk/jpg1.bmp";
        File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard根目录
        File sdFile = new File(sdCardDir, "jpg1" + ".bmp");
        imagePATH = sdFile.getAbsolutePath();
        Log.e("TAG", "imagePATH=" + imagePATH);
        try {
            FileOutputStream out = new FileOutputStream(sdFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            LogUtil.d("已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***************************打印小票内容********************************/
    private JSONObject printOtherPayContent() {

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // The receipt is a JSON array of print commands made by PrintUtils, put in order, and
            // later stored under "spos".
            jsonArray.put(PrintUtils.setbitmap(2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("全民摆摊", 2, 4));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("商户名称（MERCHANT NAME）:" + mItem.getShopName(), 1, 2));
            String strPayType;
            // Codes 1, 2 and 3 each get their own label, and any other code falls back to the last
            // label.
            if(mItem.getPayType()==1) {
                strPayType = "微信支付";
            }else if(mItem.getPayType()==2){
                strPayType ="支付宝支付";
            }else if(mItem.getPayType()==3){
                strPayType ="银联支付" ;
            }else{
                strPayType ="现金支付" ;
            }
            jsonArray.put(PrintUtils.setStringContent("交易类型（TRANS TYPE）:" +strPayType, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("日期时间（TIME）:" +DateUtil.parseToString(mItem.getCreateDate(),"yyyy-MM-dd"), 1, 2));
            //商品名称  数量   单价
            jsonArray.put(PrintUtils.setStringContent("商品名称:"+mItem.getName()+"  数量:"+mItem.getCount()+"  单价:"+mItem.getPrice(), 1, 2));
            //总价 数量*单价
            jsonArray.put(PrintUtils.setStringContent("总价:  ￥"+new BigDecimal(""+mItem.getCount()).multiply(mItem.getPrice()), 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("备注（REFERENCE）:", 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("如有需要，请致电400 000 0000", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("www.shop.example", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("******持卡人存根******", 2, 2));
            jsonArray.put(PrintUtils.setfreeLine("3"));
            jsonObject.put("spos", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 打印小票
     */
    public void print(JSONObject jsonObject) {
        // Without a bound service the request is only logged and dropped, with no message to the
        // user.
        if (!HsConnected) {
            LogUtil.d("绑定断开或者绑定失败");
            return;
        }

        // The logo path, font and spacing from the fields go along with the receipt JSON string.
        UMPay.getInstance().print(jsonObject.toString(), imagePATH, fontType, space,
                new BasePrintCallback() {

                    @Override
                    public void onStart() throws RemoteException {

                        LogUtil.d("onStart");
                        Message message = new Message();
                        message.what = 1;
                    }

                    @Override
                    public void onFinish() throws RemoteException {
                        LogUtil.d("onFinish");
                        Message message = new Message();
                        message.what = 2;
                    }

                    @Override
                    public void onError(int code, String msg) throws RemoteException {
                        LogUtil.d("onError code=" + code + "msg=" + msg);
                        // Only errors reach the user; start and finish are just logged.
                        showMessage("" + msg);
                        Message message = new Message();
                        message.what = 3;
                        message.obj = msg;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A RemoteException from stopping the card search is printed, and the unbind below still
        // runs.
        try {
            UMPay.getInstance().stopSearchCard(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        UMPay.getInstance().unBind();//解绑服务
    }
}
