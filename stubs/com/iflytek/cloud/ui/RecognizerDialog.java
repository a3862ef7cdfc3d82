/*
 * 替身：代替讯飞语音 SDK 的 RecognizerDialog（带界面的听写）。显示一个"请说话"的对话框，
 * 用替身的 SpeechRecognizer 听写，结果交给监听后关闭；出错时把错误交给监听。
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog extends Dialog {

    private final SpeechRecognizer recognizer;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        TextView tip = new TextView(context);
        tip.setText("请说话…");
        tip.setPadding(48, 48, 48, 48);
        // The stub's dialog shows only this text prompt, while the SDK's dialog draws its own
        // listening screen.
        setContentView(tip);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(SpeechError error) {
                listener.onError(error);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                listener.onResult(results, isLast);
                if (isLast) {
                    dismiss();
                }
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }
        });
    }
}
