// Stand-in for the UMPay POS plug-in (com.umpay.payplugin.UMPay), the service of a POS terminal
// (card reader and receipt printer) and a payment service that no registry serves. Not the real
// plug-in. bind() connects to the stand-in terminal and succeeds. A card payment is never made:
// cardPay() always answers onPayFail (unpaid). print() keeps each receipt's text in memory
// (getPrintedReceipts(), for a run or a test to read back) and reports onStart and onFinish.
// Callbacks run on the main thread after the call returns, as a bound service's would.
package com.umpay.payplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.umpay.payplugin.bean.BankCardPayRequest;
import com.umpay.payplugin.bean.BankCardPayResponse;
import com.umpay.payplugin.callback.BasePrintCallback;
import com.umpay.payplugin.callback.UMBankCardPayCallback;
import com.umpay.payplugin.callback.UMBindCallBack;
import com.umpay.payplugin.handle.PrintUtils;
import com.umpay.payplugin.util.UMPayLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMPay {
    /** Code of a card payment that was not made. */
    public static final int CODE_PAY_FAIL = -1;
    /** Print error: the plug-in is not bound. */
    public static final int CODE_NOT_BOUND = -2;
    /** Print error: the content is not a receipt ("spos" array). */
    public static final int CODE_BAD_CONTENT = -3;

    private static final UMPay INSTANCE = new UMPay();
    private static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<String>());

    private boolean debug;
    private boolean bound;

    public static UMPay getInstance() {
        return INSTANCE;
    }

    /**
     * Stand-in only: the text of every receipt printed so far, oldest first, one string per print
     * job with its lines joined by "\n". The list is live; a test may clear it.
     */
    public static List<String> getPrintedReceipts() {
        return PRINTED;
    }

    public void debug(boolean debug) {
        this.debug = debug;
    }

    public void bind(Context context, final UMBindCallBack callBack) {
        bound = true;
        log("bind");
        post(new Runnable() {
            @Override
            public void run() {
                callBack.bindSuccess();
            }
        });
    }

    public void unBind() {
        bound = false;
        log("unBind");
    }

    /** Answers the payment as not made: onPayFail with CODE_PAY_FAIL. */
    public void cardPay(BankCardPayRequest request, final UMBankCardPayCallback callback) {
        final BankCardPayResponse response = new BankCardPayResponse();
        response.code = CODE_PAY_FAIL;
        response.orderId = request.orderId;
        response.msg = bound ? "未读取到银行卡，交易未完成" : "支付服务未绑定，交易未完成";
        log("cardPay " + request.orderId + " amount " + request.amount + ": " + response.msg);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onPayFail(response);
            }
        });
    }

    /** Stops waiting for a card. cardPay answers at once, so no search is ever running. */
    public void stopSearchCard(UMBankCardPayCallback callback) throws RemoteException {
    }

    /**
     * Prints a receipt: json is an object whose "spos" array holds PrintUtils entries in print
     * order; imagePath is the image printed for a bitmap entry.
     */
    public void print(String json, String imagePath, String fontType, int space, final BasePrintCallback callback) {
        if (!bound) {
            report(callback, CODE_NOT_BOUND, "打印服务未绑定");
            return;
        }
        final String text;
        try {
            text = receiptText(json, imagePath);
        } catch (JSONException e) {
            report(callback, CODE_BAD_CONTENT, "打印内容格式错误");
            return;
        }
        PRINTED.add(text);
        log("print\n" + text);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStart();
                    callback.onFinish();
                } catch (RemoteException e) {
                    UMPayLog.e(String.valueOf(e));
                }
            }
        });
    }

    private static String receiptText(String json, String imagePath) throws JSONException {
        JSONArray entries = new JSONObject(json).getJSONArray("spos");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            String type = entry.getString(PrintUtils.KEY_TYPE);
            String content = entry.optString(PrintUtils.KEY_CONTENT);
            if (PrintUtils.TYPE_LINE.equals(type)) {
                int lines = entry.optInt(PrintUtils.KEY_CONTENT, 1);
                for (int n = 0; n < lines; n++) {
                    text.append('\n');
                }
            } else if (PrintUtils.TYPE_BITMAP.equals(type)) {
                text.append("[image ").append(imagePath).append("]\n");
            } else {
                text.append(content).append('\n');
            }
        }
        return text.toString();
    }

    private void report(final BasePrintCallback callback, final int code, final String msg) {
        log("print error " + code + ": " + msg);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(code, msg);
                } catch (RemoteException e) {
                    UMPayLog.e(String.valueOf(e));
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void log(String msg) {
        if (debug) {
            UMPayLog.e(msg);
        }
    }
}
