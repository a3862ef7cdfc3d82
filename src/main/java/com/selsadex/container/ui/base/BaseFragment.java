/*
 * Base for the app's fragments. onCreate keeps the host activity. onCreateView inflates the layout
 * id from initContentView, binds annotated views with ButterKnife and only then calls init with
 * the inflated view, so subclasses can use bound views in init. It also offers a reused, centred
 * short toast and helpers that finish the host activity, optionally with an OK result.
 */
package com.selsadex.container.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * One toast is built on first use and then reused, so a new message replaces the shown text
     * instead of stacking toasts.
     */
    public Toast mToast;
    public Activity mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    public abstract int initContentView();

    public abstract void init(View view);

    public void showToast(String txt) {
        if (txt != null && !txt.trim().equals("")) {
            if (mToast == null) {
                // The activity check runs only when the toast is first built. Null, empty or
                // whitespace-only text shows nothing.
                if (mContext == null || mContext.isFinishing()) return;
                mToast = Toast.makeText(mContext, txt, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                mToast.setText(txt);
            }
            mToast.show();
        }
    }

    public void showToast(int txtId) {
        // A resource id of 0 shows nothing.
        if (txtId != 0) {
            if (mToast == null) {
                if (mContext == null || mContext.isFinishing()) return;
                mToast = Toast.makeText(mContext, txtId, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                mToast.setText(txtId);
            }
            mToast.show();
        }
    }

    /**
     * 关闭页面
     */
    protected void finishActivity(Intent result) {
        try {
            if (getActivity() != null) {
                // The OK result is set only when an intent is given. With null, the activity
                // finishes without a result set here.
                if (result != null) getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭页面
     */
    protected void finishActivity() {
        finishActivity(null);
    }


}
