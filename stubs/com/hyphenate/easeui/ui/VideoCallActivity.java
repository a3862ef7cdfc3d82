// 替代环信 EaseUI 库 (com.hyphenate.easeui) 的 VideoCallActivity：本项目自写的替代品，库本身无法获得。
// 视频来电的简单页面（见 CallActivity）。
package com.hyphenate.easeui.ui;

import com.hyphenate.easeui.DemoHelper;
import com.selsadex.container.R;

public class VideoCallActivity extends CallActivity {

    @Override
    int callTypeText() {
        return R.string.ease_video_call;
    }

    @Override
    void setCalling(boolean calling) {
        DemoHelper.getInstance().isVideoCalling = calling;
    }
}
