package com.hyphenate.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.selsadex.container.Jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


/** 聊天替代品对着后台替身：注册、登录的错误码，一个人发的消息另一个人收到 */
@RunWith(RobolectricTestRunner.class)
public class EMClientTest {

    private final EMClient client = EMClient.getInstance();

    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
        client.init(RuntimeEnvironment.getApplication(), new EMOptions());
    }

    @After
    public void tearDown() throws Exception {
        await(new Call() {
            @Override
            public void start(EMCallBack callBack) {
                client.logout(true, callBack);
            }
        });
    }

    private interface Call {
        void start(EMCallBack callBack);
    }

    /** 等回调，回答错误码；成功为 0 */
    private static int await(Call call) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] code = new int[1];
        call.start(new EMCallBack() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(int c, String error) {
                code[0] = c;
                done.countDown();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return code[0];
    }

    private int login(final String user, final String password) throws InterruptedException {
        return await(new Call() {
            @Override
            public void start(EMCallBack callBack) {
                client.login(user, password, callBack);
            }
        });
    }

    @Test
    public void messageSentByOneUserReachesTheOther() throws Exception {
        client.createAccount("9100001", "pw");
        client.createAccount("9100002", "pw");
        try {
            client.createAccount("9100001", "pw");
            fail();
        } catch (HyphenateException e) {
            assertEquals(EMClient.USER_ALREADY_EXIST, e.getErrorCode());
        }
        // 调用者按 204 去注册账号
        assertEquals(EMClient.USER_NOT_FOUND, login("9100003", "pw"));
        assertEquals(EMClient.USER_AUTHENTICATION_FAILED, login("9100001", "bad"));
        assertFalse(client.isLoggedInBefore());

        assertEquals(0, login("9100001", "pw"));
        assertTrue(client.isLoggedInBefore());
        assertEquals(0, await(new Call() {
            @Override
            public void start(EMCallBack callBack) {
                client.chatManager().sendTextMessage("9100002", "你好", callBack);
            }
        }));
        assertEquals("你好", client.chatManager().getConversation("9100002").getLastMessage().getText());

        assertEquals(0, login("9100002", "pw"));
        // 换了账号，上一个账号的会话不留
        assertNull(client.chatManager().getConversation("9100002"));
        client.chatManager().loadAllConversations();
        EMConversation conversation = client.chatManager().getAllConversations().get("9100001");
        assertEquals(1, conversation.getAllMessages().size());
        assertEquals("9100001", conversation.getLastMessage().getFrom());
        assertEquals("你好", conversation.getLastMessage().getText());
    }
}
