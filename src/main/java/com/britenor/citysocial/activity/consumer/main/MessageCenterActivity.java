/*
 * Hosts a two-tab message screen that swaps a chat conversation list and a system message list in
 * one container. init builds both fragments once and shows the chat list first. onToggleSelected
 * restyles the toggle bar and passes the matching fragment and its tag to replaceFragment, reusing
 * the same two instances each time. Clicking a conversation opens a chat with that conversation's
 * user.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.chat.ConversationListFragment;

public class MessageCenterActivity extends BasicActivity implements EaseConversationListFragment.EaseConversationListItemClickListener {
    /**
     * These values are stored in type to record the current tab; TYPE_CHAT is the starting value,
     * matching the fragment that init shows.
     */
    private static final int TYPE_SYSTEM = 0x11;
    private static final int TYPE_CHAT = 0x12;

    /**
     * These tags go to replaceFragment with each fragment, one per tab.
     */
    private static final String TAG_SYSTEM = "tag_system";
    private static final String TAG_CHAT = "tag_chat";

    @InjectView(R.id.toggle_chat_img)
    ImageView mToggleChatImg;
    @InjectView(R.id.toggle_chat_label)
    TextView mToggleChatLabel;
    @InjectView(R.id.toggle_system_img)
    ImageView mToggleSystemImg;
    @InjectView(R.id.toggle_system_label)
    TextView mToggleSystemLabel;
    @InjectView(R.id.toggle_bg)
    LinearLayout mToggleBg;

    private int type = TYPE_CHAT;
    private ConversationListFragment conversationListFragment = null;
    private MsgFragment msgFragment = null;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void init() {
        // The chat list reports row clicks to this activity through onListItemClicked, so the
        // listener is set before the list is first shown.
        conversationListFragment = new ConversationListFragment();
        conversationListFragment.setConversationListItemClickListener(this);
        msgFragment = new MsgFragment();
        replaceFragment(R.id.fragment_container, TAG_CHAT, conversationListFragment);
    }


    @Override
    public void onListItemClicked(EMConversation conversation) {
        // Opens a chat keyed by the conversation's user name, with an empty string as the second
        // argument.
        ChatActivity.open(context, conversation.getUserName(), "");
    }


    public void onToggleSelected(View v) {
        // Only the two toggle ids change anything; any other view id falls through the switch and
        // leaves the tab as it is. Each case sets the bar background, gives color4a to one label
        // and white to the other, and records type before swapping the fragment.
        switch (v.getId()) {
            case R.id.toggle_chat:
                mToggleBg.setBackgroundResource(R.drawable.toggle_bar_left);
                mToggleChatLabel.setTextColor(getResources().getColor(R.color.color4a));
                mToggleSystemLabel.setTextColor(getResources().getColor(R.color.colorwhite));
                type = TYPE_CHAT;
                replaceFragment(R.id.fragment_container, TAG_CHAT, conversationListFragment);
                break;
            case R.id.toggle_system:
                mToggleBg.setBackgroundResource(R.drawable.toggle_bar_right);
                mToggleChatLabel.setTextColor(getResources().getColor(R.color.colorwhite));
                mToggleSystemLabel.setTextColor(getResources().getColor(R.color.color4a));
                type = TYPE_SYSTEM;
                replaceFragment(R.id.fragment_container, TAG_SYSTEM, msgFragment);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
