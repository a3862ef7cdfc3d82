/*
 * A test screen that shows the activity_main layout and opens the ACache for this context. Tapping
 * btn runs httpTest, which fills a map with name and pass entries.
 */
package com.selsadex.container.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.manager.ACache;
import com.selsadex.container.ui.base.BaseActivity;

import java.util.HashMap;

public class TestActivity extends BaseActivity {

    private ACache aCache;
    private Button btn;
    private TextView tv;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        aCache = ACache.get(mContext);
        // btn and tv must exist in activity_main, or findViewById returns null and
        // setOnClickListener below throws.
        btn = findViewById(R.id.btn);
        tv = findViewById(R.id.tv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpTest();
            }
        });
    }

    private void httpTest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "testuser");
        map.put("pass", "PASSWORD_PLACEHOLDER");
    }
}
