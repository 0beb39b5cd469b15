/*
 * Shows the launch layout, then after SHOW_MILLIS (one second) opens MainActivity and finishes
 * itself.
 */
package com.ixsanor.drama.ui.mime.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityLauncherBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/** The start screen: shows the app's name for a moment, then opens the main screen. */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, BasePresenter> {
    static final long SHOW_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
    }

    @Override
    public void initView() {
        // Posting to the main looper runs the switch on the UI thread after the delay, without
        // blocking that thread in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            skipAct(MainActivity.class);
            // Finishing removes this screen from the back stack, so Back from the main screen does
            // not return here.
            finish();
        }, SHOW_MILLIS);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
