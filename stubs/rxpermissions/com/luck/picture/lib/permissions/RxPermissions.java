/*
 * Stand-in for com.luck.picture.lib.permissions.RxPermissions, which the served PictureSelector (v2.7.3) no longer
 * has. It asks for runtime permissions through Android's own API: permissions already granted are answered at
 * once; the others are requested through a headless fragment, and its onRequestPermissionsResult answers them.
 */
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = RxPermissions.class.getSimpleName();
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission per requested name, then completes.
     */
    public Observable<Permission> requestEach(String... permissions) {
        // Unlike the library, which checks and asks on subscription, this asks at once and emits
        // granted permissions before asked ones, not in argument order.
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(permission, true, false)));
            } else {
                toAsk.add(permission);
            }
        }
        if (!toAsk.isEmpty()) {
            answers.add(requestFragment().request(toAsk.toArray(new String[0])));
        }
        return Observable.concat(answers);
    }

    private PermissionsFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that receives the system's answer.
     */
    public static class PermissionsFragment extends Fragment {

        private PublishSubject<Permission> pending;

        Observable<Permission> request(String[] permissions) {
            PublishSubject<Permission> subject = PublishSubject.create();
            // One pending subject, replaced by each call; the library keeps one per permission
            // name, shared by overlapping requests.
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
            return subject.take(permissions.length);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            PublishSubject<Permission> subject = pending;
            pending = null;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            subject.onComplete();
        }
    }
}
