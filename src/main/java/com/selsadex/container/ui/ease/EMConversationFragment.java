/*
 * Shows the chat conversation list by putting EaseConversationListFragment into fl_conversation
 * under a titled top bar. A tap on a conversation opens EMChatActivity and passes the conversation
 * id as a long userId extra.
 */
package com.selsadex.container.ui.ease;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.selsadex.container.R;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.ArrayList;

/**
 * 会话列表：列出聊天会话，点击进入聊天
 */
public class EMConversationFragment extends BaseFragment {

    TopView top;

    @Override
    public int initContentView() {
        return R.layout.fragment_em_conversation;
    }

    @Override
    public void init(View view) {
        top.setMid("消息");
        EaseConversationListFragment listFragment = EaseConversationListFragment.getInstance(
                new ArrayList<String>(), new ArrayList<String>(), null);
        listFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation, int poi) {
                Intent intent = new Intent(getActivity(), EMChatActivity.class);
                // Conversation ids are parsed as numbers, and parseLong throws
                // NumberFormatException on an id that is not numeric.
                intent.putExtra("userId", Long.parseLong(conversation.conversationId()));
                startActivity(intent);
            }
        });
        // replace removes any fragment already in the container, so running init again does not
        // stack a second list.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_conversation, listFragment).commit();
    }
}
