/*
 * 替身：代替讯飞语音 SDK 的 PcmRecorder（16 位单声道 PCM 录音）。麦克风是设备的：替身不碰真麦克风，
 * 只把宿主用 feed 交来的音频按设定的间隔切块交给监听；录音开始前交来的音频留到开始时再交。
 */
package com.iflytek.cloud.record;

import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PcmRecorder {

    private static final List<byte[]> pending = new ArrayList<>();
    private static PcmRecorder recording;

    private final int chunkSize;
    private PcmRecordListener listener;

    /**
     * @param sampleRate 采样率
     * @param interval   每块的时长，毫秒
     */
    public PcmRecorder(int sampleRate, int interval) {
        chunkSize = Math.max(2, sampleRate * 2 * interval / 1000);
    }

    /**
     * 宿主交来的录音。
     */
    public static synchronized void feed(byte[] pcm) {
        if (recording != null) {
            recording.handOn(pcm);
        } else {
            pending.add(pcm);
        }
    }

    /**
     * Always reports success and never throws, unlike the SDK's recorder, which throws SpeechError
     * when the microphone cannot be opened.
     */
    public void startRecording(PcmRecordListener l) throws SpeechError {
        synchronized (PcmRecorder.class) {
            listener = l;
            recording = this;
            l.onRecordStarted(true);
            for (byte[] pcm : pending) {
                handOn(pcm);
            }
            pending.clear();
        }
    }

    public void stopRecord(boolean release) {
        synchronized (PcmRecorder.class) {
            if (recording == this) {
                recording = null;
            }
            if (listener != null) {
                listener.onRecordReleased();
                listener = null;
            }
        }
    }

    private void handOn(byte[] pcm) {
        for (int from = 0; from < pcm.length; from += chunkSize) {
            byte[] chunk = Arrays.copyOfRange(pcm, from, Math.min(from + chunkSize, pcm.length));
            listener.onRecordBuffer(chunk, 0, chunk.length);
        }
    }

    public interface PcmRecordListener {
        void onRecordStarted(boolean success);

        void onRecordReleased();

        void onRecordBuffer(byte[] data, int offset, int length);

        void onError(SpeechError e);
    }
}
