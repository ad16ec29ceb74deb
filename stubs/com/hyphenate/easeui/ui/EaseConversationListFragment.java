/*
 * Stand-in for EaseUI's EaseConversationListFragment (com.hyphenate.easeui.ui): lists the logged-in
 * user's conversations that hold a message, newest first, with the peer's nickname and avatar
 * (from the app's profile provider, else the user id), the last message, its time and the unread
 * count. A search field above filters by id or nickname; a tap goes to the
 * EaseConversationListItemClickListener. The list reloads on refresh() and on each resume.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.britenor.citysocial.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationListFragment extends EaseBaseFragment {
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    protected ListView conversationListView;
    protected EditText searchBar;
    private ConversationAdapter adapter;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    protected void initView() {
        conversationListView = (ListView) getView().findViewById(R.id.ease_list);
        searchBar = (EditText) getView().findViewById(R.id.ease_query);
    }

    @Override
    protected void setUpView() {
        conversationList.addAll(loadConversationList());
        adapter = new ConversationAdapter();
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(adapter.getItem(position));
                }
            }
        });
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refresh();
        }
    }

    /**
     * Reloads the conversations.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        adapter.filter();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    /**
     * The conversations that hold a message, the newest last message first.
     */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return list;
    }

    private class ConversationAdapter extends BaseAdapter {
        private final List<EMConversation> shown = new ArrayList<EMConversation>();
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        /**
         * Shows the conversations whose id or nickname holds the search text.
         */
        void filter() {
            String query = searchBar.getText().toString().trim();
            shown.clear();
            for (EMConversation conversation : conversationList) {
                EaseUser user = query.length() == 0 ? null : EaseUserUtils.getUserInfo(conversation.getUserName());
                if (query.length() == 0 || conversation.getUserName().contains(query)
                        || (user != null && user.getNick() != null && user.getNick().contains(query))) {
                    shown.add(conversation);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation conversation = getItem(position);
            // This stub formats every time with the fixed "MM-dd HH:mm" pattern and treats each
            // conversation as one-to-one, showing the peer's nickname and avatar. EaseUI's list
            // uses its relative timestamp text and shows group names and avatars for group
            // conversations.
            EMMessage lastMessage = conversation.getLastMessage();
            EaseUserUtils.setUserAvatar(parent.getContext(), conversation.getUserName(),
                    (ImageView) view.findViewById(R.id.ease_avatar));
            EaseUserUtils.setUserNick(conversation.getUserName(), (TextView) view.findViewById(R.id.ease_name));
            ((TextView) view.findViewById(R.id.ease_message))
                    .setText(EaseCommonUtils.getMessageDigest(lastMessage, parent.getContext()));
            ((TextView) view.findViewById(R.id.ease_time)).setText(timeFormat.format(new Date(lastMessage.getMsgTime())));
            TextView unreadView = (TextView) view.findViewById(R.id.ease_unread_msg_number);
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                unreadView.setText(String.valueOf(unread));
                unreadView.setVisibility(View.VISIBLE);
            } else {
                unreadView.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    /**
     * Taps on a conversation.
     */
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }
}
