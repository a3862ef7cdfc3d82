package com.iflytek.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.iflytek.cloud.record.PcmRecorder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentityVerifierTest {

    private final List<String> results = new ArrayList<>();
    private final List<SpeechError> errors = new ArrayList<>();
    private final IdentityListener listener = new IdentityListener() {
        @Override
        public void onResult(IdentityResult result, boolean islast) {
            results.add(result.getResultString());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onError(SpeechError error) {
            errors.add(error);
        }
    };

    /** 像 ViRecorderActivity 那样：录音器交来的每块都写进验证器，松手时 stopWrite */
    private void speak(final IdentityVerifier verifier, final String params) throws SpeechError {
        PcmRecorder recorder = new PcmRecorder(16000, 40);
        recorder.startRecording(new PcmRecorder.PcmRecordListener() {
            @Override
            public void onRecordStarted(boolean success) {
            }

            @Override
            public void onRecordReleased() {
            }

            @Override
            public void onRecordBuffer(byte[] data, int offset, int length) {
                verifier.writeData("ivp", params, data, 0, length);
            }

            @Override
            public void onError(SpeechError e) {
            }
        });
        PcmRecorder.feed(new byte[16000]);
        verifier.stopWrite("ivp");
        recorder.stopRecord(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(IdentityVerifier verifier, String sst, String authId) {
        verifier.setParameter("params", null);
        verifier.setParameter("scenes", "ivp");
        verifier.setParameter("sst", sst);
        verifier.setParameter("auth_id", authId);
        verifier.startWorking(listener);
    }

    @Test
    public void verificationIsRefusedUntilTheIdEnrolsWithAllSamples() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IdentityVerifier verifier = IdentityVerifier.createVerifier(app, null);

        start(verifier, "verify", "42");
        speak(verifier, "ptxt=12345678,pwdt=3,");
        assertEquals(1, errors.size());
        assertTrue(results.isEmpty());

        start(verifier, "enroll", "42");
        for (int i = 1; i <= 5; i++) {
            speak(verifier, "rgn=5,ptxt=1-2-3-4-5,pwdt=3,");
            JSONObject progress = new JSONObject(results.get(i - 1));
            assertEquals(0, progress.getInt("ret"));
            assertEquals(i, Integer.parseInt(progress.optString("suc")));
            assertEquals(5, Integer.parseInt(progress.optString("rgn")));
        }
        assertFalse(verifier.isWorking());

        // 另一个验证器（如下次登录时）也认得已注册的 id
        IdentityVerifier later = IdentityVerifier.createVerifier(app, null);
        start(later, "verify", "42");
        speak(later, "ptxt=87654321,pwdt=3,");
        assertEquals("accepted", new JSONObject(results.get(5)).getString("decision"));
        assertEquals(1, errors.size());
    }
}
