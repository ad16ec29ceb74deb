/*
 * Stand-in for EaseUI's EaseCommonUtils (com.hyphenate.easeui.utils): the one-line digest of a
 * message shown in the conversation list and in notifications.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.britenor.citysocial.R;

public class EaseCommonUtils {

    /**
     * A text message gives its text, a picture "[图片]".
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return context.getString(R.string.ease_picture);
            default:
                return "";
        }
    }
}
