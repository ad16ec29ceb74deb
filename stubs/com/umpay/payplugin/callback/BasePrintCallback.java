// Stand-in for the UMPay POS plug-in's print callback (com.umpay.payplugin.callback), part of a
// POS device and payment service that no registry serves. Not the real plug-in.
package com.umpay.payplugin.callback;

import android.os.RemoteException;

public abstract class BasePrintCallback {

    public abstract void onStart() throws RemoteException;

    public abstract void onFinish() throws RemoteException;

    public abstract void onError(int code, String msg) throws RemoteException;
}
