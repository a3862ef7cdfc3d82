/*
 * Handles an incoming-call broadcast by fetching the caller's name and avatar over HTTP, then
 * opening the voice or video call screen. It does nothing unless the chat client has logged in
 * before. The lookup is asynchronous, so the screen is opened from its callback. An HTTP error or
 * bad JSON falls back to the caller id as the name and an empty avatar. A type of "video" picks
 * video; any other value, including null, picks voice.
 */
package com.hyphenate.easeui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.easeui.DemoHelper;
import com.hyphenate.easeui.ui.VideoCallActivity;
import com.hyphenate.easeui.ui.VoiceCallActivity;
import com.hyphenate.easeui.utils.HttpUtils;
import com.hyphenate.util.EMLog;
import com.selsadex.container.config.AppConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * incoming call BroadcastReceiver.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (!DemoHelper.getInstance().isLoggedIn())
            return;
        final String from = intent.getStringExtra("from");
        final String type = intent.getStringExtra("type");

        // 查询来电者信息后打开VoiceCallActivity或VideoCallActivity

        user(context,from,type);

        // This log line runs before the lookup finishes, because user returns as soon as the
        // request is queued.
        EMLog.d("CallReceiver", "app received a incoming call");
    }

    private void voice(Context context,String from,String name,String head_pic){
        // NEW_TASK is needed because a receiver's context is not an Activity. The extra keys,
        // including "nikename", must match what the call screens read.
        context.startActivity(new Intent(context, VoiceCallActivity.class).putExtra("username", from)
                .putExtra("isComingCall", true) .putExtra("nikename", name).putExtra("head_pic",head_pic)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void video(Context context,String from,String name,String head_pic){
        context.startActivity(new Intent(context, VideoCallActivity.class).putExtra("username", from)
                .putExtra("isComingCall", true) .putExtra("nikename", name).putExtra("head_pic",head_pic)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void user(final Context context, final String from, final String type){
        HashMap<String, String> map = new HashMap<>();
        map.put("userIds", from);
        HttpUtils.doGetAsyn(AppConfig.URL.BASE_URL + "chat/getHead", map, "", new HttpUtils.HttpCallBackListener() {
            @Override
            public void onFinish(String result) {
                Log.e("CallReceiver", result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Only the first result is used. An empty array, or a missing name or
                    // head_pic, throws JSONException and takes the fallback.
                    JSONObject jsonr = json.getJSONArray("result").getJSONObject(0);

                    String name = jsonr.getString("name");
                    String head_pic = jsonr.getString("head_pic");

                    Log.e("CallReceiver", name + head_pic);

                    if("video".equals(type)){
                        // head_pic is appended to a fixed host, so the server is expected to
                        // return a path.
                        video(context,from,name,"http://chat-server.example"+head_pic);
                    }else{
                        voice(context,from,name,"http://chat-server.example"+head_pic);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callWithoutInfo(context, from, type);
                }
            }

            @Override
            public void onError(final Exception e) {
                Log.e("CallReceiver", e.toString());
                // A failed request still starts the call screen, so the incoming call is never
                // dropped for lack of caller info.
                callWithoutInfo(context, from, type);
            }
        });
    }

    private void callWithoutInfo(Context context, String from, String type){
        if("video".equals(type)){
            video(context,from,from,"");
        }else{
            voice(context,from,from,"");
        }
    }
}
