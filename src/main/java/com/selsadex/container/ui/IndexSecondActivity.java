/*
 * Chooses its fragment from the int extra "indexSecond". 1 gives a SendCarResFragment and 2 gives
 * a GoodsResFragment. A missing extra, read as 0, or any other value gives null. The created
 * fragment is stored so that onActivityResult can pass results on to it.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.GoodsResFragment;
import com.selsadex.container.ui.fragment.SendCarResFragment;

/***
 * 首页物流老板
 */
public class IndexSecondActivity extends BaseFragmentActivity {
    SendCarResFragment sendCarsFragment;
    GoodsResFragment goodsResFragment;
    @Override
    protected Fragment getFragment() {
        int indexSecond =getIntent().getIntExtra("indexSecond",0);
        if (indexSecond==1) {
            sendCarsFragment = new SendCarResFragment();
            return sendCarsFragment;
        } else if (indexSecond == 2) {
            goodsResFragment =new GoodsResFragment();
            return  goodsResFragment;
        }
        return null;
    }

    //处理Fragment中的startActivityForResult方法的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment chosen by indexSecond was created, so these null checks forward the
        // result to that fragment alone.
        if (goodsResFragment!=null){
            goodsResFragment.onActivityResult(requestCode,resultCode,data);
        }
        if (sendCarsFragment!=null){
            sendCarsFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
