// 替代环信 EaseUI 库 (com.hyphenate.easeui) 的 EaseChatFragment：本项目自写的替代品，库本身无法获得。
// 和一个人的单聊：显示会话里的文字消息（自己的靠右），输入框加发送按钮发文字；新消息到达时刷新。
// 参数：userId 对方的聊天账号，name 对方的名字（其余参数本替代品不用）。
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.selsadex.container.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    private String toUser;
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_chat, container, false);
        toUser = getArguments().getString("userId");
        String name = getArguments().getString("name");
        ((TextView) view.findViewById(R.id.ease_chat_title)).setText(name != null ? name : toUser);
        adapter = new MessageAdapter();
        ((ListView) view.findViewById(R.id.ease_chat_list)).setAdapter(adapter);
        input = (EditText) view.findViewById(R.id.ease_chat_input);
        view.findViewById(R.id.ease_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> received) {
        refresh();
    }

    private void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toUser);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        // 发出的消息经 EMMessageListener 回到列表里
        EMClient.getInstance().chatManager().sendTextMessage(toUser, text, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, final String error) {
                input.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "发送失败：" + error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private class MessageAdapter extends ArrayAdapter<EMMessage> {

        MessageAdapter() {
            super(getActivity(), 0, messages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_message, parent, false);
            }
            EMMessage message = getItem(position);
            boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            ((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
            TextView text = (TextView) convertView.findViewById(R.id.ease_message_text);
            text.setText(message.getText());
            text.setBackgroundColor(ContextCompat.getColor(parent.getContext(), mine ? R.color.ease_bubble_mine : R.color.ease_bubble_other));
            return convertView;
        }
    }
}
