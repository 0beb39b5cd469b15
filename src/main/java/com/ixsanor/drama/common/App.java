package com.ixsanor.drama.common;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;

import e.b.a.g.t.c_2;

/**
 * The application: keeps the cast device chosen in the cast tab for the screens that cast to it,
 * and the addresses of the terms and privacy texts that ship with the app.
 */
public class App extends Application {
    public static String termsUrl = "file:///android_asset/terms.html";
    public static String privacyUrl = "file:///android_asset/privacy.html";
    public static String channel = "default";

    private static App app;

    public MutableLiveData<c_2> liveData = new MutableLiveData<>();

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // No library manifest is merged, so utilcodex's own initializer never runs.
        Utils.init(this);
    }
}
