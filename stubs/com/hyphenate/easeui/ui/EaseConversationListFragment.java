// 替代环信 EaseUI 库 (com.hyphenate.easeui) 的 EaseConversationListFragment：本项目自写的替代品，库本身无法获得。
// 会话列表：每个对方一行（名字、最后一条消息、时间），只列有消息的会话，最近的在前；点一行回调监听者。
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.Friend;
import com.selsadex.container.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation, int position);
    }

    private EaseConversationListItemClickListener itemClickListener;
    private final List<EMConversation> conversationList = new ArrayList<>();
    private ArrayList<String> nameList;
    private ArrayList<Friend> friends;

    /**
     * 第 i 行的名字取 friends 的第 i 个（Friend.getFn），它为 null 时取 nameList 的第 i 个，再没有就显示会话 id。
     * 本替代品的列表不显示头像，picList 不用。
     */
    public static EaseConversationListFragment getInstance(ArrayList<String> picList, ArrayList<String> nameList, ArrayList<Friend> friends) {
        EaseConversationListFragment fragment = new EaseConversationListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("nameList", nameList);
        args.putSerializable("friends", friends);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nameList = getArguments().getStringArrayList("nameList");
        friends = (ArrayList<Friend>) getArguments().getSerializable("friends");
        loadConversationList();
        ListView listView = (ListView) inflater.inflate(R.layout.ease_conversation_list, container, false);
        listView.setAdapter(new ConversationAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onListItemClicked(conversationList.get(position), position);
                }
            }
        });
        return listView;
    }

    /** 有消息的会话，按最后一条消息的时间从新到旧；时间相同的保持原顺序 */
    private void loadConversationList() {
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMessages().size() != 0) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                return Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime());
            }
        });
    }

    private String nameAt(int position) {
        Friend friend = friends != null && position < friends.size() ? friends.get(position) : null;
        if (friend != null) {
            return friend.getFn();
        }
        if (nameList != null && position < nameList.size()) {
            return nameList.get(position);
        }
        return conversationList.get(position).conversationId();
    }

    private class ConversationAdapter extends ArrayAdapter<EMConversation> {

        private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        ConversationAdapter() {
            super(getActivity(), 0, conversationList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_conversation, parent, false);
            }
            EMConversation conversation = getItem(position);
            ((TextView) convertView.findViewById(R.id.ease_conversation_name)).setText(nameAt(position));
            ((TextView) convertView.findViewById(R.id.ease_conversation_message)).setText(conversation.getLastMessage().getText());
            ((TextView) convertView.findViewById(R.id.ease_conversation_time)).setText(format.format(new Date(conversation.getLastMessage().getMsgTime())));
            return convertView;
        }
    }
}
