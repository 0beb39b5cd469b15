/*
 * Lets the user tick files and pass their paths on. The list comes from LocalScreenViewModel,
 * loads only once storage permission is granted, and each arrival replaces the adapter's contents.
 * Taps toggle selection in the adapter, and the send label collects the selected files' paths for
 * SendActivity.
 */
package com.ixsanor.drama.ui.mime.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityTransferSelectBinding;
import com.ixsanor.drama.entitys.FileEntity;
import com.ixsanor.drama.ui.adapter.FileRecycleAdapter;
import com.ixsanor.drama.ui.mime.touping.LocalScreenViewModel;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import java.util.ArrayList;

/** Lists the device's pictures, videos and audio; the ticked files go to the send screen. */
public class TransferFileSelectActivity extends WrapperBaseActivity<ActivityTransferSelectBinding, BasePresenter> {
    private FileRecycleAdapter fileRecycleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_transfer_select);
    }

    @Override
    public void initView() {
        initToolBar("选择文件");
        getImageViewLeft().setImageResource(R.mipmap.iv_back);
        fileRecycleAdapter = new FileRecycleAdapter(mContext);
        // A tap only flips that item's selection; the adapter keeps the state that
        // getSelectedItems reads later.
        fileRecycleAdapter.setOnItemClickListener((view, position, data) -> fileRecycleAdapter.toggleSelect(position));
        binding.rvFiles.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvFiles.setAdapter(fileRecycleAdapter);
        binding.tvSend.setOnClickListener(this);
        // Scoped to this activity, so the loaded list survives a rotation and the observer
        // redelivers it to the new adapter.
        LocalScreenViewModel viewModel = new ViewModelProvider(this).get(LocalScreenViewModel.class);
        viewModel.localFiles.observe(this, fileRecycleAdapter::addAllAndClear);
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), isAllGranted -> {
                    if (isAllGranted) {
                        // Nothing loads when any permission is refused, so the grid stays empty.
                        viewModel.initAllData();
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_send) {
            ArrayList<String> paths = new ArrayList<>();
            for (FileEntity fileEntity : fileRecycleAdapter.getSelectedItems()) {
                paths.add(fileEntity.getFile().getPath());
            }
            // When nothing is ticked, the user is asked to choose first and no screen opens.
            if (paths.isEmpty()) {
                ToastUtils.showShort("请选择要发送的文件");
                return;
            }
            // The paths go as a string list under SendActivity.EXTRA_PATHS, the key SendActivity
            // reads back.
            startActivity(new Intent(mContext, SendActivity.class).putStringArrayListExtra(SendActivity.EXTRA_PATHS, paths));
        }
    }
}
