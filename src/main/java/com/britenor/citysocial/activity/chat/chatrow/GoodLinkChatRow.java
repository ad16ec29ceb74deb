/*
 * Shows a goods-link chat message by reusing GoodInfoChatRow and changing only the layout it
 * inflates.
 */
package com.britenor.citysocial.activity.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.britenor.citysocial.R;

/**
 * 商品链接消息: the same goods JSON as GoodInfoChatRow, shown in the link layouts (no send button).
 */
public class GoodLinkChatRow extends GoodInfoChatRow {

    public GoodLinkChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Only messages flagged with the good-link attribute inflate a layout here. The direction
        // picks the received or sent variant, and an unflagged message inflates nothing.
        if (message.getBooleanAttribute(CustomChatRowProvider.MESSAGE_ATTR_IS_GOOD_LINK_CALL, false)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_good_link : R.layout.chat_row_sent_good_link, this);
        }
    }
}
