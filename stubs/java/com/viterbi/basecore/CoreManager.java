// Stand-in for the ad service com.viterbi.basecore (ads are not rebuilt): shows no ad and lets
// every flow go on at once.
package com.viterbi.basecore;

import android.app.Activity;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public interface OnProceedListener {
        void onProceed();
    }

    /** No ad to attach. */
    public void attach(Activity activity) {
    }

    /** No ad before the action: it proceeds at once. */
    public void proceed(Activity activity, OnProceedListener listener) {
        listener.onProceed();
    }
}
