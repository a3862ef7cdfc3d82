/*
 * Keeps a static stack of open activities so logout or exit can finish them all at once.
 */
package com.selsadex.container.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时入栈、销毁时出栈，退出登录或退出应用时一次关闭全部页面
 */
public class ActivityPageManager {

    private static Stack<Activity> activityStack;
    private static ActivityPageManager instance;

    private ActivityPageManager() {
    }

    /**
     * Created on first call without locking; the stack itself is static, so it is shared by every
     * caller.
     */
    public static ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // An activity added twice is stored twice, and removeActivity takes out only its first
        // copy.
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity（页面销毁时调用）
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束所有Activity。先复制一份再逐个finish，栈随后清空。
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Iterating a copy keeps activities that remove themselves when finishing from changing
        // the list being looped over.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here because the finished activities may call removeActivity only later.
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有页面后结束本进程
     */
    public void exit(Context context) {
        finishAllActivity();
        // Kills the process right after finish is requested, so those activities' onDestroy may
        // not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
