/*
 * Connects ShipperPersonalDataFragment to its layout by assigning each bound field from the source
 * view and forwarding clicks on tv_get to the fragment's onClick. unbind later clears every field
 * and detaches that click listener, and a second call is rejected.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.RoundImageView;
import com.selsadex.container.ui.widget.TopView;

public class ShipperPersonalDataFragment_ViewBinding<T extends ShipperPersonalDataFragment> implements Unbinder
{
    /**
     * Set to null by unbind; a later unbind uses that null to detect repeated clearing.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener without looking the view up again.
     */
    private View tvGetView;

    @UiThread
    public ShipperPersonalDataFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when a required view is missing
        // or has the wrong type.
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etFixPhone = Utils.findRequiredViewAsType(source, R.id.et_fix_phone, "field 'etFixPhone'", EditText.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        // One lookup serves both the tvGet field and the click routing, so the text names both.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        tvGetView = view;
        // DebouncingOnClickListener ignores a repeated click that arrives before the previous one
        // has been handled, so each tap on tv_get calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.etLisenceNo = Utils.findRequiredViewAsType(source, R.id.et_lisence_no, "field 'etLisenceNo'", ClearEditText.class);
        target.etPermissionNo = Utils.findRequiredViewAsType(source, R.id.et_permission_no, "field 'etPermissionNo'", ClearEditText.class);
        target.etPermissionLimit = Utils.findRequiredViewAsType(source, R.id.et_permission_limit, "field 'etPermissionLimit'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.top = null;
        target.etCompanyName = null;
        target.etCompanyAddress = null;
        target.etPhone = null;
        target.etFixPhone = null;
        target.ivCard = null;
        target.ivHead = null;
        target.tvGet = null;
        target.etLisenceNo = null;
        target.etPermissionNo = null;
        target.etPermissionLimit = null;

        // Removing the listener stops the view from holding a reference to the fragment after
        // unbinding.
        tvGetView.setOnClickListener(null);
        tvGetView = null;

        this.target = null;
    }
}
