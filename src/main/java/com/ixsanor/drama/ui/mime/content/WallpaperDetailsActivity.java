/*
 * Shows one wallpaper from the "image" extra and lets the user save it to the gallery. Glide draws
 * the image from its URL, while the presenter downloads the same URL again. getBitmapSuccess
 * decodes that downloaded stream into the bitmap field. Tapping download asks for storage
 * permission and, if granted, writes that bitmap as a JPEG. An optional "detail" extra becomes the
 * toolbar title.
 */
package com.ixsanor.drama.ui.mime.content;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityImageShowBinding;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.ixsanor.drama.utils.VTBTimeUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;

import java.io.InputStream;

public class WallpaperDetailsActivity extends WrapperBaseActivity<ActivityImageShowBinding, WallpaperDetailsPresenter> implements WallpaperDetailsView {
    /**
     * Stays null until the download finishes and decodes, and the save action uses whatever is
     * here at the moment of the tap.
     */
    private Bitmap bitmap = null;
    @Override
    public void bindEvent() {
        binding.tvDownload.setOnClickListener(this);
    }

    /**
     * 请求成功之后
     *
     * @param stream
     */
    @Override
    public void getBitmapSuccess(InputStream stream) {
        hideLoading();
        if (stream!=null){
            // decodeStream returns null when the bytes are not a decodable image, which also
            // leaves the field null.
            bitmap = BitmapFactory.decodeStream(stream);
        }else{
            ToastUtils.showShort("图片下载失败,请重新打开");
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    public void initView() {
        createPresenter(new WallpaperDetailsPresenterImpl(this));
        WallpaperEntity entity = (WallpaperEntity) getIntent().getSerializableExtra("image");
        String detail = getIntent().getStringExtra("detail");
        // With an empty or missing detail, initToolBar is not called.
        if (!StringUtils.isEmpty(detail)){
            initToolBar(detail);
        }
        if (entity != null) {
            // Display and download are separate requests for the same URL: the view shows the
            // Glide result, and the save uses the presenter's result.
            Glide.with(mContext).load(entity.getUrl()).into(binding.ivInfo);
            presenter.loadImage(entity.getUrl());
        }
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_download) {
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,
                    "", "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isAllGranted) {
                            // The save runs only when the callback's flag is true; otherwise
                            // nothing happens and no message appears.
                            if (isAllGranted) {
                                // The third argument is "gudong" and the file name is
                                // VTBTimeUtils.currentDateParserLong() followed by .jpg. A
                                // non-null return is shown to the user as the saved location.
                                String s = VtbFileUtil.saveImageToGalleryJPG(mContext, bitmap, "gudong", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
                                if (s !=null) {
                                    showToast("保存成功 ———> " + s);
                                } else {
                                    showToast("保存失败");
                                }
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_show);
    }
}
