// Stand-in for the UMPay POS plug-in's bank-card payment callback (com.umpay.payplugin.callback),
// part of a POS device and payment service that no registry serves. Not the real plug-in.
package com.umpay.payplugin.callback;

import com.umpay.payplugin.bean.BankCardPayResponse;

public interface UMBankCardPayCallback {

    void onPaySuccess(BankCardPayResponse response);

    void onPayFail(BankCardPayResponse response);

    void onPayUnknown(BankCardPayResponse response);

    void onProgressUpdate(BankCardPayResponse response);
}
