/*
 * 替身：代替讯飞语音 SDK 的 InitListener，引擎初始化的结果（0 为成功）。
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
