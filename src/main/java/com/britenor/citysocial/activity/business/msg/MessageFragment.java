/*
 * Hosts a two-tab message screen: one tab shows chat conversations and the other shows system
 * messages. Clicking a tab label restyles both labels and puts the matching child fragment into
 * fragment_container. init creates the two fragments once and opens the chat tab. Clicking a
 * conversation opens a chat with that conversation's user name. Tabs are swapped through
 * replaceFragment, which reuses an instance already registered under the tab's tag.
 */
package com.britenor.citysocial.activity.business.msg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.library.activity.BasicFragment;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.chat.ConversationListFragment;

public class MessageFragment extends BasicFragment implements EaseConversationListFragment.EaseConversationListItemClickListener {
    /**
     * Tags under which each tab's fragment is registered in the child fragment manager, so
     * replaceFragment can find it again.
     */
    private static final String CONVERSATION_TAG = "conversation_tag";
    private static final String SYSTEM_MSG_TAG = "system_msg_tag";
    @InjectView(R.id.toggle_chat_label)
    TextView toggleChatLabel;
    @InjectView(R.id.toggle_system_label)
    TextView toggleSystemLabel;
    @InjectView(R.id.toggle_bg)
    LinearLayout toggleBg;

    private ConversationListFragment conversationListFragment;
    private SystemMsgFragment systemMsgFragment;


    @Override
    protected int getViewId() {
        return R.layout.fragment_message_business_layout;
    }

    @Override
    protected void init() {
        // The null checks keep the same instances if init runs again, so the item click listener
        // is set only once on the conversation list.
        if (conversationListFragment == null) {
            conversationListFragment = new ConversationListFragment();
            conversationListFragment.setConversationListItemClickListener(this);
        }
        if (systemMsgFragment == null) systemMsgFragment = new SystemMsgFragment();
        replaceFragment(conversationListFragment, CONVERSATION_TAG);
    }

    @Override
    public void onListItemClicked(EMConversation conversation) {
        ChatActivity.open(context, conversation.getUserName(), "");
    }

    @OnClick({R.id.toggle_chat_label, R.id.toggle_system_label})
    public void onClick(View view) {
        // Each branch makes the chosen label orange with its _s image and the other label white
        // with its _n image before swapping, so the label styles match the tab being shown.
        switch (view.getId()) {
            case R.id.toggle_chat_label:
                toggleChatLabel.setTextColor(getResources().getColor(R.color.orange_main));
                toggleSystemLabel.setTextColor(getResources().getColor(R.color.colorwhite));
                toggleChatLabel.setBackgroundResource(R.mipmap.message_left_s);
                toggleSystemLabel.setBackgroundResource(R.mipmap.message_right_n);
                replaceFragment(conversationListFragment, CONVERSATION_TAG);
                break;
            case R.id.toggle_system_label:
                toggleChatLabel.setTextColor(getResources().getColor(R.color.colorwhite));
                toggleSystemLabel.setTextColor(getResources().getColor(R.color.orange_main));
                toggleChatLabel.setBackgroundResource(R.mipmap.message_left_n);
                toggleSystemLabel.setBackgroundResource(R.mipmap.message_right_s);
                replaceFragment(systemMsgFragment, SYSTEM_MSG_TAG);
                break;
        }
    }

    private void replaceFragment(Fragment fragment, String tag) {
        boolean isAdd = true;
        // A fragment already registered under the tag is used in place of the passed instance, so
        // a fragment the manager still holds is shown rather than a second copy.
        Fragment temp = getChildFragmentManager().findFragmentByTag(tag);
        if (temp == null) {
            temp = fragment;
            isAdd = false;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, temp, tag);
        // A back-stack entry is added only when no fragment was found under the tag.
        if (!isAdd) ft.addToBackStack(tag);
        // commitAllowingStateLoss lets the switch go ahead after the fragment's state has been
        // saved instead of throwing; the change may then be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }
}
