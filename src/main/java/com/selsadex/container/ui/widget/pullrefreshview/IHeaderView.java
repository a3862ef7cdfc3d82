/*
 * Contract for a header view driven by a pull-down layout, which reports pull heights against a
 * target height. onFinish takes a listener used to signal the end of the finishing animation.
 */
package com.selsadex.container.ui.widget.pullrefreshview;

import android.view.View;

public interface IHeaderView {

    View getView();

    void startAnim(float currentPos, float targetPos);

    void onPullingDown(float deltaY, float currentHeight, float targetHeight);

    void onPullReleasing(float deltaY, float currentHeight, float targetHeight);

    void onFinish(OnAnimEndListener listener);

    void reset();
}
