/*
 * Turns the video-tools tab into a set of launch buttons. The album, photo and URL players open
 * directly. The editing tools first request storage permission, then open an image or video
 * picker, and pass the chosen file paths to the matching editor activity. start carries both a
 * selection count and a tool code into the picker callback, and the code alone decides which
 * editor receives the result. c_2.d() is called with the activity and the container view in
 * initView, and again in onResume with a_2.c.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cdjqg.hj.R;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsanor.drama.databinding.FraMainFourBinding;
import com.ixsanor.drama.ui.mime.edit.cutting.CuttingActivity;
import com.ixsanor.drama.ui.mime.edit.speed.VariableSpeedActivity;
import com.ixsanor.drama.ui.mime.edit.splicing.SplicingActivity;
import com.ixsanor.drama.ui.mime.editVideo.VideoEditActivity;
import com.ixsanor.drama.ui.mime.url.PhotoAlbumActivity;
import com.ixsanor.drama.ui.mime.url.PhotoPlayActivity;
import com.ixsanor.drama.ui.mime.url.UrlPlayActivity;
import com.ixsanor.drama.utils.GlideEngine;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.viterbi.basecore.a_2;
import com.viterbi.basecore.c_2;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：视频编辑页面
 */
public class FourMainFragment extends BaseFragment<FraMainFourBinding, BasePresenter> {

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    public static FourMainFragment newInstance() {

        return new FourMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_four;
    }

    @Override
    public void initView() {
        c_2.d().l(getActivity(), binding.container);

    }

    /**
     * Two pairs of buttons open the same screen: xcbf and zxzz open PhotoAlbumActivity, and xcdr
     * and psdr open PhotoPlayActivity. The four editing buttons go through start.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.xcbf:
                skipAct(PhotoAlbumActivity.class);
                break;
            case R.id.zxzz:
                skipAct(PhotoAlbumActivity.class);
                break;
            case R.id.xcdr:
                skipAct(PhotoPlayActivity.class);
                break;
            case R.id.psdr:
                skipAct(PhotoPlayActivity.class);
                break;
            case R.id.ljbf:
                skipAct(UrlPlayActivity.class);
                break;
            // Speed change, trimming and video editing each pass 1 to the picker. Splicing passes
            // 2.
            case R.id.spbs:
                start(1, REQUEST_CODE_CHOOSE_25);
                break;
            case R.id.spjj:
                start(1, REQUEST_CODE_CHOOSE);
                break;
            case R.id.sppj:
                start(2, REQUEST_CODE_CHOOSE_26);
                break;
            case R.id.spjj1:
                start(1, REQUEST_CODE_CHOOSE_46);
                break;

        }

    }

    /**
     * Within this class these values only choose a branch in the picker callback inside start.
     * They are not passed to startActivityForResult here.
     */
    public static final int REQUEST_CODE_CHOOSE = 23, REQUEST_CODE_CHOOSE_25 = 25, REQUEST_CODE_CHOOSE_26 = 26, REQUEST_CODE_CHOOSE_27 = 27, REQUEST_CODE_CHOOSE_46 = 46;//专门用于接收选择图片的回调

    /**
     * selectMode goes to the picker builder and code is captured by the result callback. Nothing
     * opens unless both storage permissions are granted, and a denial does nothing beyond the
     * prompt.
     */
    private void start(int selectMode, int code) {


        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext)
                , new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {


                            // The picker is built with a GlideEngine for image loading. It
                            // delivers its selection through the SelectCallback below rather than
                            // through onActivityResult.
                            EasyPhotos.createAlbum(mContext, false, true, new GlideEngine())
                                    .e()
                                    .k(5)
                                    .setCount(selectMode)
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            // Every branch reads the path from the Photo field path.
                                            switch (code) {
                                                // Trimming is the only branch that checks the result
                                                // is non-empty and that the first path is non-empty
                                                // before launching. It passes the path under the key
                                                // "videoPath", while the other editors use
                                                // "VideoFilePath".
                                                case REQUEST_CODE_CHOOSE://裁剪
                                                    if (resultPhotos != null && resultPhotos.size() > 0 && !TextUtils.isEmpty(resultPhotos.get(0).path)) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("videoPath", resultPhotos.get(0).path);
                                                        skipAct(CuttingActivity.class, bundle);
                                                    }
                                                    break;
                                                // Passes only the first selected path to the speed
                                                // editor.
                                                case REQUEST_CODE_CHOOSE_25: //倍数加减
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("VideoFilePath", resultPhotos.get(0).path);
                                                    skipAct(VariableSpeedActivity.class, bundle);
                                                    break;
                                                case REQUEST_CODE_CHOOSE_46: //视频编辑
                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putString("VideoFilePath", resultPhotos.get(0).path);
                                                    skipAct(VideoEditActivity.class, bundle1);
                                                    break;
                                                // Splicing needs at least two clips. A single pick
                                                // shows a toast and launches nothing. For example,
                                                // two picks A and B become the array [A.path, B.path],
                                                // sent under "VideoFilePath".
                                                case REQUEST_CODE_CHOOSE_26://片段拼接
                                                    if (resultPhotos.size() == 1) {
                                                        ToastUtils.showShort("请选择两个视频进行拼接");
                                                        return;
                                                    }
                                                    List<String> listPath = new ArrayList<>();
                                                    for (Photo photo : resultPhotos) {
                                                        listPath.add(photo.path);
                                                    }
                                                    Bundle bundle2 = new Bundle();
                                                    // The array is sized from resultPhotos, which
                                                    // matches listPath because every photo adds exactly
                                                    // one entry.
                                                    bundle2.putStringArray("VideoFilePath", listPath.toArray(new String[resultPhotos.size()]));
                                                    skipAct(SplicingActivity.class, bundle2);
                                                    break;
                                            }

                                        }
                                        // Left empty, so cancelling the picker just returns to
                                        // this screen.
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");


    }

    @Override
    public void onResume() {
        super.onResume();
        c_2.d().t(getActivity(), a_2.c);
    }
}
