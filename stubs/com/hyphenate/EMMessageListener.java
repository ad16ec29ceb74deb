/*
 * Stand-in for the Hyphenate chat SDK's EMMessageListener (com.hyphenate). The local stand-in
 * EMChatManager has no server to receive from: it reports each message it sends through
 * onMessageChanged (with the message's new status); the other callbacks are never called.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
