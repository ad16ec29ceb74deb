/*
 * Chooses a custom chat row for text messages flagged with one of two boolean attributes,
 * splitting each kind by message direction into four row type ids. getCustomChatRowType and
 * getCustomChatRow apply the same tests in the same order, so the type id and the row built for a
 * message agree. The info flag is tested first, so a message carrying both flags is shown as a
 * good-info row, and unflagged or non-text messages get type 0 and no row.
 */
package com.britenor.citysocial.activity.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 自定义消息显示消息
 */
public class CustomChatRowProvider implements EaseCustomChatRowProvider{

    private Context context;

    /**
     * Read with a default of false, so a message lacking the attribute never counts as custom.
     */
    public static final String MESSAGE_ATTR_IS_GOOD_INFO_CALL = "IS_GOOD_INFO_CALL";
    public static final String MESSAGE_ATTR_IS_GOOD_LINK_CALL = "IS_GOOD_LINK_CALL";

    public CustomChatRowProvider(Context context){
        this.context = context;
    }

    /**
     * Ids 1 to 4, sent before received for each kind, which is why the type count below is 4.
     */
    public static final int MESSAGE_TYPE_RECV_GOOD_INFO_CALL = 2;
    public static final int MESSAGE_TYPE_SENT_GOOD_INFO_CALL = 1;
    public static final int MESSAGE_TYPE_RECV_GOOD_LINK_CALL = 4;
    public static final int MESSAGE_TYPE_SENT_GOOD_LINK_CALL = 3;

    @Override
    public int getCustomChatRowTypeCount() {
        //number of custom chat row types
        return 4;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        if(message.getType() == EMMessage.Type.TXT){
            if(message.getBooleanAttribute(MESSAGE_ATTR_IS_GOOD_INFO_CALL, false)){
                // A received info message maps to 2; any other direction maps to 1.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_GOOD_INFO_CALL : MESSAGE_TYPE_SENT_GOOD_INFO_CALL;
            }else if(message.getBooleanAttribute(MESSAGE_ATTR_IS_GOOD_LINK_CALL, false)){
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_GOOD_LINK_CALL : MESSAGE_TYPE_SENT_GOOD_LINK_CALL;
            }
        }
        return 0;
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position,
                                        BaseAdapter adapter) {
        if(message.getType() == EMMessage.Type.TXT){
            if(message.getBooleanAttribute(MESSAGE_ATTR_IS_GOOD_INFO_CALL, false)){
                return new GoodInfoChatRow(context, message, position, adapter);
            }else if(message.getBooleanAttribute(MESSAGE_ATTR_IS_GOOD_LINK_CALL, false)){
                return new GoodLinkChatRow(context, message, position, adapter);
            }
        }
        // Null pairs with the 0 type returned above for messages that are not flagged text.
        return null;
    }

}
