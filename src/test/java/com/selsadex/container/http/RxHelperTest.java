/*
 * Checks RxHelper.handleResult on HttpResult envelopes. Status 201 becomes an ApiException that
 * carries the reason as its message and the code, and no value is emitted. Status 200 emits the
 * result and completes on the main looper's thread. The run helper pumps the main looper, because
 * emissions delivered there would otherwise never arrive.
 */
package com.selsadex.container.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    private static HttpResult<String> envelope(String code, String reason, String result) {
        HttpResult<String> r = new HttpResult<>();
        r.setStatus(code);
        r.setReson(reason);
        r.setResult(result);
        return r;
    }

    /** Runs the envelope through handleResult and lets the main looper deliver what io emits. */
    private static TestSubscriber<String> run(HttpResult<String> envelope) throws InterruptedException {
        TestSubscriber<String> ts = new TestSubscriber<>();
        Observable.just(envelope).compose(RxHelper.<String>handleResult()).subscribe(ts);
        // Loops for up to five seconds, idling the main looper and sleeping 5 ms each time, until
        // the subscriber completes or errors. A pipeline that never finishes returns after the
        // deadline, and the assertions then fail.
        long deadline = System.currentTimeMillis() + 5000;
        while (ts.getCompletions() == 0 && ts.getOnErrorEvents().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return ts;
    }

    @Test
    public void failedEnvelopeBecomesApiExceptionAndSuccessPassesResultOnMainThread() throws Exception {
        TestSubscriber<String> failed = run(envelope("201", "验证码错误", null));
        failed.assertNoValues();
        assertEquals(1, failed.getOnErrorEvents().size());
        Throwable e = failed.getOnErrorEvents().get(0);
        assertTrue(e instanceof ApiException);
        assertEquals("验证码错误", e.getMessage());
        assertEquals("201", ((ApiException) e).code);

        TestSubscriber<String> ok = run(envelope("200", "成功", "data"));
        ok.assertValue("data");
        ok.assertCompleted();
        // Comparing the last thread seen with the main looper's thread shows that results are
        // delivered on the main thread, not on the io thread.
        assertSame(Looper.getMainLooper().getThread(), ok.getLastSeenThread());
    }
}
