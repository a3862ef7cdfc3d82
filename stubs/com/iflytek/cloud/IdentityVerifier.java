/*
 * 替身：代替讯飞语音 SDK 的 IdentityVerifier（声纹注册与验证，"ivp" 场景，数字密码）。声纹引擎拿不到：
 * 替身不比对声音，只看写进来的录音。注册时每次 stopWrite 前写过录音就算一遍成功，
 * 以 {"ret":0,"suc":已成功遍数,"rgn":需要遍数} 回答，够数后记下该 auth_id 已注册（存在应用的
 * SharedPreferences 里）；验证时只对在本机注册过的 auth_id 答 {"ret":0,"decision":"accepted"}，
 * 没注册过的报错。回调都在主线程。
 */
package com.iflytek.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.util.VerifierUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IdentityVerifier {

    private static final String PREFS = "sdk_ivp";
    private static final String KEY_ENROLLED = "enrolled";
    /** 注册默认要念的遍数 */
    private static final int DEFAULT_RGN = 5;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private IdentityListener listener;
    private boolean working;
    private String sst;
    private String authId;
    private int rgn;
    private int suc;
    private int written;

    private IdentityVerifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static IdentityVerifier createVerifier(Context context, final InitListener listener) {
        IdentityVerifier verifier = new IdentityVerifier(context);
        if (listener != null) {
            verifier.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return verifier;
    }

    /**
     * key 为 "params"、value 为 null 时清空全部参数。
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * 只支持 "download"：下载注册用的 5 组数字密码，位数按 pwdt（1、2、3 为 4、6、8 位），
     * 答 {"num_pwd":[...]}。
     */
    public void execute(String scenes, String cmd, String cmdParams, final IdentityListener l) {
        // Only "download" is answered here: any other command returns without calling the
        // listener. The SDK also runs other commands, such as query and delete.
        if (!"download".equals(cmd)) {
            return;
        }
        int pwdt = Integer.parseInt(valueOf(cmdParams, "pwdt", "3"));
        JSONArray pwds = new JSONArray();
        for (int i = 0; i < DEFAULT_RGN; i++) {
            pwds.put(VerifierUtil.generateNumberPassword(2 + 2 * pwdt));
        }
        final String json;
        try {
            json = new JSONObject().put("num_pwd", pwds).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onResult(new IdentityResult(json), true);
            }
        });
    }

    /**
     * 按已设的 "sst"（enroll 或 verify）和 "auth_id" 开始一次会话。
     */
    public void startWorking(IdentityListener l) {
        listener = l;
        sst = params.get("sst");
        authId = params.get("auth_id");
        rgn = DEFAULT_RGN;
        suc = 0;
        written = 0;
        working = true;
    }

    public void writeData(String scenes, String dataParams, byte[] data, int offset, int length) {
        if (!working) {
            return;
        }
        rgn = Integer.parseInt(valueOf(dataParams, "rgn", String.valueOf(rgn)));
        written += length;
    }

    /**
     * 一遍录音写完：注册时记一遍并答进度，验证时给出结论。
     */
    public void stopWrite(String scenes) {
        if (!working) {
            return;
        }
        final IdentityListener l = listener;
        if (written == 0) {
            working = false;
            postError(l, SpeechError.NO_SPEECH);
            return;
        }
        written = 0;
        try {
            if ("enroll".equals(sst)) {
                suc++;
                if (suc >= rgn) {
                    enroll(authId);
                    working = false;
                }
                postResult(l, new JSONObject().put("ret", 0).put("suc", suc).put("rgn", rgn).toString());
            } else {
                working = false;
                if (isEnrolled(authId)) {
                    postResult(l, new JSONObject().put("ret", 0).put("decision", "accepted").toString());
                } else {
                    postError(l, SpeechError.NO_VOICEPRINT);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isWorking() {
        return working;
    }

    public void cancel() {
        working = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void postResult(final IdentityListener l, final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onResult(new IdentityResult(json), true);
            }
        });
    }

    private void postError(final IdentityListener l, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onError(new SpeechError(code));
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean isEnrolled(String id) {
        return prefs().getStringSet(KEY_ENROLLED, new HashSet<String>()).contains(id);
    }

    private void enroll(String id) {
        Set<String> ids = new HashSet<>(prefs().getStringSet(KEY_ENROLLED, new HashSet<String>()));
        ids.add(id);
        prefs().edit().putStringSet(KEY_ENROLLED, ids).apply();
    }

    /** 从 "k1=v1,k2=v2," 形式的参数里取 key 的值 */
    private static String valueOf(String list, String key, String fallback) {
        if (list != null) {
            for (String pair : list.split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals(key)) {
                    return kv[1].trim();
                }
            }
        }
        return fallback;
    }
}
