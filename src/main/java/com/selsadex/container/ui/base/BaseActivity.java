/*
 * Base for the app's activities: subclasses give a layout id and an init step, and toasts go
 * through one Toast object per activity, so a new message replaces the text of the one on screen
 * rather than queuing behind it.
 */
package com.selsadex.container.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

import com.selsadex.container.manager.ActivityPageManager;

import butterknife.ButterKnife;

/**
 * Base activity that sets the layout from initContentView, binds views with ButterKnife, then
 * calls init. Every instance is kept in ActivityPageManager from create to destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Toast mToast;
    public Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityPageManager.getInstance().addActivity(this);
        setContentView(initContentView());
        // Binding needs the inflated layout, so it must follow setContentView; init runs after it
        // so subclasses see their bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityPageManager.getInstance().removeActivity(this);
    }

    protected abstract int initContentView();

    protected abstract void init();

    public void showToast(String txt) {
        // Null, empty or blank text shows nothing.
        if (txt != null && !txt.trim().equals("")) {
            if (mToast == null) {
                // A finishing activity gets no first toast; a toast made earlier is still reused.
                if (isFinishing()) return;
                mToast = Toast.makeText(mContext, txt, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                mToast.setText(txt);
            }
            mToast.show();
        }
    }

    public void showToast(int txtId) {
        // Zero is never a valid resource id, so it is skipped.
        if (txtId != 0) {
            if (mToast == null) {
                if (isFinishing()) return;
                mToast = Toast.makeText(mContext, txtId, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                mToast.setText(txtId);
            }
            mToast.show();
        }
    }

    /**
     * 关闭页面。RESULT_OK is set only when a result intent is given.
     */
    protected void finishActivity(Intent result) {
        // With a null result the result code stays as set before, by default RESULT_CANCELED.
        if (result != null) setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * 关闭页面
     */
    protected void finishActivity() {
        finishActivity(null);
    }
}
