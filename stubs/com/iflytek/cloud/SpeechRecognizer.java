/*
 * 替身：代替讯飞语音 SDK 的 SpeechRecognizer（语音听写）。麦克风是设备的，听写引擎拿不到：
 * 识别器听到的是宿主用 hear 交给它的话，每次听写取一句，以讯飞听写结果的 JSON 形式
 * （{"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}）在主线程交给监听；没有话时报"没有听到声音"。
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

public class SpeechRecognizer {

    private static final LinkedList<String> heard = new LinkedList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    /**
     * 宿主说的一句话，留给下一次听写。
     */
    public static void hear(String text) {
        synchronized (heard) {
            heard.add(text);
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        // This stub always returns a recognizer. The SDK returns null when
        // SpeechUtility.createUtility has not been called first.
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /**
     * 引擎、语言、端点等参数对替身的结果没有影响。
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String text;
                synchronized (heard) {
                    text = heard.poll();
                }
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                if (text == null) {
                    listener.onError(new SpeechError(SpeechError.NO_SPEECH));
                } else {
                    listener.onResult(new RecognizerResult(toJson(text)), true);
                }
            }
        });
        return 0;
    }

    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
