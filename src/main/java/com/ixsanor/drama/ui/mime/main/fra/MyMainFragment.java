/*
 * Backs the "My" tab, which shows the cache size and a toggle and opens settings-style screens.
 * initView fills the cache label and wires the stGxh switch: its starting state is read through
 * c_2.d().r and every change is written back through c_2.d().q. Taps are dispatched in
 * onClickCallback to the permission page, the about, feedback and agreement/privacy screens, or a
 * confirm dialog that clears the cache. onResume passes the activity and a_2.d to c_2.d().t on
 * every return to the tab.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.cdjqg.hj.R;
import com.ixsanor.drama.common.App;
import com.ixsanor.drama.databinding.FraMainMyBinding;
import com.ixsanor.drama.utils.CacheUtils;
import com.viterbi.basecore.a_2;
import com.viterbi.basecore.c_2;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.JumpPermissionManagement;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

/**
 * 功能描述：我的页面
 */
public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }


    public static MyMainFragment newInstance() {

        return new MyMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void initView() {
        // Any failure while measuring the cache is printed and ignored, so the label keeps its
        // layout text.
        try {
            binding.tvCache.setText(CacheUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The switch is set to the stored state before its listener is attached. The initial
        // setChecked therefore does not call q.
        boolean checked = c_2.d().r(getActivity());
        binding.stGxh.setChecked(checked);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                c_2.d().q(getActivity(), isChecked);
            }
        });

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ll_yinsi_setting:
                new JumpPermissionManagement(getActivity()).jumpPermissionPage();
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_clear:
                // Only confirm() clears anything, and cancel leaves the cache untouched.
                DialogUtil.showConfirmRreceiptDialog(mContext, "清理缓存", "是否清除缓存", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        CacheUtils.clearAllCache(mContext);
                        ToastUtils.showShort("已清除缓存");
                        // The label is set to "0KB" directly instead of measuring again, so it
                        // shows zero even if clearing left some files behind.
                        binding.tvCache.setText("0KB");
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            // The terms screen gets the agreement type name and App.termsUrl under "app_terms".
            // The privacy branch below also sends App.channel under "channelType" and
            // App.privacyUrl under "app_privacy".
            case R.id.ll_mine_tiaokuan:
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "韩剧圈");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
                break;
            case R.id.ll_mine_yinsi:
                Intent intent1 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent1.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent1.putExtra("replayCompanyName", "示例企业");
                intent1.putExtra("replayAppName", "韩剧圈");
                intent1.putExtra("channelType", App.channel);
                intent1.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent1);
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the call repeats each time the user returns to this tab.
        c_2.d().t(getActivity(), a_2.d);
    }
}
