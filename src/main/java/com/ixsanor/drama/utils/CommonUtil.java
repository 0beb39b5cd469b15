/*
 * Reads the activity's display width and height in pixels from its resources' display metrics.
 */
package com.ixsanor.drama.utils;

import android.app.Activity;

public class CommonUtil {
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
