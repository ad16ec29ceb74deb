/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager (com.hyphenate.chat). There is no chat
 * server: the conversations of each user live in memory on this device for the life of the
 * process. Sending a message adds it to the conversation with its peer, marks it sent and tells
 * the message listeners through onMessageChanged. Nothing is ever received.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final List<EMMessageListener> messageListeners = new ArrayList<EMMessageListener>();
    /**
     * Conversations by user: logging back in as the same user finds the earlier conversations.
     */
    private final Map<String, Map<String, EMConversation>> conversationsByUser =
            new HashMap<String, Map<String, EMConversation>>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * The logged-in user's conversations by peer id (empty when nobody is logged in).
     */
    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations());
    }

    /**
     * Returns the conversation with id, making it when createIfNotExists is set (else null).
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversations();
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Adds the message to the conversation with its peer and marks it sent at once.
     */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.getTo(),
                EMConversation.EMConversationType.Chat, true);
        if (conversation == null) {
            message.setStatus(EMMessage.Status.FAIL);
        } else {
            conversation.appendMessage(message);
            message.setStatus(EMMessage.Status.SUCCESS);
        }
        for (EMMessageListener listener : new ArrayList<EMMessageListener>(messageListeners)) {
            listener.onMessageChanged(message, message.status());
        }
    }

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return new LinkedHashMap<String, EMConversation>();
        }
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, EMConversation>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }
}
