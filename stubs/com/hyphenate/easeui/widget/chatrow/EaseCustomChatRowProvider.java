/*
 * Stand-in for EaseUI's EaseCustomChatRowProvider (com.hyphenate.easeui.widget.chatrow): the app's
 * source of rows for its own kinds of message in the chat list.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /**
     * How many custom row types there are; getCustomChatRowType answers 1 to this count.
     */
    int getCustomChatRowTypeCount();

    /**
     * The custom row type of message (1 to the count), or 0 for the built-in rows.
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * A new row for a message of a custom type.
     */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
