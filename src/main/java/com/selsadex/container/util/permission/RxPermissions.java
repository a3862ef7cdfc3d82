/*
 * request first checks every permission; if all are held it emits true at once. Otherwise it finds
 * or attaches a headless PermissionsFragment under the tag RxPermissions, and that fragment asks
 * the system. The fragment keeps one PublishSubject for the pending request and completes it from
 * onRequestPermissionsResult. A PublishSubject does not replay, so callers must subscribe as soon
 * as request returns.
 */
package com.selsadex.container.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限申请（RxJava 2）。request(...)发出一个Boolean：全部权限都已授予时为true。
 * 已有的权限直接返回；缺少时由一个不带界面的Fragment向系统申请，并在它的回调里得到结果。
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Context mContext;
    private final FragmentManager mFragmentManager;

    public RxPermissions(FragmentActivity activity) {
        mContext = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        mContext = fragment.getActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(final String... permissions) {
        if (isGranted(permissions)) {
            // An empty permission list also ends here, because the check loop has nothing to
            // reject.
            return Observable.just(true);
        }
        return requestFragment().request(permissions);
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment requestFragment() {
        PermissionsFragment fragment = (PermissionsFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment synchronously, so requestPermissions can be called
            // on it right away.
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * 代为申请权限的Fragment，一个请求码对应一次申请
     */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<Boolean> mSubject;

        Observable<Boolean> request(String[] permissions) {
            if (mSubject != null) {
                // Only one request can be pending; a second call before the system answers gets
                // false at once.
                return Observable.just(false);
            }
            mSubject = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return mSubject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            // An empty result array, which the system delivers when a request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PublishSubject<Boolean> subject = mSubject;
            // The field is cleared before emitting, so a subscriber that asks again from onNext
            // starts a new request instead of getting the pending-request false.
            mSubject = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
