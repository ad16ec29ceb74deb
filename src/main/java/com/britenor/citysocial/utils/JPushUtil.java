/*
 * Keeps one instance that holds the application context, created by the first init call; later
 * init calls change nothing. Each alias request passes a fresh sequence number so that JPush can
 * tell its replies apart.
 */
package com.britenor.citysocial.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名管理。init 之前 get() 返回 null。
 * 登录后以聊天账号为别名，退出登录时清除别名。
 */
public class JPushUtil {
    private static JPushUtil instance;
    private Context context;
    /**
     * Incremented before each request, so the first request sent uses 1.
     */
    private int sequence = 0;

    private JPushUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new JPushUtil(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static JPushUtil get() {
        return instance;
    }

    /**
     * 设置推送别名，空别名不设置
     */
    public void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        JPushInterface.setAlias(context, ++sequence, alias);
    }

    /**
     * 清除推送别名
     */
    public void clearAlias() {
        JPushInterface.deleteAlias(context, ++sequence);
    }
}
