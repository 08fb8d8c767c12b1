/*
 * Asks Android for runtime permissions and reports the outcome through an RxJava Observable.
 * request(...) sets the new RequestFragment's permissions and emitter before commitNow, because
 * the fragment's onCreate asks the system only when an emitter is set. The fragment clears its
 * emitter before removing itself, so any later result emits nothing.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for the RxPermissions class that PictureSelector 2.2.x shipped in this package (gone from the served
 * v2.7.3-rc10): request(permissions) asks Android for the runtime permissions through a headless fragment and emits
 * once, true when every one of them is granted.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (granted(activity, permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        });
    }

    private static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (emitter != null) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            boolean all = results.length > 0;
            for (int result : results) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> e = emitter;
            emitter = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (e != null) {
                e.onNext(all);
                e.onComplete();
            }
        }
    }
}
