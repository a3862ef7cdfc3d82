/*
 * Fills the top bar, view pager and tab layout fields of a ReSendGoodsFragment from its inflated
 * view, and sets them back to null when unbind is called.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class ReSendGoodsFragment_ViewBinding<T extends ReSendGoodsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ReSendGoodsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted field name
        // is used in the error raised when the view is missing or of another type.
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
        target.mGoodsViewPager = Utils.findRequiredViewAsType(source, R.id.mGoodsViewPager, "field 'mGoodsViewPager'", ViewPager.class);
        target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top = null;
        target.mGoodsViewPager = null;
        target.stlTab = null;

        this.target = null;
    }
}
