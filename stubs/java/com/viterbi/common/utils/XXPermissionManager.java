// Stand-in for the maker's base library (com.viterbi.common): asks for runtime permissions after
// the user confirms a dialog with the given text, and reports whether all were granted.
package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class XXPermissionManager {
    public interface PermissionListener {
        void requestResult(boolean isAllGranted);
    }

    public static void requestPersmissionsOnConfirmPopupPrompt(Fragment fragment, boolean showConfirm, boolean cancelable, String title, String message,
                                                               boolean showDeniedPrompt, String deniedPrompt, PermissionListener listener, String... permissions) {
        requestPersmissionsOnConfirmPopupPrompt(fragment.requireActivity(), showConfirm, cancelable, title, message, showDeniedPrompt, deniedPrompt, listener, permissions);
    }

    /**
     * Reports true at once when all permissions are held. Otherwise, after the confirm dialog (if
     * showConfirm), requests them and reports whether all were granted; a refusal also shows
     * deniedPrompt when showDeniedPrompt.
     */
    public static void requestPersmissionsOnConfirmPopupPrompt(FragmentActivity activity, boolean showConfirm, boolean cancelable, String title, String message,
                                                               boolean showDeniedPrompt, String deniedPrompt, PermissionListener listener, String... permissions) {
        boolean all = true;
        for (String p : permissions) {
            all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            listener.requestResult(true);
            return;
        }
        PermissionListener result = granted -> {
            if (!granted && showDeniedPrompt && !TextUtils.isEmpty(deniedPrompt)) {
                ToastUtils.showShort(deniedPrompt);
            }
            listener.requestResult(granted);
        };
        Runnable request = () -> {
            RequestFragment f = new RequestFragment();
            f.permissions = permissions;
            f.listener = result;
            activity.getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
        };
        if (!showConfirm) {
            request.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (d, w) -> request.run())
                .setNegativeButton("取消", (d, w) -> d.cancel())
                .setOnCancelListener(d -> listener.requestResult(false))
                .show();
    }

    /** A headless fragment that makes the request and receives its result. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) { // re-created by the system without a request: drop it
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            listener.requestResult(all);
        }
    }
}
