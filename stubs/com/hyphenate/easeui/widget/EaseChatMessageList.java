/*
 * Stand-in for EaseUI's EaseChatMessageList (com.hyphenate.easeui.widget): the list of a
 * conversation's messages on the chat screen. Text and picture messages get the built-in rows; the
 * app's EaseCustomChatRowProvider makes the rows of its own kinds of message.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.britenor.citysocial.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends RelativeLayout {
    /**
     * Built-in row types: sent text, received text, sent picture, received picture.
     */
    private static final int BUILT_IN_TYPES = 4;

    private final ListView listView;
    private MessageAdapter adapter;
    private EMConversation conversation;
    private EaseCustomChatRowProvider customChatRowProvider;
    private boolean showUserNick;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list, this);
        listView = (ListView) findViewById(R.id.ease_list);
    }

    /**
     * Shows conversation, scrolled to its last message.
     */
    public void init(EMConversation conversation, EaseCustomChatRowProvider customChatRowProvider) {
        this.conversation = conversation;
        this.customChatRowProvider = customChatRowProvider;
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reloads the conversation's messages.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads and scrolls to the last message.
     */
    public void refreshSelectLast() {
        refresh();
        if (adapter != null && adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<EMMessage>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return BUILT_IN_TYPES + (customChatRowProvider == null ? 0 : customChatRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int customType = customChatRowProvider == null ? 0 : customChatRowProvider.getCustomChatRowType(message);
            if (customType > 0) {
                return BUILT_IN_TYPES - 1 + customType;
            }
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            // This stub has built-in rows only for text and pictures, so every other message type
            // (voice, video, file, location) falls through to the text row types 0 and 1. EaseUI
            // has its own rows for those types.
            if (message.getType() == EMMessage.Type.IMAGE) {
                return sent ? 2 : 3;
            }
            return sent ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row;
            if (convertView instanceof EaseChatRow) {
                row = (EaseChatRow) convertView;
            } else {
                row = null;
                if (customChatRowProvider != null && customChatRowProvider.getCustomChatRowType(message) > 0) {
                    row = customChatRowProvider.getCustomChatRow(message, position, this);
                }
                if (row == null) {
                    row = message.getType() == EMMessage.Type.IMAGE
                            ? new EaseChatRowImage(getContext(), message, position, this)
                            : new EaseChatRowText(getContext(), message, position, this);
                }
            }
            row.setUpView(message, position, showUserNick, itemClickListener);
            return row;
        }
    }

    /**
     * Taps on a row's bubble and avatar.
     */
    public interface MessageListItemClickListener {
        /**
         * True when handled (the row's own onBubbleClick is then skipped).
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }
}
