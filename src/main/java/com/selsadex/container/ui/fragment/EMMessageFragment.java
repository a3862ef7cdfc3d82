/*
 * Shows the user's chat conversations with the names and head pictures the server holds for them,
 * rebuilding the list on every resume. initEMConversation reads the local conversations that hold
 * messages, newest last message first, and keeps them in conversationList. It then posts their ids
 * to the server. The async callback reads that field and listUser to build one Friend slot per
 * conversation, then puts a fresh EaseConversationListFragment into the frame. Tapping an item
 * opens EMChatActivity. The title bar's left button calls finishActivity and its right button
 * opens the contacts screen.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.Friend;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.selsadex.container.R;
import com.selsadex.container.bean.ConversationBean;
import com.selsadex.container.bean.EMUser;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ContactActicity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EMMessageFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.fl_conversation)
    FrameLayout flConversation;

    /**
     * Conversations with at least one message, sorted newest first; assigned before the request so
     * the callback can line server users up with these positions.
     */
    private List<EMConversation> conversationList;

    /**
     * Users returned by the latest emConversation request, in server order, which need not match
     * conversationList.
     */
    private List<EMUser> listUser;

    private List<ConversationBean> listConversation;

    @Override
    public int initContentView() {
        return R.layout.fragment_em_message;
    }

    @Override
    public void init(View view) {
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }

            @Override
            public void onRightClick(View view) {
                startActivity(new Intent(getActivity(), ContactActicity.class));
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up conversations and messages that arrived while another
        // screen was in front.
        initEMConversation();
    }


    private void initEMConversation() {
        conversationList = loadConversationList();
        // Ids are collected in conversationList order, e.g. conversations 101 then 205 give
        // ["101", "205"].
        ArrayList<String> userIdList = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            userIdList.add(conversationList.get(i).conversationId());
        }
        userData(userIdList);
    }

    private void userData(ArrayList<String> userIdList) {
        GsonUtils.toJson(userIdList);
        HashMap<String, Object> param = new HashMap<>();
        // The whole id list is posted under the single key "userIds"; an empty list is still sent.
        param.put("userIds", userIdList);
        RequestBody requestBody = HttpUtils.genericRequestBody1(param);
        Api.getApiServiceWithToken().emConversation(requestBody)
                .compose(RxHelper.<List<EMUser>>handleResult())
                .subscribe(new RxSubscribe<List<EMUser>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<EMUser> emUser) {
                        listUser = emUser;
                        final ArrayList<Friend> listFriend = new ArrayList<>();
                        //遍历会话id
                        for (int i = 0; i < conversationList.size(); i++) {
                            Friend friend = null;
                            //遍历用户
                            for (int j = 0; j < listUser.size(); j++) {
                                // Every user is scanned without breaking, so if two users share an
                                // id the later one wins.
                                if (listUser.get(j).getUserid().equals(conversationList.get(i).conversationId())) {
                                    friend = new Friend();
                                    friend.setFn(listUser.get(j).getName());
                                    friend.setHu(listUser.get(j).getHead_pic());
                                }
                            }
                            listFriend.add(friend);
                        }
                        // Both lists are handed over empty; names and pictures travel only through
                        // listFriend.
                        ArrayList<String> picList = new ArrayList<>();
                        ArrayList<String> nameList = new ArrayList<>();
                        EaseConversationListFragment conversationListFragment = EaseConversationListFragment.getInstance(
                                picList, nameList, listFriend);

                        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
                            @Override
                            public void onListItemClicked(final EMConversation conversation, final int poi) {

                                Intent intent = new Intent(getActivity(), EMChatActivity.class);
                                // The conversation id is taken to be the peer's decimal user id; a
                                // non-numeric id makes Long.parseLong throw NumberFormatException.
                                intent.putExtra("userId", Long.parseLong(conversation.conversationId()));
                                // No friend stands at a position whose id the server gave no user for.
                                if (listFriend.get(poi) != null) {
                                    intent.putExtra("toPic", listFriend.get(poi).getHu());
                                    intent.putExtra("toName", listFriend.get(poi).getFn());
                                }
                                startActivity(intent);
                            }

                        });

                        // A list that comes back after the user has left is dropped; onResume asks again.
                        if (getActivity() == null || isStateSaved()) return;
                        // replace swaps out the list built on the previous resume instead of
                        // stacking a new one on top of it.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fl_conversation, conversationListFragment).commit();
                    }

                    @Override
                    protected void onFail(String reason) {
                        // On failure only a toast is shown, and any list fragment from an earlier
                        // resume stays in place.
                        showToast(reason);
                    }
                });
    }

    /**
     * Builds a (last message time, conversation) pair for each non-empty conversation from the
     * chat SDK, sorts the pairs, and returns just the conversations in that order.
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation>    conversations = EMClient.getInstance().chatManager().getAllConversations();
        Log.e("EMConversation", conversations.toString());
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The map's own monitor is held while iterating its values, which keeps out any other code
        // that locks the same map during the walk.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Empty conversations are skipped, which also means getLastMessage is only called
                // where a message exists.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // Any exception from sorting is only printed, and the list is returned in whatever order
        // it then holds.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * Sorts in descending time order. For times 1000 and 2000, compare returns 1 for (1000, 2000),
     * so 2000 comes first; equal times return 0, and the stable sort keeps them in map order.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList,
                new Comparator<Pair<Long, EMConversation>>() {
                    @Override
                    public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                        if (con1.first.equals(con2.first)) {
                            return 0;
                        } else if (con2.first.longValue() > con1.first.longValue()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }

                });
    }


}
