/*
 * Hosts the main fragment inside the base fragment activity and keeps a reference to it, so that
 * activity results can be passed down to it. The back key is intercepted: instead of closing the
 * screen, it opens a confirmation dialog. The dialog's confirm button dismisses it and asks
 * ActivityPageManager to exit.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selsadex.container.manager.ActivityPageManager;
import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.MainFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;

public class Main2Activity extends BaseFragmentActivity {

    /**
     * Set only when the base class calls getFragment, and null until then.
     */
    MainFragment mainFragment = null;

    @Override
    protected Fragment getFragment() {
        mainFragment = new MainFragment();

        return mainFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSuper;

        // Returning true marks back as handled, so the default back behaviour never runs and only
        // the dialog can end the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pressDialogExit();
            isSuper = true;
        } else {
            isSuper = super.onKeyDown(keyCode, event);
        }

        return isSuper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results delivered to the activity are forwarded explicitly, so the fragment sees
        // requests started from it.
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void pressDialogExit() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog
                .setContentText("确定退出集行军吗?")
                .setConfirmText("退出")
                .setCancelText("取消");

        dialog.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
            @Override
            public void onClick(NormalDialog normalDialog) {
                dialog.dismiss();
                // Exit is requested only after the dialog is dismissed.
                ActivityPageManager.getInstance().exit(mContext);
            }
        });

        dialog.show();
    }

}
