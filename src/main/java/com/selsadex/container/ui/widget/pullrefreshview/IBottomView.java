/*
 * Contract for a footer view driven by a pull-up layout, which reports pull distance and position
 * against a target and animates, resets or finishes it.
 */
package com.selsadex.container.ui.widget.pullrefreshview;

import android.view.View;

public interface IBottomView {

    View getView();

    void startAnim(float currentPos, float targetPos);

    void onPullingUp(float deltaY, float currentPos, float targetPos);

    void onPullReleasing(float deltaY, float currentPos, float targetPos);

    void reset();

    void onFinish();
}
