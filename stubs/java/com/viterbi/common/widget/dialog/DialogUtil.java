// Stand-in for the maker's base library (com.viterbi.common): a confirm/cancel dialog.
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
    /** OK calls confirm(); cancel, back or a tap outside calls cancel(). */
    public static void showConfirmRreceiptDialog(Context context, String title, String message, ConfirmDialog.OnDialogClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (d, w) -> listener.confirm())
                .setNegativeButton("取消", (d, w) -> d.cancel())
                .setOnCancelListener(d -> listener.cancel())
                .show();
    }
}
