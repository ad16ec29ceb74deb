/*
 * Customises the EaseUI chat fragment with picture and camera extend-menu items, a custom primary
 * menu, a custom chat-row provider and a hidden title bar. Goods messages move in two steps.
 * appendMessage adds a text message flagged IS_GOOD_INFO_CALL to the conversation without sending
 * it and keeps its id in msgId. Tapping that bubble sends the same text as a new message flagged
 * IS_GOOD_LINK_CALL, and tapping a link bubble opens goods details or a web page depending on the
 * stored user type. removeMessage deletes the appended message by msgId. The gallery picker
 * reports back through onActivityResult with request code 3, and the chosen image is sent.
 */
package com.britenor.citysocial.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.library.utils.CheckUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.chatrow.CustomChatRowProvider;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.dto.ChatGoodInfoDto;
import com.britenor.citysocial.dto.consumer.GoodsDetailsDto;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.widget.ease.PrimaryMenu;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ChatFragment extends EaseChatFragment {
    /**
     * Id of the most recently appended goods message. An empty value means none, so removeMessage
     * skips the removal.
     */
    private String msgId = "";

    @Override
    protected void initView() {
        //设置EaseChatExtendMenu显示的文字
        itemStrings = new int[]{R.string.city_picture, R.string.city_camera};
        //设置EaseChatExtendMenu显示的图标
        itemdrawables = new int[]{R.drawable.icon_pic, R.drawable.icon_camera};
        //设置EaseChatExtendMenu显示item的id
        itemIds = new int[]{2, 1};
        // The lookups run only when the view exists. If getView() is null, both fields keep their
        // earlier values, yet the next line dereferences messageList anyway.
        if (getView() != null) {
            messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
            inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        }
        messageList.setBackgroundColor(getResources().getColor(R.color.colorbusinessbg));
        // The custom primary menu and the hidden title bar are applied before super.initView runs.
        inputMenu.setCustomPrimaryMenu(new PrimaryMenu(getActivity()));
        hideTitleBar();
        super.initView();
        messageList.setShowUserNick(true);
    }

    @Override
    protected void onMessageListInit() {
        // The helper is registered before super.onMessageListInit, and it supplies
        // CustomChatRowProvider for rendering rows.
        setChatFragmentListener(new EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {
            }

            @Override
            public void onAvatarLongClick(String username) {
            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
                if (message.getBooleanAttribute("IS_GOOD_INFO_CALL", false)) {
                    EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                    sendGoodLinkMessage(textMessageBody.getMessage());
                } else if (message.getBooleanAttribute("IS_GOOD_LINK_CALL", false)) {
                    EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                    // If the JSON does not parse or has no goods item, the tap does nothing.
                    ChatGoodInfoDto chatGoodInfoDto = JsonUtil.fromJson(textMessageBody.getMessage(), ChatGoodInfoDto.class);
                    if (chatGoodInfoDto != null) {
                        GoodsDetailsDto item = chatGoodInfoDto.getGoodsDetailsDto();
                        if (item != null) {
                            // CONSUMER and TWOCLERK users, including a missing stored type that
                            // defaults to CONSUMER, open the in-app goods details. Other types
                            // open the URL in a browser.
                            if (Hawk.get("USER_TYPE", UserType.CONSUMER) == UserType.CONSUMER ||
                                    Hawk.get("USER_TYPE", UserType.CONSUMER) == UserType.TWOCLERK) {
                                GoodsDetailsActivity.open(getActivity(), item.getItemId());
                            } else {
                                // An empty URL becomes null, which isWebUri rejects, so no intent
                                // is started.
                                Uri content_url = CheckUtil.isNull(chatGoodInfoDto.getUrl())
                                        ? null : Uri.parse(chatGoodInfoDto.getUrl());
                                if (isWebUri(content_url)) {
                                    Intent intent = new Intent();
                                    // This string is the value of Intent.ACTION_VIEW.
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {

                //扩展输入栏item点击事件,如果要覆盖EaseChatFragment已经有的点击事件，return true
                switch (itemId) {
                    // Both items check the same three permissions. If any one is missing, all
                    // three are requested with request code 0 and this tap ends without taking or
                    // picking a picture.
                    case 1://拍照发送
                        if (ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .CAMERA}, 0);
                        } else {
                            selectPicFromCamera();
                        }
                        break;
                    case 2://照片发送
                        if (ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .CAMERA}, 0);
                        } else {
                            // Opens a single-image picker with no camera tile; the chosen path
                            // comes back in onActivityResult under request code 3.
                            MultiImageSelector.create().count(1).showCamera(false).single()
                                    .start(ChatFragment.this, 3);
                        }
                        break;
                    default:
                        break;
                }

                // Returns true for every id, including unknown ones, so the base fragment's
                // handling never runs for the extend menu.
                return true;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return new CustomChatRowProvider(getActivity());
            }
        });
        super.onMessageListInit();
    }

    /**
     * The message gets the IS_GOOD_INFO_CALL flag and is added to the conversation and list
     * without sendMessage. Its id is kept so removeMessage can delete it later, and only the
     * latest id is kept.
     */
    protected void appendMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("IS_GOOD_INFO_CALL", true);
        msgId = message.getMsgId();
        conversation.appendMessage(message);
        messageList.refresh();
    }

    /**
     * Removes only the message whose id appendMessage recorded last.
     */
    protected void removeMessage() {
        if (!CheckUtil.isNull(msgId)) {
            conversation.removeMessage(msgId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Request code 3 matches the picker started in onExtendMenuItemClick. Only the
                // first path in "select_result" is used, so the list must hold at least one entry.
                if (requestCode == 3) {
                    ArrayList<String> stringList = data.getStringArrayListExtra("select_result");
                    Uri selectedImage = Uri.fromFile(new File(stringList.get(0)));
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            }
        }
    }

    /**
     * Accepts only URIs that have a host and a scheme of http or https, in any letter case. For
     * example, the scheme "HTTPS" is lowercased to "https" and accepted, "mailto" is rejected, and
     * an http URI with no host is rejected.
     */
    private static boolean isWebUri(Uri uri) {
        if (uri == null || uri.getScheme() == null || CheckUtil.isNull(uri.getHost())) {
            return false;
        }
        String scheme = uri.getScheme().toLowerCase(java.util.Locale.US);
        return "http".equals(scheme) || "https".equals(scheme);
    }

    /**
     * Unlike appendMessage, this goes through sendMessage, so the link message is actually sent to
     * the peer.
     */
    private void sendGoodLinkMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("IS_GOOD_LINK_CALL", true);
        sendMessage(message);
    }
}
