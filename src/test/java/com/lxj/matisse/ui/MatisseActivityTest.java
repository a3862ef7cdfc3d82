package com.lxj.matisse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatisseActivityTest {

    @Test
    public void picturesPickedInTheGalleryComeBackAsFilePathsUpToMaxSelectable() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Matisse.from(host).choose(MimeType.ofImage()).maxSelectable(2).forResult(100);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;

        ActivityController<MatisseActivity> controller = Robolectric.buildActivity(MatisseActivity.class, started).setup();
        MatisseActivity matisse = controller.get();
        ShadowActivity shadow = shadowOf(matisse);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals(true, pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        ClipData clip = null;
        for (int i = 1; i <= 3; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/" + i);
            shadowOf(matisse.getContentResolver()).registerInputStream(uri,
                    new ByteArrayInputStream(("picture" + i).getBytes(StandardCharsets.UTF_8)));
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadow.receiveResult(pick, Activity.RESULT_OK, data);
        long deadline = System.currentTimeMillis() + 5000;
        while (!matisse.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertNull(Matisse.obtainCaptureImageResult(result));
        List<String> paths = Matisse.obtainSelectPathResult(result);
        assertEquals(2, paths.size());
        assertEquals("picture1", new String(Files.readAllBytes(Paths.get(paths.get(0))), StandardCharsets.UTF_8));
        assertEquals("picture2", new String(Files.readAllBytes(Paths.get(paths.get(1))), StandardCharsets.UTF_8));
    }
}
