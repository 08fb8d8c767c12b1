/*
 * Checks and requests Android runtime permissions and reports the outcome to a PermissionCallback.
 * requestPermission first collects the permissions not yet granted. If none remain, or the context
 * cannot host fragments, it answers at once. Otherwise it adds a PermissionFragment with no UI,
 * which asks the system and, on the result, removes itself and passes the outcome to deliver.
 * deliver does nothing when the callback is null.
 */
package com.renronix.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：结果经由一个不可见的Fragment回调
 */
public class PermissionUtil {

    private static final int REQUEST_CODE = 0x500;
    private static volatile PermissionUtil instance;

    public static PermissionUtil getInstance() {
        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        return denied(context, permissions).isEmpty();
    }

    public void requestPermission(Fragment fragment, PermissionCallback callback, String... permissions) {
        requestPermission(fragment.getActivity(), callback, permissions);
    }

    /**
     * 已全部授予时直接回调onGranted；context不是FragmentActivity时无法申请，按当前状态回调
     */
    public void requestPermission(Context context, PermissionCallback callback, String... permissions) {
        List<String> denied = denied(context, permissions);
        // When every permission is already granted, onGranted receives the full requested list. A
        // context that is not a FragmentActivity gets onDenied with the currently missing
        // permissions, because no request can be made.
        if (denied.isEmpty() || !(context instanceof FragmentActivity)) {
            deliver(callback, Arrays.asList(permissions), denied);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        // The fields are set before the commit, so the fragment has them when its onCreate runs.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        fragment.permissions = permissions;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    private static List<String> denied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static void deliver(PermissionCallback callback, List<String> permissions, List<String> denied) {
        // Only the denied list decides the branch, and onGranted gets every permission that was
        // passed in.
        if (callback == null) return;
        if (denied.isEmpty()) {
            callback.onGranted(permissions);
        } else {
            callback.onDenied(denied);
        }
    }

    public static class PermissionFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Re-created after a configuration change it has neither callback nor permissions.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results for other request codes routed to this fragment are ignored.
            if (requestCode != REQUEST_CODE) return;
            List<String> denied = new ArrayList<>();
            // grantResults lines up with permissions index by index.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The fragment removes itself before delivering, so a finished request leaves no
            // fragment attached.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(callback, Arrays.asList(permissions), denied);
        }
    }

    public interface PermissionCallback {
        void onGranted(List<String> permissions);

        void onDenied(List<String> permissions);
    }
}
