package com.hyphenate.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.selsadex.container.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Server;

@RunWith(RobolectricTestRunner.class)
public class TmpEaseTest {
    @Test
    public void chat() throws Exception {
        Server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(Server.port()));
        EMClient c = EMClient.getInstance();
        c.createAccount("1", "p");
        c.createAccount("2", "p");
        final CountDownLatch l = new CountDownLatch(1);
        c.login("1", "p", new EMCallBack() {
            public void onSuccess() { l.countDown(); }
            public void onError(int a, String b) { System.out.println("ERR " + a + b); }
            public void onProgress(int a, String b) {}
        });
        l.await(5, TimeUnit.SECONDS);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EaseChatFragment f = new EaseChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", "2");
        args.putString("name", "老王");
        f.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ((EditText) f.getView().findViewById(R.id.ease_chat_input)).setText("hello");
        f.getView().findViewById(R.id.ease_chat_send).performClick();
        for (int i = 0; i < 200; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        ListView lv = f.getView().findViewById(R.id.ease_chat_list);
        assertEquals(1, lv.getAdapter().getCount());
        System.out.println("title " + ((TextView) f.getView().findViewById(R.id.ease_chat_title)).getText());
        EaseConversationListFragment cl = EaseConversationListFragment.getInstance(new ArrayList<String>(), new ArrayList<String>(), null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cl).commitNow();
        ListView lv2 = (ListView) cl.getView();
        assertEquals(1, lv2.getAdapter().getCount());
        android.view.View row = lv2.getAdapter().getView(0, null, lv2);
        System.out.println("row " + ((TextView) row.findViewById(R.id.ease_conversation_name)).getText() + " " + ((TextView) row.findViewById(R.id.ease_conversation_message)).getText());
        VoiceCallActivity v = Robolectric.buildActivity(VoiceCallActivity.class, new Intent().putExtra("nikename", "张三")).setup().get();
        System.out.println("call " + ((TextView) v.findViewById(R.id.ease_call_type)).getText() + ((TextView) v.findViewById(R.id.ease_call_name)).getText() + com.hyphenate.easeui.DemoHelper.getInstance().isVoiceCalling);
        Server.stop();
    }
}
