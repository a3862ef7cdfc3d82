/*
 * Chooses a guide layout from the "position" intent extra (default 0) and the role of the user
 * cached in Hawk under "user". Drivers get the first two guide layouts for positions 1 and 2, and
 * shippers get the third and fourth. init adds nothing to the chosen layout.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragment;

public class NewbieGuideFragment extends BaseFragment {

    private User userCache;
    private int position;

    @Override
    public int initContentView() {
        position = getActivity().getIntent().getIntExtra("position", 0);
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        if (userCache.isDriver()) {
            if (position == 1) {
                return R.layout.fragment_newbie_guide;
            } else if (position == 2) {
                return R.layout.fragment_newbie_guide1;
            }
        } else if (userCache.isShipper()) {
            if (position == 1) {
                return R.layout.fragment_newbie_guide2;
            } else if (position == 2) {
                return R.layout.fragment_newbie_guide3;
            }
        }
        // Any other position, or a user who is neither driver nor shipper, falls through to 0.
        return 0;
    }

    @Override
    public void init(View v) {
    }
}
