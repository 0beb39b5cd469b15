/*
 * A screen where the user types a video address and opens PlayActivity with it, after CoreManager
 * allows the action. The back icon finishes the screen.
 */
package com.ixsanor.drama.ui.mime.url;

import android.os.Bundle;
import android.view.View;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityUrlPlayBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

public class UrlPlayActivity extends BaseActivity<ActivityUrlPlayBinding, BasePresenter> {
    @Override
    public void bindEvent() {
        binding.btnStart.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start:
                // Opens the player only once the core manager lets the action proceed
                CoreManager.getInstance().proceed(this, new CoreManager.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        // The typed text is read when the proceed callback fires, not when the
                        // button is pressed.
                        String url = binding.etUrl.getText().toString();
                        Bundle bundle = new Bundle();
                        // Uses the key "url", which PlayActivity reads in initView.
                        bundle.putString("url", url);
                        skipAct(PlayActivity.class, bundle);
                    }
                });
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_url_play);

    }


}
