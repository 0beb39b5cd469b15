// Stand-in for the ad service com.viterbi.basecore (ads are not rebuilt): banners and placements
// show nothing, an interstitial goes on at once, and the personalised-recommendation switch is
// stored in the app's preferences.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private static final String KEY_RECOMMEND = "personal_recommend";

    public static c_2 d() {
        return INSTANCE;
    }

    /** Called when the interstitial is over. */
    public interface h {
        void a();
    }

    /** Banner in container: none. */
    public void l(Activity activity, ViewGroup container) {
    }

    /** Banner in container: none. */
    public void n(Activity activity, ViewGroup container) {
    }

    /** Interstitial: none, so the flow goes on at once. */
    public void m(Activity activity, h callback) {
        callback.a();
    }

    /** The personalised-recommendation switch (on until turned off). */
    public boolean r(Activity activity) {
        return prefs(activity).getBoolean(KEY_RECOMMEND, true);
    }

    public void q(Activity activity, boolean on) {
        prefs(activity).edit().putBoolean(KEY_RECOMMEND, on).apply();
    }

    /** Placement shown on resume: none. */
    public void t(Activity activity, a_2 placement) {
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("basecore", Context.MODE_PRIVATE);
    }
}
