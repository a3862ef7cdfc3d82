package com.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UPPayAssistExTest {

    @Test
    public void startPayComesBackUnderRequest10AsCancelled() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UPPayAssistEx.startPay(caller, null, null, "201612171234567890", "00");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("cancel", shadowOf(pay).getResultIntent().getStringExtra("pay_result"));
    }
}
