/*
 * Stand-in for EaseUI's EaseChatFragment (com.hyphenate.easeui.ui): the one-to-one chat screen. It
 * shows the conversation with the peer (argument "userId") in an EaseChatMessageList with an
 * EaseChatInputMenu under it, sends text and pictures through the local chat stand-in (EMClient),
 * and hands taps and extend-menu items to the app's EaseChatFragmentHelper.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.britenor.citysocial.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EaseChatFragment extends EaseBaseFragment {
    protected static final int REQUEST_CODE_CAMERA = 2;

    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    /**
     * Extend-menu items: names, icons and the ids handed to onExtendMenuItemClick (set them before
     * initView runs).
     */
    protected int[] itemStrings;
    protected int[] itemdrawables;
    protected int[] itemIds;
    private EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        if (itemStrings != null && itemdrawables != null && itemIds != null) {
            for (int i = 0; i < itemStrings.length; i++) {
                inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i],
                        new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
                            @Override
                            public void onClick(int itemId, View view) {
                                if (chatFragmentHelper != null) {
                                    chatFragmentHelper.onExtendMenuItemClick(itemId, view);
                                }
                            }
                        });
            }
        }
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
    }

    @Override
    protected void setUpView() {
        if (titleBar != null) {
            EaseUserUtils.setUserNick(toChatUsername, titleBar);
        }
        // This stub always opens a one-to-one (Chat) conversation. EaseUI's EaseChatFragment also
        // reads the chat type from its arguments and opens group or chat-room conversations.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.Chat, true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        onMessageListInit();
    }

    /**
     * Shows the conversation, with the app's custom rows, and passes taps to the helper.
     */
    protected void onMessageListInit() {
        EaseCustomChatRowProvider provider = chatFragmentHelper == null ? null
                : chatFragmentHelper.onSetCustomChatRowProvider();
        messageList.init(conversation, provider);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /**
     * Lets the helper add attributes, sends the message and shows it at the bottom of the list.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    /**
     * Sends the picture of a file: Uri.
     */
    protected void sendPicByUri(Uri selectedImage) {
        String path = selectedImage.getPath();
        if (path == null || !new File(path).exists()) {
            Toast.makeText(getActivity(), R.string.ease_cant_find_pictures, Toast.LENGTH_SHORT).show();
            return;
        }
        sendImageMessage(path);
    }

    /**
     * Opens the camera; the picture it returns is sent (see onActivityResult).
     */
    protected void selectPicFromCamera() {
        // This stub sets no output file on the camera intent, so the camera returns only the small
        // preview Bitmap in the "data" extra, and that preview is the picture sent. EaseUI's
        // EaseChatFragment passes a file through MediaStore.EXTRA_OUTPUT and sends the full-size
        // picture.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
            if (picture instanceof Bitmap) {
                File file = new File(getActivity().getCacheDir(), "ease_camera_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Toast.makeText(getActivity(), R.string.ease_cant_find_pictures, Toast.LENGTH_SHORT).show();
                    return;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                sendImageMessage(file.getAbsolutePath());
            }
        }
    }

    /**
     * The app's hooks into the chat screen.
     */
    public interface EaseChatFragmentHelper {
        /**
         * Called on each message before it is sent.
         */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /**
         * True when the app handled the tap (the row's own onBubbleClick is then skipped).
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * True when the app handled the item.
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * The rows for the app's own kinds of message, or null.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
