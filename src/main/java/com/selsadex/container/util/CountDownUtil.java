/*
 * Forwards each tick and the final finish of the platform CountDownTimer to a listener that can be
 * set at any time; start and cancel are inherited.
 */
package com.selsadex.container.util;

import android.os.CountDownTimer;

/**
 * 倒计时：每隔 countDownInterval 毫秒回调一次剩余时间，到时回调 onFinish。
 */
public class CountDownUtil extends CountDownTimer {

    private CountDownUtilListener mListener;

    public CountDownUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setCountDownUtilListener(CountDownUtilListener listener) {
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A callback that arrives while no listener is set is dropped, not queued.
        if (mListener != null) {
            mListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public interface CountDownUtilListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
