/*
 * Stand-in for EaseUI's EaseChatInputMenu (com.hyphenate.easeui.widget): the input area under the
 * chat list. It holds the primary menu that the app sets (setCustomPrimaryMenu: text field, send
 * button, extend toggle) and, below it, a row of extend-menu items that the toggle shows or hides.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenor.citysocial.R;

public class EaseChatInputMenu extends LinearLayout {
    private final FrameLayout primaryMenuContainer;
    private final LinearLayout extendMenu;
    private EaseChatPrimaryMenuBase primaryMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenuContainer = (FrameLayout) findViewById(R.id.ease_primary_menu_container);
        extendMenu = (LinearLayout) findViewById(R.id.ease_extend_menu);
    }

    /**
     * The input bar to show; takes effect at init.
     */
    public void setCustomPrimaryMenu(EaseChatPrimaryMenuBase primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    /**
     * Adds an item (name, icon) to the extend menu; a tap hands itemId to listener.
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId,
                                       final EaseChatExtendMenuItemClickListener listener) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, extendMenu, false);
        ((ImageView) item.findViewById(R.id.ease_menu_item_image)).setImageResource(drawableRes);
        ((TextView) item.findViewById(R.id.ease_menu_item_name)).setText(nameRes);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        extendMenu.addView(item);
    }

    /**
     * Puts the primary menu in place.
     */
    public void init() {
        primaryMenuContainer.removeAllViews();
        if (primaryMenu == null) {
            return;
        }
        primaryMenuContainer.addView(primaryMenu);
        primaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleExtendClicked() {
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
