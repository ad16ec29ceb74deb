/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack (com.hyphenate), which the real SDK calls when a
 * login, logout or send finishes. No chat server is reached: the local stand-in EMClient calls it
 * at once on the calling thread.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
