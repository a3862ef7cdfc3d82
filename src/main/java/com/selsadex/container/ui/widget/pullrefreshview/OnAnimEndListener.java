/*
 * Callback with one method, called once a header's closing animation has finished.
 */
package com.selsadex.container.ui.widget.pullrefreshview;

/**
 * 头部结束动画播完后的回调，JRefreshLayout 收到后把内容收回原位。
 */
public interface OnAnimEndListener {
    void onAnimEnd();
}
