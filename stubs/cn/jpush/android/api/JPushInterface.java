// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), a push-notification
// service whose Android client no registry serves. Not the real SDK: it connects to no push
// server and delivers no message; it keeps the alias the app sets or deletes, so a run or a test
// can read it back with getAlias().
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Intent extra holding a custom message's content. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String alias;

    /** Starts the push client. The stand-in has no server to connect to. */
    public static void init(Context context) {
    }

    /** Sets this device's alias; sequence identifies the request. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** Removes this device's alias; sequence identifies the request. */
    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Stand-in only: the alias last set and not deleted, or null. */
    public static String getAlias() {
        return alias;
    }
}
