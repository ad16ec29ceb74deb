/*
 * Stand-in for EaseUI's EaseChatRow (com.hyphenate.easeui.widget.chatrow): one message in the chat
 * list. A subclass inflates its layout (onInflatView), finds its views (onFindViewById) and fills
 * them (onSetUpView). The base fills the parts the row layouts share when present: avatar
 * (R.id.ease_userhead), nickname (R.id.ease_userid, shown when the list asks for nicknames) and
 * the bubble (R.id.ease_bubble), whose tap goes to the chat screen's listener first and to
 * onBubbleClick when the listener leaves it.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.britenor.citysocial.R;

public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private ImageView userAvatarView;
    private TextView usernickView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflatView();
        userAvatarView = (ImageView) findViewById(R.id.ease_userhead);
        usernickView = (TextView) findViewById(R.id.ease_userid);
        View bubbleLayout = findViewById(R.id.ease_bubble);
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null || !itemClickListener.onBubbleClick(EaseChatRow.this.message)) {
                        onBubbleClick();
                    }
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(EaseChatRow.this.message);
                    }
                    return true;
                }
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(EaseChatRow.this.message.getFrom());
                    }
                }
            });
            userAvatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(EaseChatRow.this.message.getFrom());
                    }
                    return true;
                }
            });
        }
        onFindViewById();
    }

    /**
     * Shows message in this row (rows are reused for messages of the same type).
     */
    public void setUpView(EMMessage message, int position, boolean showUserNick,
                          EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        if (userAvatarView != null) {
            EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
        }
        if (usernickView != null) {
            if (showUserNick) {
                EaseUserUtils.setUserNick(message.getFrom(), usernickView);
                usernickView.setVisibility(View.VISIBLE);
            } else {
                usernickView.setVisibility(View.GONE);
            }
        }
        onSetUpView();
    }

    /**
     * Inflates the row's layout into this view.
     */
    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    /**
     * For a change of the message's send state. The local chat stand-in sends at once, before the
     * row exists, so the base never calls it.
     */
    protected abstract void onUpdateView();

    /**
     * Fills the row's own views from message.
     */
    protected abstract void onSetUpView();

    /**
     * A tap on the bubble that the chat screen's listener left.
     */
    protected abstract void onBubbleClick();
}
