// 替代环信 EaseUI 库 (com.hyphenate.easeui) 的通话页面的共同部分：本项目自写的替代品，库本身无法获得。
// 通话是设备和通话服务器的事，这里只是显示谁打来的简单页面，挂断即关闭。
// extras（CallReceiver 给的）：username 对方账号，nikename 对方名字，head_pic 头像地址，isComingCall。
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsadex.container.R;

abstract class CallActivity extends Activity {

    /** 页面上方显示的通话类型 */
    abstract int callTypeText();

    /** 记下正在通话（DemoHelper 的标志） */
    abstract void setCalling(boolean calling);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_call);
        String name = getIntent().getStringExtra("nikename");
        ((TextView) findViewById(R.id.ease_call_name)).setText(name != null ? name : getIntent().getStringExtra("username"));
        ((TextView) findViewById(R.id.ease_call_type)).setText(callTypeText());
        findViewById(R.id.ease_call_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setCalling(true);
    }

    @Override
    protected void onDestroy() {
        setCalling(false);
        super.onDestroy();
    }
}
