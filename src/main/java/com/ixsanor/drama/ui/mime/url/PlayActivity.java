/*
 * Plays the video given by the "url" extra. initView attaches a StandardVideoController to the
 * player. If the extra is present, initView sends it to an outside viewer through playVideo and
 * also sets it on the in-app player and starts it. Lifecycle callbacks forward to the player: a
 * pause on onPause, and calls on resume and destroy. Back presses go to the player before the
 * activity.
 */
package com.ixsanor.drama.ui.mime.url;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityPlayBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.io.File;

import xyz.doikki.videocontroller.StandardVideoController;

public class PlayActivity extends BaseActivity<ActivityPlayBinding, BasePresenter> {
    private String url;

    /**
     * Opens the file in an outside video app through a FileProvider content Uri on API 24 and
     * above, or a file Uri below that.
     */
    private void playVideo(String videoPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(videoPath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(mContext, "com.cdjqg.hj.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Without this grant, the outside app could not read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "video/*");
        mContext.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Set by UrlPlayActivity under the key "url".
        url = getIntent().getStringExtra("url");
        Log.e("--------url", url);
        StandardVideoController controller = new StandardVideoController(this);
        binding.player.setVideoController(controller);
        binding.player.getCurrentPlayState();
        // With no extra, neither the outside viewer nor the in-app player is started.
        if (url != null) {
            playVideo(url);
            binding.player.release();
            binding.player.setUrl(url);
            binding.player.start();
        }

    }

    @Override
    public void onBackPressed() {
        // When binding.player.onBackPressed() returns true, the back press ends here and the
        // activity stays open; otherwise the normal back handling closes it.
        if (binding.player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_play);
    }

    @Override
    protected void onDestroy() {
        binding.player.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity leaves the foreground.
        binding.player.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.player.resume();
    }
}
