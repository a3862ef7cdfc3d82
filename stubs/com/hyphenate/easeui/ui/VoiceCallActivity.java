// 替代环信 EaseUI 库 (com.hyphenate.easeui) 的 VoiceCallActivity：本项目自写的替代品，库本身无法获得。
// 语音来电的简单页面（见 CallActivity）。
package com.hyphenate.easeui.ui;

import com.hyphenate.easeui.DemoHelper;
import com.selsadex.container.R;

public class VoiceCallActivity extends CallActivity {

    @Override
    int callTypeText() {
        return R.string.ease_voice_call;
    }

    @Override
    void setCalling(boolean calling) {
        DemoHelper.getInstance().isVoiceCalling = calling;
    }
}
