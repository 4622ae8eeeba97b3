/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, not served): asks an activity for
 * runtime permissions through a headless platform fragment and emits the system's answer.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Whether the permission is held. */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions; emits whether all of them were granted, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean held = true;
                for (String permission : permissions) {
                    held &= isGranted(permission);
                }
                if (held) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.subscriber = subscriber;
                activity.getFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
            }
        });
    }

    /** Makes the request once attached and hands the answer to the subscriber. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Subscriber<? super Boolean> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
