// Stand-in for the maker's base library (com.viterbi.common): error-level logging.
package com.viterbi.common.utils;

import android.util.Log;

public class VtbLogUtil {
    public static void e(String msg) {
        Log.e("VtbLog", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
