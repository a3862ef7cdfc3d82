/*
 * Creates the single instance lazily inside a synchronized getter. The call flags are unguarded
 * public fields, and login state is asked of the chat client on every call.
 */
package com.hyphenate.easeui;

import com.hyphenate.chat.EMClient;

/**
 * Singleton holding login state and call flags.
 */
public class DemoHelper {

    private static DemoHelper instance = null;
    public boolean isVideoCalling;
    public boolean isVoiceCalling;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }


}
