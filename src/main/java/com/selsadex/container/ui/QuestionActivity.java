/*
 * Screen whose content is a QuestionFragment; getFragment builds a new one on every call.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.QuestionFragment;

public class QuestionActivity extends BaseFragmentActivity {


    @Override
    protected Fragment getFragment() {
        return new QuestionFragment();
    }
}
