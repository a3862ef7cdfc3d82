/*
 * Runs under Robolectric to check how RxPermissions.request answers for CALL_PHONE. A fragment
 * asks from onCreateView and stores each answer. The test adds it with commitNow, so the request
 * has been made before anything is asserted. It then feeds a denial back through the activity's
 * onRequestPermissionsResult, using the request the shadow activity recorded. Once the permission
 * is granted on the shadow application, a fresh request from the activity must answer true at
 * once.
 */
package com.selsadex.container.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RxPermissionsTest {

    /** Asks from its view creation, as the app's fragments do in init. */
    public static class AskingFragment extends Fragment {
        /**
         * Filled by the subscriber, one entry per emitted answer.
         */
        final List<Boolean> answers = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    answers.add(granted);
                }
            });
            return new View(getActivity());
        }
    }

    @Test
    public void missingPermissionIsAskedForAndADenialGivesFalseWhileAGrantedOneGivesTrueAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AskingFragment fragment = new AskingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // No answer has come yet, because the permission request is still open.
        assertTrue(fragment.answers.isEmpty());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Replays the recorded request code and permissions as the result, with one DENIED entry
        // for the single permission asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, fragment.answers.size());
        assertEquals(Boolean.FALSE, fragment.answers.get(0));

        // Granting at the application level means a later check finds the permission already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final List<Boolean> answers = new ArrayList<>();
        new RxPermissions(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                answers.add(granted);
            }
        });
        // The answer is already there right after subscribe, with no result replayed.
        assertEquals(1, answers.size());
        assertEquals(Boolean.TRUE, answers.get(0));
    }
}
