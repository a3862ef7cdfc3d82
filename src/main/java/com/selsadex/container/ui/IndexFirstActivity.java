/*
 * Chooses its fragment from the int extra "indexFirst". 2 gives a SendGoodsManagerFragment and 1
 * gives a DistributionFragment. A missing extra, read as the default 0, or any other value gives
 * null. The created fragment is kept in a field so that onActivityResult can forward results to
 * it.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DistributionFragment;
import com.selsadex.container.ui.fragment.SendGoodsManagerFragment;

/***
 * 首页老板界面
 */
public class IndexFirstActivity extends BaseFragmentActivity {
    DistributionFragment distributionFragment;
    SendGoodsManagerFragment sendGoodsManagerFragment;

    @Override
    protected Fragment getFragment() {
        int indexFirst = getIntent().getIntExtra("indexFirst", 0);
        if (indexFirst == 2) {
            sendGoodsManagerFragment = new SendGoodsManagerFragment();
            return sendGoodsManagerFragment;
        } else if (indexFirst == 1) {
            distributionFragment = new DistributionFragment();
            return distributionFragment;
        }
        return null;
    }

    //处理Fragment中的startActivityForResult方法的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fields are checked because only the one matching indexFirst was created; the other
        // stays null and is skipped.
        if (sendGoodsManagerFragment != null) {
            sendGoodsManagerFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (distributionFragment != null) {
            distributionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
