// Part of the stand-in for the maker's base library (com.viterbi.common): the plain loading
// dialog that BaseActivity and BaseFragment share.
package com.viterbi.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

final class LoadingDialogs {
    private LoadingDialogs() {
    }

    static Dialog show(Activity activity, Dialog dialog) {
        if (activity.isFinishing()) {
            return dialog;
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void hide(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
