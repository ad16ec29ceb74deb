/*
 * Shows one order's details to a merchant and can print a sales slip on the payment terminal's
 * printer. init saves an image to external storage for the slip, binds the UMPay service and
 * tracks the connection in HsConnected, then fetches the order through orderDetail or, when opened
 * as a refund, through orderDetailByCancel. Both fetches store the response in item and call
 * setUI, which fills the injected views and picks the switch button's label and action from the
 * order status. onClick handles the bound taps: the print row turns item into JSON with
 * printOtherPayContent and hands it to print, which does nothing unless binding succeeded.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.enums.OrderTypeEnum;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BasicActivity {

    /**
     * Only orderId goes into the bundle, so mType stays -1 and init uses the normal detail
     * request. putLong unboxes the Long, so a null orderId throws a NullPointerException here.
     */
    public static void open(BasicActivity context, Long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        context.startActivity(bundle, OrderDetailActivity.class);
    }

    /**
     * The extra type makes init fetch through orderDetailByCancel and show the bottom layout, and
     * makes setUI show the refund rows and hide per-item status.
     */
    public static void openRefund(BasicActivity context, Long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putInt("type", TYPE_REFUND);
        context.startActivity(bundle, OrderDetailActivity.class);
    }

    /**
     * Only ever compared with mType, so any value works as long as both the bundle writer and the
     * readers use this constant.
     */
    private static final int TYPE_REFUND = 17;

    @InjectView(R.id.rl_print_order)
    RelativeLayout rl_print_order;

    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.shop_name)
    TextView shopName;
    @InjectView(R.id.order_goods)
    GoodsListView orderGoods;
    @InjectView(R.id.mail_price)
    TextView mailPrice;
    @InjectView(R.id.actual_price)
    TextView actualPrice;
    @InjectView(R.id.bill_number)
    TextView billNumber;
    @InjectView(R.id.bill_create_time)
    TextView billCreateTime;
    @InjectView(R.id.pay_time)
    TextView payTime;
    @InjectView(R.id.post_good_time)
    TextView postGoodTime;
    @InjectView(R.id.apply_refund_time)
    TextView applyRefundTime;
    @InjectView(R.id.post_good_time_layout)
    LinearLayout postGoodTimeLayout;
    @InjectView(R.id.apply_refund_time_layout)
    LinearLayout applyRefundTimeLayout;
    @InjectView(R.id.refund_detail)
    TextView refundDetail;
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.switch_btn)
    Button switchBtn;
    @InjectView(R.id.ll_swith_button)
    LinearLayout switchBtnLayout;
    @InjectView(R.id.ll_pay_online)
    RelativeLayout payOnlineLayout;

    @InjectView(R.id.contact_buyer_layout)
    LinearLayout contactBuyerLayout;

    /**
     * Both -1 defaults stay in place when no bundle arrives, and the fetch is then made with
     * orderId -1.
     */
    private Long orderId = -1L;
    private int mType = -1;
    /**
     * Stays null until a fetch succeeds, and the print and contact-buyer clicks do nothing while
     * it is null.
     */
    private OrderDto item;
    private OrderApi orderApi;


    //打印机相关

    /**
     *HS是否连接
     */
    private boolean HsConnected = false;
    /**
     *字体间距
     */
    private int space = 4;
    /**
     *打印的字体文件位置
     */
    private String fontType = "simsun.ttc";



    boolean isUnBind = false;

    /**
     * The -1 fallbacks match the field defaults, so a bundle without a key behaves like no bundle
     * at all.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            orderId = bundle.getLong("orderId", -1);
            mType = bundle.getInt("type", -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        // Runs first so imagePATH is set before any print request can use it.
        saveBitmap();
        UMPay.getInstance().debug(true);
        // Binding completes asynchronously, so HsConnected only becomes true in bindSuccess, and
        // print taps made before that are dropped. A failed bind leaves it false and shows a
        // message, but the order screen still loads.
        UMPay.getInstance().bind(this, new UMBindCallBack() {
            @Override
            public void bindException(Exception exception) {
                UMPayLog.e("绑定失败！" + exception.getMessage());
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
        // The API must exist before either fetch below uses it.
        orderApi = Http.http.createApi(OrderApi.class);
        if (mType != TYPE_REFUND) {
            orderDetail(orderId);
        } else {
            orderDetailByCancel(orderId);
            // The bottom layout is shown right away in refund mode, before the order data arrives.
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }




    /**
     * The loading dialog is closed on both success and failure. On success setUI runs first, so
     * the views are filled before the dialog goes away.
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
     * Does nothing when item is null. It only changes the visibility the code names here, so every
     * other view keeps the visibility it has in the layout.
     */
    private void setUI() {
        if (item != null) {
            // Pay types 5 through 8 hide the online-pay row and the contact-buyer row. The same
            // four-way test reappears in the status-30 branch.
            if (item.getPayType()==5||item.getPayType()==6||item.getPayType()==7||item.getPayType()==8) {
                payOnlineLayout.setVisibility(View.GONE);
                contactBuyerLayout.setVisibility(View.GONE);
            }
            // Orders with status 3 get no print row.
            if (item.getStatus()==3) {
                rl_print_order.setVisibility(View.GONE);
            }
            name.setText("收件人：" + item.getReceiverName());
            // The phone view is always hidden. The receiver name fills both the name label and the
            // shopName view.
            phone.setVisibility(View.GONE);
            address.setText(item.getArea() + item.getReceiverAddr());
            shopName.setText(item.getReceiverName());
            if (mType == TYPE_REFUND) {
                // Per-item status is hidden only in refund mode, and item clicks are disabled in
                // every mode.
                orderGoods.setNeedItemStatus(false);
            }
            orderGoods.setNeedClick(false);
            orderGoods.setData(item.getOrderItem());
            mailPrice.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPostFee()))));
            actualPrice.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getTotalPaymen()))));
            billNumber.setText(StringUtil.toString(item.getBn()));
            billCreateTime.setText(item.getCreateTime());
            payTime.setText(item.getPayTime());
            // The status picks the switch button's label and click action. Only one branch runs,
            // and a status no branch matches hides the whole row.
            int status = item.getStatus();
            if (status == OrderTypeEnum.SENDED.getOrderTypeCode()) {
                postGoodTimeLayout.setVisibility(View.VISIBLE);
                postGoodTime.setText(item.getSendTime());
                switchBtn.setText("查看物流");
                switchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A shipped order is tracked as the express_order click tracks it.
                        LogisticsActivity.open(OrderDetailActivity.this, item.getOrderId(), false);
                    }
                });
            } else if (status == OrderTypeEnum.AFTERSALE.getOrderTypeCode()) {
                applyRefundTimeLayout.setVisibility(View.VISIBLE);
                applyRefundTime.setText(item.getApplyRefundTime());
                refundDetail.setVisibility(View.VISIBLE);
            } else if (status == 30) {
                // Pay types 5 through 8 hide the review button. Every other type explicitly shows
                // it.
                if(item.getPayType()==5||item.getPayType()==6||item.getPayType()==7||item.getPayType()==8) {
                    switchBtn.setVisibility(View.GONE);
                }else{
                    switchBtn.setVisibility(View.VISIBLE);
                }
                switchBtn.setText("查看评论");
                switchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.open(context, item.getOrderId());
                    }
                });
            } else if (status == OrderTypeEnum.PAYED.getOrderTypeCode()) {
                // A paid order gets a ship action that opens PostGoodActivity for this order.
                switchBtn.setText("发货");
                switchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostGoodActivity.open(OrderDetailActivity.this, item.getOrderId());
                    }
                });
            } else {
                // Statuses other than SENDED, AFTERSALE, 30 and PAYED hide the whole switch-button
                // row.
                switchBtnLayout.setVisibility(View.GONE);
            }
            // Runs after the status branches, so in refund mode the refund rows show whatever the
            // status is. The send-time row shows only when a send time is present.
            if (mType == TYPE_REFUND) {
                if (!CheckUtil.isNull(item.getSendTime())) {
                    postGoodTimeLayout.setVisibility(View.VISIBLE);
                    postGoodTime.setText(item.getSendTime());
                }
                applyRefundTimeLayout.setVisibility(View.VISIBLE);
                applyRefundTime.setText(item.getApplyRefundTime());
                refundDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The injector sends all four ids here. Print and contact-buyer need the fetched item, but
     * logistics and refund detail use orderId from the bundle, so they work before the fetch
     * finishes.
     */
    @OnClick({R.id.rl_print_order,R.id.contact_buyer_layout,R.id.express_order, R.id.refund_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_print_order:
                if (item == null) {
                    break;
                }
                // The slip is built from item at the moment of the tap.
                print(printOtherPayContent());
                break;
            case R.id.contact_buyer_layout:
                if (item == null) {
                    break;
                }
                ChatActivity.open(context,item.getUserIM(),item.getShopName());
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
     * Works the same way as orderDetail but calls the cancel or refund endpoint. It is used only
     * when the activity was opened with TYPE_REFUND.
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
     * 存放图片的路径
     */
    private String imagePATH;
    /*
     * 存储图像
     */
    public void saveBitmap() {

        // Decodes the bundled default header image, which becomes the picture file passed to the
        // printer.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.default_header);
        LogUtil.d( "保存图片");
        String path = Environment.getExternalStorageDirectory().getPath()
                + "/wk/"
                + "jpg1"
                + ".bmp" ;
        File sdCardDir = Environment.getExternalStorageDirectory();
        // The file, jpg1.bmp, goes at the root of external storage and is overwritten on each
        // init.
        File sdFile = new File(sdCardDir, "jpg1"+".bmp");
        // imagePATH is set before writing, so it holds the path even if the write below fails.
        imagePATH=sdFile.getAbsolutePath();
        Log.e("TAG", "imagePATH=" + imagePATH);
        FileOutputStream out = null;
        // Write errors are only logged, so init carries on and the print call later gets a path
        // that may point to no file.
        try {
            out = new FileOutputStream(sdFile);
            // The bytes are PNG encoded whatever the file name says, and PNG ignores the quality
            // value 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            LogUtil.d( "已经保存");
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released whether or not compress or flush
            // threw.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
		 * POS签购单json
		 */
    private JSONObject printOtherPayContent(){
        // Builds the slip as a JSON array of printer commands, printed in the order they are
        // added, and stores it under the key "spos". It reads item without a null check, so
        // callers must check first, as onClick does.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();


        try {
            jsonArray.put(PrintUtils.setbitmap(2));

            jsonArray.put(PrintUtils.setfreeLine("2"));

            jsonArray.put(PrintUtils.setStringContent("全民摆摊签购单",2,4));

            jsonArray.put(PrintUtils.setfreeLine("2"));


            jsonArray.put(PrintUtils.setStringContent("商户名称（MERCHANT NAME）:"+item.getShopName(),1,2));

            String strPayType;
            // Pay types 1, 2 and 3 each get their own label. Any other type, including 5 through
            // 8, prints the cash label.
            if(item.getPayType()==1){
                strPayType="微信支付";
            }else if(item.getPayType()==2){
                strPayType="支付宝支付";
            }else if(item.getPayType()==3){
                strPayType="银联支付";
            }else{
                strPayType="现金支付";
            }
            jsonArray.put(PrintUtils.setStringContent("交易类型（TRANS TYPE）:"+strPayType,1,2));


            // The creation time is re-parsed and printed as date only, in yyyy-MM-dd form.
            jsonArray.put(PrintUtils.setStringContent("日期时间（TIME）:"+ DateUtil.parseToString(item.getCreateTime(),"yyyy-MM-dd"),1,2));

            jsonArray.put(PrintUtils.setStringContent("订单编号: "+ item.getBn(),1,2));

            // The total sums each line's unit price times its quantity. For example, lines priced
            // 3.50 ×2 and 1.00 ×1 print "总价:  ￥8.00". An empty item list prints 0.
            BigDecimal totalMoney=new BigDecimal("0");
            for(int i=0;i<item.getOrderItem().size();i++){
                OrderDto.OrderItemEntity orderItemEntity=item.getOrderItem().get(i);
                jsonArray.put(PrintUtils.setStringContent("商品名称:"+orderItemEntity.getTitle()+"  数量:"
                        +orderItemEntity.getNum()+"  单价:"+orderItemEntity.getPrice(),1,2));
                // Each line's price and quantity are turned into BigDecimal so the total adds up
                // without floating-point rounding.
                totalMoney=totalMoney.add(new BigDecimal(orderItemEntity.getPrice()).multiply(new BigDecimal(orderItemEntity.getNum())));
            }


            // The total uses BigDecimal.toString, so its decimal places come from the prices. For
            // example, 3.50 × 2 gives 7.00, while 3 × 2 gives 6.
            jsonArray.put(PrintUtils.setStringContent("总价:  ￥"+totalMoney,1,2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("备注（REFERENCE）:",1,2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("如有需要，请致电400 000 0000",2,2));
            jsonArray.put(PrintUtils.setStringContent("www.shop.example",2,2));
            jsonArray.put(PrintUtils.setStringContent("******持卡人存根******",2,2));
            jsonArray.put(PrintUtils.setfreeLine("3"));
            jsonObject.put("spos", jsonArray);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns quietly when the service is not bound. Otherwise it sends the JSON text together
     * with the saved image path, the font file name and the spacing held in the fields.
     */
    public void print(final JSONObject jsonObject) {
        //判断绑定状态
        if (!HsConnected) {
            LogUtil.d("绑定断开或者绑定失败");
            return;
        }
        UMPay.getInstance().print(jsonObject.toString(),imagePATH,fontType,space,new BasePrintCallback() {

            @Override
            public void onStart() throws RemoteException {
                LogUtil.d( "onStart");
                Message message = new Message();
                message.what =1;
            }

            @Override
            public void onFinish() throws RemoteException {
                LogUtil.d("onFinish");
                Message message = new Message();
                message.what =2;
            }

            @Override
            public void onError(final int code, final String msg) throws RemoteException {
                LogUtil.d( "onError code=" + code + "msg=" + msg);
                // Prefixing an empty string keeps a null msg from failing here; it is shown as
                // "null".
                showMessage("" + msg);
                Message message = new Message();
                message.what = 3;
                message.obj = msg;
            }
        });
    }
    @Override
    protected void onDestroy() {
        // stopSearchCard runs before unBind. The RemoteException is caught so destruction always
        // completes, and unBind still runs.
        super.onDestroy();
        try {
            UMPay.getInstance().stopSearchCard(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // unBind runs even when stopSearchCard threw, because that exception is caught above.
        UMPay.getInstance().unBind();
    }

}
