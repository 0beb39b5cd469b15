/*
 * Lists the saved composed videos in a two-column grid and hands a tapped entry to an outside
 * video player. The screen can also open the photo-to-video screen. initView gets the DAO and
 * builds an adapter with no data. bindEvent and onResume both depend on the adapter and DAO that
 * initView sets up. onResume reloads every row each time the screen shows, so a video composed in
 * PhotoPlayActivity appears when the user comes back. A tap passes the entity's stored path to
 * playVideo.
 */
package com.ixsanor.drama.ui.mime.url;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cdjqg.hj.R;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.VideoPhotoDao;
import com.ixsanor.drama.databinding.ActivityPhotoAlbumBinding;
import com.ixsanor.drama.entitys.VideoPhotoEntity;
import com.ixsanor.drama.ui.adapter.VideoPhotoAdapter;
import com.ixsanor.drama.ui.mime.main.fra.ThreeMainFragment;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.io.File;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity<ActivityPhotoAlbumBinding, BasePresenter> {
    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    private VideoPhotoAdapter adapter;
    private VideoPhotoDao dao;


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
        // Without this read grant, the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "video/*");
        mContext.startActivity(intent);
    }


    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
        binding.clPhoto.setOnClickListener(this);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<VideoPhotoEntity>() {
            @Override
            public void onItemClick(View view, int position, VideoPhotoEntity item) {
                // The path is the full ".mp4" path that PhotoPlayActivity.insertVideo stored:
                // output directory, "/", video name, ".mp4".
                playVideo(item.getPath());
            }
        });
    }

    @Override
    public void initView() {
        dao = MyDatabase.getInstance(mContext).getVideoPhotoDao();
        // The null data is only a start; the real rows arrive in onResume.
        adapter = new VideoPhotoAdapter(mContext, null, R.layout.item_video_photo);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.ry.setAdapter(adapter);
        binding.ry.setLayoutManager(gridLayoutManager);
        binding.ry.addItemDecoration(new ItemDecorationPading(20));
        CoreManager.getInstance().attach(this);

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_photo:
                // Opens the screen where images are picked and composed into a video.
                skipAct(PhotoPlayActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_photo_album);

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Queried on every resume rather than once in initView, so newly inserted videos show
            // up without restarting this screen.
            List<VideoPhotoEntity> list = dao.getAll();
            if (list != null) {
                // The empty-state image ivEr is visible only when the table has no rows.
                if (list.size() > 0) {
                    binding.ivEr.setVisibility(View.GONE);
                } else {
                    binding.ivEr.setVisibility(View.VISIBLE);
                }
                // The whole table is handed to the adapter each time; any exception from the query
                // leaves the grid as it was.
                adapter.addAllAndClear(list);
            }
        } catch (Exception e) {
        }

    }


}
