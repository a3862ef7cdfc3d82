package com.alipay.sdk.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTaskTest {

    @Test
    public void payAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String result = new PayTask(activity).pay("out_trade_no=\"1\"&total_fee=\"0.01\"");
        assertTrue(result, result.startsWith("resultStatus={6001};"));
    }
}
