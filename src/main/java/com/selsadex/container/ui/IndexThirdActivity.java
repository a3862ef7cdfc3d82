/*
 * Chooses its fragment from the int extra "indexThird". 1 gives a GoodsResFragment and 2 gives a
 * CarsResFragment. A missing extra, read as 0, or any other value gives null. The created fragment
 * is stored so that onActivityResult can pass results on to it.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.CarsResFragment;
import com.selsadex.container.ui.fragment.GoodsResFragment;

public class IndexThirdActivity extends BaseFragmentActivity {
    CarsResFragment carsResFragment;
    GoodsResFragment goodsResFragment;
    @Override
    protected Fragment getFragment() {
        int indexThird =getIntent().getIntExtra("indexThird",0);
        if (indexThird==1) {
            goodsResFragment = new GoodsResFragment();
            return goodsResFragment;
        } else if (indexThird == 2) {
            carsResFragment =new CarsResFragment();
            return carsResFragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results delivered to this activity are forwarded by hand to the stored fragment. The
        // field left null by getFragment is skipped.
        super.onActivityResult(requestCode, resultCode, data);
        if (goodsResFragment!=null){
            goodsResFragment.onActivityResult(requestCode,resultCode,data);
        }
        if (carsResFragment!=null){
            carsResFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
