/*
 * Stand-in for EaseUI's EaseChatPrimaryMenuBase (com.hyphenate.easeui.widget): the base of the
 * input bar (text field and buttons) that the app sets into EaseChatInputMenu. The bar tells its
 * listener when the user sends a text or asks for the extend menu.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {
    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        /**
         * Show or hide the extend menu (picture, camera...).
         */
        void onToggleExtendClicked();
    }
}
