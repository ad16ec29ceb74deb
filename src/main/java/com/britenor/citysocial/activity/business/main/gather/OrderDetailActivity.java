/*
 * Shows one merchant order's line items and lets staff change quantities, delete items, request a
 * discount and take payment by scanned code, bank card through the UMPay plugin, or cash, then
 * print a receipt. orederItemList loads pages into orderList, and every change to that list ends
 * with an empty message to handler, which refreshes or rebuilds the adapter and recomputes totals
 * in reViewData. payMoney holds the amount to charge, and each item load, successful edit and
 * successful discount overwrites it with the server's figure. While isEdit is true, discount and
 * payment are refused until the edit is saved. Payments run in a fixed chain: the option handler
 * calls saveSign, then the payment request, then getPrintSign, then print, then
 * PaySuccessActivity. HsConnected, set by the UMPay bind callbacks, decides whether print uses the
 * printer or skips straight to the success screen.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.activity.BasicActivity;
import com.library.utils.AppConstants;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AddGoodOrderDetailAdpter;
import com.britenor.citysocial.api.business.GatherApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.ApplyDiscountDto;
import com.britenor.citysocial.dto.business.GatherOrderDetailDto;
import com.britenor.citysocial.dto.business.OrderEditDto;
import com.britenor.citysocial.dto.business.OrderEditJson;
import com.britenor.citysocial.dto.business.PrintOrderDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.umpay.payplugin.UMPay;
import com.umpay.payplugin.bean.BankCardPayRequest;
import com.umpay.payplugin.bean.BankCardPayResponse;
import com.umpay.payplugin.callback.BasePrintCallback;
import com.umpay.payplugin.callback.UMBankCardPayCallback;
import com.umpay.payplugin.callback.UMBindCallBack;
import com.umpay.payplugin.handle.PrintUtils;
import com.umpay.payplugin.util.FastJsonUtils;
import com.umpay.payplugin.util.UMPayLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家端订单明细页面
 */
public class OrderDetailActivity extends BasicActivity implements AddGoodOrderDetailAdpter.Option {

    /**
     * Set in init and cleared in onDestroy, but only if no newer instance has replaced it in the
     * meantime.
     */
    public static OrderDetailActivity instance;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_order)
    ListView lv_order;//列表
    @InjectView(R.id.tv_edit_done)
    TextView tv_edit_done;//编辑完成或者编辑按钮切换
    @InjectView(R.id.tv_order_number)
    TextView tv_order_number;//订单编号
    @InjectView(R.id.et_assistant_number)
    EditText et_assistant_number;//营业员编号
    @InjectView(R.id.tv_order_total_money)
    TextView tv_order_total_money;//订单金额
    @InjectView(R.id.tv_order_adjust_money)
    TextView tv_order_adjust_money;//调价金额
    @InjectView(R.id.tv_goods_count)
    TextView tv_goods_count;//商品总数
    private GatherApi gatherApi = null;
    private String orderId;
    /**
     * Highest page loaded so far. Pull-up increments it before requesting, and a failed request
     * rolls it back. pageMax is the page size, and a page shorter than pageMax marks the end of
     * the list.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    private List<GatherOrderDetailDto.OrderItemListBean> orderList = new ArrayList<GatherOrderDetailDto.OrderItemListBean>();
    /**
     * Rebuilt from scratch on every save, so it always mirrors the whole of orderList.
     */
    private List<OrderEditJson> orderEditJsonList = new ArrayList<OrderEditJson>();
    private AddGoodOrderDetailAdpter addGoodOrderDetailAdpter = null;
    private boolean isEdit;//是否是编辑状态
    /**
     * Sum of price times quantity over orderList, before any discount, recomputed by reViewData.
     * The discount dialog and both receipts read it.
     */
    private BigDecimal totalMoney;//计算总金额
    private int totalCount;//商品总数量
    private AlertDialog adjustPriceDialog;
    private TextView tv_adjust_money_cancel;
    private TextView tv_adjust_money_confirm;
    private TextView tv_after_adjust_money;
    private EditText et_adjust_money;
    private String userAccount;//员工编号
    /**
     * Starts false, so the discount confirm button does nothing until the text watcher has
     * accepted an amount.
     */
    private boolean isCanApplyAdjustMoney;//是否可以申请优惠
    /**
     * Zero until a discount request succeeds, then the server's value. It is subtracted from
     * totalMoney wherever the payable total is shown.
     */
    private BigDecimal discountMoney;//优惠金额
    private BigDecimal payMoney = new BigDecimal("0");//实付金额
    private LinearLayout ll_ali;
    private LinearLayout ll_wechat;
    private LinearLayout ll_union;
    private LinearLayout ll_cash;
    private TextView tv_cancel;//取消
    private AlertDialog payDialog;
    /**
     * The click handlers also use 3 for bank card and 4 for cash. getPrintSign picks the full card
     * receipt only for 3.
     */
    private int payType;//支付方式:1-微信，2-支付宝
    private GatherOrderDetailDto gatherOrderDetailDto;
    /**
     * Set by both pull gestures, so that the next successful load drops edit mode and resets the
     * edit button label.
     */
    private boolean isRefresh;
    private IOSAlertDialog deleteDialog;
    public static final int REQUEST_SCAN_PRODUCT = 5000;
    public BankCardPayResponse bankCardPayResponse;
    /**
     * True only between the bind success and disconnect callbacks. While it is false, print skips
     * printing.
     */
    private boolean HsConnected = false;
    /**
     * Set by saveBitmap and passed to every print call as the receipt image.
     */
    private String imagePATH;
    private int space = 4;
    private String fontType = "simsun.ttc";
    private ImageView iv_nion_pay_tips;
    private AlertDialog uionPayTipsDialog;

    /**
     * Created on the main thread, so each message runs there after the current callback returns.
     * It stops the refresh spinner and hides the loading dialog, updates the list, and recomputes
     * totals. Callers send an empty message instead of touching the adapter directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // Only a later page with an existing adapter gets a plain notify. Page 1, or a missing
            // adapter, gets a new adapter built on the same orderList. For example, pageNum 3
            // notifies, while a pull-down reload (pageNum 1) rebuilds.
            if (addGoodOrderDetailAdpter != null && pageNum != 1) {
                addGoodOrderDetailAdpter.notifyDataSetChanged();
            } else {
                addGoodOrderDetailAdpter = new AddGoodOrderDetailAdpter(OrderDetailActivity.this, orderList, R.layout.item_bussiness_add_good_order_detail, OrderDetailActivity.this);
                lv_order.setAdapter(addGoodOrderDetailAdpter);
            }
            reViewData();
        }
    };
    /**
     * Pull-down asks for page 1, which resets pageNum. Pull-up requests the next page, which is
     * appended.
     */
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            isRefresh = true;
            orederItemList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            isRefresh = true;
            pageNum++;
            orederItemList(pageNum);
        }
    };
    /**
     * Produces a 15-character timestamp down to milliseconds, sent as the time field by saveSign.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyMMddHHmmssSSS");

    /**
     * Shows the raw order id until the first load replaces the text with the order's bn number.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getString("orderId");
        tv_order_number.setText("订单编号: " + orderId);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_order_detail;
    }

    @Override
    protected void init() {
        instance = this;
        gatherApi = Http.http.createApi(GatherApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        discountMoney = new BigDecimal("0");
        saveBitmap();

        UMPay.getInstance().debug(true);
        UMPay.getInstance().bind(this, new UMBindCallBack() {
            @Override
            public void bindException(Exception e) {
                UMPayLog.e("绑定失败！" + e.getMessage());
                showMessage("银联支付绑定失败");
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


        orederItemList(1);
    }

    //订单明细的订单项列表查询
    private void orederItemList(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        gatherApi.orederItemList(orderId, pageNumber, pageMax).enqueue(new CallBack<GatherOrderDetailDto>() {
            @Override
            public void success(GatherOrderDetailDto response) {
                gatherOrderDetailDto = response;
                refresh.setRefreshing(false);
                payMoney = response.getOrder().getTotalFee();
                // A short page means no more data, so pull-up is turned off. For example, 7 items
                // with pageMax 10 leaves only pull-down, while 10 items keeps both directions.
                if (response.getOrderItemList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the list, which also drops rows deleted or edited locally. Later
                // pages are appended.
                if (pageNum == 1) {
                    orderList.clear();
                    orderList.addAll(response.getOrderItemList());
                } else {
                    orderList.addAll(response.getOrderItemList());
                }
                tv_order_number.setText("订单编号: " + response.getOrder().getBn());
                if (isRefresh) {
                    isEdit = false;
                    tv_edit_done.setText("编辑");
                    isRefresh = false;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Rolls the page counter back so the next pull-up requests the same page again.
                // For example, a failed page 3 leaves pageNum at 2.
                if (pageNumber > 1) {
                    pageNum = pageNumber - 1;
                }
                // Posted even on failure so the loading dialog and spinner are cleared and totals
                // stay in step.
                handler.sendEmptyMessage(0);
            }
        });
    }

    @OnClick({R.id.rl_edit_done,
            R.id.tv_apply_adjust_price,
            R.id.tv_pay_money
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_done:
                if (!isEdit) {
                    for (int i = 0; i < orderList.size(); i++) {
                        orderList.get(i).setEdit(true);
                    }
                    handler.sendEmptyMessage(0);
                    tv_edit_done.setText("完成");
                    isEdit = true;
                } else {
                    orderEdit();
                }

                break;
            case R.id.tv_apply_adjust_price:
                if (isEdit) {
                    showMessage("请先保存订单编辑");
                } else {
                    showAdjustPriceDialog();
                }
                break;
            case R.id.tv_pay_money://结算支付
                if (isEdit) {
                    showMessage("请先保存订单编辑");
                } else {
                    showPayDialog();
                }
                break;

        }
    }

    //订单编辑的订单项保存
    private void orderEdit() {
        orderEditJsonList.clear();
        for (int i = 0; i < orderList.size(); i++) {
            OrderEditJson orderEditJson = new OrderEditJson();
            orderEditJson.setStuId(orderList.get(i).getSkuId() + "");
            orderEditJson.setItemId(orderList.get(i).getItemId() + "");
            orderEditJson.setNum(orderList.get(i).getNum() + "");
            orderEditJsonList.add(orderEditJson);
        }
        String str = JsonUtil.toJson(orderEditJsonList);
        showLoadingDialog();
        gatherApi.orderEdit(orderId, str).enqueue(new CallBack<OrderEditDto>() {
            @Override
            public void success(OrderEditDto response) {
                dismissLoadingDialog();
                // The server's payment figure becomes the amount charged, replacing the value from
                // the last item load.
                payMoney = response.getPayment();
                showMessage("订单编辑成功");
                for (int i = 0; i < orderList.size(); i++) {
                    orderList.get(i).setEdit(false);
                }
                handler.sendEmptyMessage(0);
                tv_edit_done.setText("编辑");
                isEdit = false;
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Quantity never drops below 1 here, so a quantity of 1 stays 1. Removing an item goes through
     * delete instead.
     */
    @Override
    public void subtract(int position) {
        if (orderList.get(position).getNum() > 1) {
            orderList.get(position).setNum(orderList.get(position).getNum() - 1);
        }
        handler.sendEmptyMessage(0);
    }

    @Override
    public void add(int position) {
        orderList.get(position).setNum(orderList.get(position).getNum() + 1);
        handler.sendEmptyMessage(0);
    }

    /**
     * Only stores the typed quantity. No message is sent, so totals update on the next handler
     * pass.
     */
    @Override
    public void saveData(int position, int count) {
        orderList.get(position).setNum(count);
    }

    /**
     * Tapping a row that is already editable saves the whole order. Any other row becomes editable
     * on its own, and isEdit is set, which blocks discount and payment, but the edit button text
     * is not changed.
     */
    @Override
    public void itemClick(int position) {
        if (orderList.get(position).isEdit()) {
            orderEdit();
        } else {
            isEdit = true;
            orderList.get(position).setEdit(true);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * The confirm button deletes by the position captured when the dialog was built. The cancel
     * button does nothing beyond closing. The row is removed locally only after the server
     * confirms.
     */
    @Override
    public void delete(final int position) {
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("确定删除")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取删除对应的商品id
                        gatherApi.deleteItem(orderId, orderList.get(position).getSkuId()).enqueue(new CallBack<Object>() {
                            @Override
                            public void success(Object response) {
                                dismissLoadingDialog();
                                showMessage("删除成功");
                                orderList.remove(position);
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void fail(int code) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(context, code);
                            }
                        });
                    }
                });
        deleteDialog.show();
    }

    /**
     * Example: rows priced 3.50 x 2 and 1.00 x 3 give totalMoney 10.00 and totalCount 5. With
     * discountMoney 2 the label shows ￥8.00.
     */
    private void reViewData() {
        totalMoney = new BigDecimal("0");
        totalCount = 0;
        for (int i = 0; i < orderList.size(); i++) {
            totalMoney = totalMoney.add(orderList.get(i).getPrice().multiply(new BigDecimal(orderList.get(i).getNum() + "")));
            totalCount += orderList.get(i).getNum();
        }
        tv_order_total_money.setText("￥" + totalMoney.subtract(discountMoney));
        tv_goods_count.setText(totalCount + "");
    }

    /**
     * The dialog and its views are built once and reused. A later call clears the input and resets
     * the preview to the current totalMoney before showing the dialog again.
     */
    private void showAdjustPriceDialog() {
        if (adjustPriceDialog == null) {
            LinearLayout adjustPriceDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_business_adjust_price, null);
            tv_adjust_money_cancel = (TextView) adjustPriceDialogLayout.findViewById(R.id.tv_adjust_money_cancel);
            tv_adjust_money_confirm = (TextView) adjustPriceDialogLayout.findViewById(R.id.tv_adjust_money_confirm);
            tv_after_adjust_money = (TextView) adjustPriceDialogLayout.findViewById(R.id.tv_after_adjust_money);
            et_adjust_money = (EditText) adjustPriceDialogLayout.findViewById(R.id.et_adjust_money);
            et_adjust_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty entry, or one starting with ".", is not parsed, and the preview
                    // shows the undiscounted total.
                    if (StringUtil.isEmpty(s.toString()) || s.length() == 0 || s.toString().startsWith(".")) {
                        tv_after_adjust_money.setText("￥" + String.valueOf(totalMoney));
                    } else {
                        BigDecimal discountMoney = new BigDecimal(s.toString());
                        // compareTo returns 1 only for a strictly larger value. With totalMoney
                        // 100, a discount of 80 is accepted and shows ￥20, while 80.01 is
                        // rejected.
                        if (discountMoney.compareTo(totalMoney.multiply(new BigDecimal("0.8"))) == 1) {
                            isCanApplyAdjustMoney = false;
                            tv_after_adjust_money.setText("￥" + String.valueOf(totalMoney));
                            showMessage("优惠额度不能超过订单金额的80%");
                        } else {
                            isCanApplyAdjustMoney = true;
                            tv_after_adjust_money.setText("￥" + totalMoney.subtract(discountMoney));
                        }
                    }
                }
            });
            tv_after_adjust_money.setText("￥" + totalMoney);
            tv_adjust_money_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adjustPriceDialog.dismiss();
                }
            });
            tv_adjust_money_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request uses the typed text, not the parsed value, and is sent only
                    // after the watcher accepted an amount.
                    if (isCanApplyAdjustMoney) {//如果可以申请优惠
                        String discountFee = et_adjust_money.getText().toString().trim();
                        if (StringUtil.isEmpty(discountFee)) {
                            showMessage("请输入优惠额度");
                        } else {
                            adjustPriceDialog.dismiss();
                            // The staff number is optional. A blank entry is sent as null here,
                            // whereas the payment calls send an empty string.
                            if (StringUtil.isEmpty(et_assistant_number.getText().toString().trim())) {
                                userAccount = null;
                            } else {
                                userAccount = et_assistant_number.getText().toString().trim();
                            }
                            applyDiscount(discountFee, userAccount);
                        }
                    }
                }
            });
            // The layout is placed on the window after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets
            // the amount field raise the soft keyboard, and the width is set to 80% of the screen,
            // for example 864 px on a 1080 px display.
            adjustPriceDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            adjustPriceDialog.show();
            Window adjustPriceDialogWindow = adjustPriceDialog.getWindow();
            adjustPriceDialogWindow.setContentView(adjustPriceDialogLayout);
            adjustPriceDialog.setCanceledOnTouchOutside(false);
            adjustPriceDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            //设置尺寸
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            int dialogHeight = (int) (d.getHeight() * 0.5);
            int width = (int) (d.getWidth() * 0.8);
            adjustPriceDialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            tv_after_adjust_money.setText("￥" + totalMoney);
            et_adjust_money.setText("");
            adjustPriceDialog.show();
        }

    }

    //申请优惠
    private void applyDiscount(String discountFee, String userAccount) {
        showLoadingDialog();
        gatherApi.applyDiscount(orderId, discountFee, userAccount).enqueue(new CallBack<ApplyDiscountDto>() {
            @Override
            public void success(ApplyDiscountDto response) {
                dismissLoadingDialog();
                showMessage("申请优惠成功");
                discountMoney = response.getDiscountFee();
                tv_order_adjust_money.setText("￥" + String.valueOf(discountMoney));
                tv_order_total_money.setText("￥" + totalMoney.subtract(discountMoney));
                payMoney = response.getPayment();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * The dialog is built once and anchored full-width at the bottom. Each option closes it and
     * sets payType first, because the later steps in the payment chain read that field.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            LinearLayout payDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_pay_way, null);
            ll_ali = (LinearLayout) payDialogLayout.findViewById(R.id.ll_ali);
            ll_wechat = (LinearLayout) payDialogLayout.findViewById(R.id.ll_wechat);
            ll_union = (LinearLayout) payDialogLayout.findViewById(R.id.ll_union);
            ll_cash = (LinearLayout) payDialogLayout.findViewById(R.id.ll_cash);
            tv_cancel = (TextView) payDialogLayout.findViewById(R.id.tv_cancel);
            ll_ali.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    payType = 2;
                    transType = "支付宝支付";
                    sale = "";
                    time = "";
                    authNo = "";
                    amount = "";
                    reference = "";
                    saveSign();
                    AppConstants.SCAN_TIPS = "将扫描框对准支付宝付款码即可收款";
                    // The scanner's result comes back through onActivityResult under
                    // REQUEST_SCAN_PRODUCT and is passed to scanPayment.
                    AliWechatPayScanActivity.open(OrderDetailActivity.this, REQUEST_SCAN_PRODUCT);
                }
            });
            ll_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    payType = 1;
                    transType = "微信支付";
                    sale = "";
                    time = "";
                    authNo = "";
                    amount = "";
                    reference = "";
                    saveSign();
                    AppConstants.SCAN_TIPS = "将扫描框对准微信付款码即可收款";
                    AliWechatPayScanActivity.open(OrderDetailActivity.this, REQUEST_SCAN_PRODUCT);
                }
            });
            ll_union.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    payType = 3;
                    showUionPayTipsDialog();
                    // Converts to whole cents, dropping any fraction. For example, payMoney 12.34
                    // becomes 1234.00, and intValue gives "1234".
                    BigDecimal finalMoney = payMoney.multiply(new BigDecimal("100"));
                    final BankCardPayRequest bankCardPayRequest = new BankCardPayRequest();
                    bankCardPayRequest.amount = finalMoney.intValue() + "";
                    bankCardPayRequest.orderId = "0113" + orderId;
                    UMPay.getInstance().cardPay(bankCardPayRequest, new UMBankCardPayCallback() {
                        // Stores the card response, starts the server-side payment record, and
                        // copies the card details into the receipt fields. Those fields are filled
                        // in this same callback right after the request is enqueued.
                        @Override
                        public void onPaySuccess(BankCardPayResponse bankCardPayResponse) {
                            showMessage("支付成功");
                            OrderDetailActivity.this.bankCardPayResponse = bankCardPayResponse;
                            unionpayPayment();
                            merchantNo = bankCardPayResponse.unionPayMerId;
                            terminalNo = bankCardPayResponse.unionPayPosId;
                            cardNo = bankCardPayResponse.account;
                            transType = "银联支付";
                            sale = "";
                            batchNo = bankCardPayResponse.batchId;
                            voucherNo = bankCardPayResponse.uPayTrace;
                            time = "";
                            refNo = bankCardPayResponse.paySeq;
                            authNo = "";
                            amount = "";
                            reference = "";
                            saveSign();
                        }

                        @Override
                        public void onPayFail(BankCardPayResponse bankCardPayResponse) {
                            LogUtil.d("FastJsonUtils.toJson(response)" + FastJsonUtils.toJson(bankCardPayResponse));
                            if (uionPayTipsDialog != null && uionPayTipsDialog.isShowing()) {
                                uionPayTipsDialog.dismiss();
                            }
                            showMessage("支付失败");
                        }

                        @Override
                        public void onPayUnknown(BankCardPayResponse bankCardPayResponse) {
                            LogUtil.d("FastJsonUtils.toJson(response)" + FastJsonUtils.toJson(bankCardPayResponse));
                            if (uionPayTipsDialog != null && uionPayTipsDialog.isShowing()) {
                                uionPayTipsDialog.dismiss();
                            }
                            showMessage("支付失败");
                        }

                        @Override
                        public void onProgressUpdate(BankCardPayResponse response) {
                            if (60020100 != response.code) {
                                if (60020107 == response.code) {
                                    showMessage("请刷卡或将银行卡放到POS机的感应区");
                                } else if (60020107 == response.code) {
                                    if (uionPayTipsDialog != null && uionPayTipsDialog.isShowing()) {
                                        uionPayTipsDialog.dismiss();
                                    }
                                    showMessage("请输入密码");
                                } else if (60020105 == response.code) {
                                    showMessage("正在发起支付");
                                }
                            }
                        }
                    });
                }
            });
            ll_cash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    payType = 4;
                    transType = "现金支付";
                    sale = "";
                    time = "";
                    authNo = "";
                    amount = "";
                    reference = "";
                    saveSign();
                    // saveSign is sent before the cash payment request, so the signature record
                    // exists before getPrintSign runs.
                    cashPayment();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                }
            });
            payDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            payDialog.show();
            Window payDialogLayoutWindow = payDialog.getWindow();
            payDialogLayoutWindow.setContentView(payDialogLayout);
            payDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams wlp = payDialogLayoutWindow.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            payDialogLayoutWindow.setAttributes(wlp);
        } else {
            payDialog.show();
        }
    }

    /**
     * Built once and reused. Glide loads the card instruction image into the dialog, which is
     * centred and wrap-sized.
     */
    private void showUionPayTipsDialog() {
        if (uionPayTipsDialog == null) {
            LinearLayout payDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_union_pay_tips, null);
            iv_nion_pay_tips = (ImageView) payDialogLayout.findViewById(R.id.iv_nion_pay_tips);
            Glide.with(this).load(R.drawable.union_pay_tips).into(iv_nion_pay_tips);
            uionPayTipsDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            uionPayTipsDialog.show();
            Window payDialogLayoutWindow = uionPayTipsDialog.getWindow();
            payDialogLayoutWindow.setContentView(payDialogLayout);
            uionPayTipsDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams wlp = payDialogLayoutWindow.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            payDialogLayoutWindow.setAttributes(wlp);
        } else {
            uionPayTipsDialog.show();
        }
    }

    /**
     * Fields printed on the receipt and sent by saveSign. The payment handlers fill the card
     * fields, and getPrintSign fills merchantName and operator.
     */
    private String merchantName = "";
    private String merchantNo = "";
    private String terminalNo = "";
    private String operator = "";
    private String cardNo = "";
    private String transType = "";
    private String sale = "";
    private String batchNo = "";
    private String voucherNo = "";
    private String time = "";
    private String refNo = "";
    private String authNo = "";
    private String amount;
    private String reference;

    /**
     * Sends the current receipt fields and a fresh timestamp. Both outcomes are ignored, so a
     * failure here does not stop the payment chain.
     */
    private void saveSign() {
        gatherApi.saveSign(orderId, merchantName, merchantNo, terminalNo, operator, cardNo, transType, batchNo, voucherNo, dateTimeFormat.format(new Date()), refNo, authNo, amount, reference).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {

            }

            @Override
            public void fail(int code) {

            }
        });
    }

    //银联支付
    private void unionpayPayment() {
        if (StringUtil.isEmpty(et_assistant_number.getText().toString().trim())) {
            userAccount = "";
        } else {
            userAccount = et_assistant_number.getText().toString().trim();
        }
        showLoadingDialog();
        gatherApi.unionpayPayment(orderId, userAccount).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                getPrintSign();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //现金支付
    private void cashPayment() {
        if (StringUtil.isEmpty(et_assistant_number.getText().toString().trim())) {
            userAccount = "";
        } else {
            userAccount = et_assistant_number.getText().toString().trim();
        }
        showLoadingDialog();
        gatherApi.cashPayment(orderId, userAccount).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                getPrintSign();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //扫码支付=微信支付&支付宝支付
    private void scanPayment(String code) {
        if (StringUtil.isEmpty(et_assistant_number.getText().toString().trim())) {
            userAccount = "";
        } else {
            userAccount = et_assistant_number.getText().toString().trim();
        }
        showLoadingDialog();
        gatherApi.scanPayment(orderId, payType, code, userAccount).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                getPrintSign();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //获取商户对账单
    private void getPrintSign() {
        gatherApi.printSign(orderId).enqueue(new CallBack<PrintOrderDto>() {
            @Override
            public void success(PrintOrderDto response) {
                dismissLoadingDialog();
                merchantName = response.getShopName();
                operator = response.getBelongName();
                if (payType == 3) {
                    print(printContent());
                } else {
                    print(printOtherPayContent());
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
                startActivity(null, PaySuccessActivity.class);
            }
        });
    }

    private void refund() {
        if (bankCardPayResponse != null) {
            UMPay.getInstance().unBind();
            isUnBind = true;
        } else {
            Toast.makeText(this, "请先完成一笔支付之后在发起退款", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the default header image to the external storage root as jpg1.bmp, PNG-encoded, and
     * records its path for print. imagePATH is set even if the write then fails, and failures are
     * only logged.
     */
    public void saveBitmap() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.default_header);
        LogUtil.d("保存图片");
        String s = Environment.getExternalStorageDirectory().getPath() + "/wk/jpg1.bmp";
        File sdCardDir = Environment.getExternalStorageDirectory();
        File sdFile = new File(sdCardDir, "jpg1.bmp");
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

    //    交易明细


    private JSONObject printContent() {
        JSONObject print_jB = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(PrintUtils.setbitmap(1));
            jsonArray.put(PrintUtils.setfreeLine("2"));

            jsonArray.put(PrintUtils.setStringContent("全民摆摊签购单", 2, 5));
            jsonArray.put(PrintUtils.setfreeLine("2"));

            jsonArray.put(PrintUtils.setStringContent("商户名称（MERCHANT NAME）:" + merchantName, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("商户编号（MERCHANT NO.）:" + merchantNo, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("终端编码（TERMINAL NO.）:" + terminalNo, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("操作员代码（OPERATOR）:" + operator, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("卡号（CARD NO.）:" + cardNo, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("交易类型（TRANS TYPE）:" + transType, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("消费（sale）", 1, 2));
            jsonArray.put(PrintUtils.setStringContent("批次号（BATCH NO.）:" + batchNo, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("凭证号（VOUCHER NO.）:" + voucherNo, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("日期时间（TIME）:" + new SimpleDateFormat("yy/MM/dd HH:mm").format(new Date()), 1, 2));
            jsonArray.put(PrintUtils.setStringContent("交易参考号（REF NO.）:" + refNo, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("授权码（AUTH NO.）:" + authNo, 1, 2));
            // Amount lines show payMoney from the server, while the net line below shows
            // totalMoney minus discountMoney as computed locally.
            jsonArray.put(PrintUtils.setStringContent("金额（AMOUNT）:" + payMoney, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("           RMB:" + payMoney, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("订单编号）:" + orderId, 1, 2));
            for (int i = 0; i < orderList.size(); i++) {

                GatherOrderDetailDto.OrderItemListBean orderItemListBean = orderList.get(i);
                jsonArray.put(PrintUtils.setStringContent("商品名称:" + orderItemListBean.getTitle() + "  数量:" + orderItemListBean.getNum() + "  单价:" + orderItemListBean.getPrice(), 1, 2));
            }
            jsonArray.put(PrintUtils.setStringContent("总价:  ￥" + totalMoney, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("人工调价:  ￥" + discountMoney, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("实收款:  ￥" + totalMoney.subtract(discountMoney), 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("备注（REFERENCE）:", 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("如有需要，请致电400 000 0000", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("www.shop.example", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("******持卡人存根******", 2, 2));
            jsonArray.put(PrintUtils.setfreeLine("3"));

            print_jB.put("spos", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return print_jB;
    }

    /**
     * Same layout as the card receipt without the card-specific fields. It uses image index 2
     * instead of 1.
     */
    private JSONObject printOtherPayContent() {
        JSONObject print_jB = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(PrintUtils.setbitmap(2));
            jsonArray.put(PrintUtils.setfreeLine("2"));

            jsonArray.put(PrintUtils.setStringContent("全民摆摊签购单", 2, 5));
            jsonArray.put(PrintUtils.setfreeLine("2"));

            jsonArray.put(PrintUtils.setStringContent("商户名称（MERCHANT NAME）:" + merchantName, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("交易类型（TRANS TYPE）:" + transType, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("日期时间（TIME）:" + new SimpleDateFormat("yy/MM/dd HH:mm").format(new Date()), 1, 2));
            jsonArray.put(PrintUtils.setStringContent("订单编号: " + orderId, 1, 2));
            for (int i = 0; i < orderList.size(); i++) {

                GatherOrderDetailDto.OrderItemListBean orderItemListBean = orderList.get(i);
                jsonArray.put(PrintUtils.setStringContent("商品名称:" + orderItemListBean.getTitle() + "  数量:" + orderItemListBean.getNum() + "  单价:" + orderItemListBean.getPrice(), 1, 2));
            }
            jsonArray.put(PrintUtils.setStringContent("总价:  ￥" + totalMoney, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("人工调价:  ￥" + discountMoney, 1, 2));
            jsonArray.put(PrintUtils.setStringContent("实收款:  ￥" + totalMoney.subtract(discountMoney), 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("备注（REFERENCE）:", 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("如有需要，请致电400 000 0000", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("www.shop.example", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("******持卡人存根******", 2, 2));
            jsonArray.put(PrintUtils.setfreeLine("3"));
            print_jB.put("spos", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return print_jB;
    }

    /**
     * 打印的回调信息
     */
    public void print(JSONObject jsonObject) {

        if (!HsConnected) {
            LogUtil.d("绑定断开或者绑定失败");
            showMessage("打印订单绑定断开或者绑定失败");
            startActivity(null, PaySuccessActivity.class);
        } else {
            UMPay.getInstance().print(jsonObject.toString(), imagePATH, fontType, space, new BasePrintCallback() {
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
                    startActivity(null, PaySuccessActivity.class);
                }

                @Override
                public void onError(int i, String s) throws RemoteException {
                    LogUtil.d("onError code=" + i + "msg=" + s);
                    showMessage("" + s);
                    Message message = new Message();
                    message.what = 3;
                    message.obj = s;
                    startActivity(null, PaySuccessActivity.class);
                }
            });
        }


    }


    /**
     * Only an OK result with REQUEST_SCAN_PRODUCT starts a scan payment. A cancelled scan leaves
     * the order unpaid and nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN_PRODUCT:
                    String result = data.getStringExtra("result");
                    scanPayment(result);
                    break;
            }
        }
    }

    /**
     * Set once the plugin has already been unbound, so onDestroy does not unbind a second time.
     */
    boolean isUnBind = false;

    /**
     * Clears the static instance only if it is still this activity. It stops any pending card
     * search, then unbinds the payment plugin unless that was already done.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        try {
            UMPay.getInstance().stopSearchCard(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (!isUnBind) {
            UMPay.getInstance().unBind();
        }
    }
}
