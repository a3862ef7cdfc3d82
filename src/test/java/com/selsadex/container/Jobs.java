package com.selsadex.container;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpResult;
import com.selsadex.container.http.HttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.RequestBody;
import rx.Observable;

import backend.Server;
import butterknife.internal.DebouncingOnClickListener;

/**
 * What the job tests share: the backend stand-in on this machine with the app pointed at it
 * (container.host), starting the screen an activity asked for, and waiting for answers.
 */
public final class Jobs {

    private Jobs() {
    }

    /** Starts the backend once for the whole run, before AppConfig is read. */
    public static void startBackend() throws Exception {
        if (System.getProperty("container.host") == null) {
            Server.start(0);
            System.setProperty("container.host", "127.0.0.1:" + Server.port());
        }
        // the app keeps one Retrofit service with the token of whoever used it first
        Api.destroyApi();
        // ButterKnife shuts its listeners after a click until a posted runnable opens them again;
        // a test that ended before that runnable ran leaves them shut for the next
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * A new user of the role (1 driver, 2 shipper) signed up through the app's own ApiService and
     * stored as the logged-in user, as the login screen leaves it.
     */
    public static User signUp(String phone, int role) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        String code = Api.getApiService().getCodeNew(HttpUtils.genericRequestBody(map)).toBlocking().single().getResult().getCode();
        map.put("user_type", String.valueOf(role));
        map.put("check_code", code);
        HttpResult<User> result = Api.getApiService().regist(HttpUtils.genericRequestBody(map)).toBlocking().single();
        assertTrue(result.getReson(), result.isSuccess());
        Hawk.put("user", result.getResult());
        Api.destroyApi();
        return result.getResult();
    }

    /** The fields as the app's screens send them. */
    public static RequestBody body(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return HttpUtils.genericRequestBody(map);
    }

    /** The result of a call that must succeed. */
    public static <T> T ok(Observable<HttpResult<T>> call) {
        HttpResult<T> r = call.toBlocking().single();
        assertTrue(r.getReson(), r.isSuccess());
        return r.getResult();
    }

    /** The reason the server gives for refusing a call. */
    public static String reason(Observable<? extends HttpResult<?>> call) {
        HttpResult<?> r = call.toBlocking().single();
        assertFalse(r.isSuccess());
        return r.getReson();
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(cls, intent);
    }

    /**
     * Runs the main looper until the condition holds (answers come back from io threads); its clock
     * moves on a frame each turn, so scrolling and animations come to rest.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) return;
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets a pager that was told to change page scroll there, as the frames that draw it would. */
    public static void settle(View pager) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence h = ((TextView) view).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (h != null && h.length() > 0) out.add("[" + h + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
