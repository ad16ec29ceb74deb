/*
 * Stand-in for the Hyphenate chat SDK's EMClient (com.hyphenate.chat), the entry to the chat
 * server. No server is reached: login succeeds locally with the given user name (the password is
 * not checked, there being no account store), logout forgets the user, and each callback runs at
 * once on the calling thread. The signed-in user is remembered on the device across starts, as the
 * SDK's automatic login does. Messages stay in memory (see EMChatManager).
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private EMOptions options;
    private String currentUser;
    private SharedPreferences store;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Keeps the options and restores the user signed in before; there is no server to connect to.
     */
    public void init(Context context, EMOptions options) {
        this.options = options;
        store = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        currentUser = store.getString("user", null);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * Fails only for an empty user name.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0) {
            if (callback != null) {
                callback.onError(101, "invalid user name");
            }
            return;
        }
        currentUser = username;
        remember();
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        remember();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * The logged-in user name, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private void remember() {
        if (store != null) {
            store.edit().putString("user", currentUser).apply();
        }
    }
}
