/*
 * The video tab: the bundled video list (asset video_list.json) as a row of hot videos and a full
 * list below. Tapping a video opens VideoDetailShowActivity with it under "video"; the info label
 * opens MoreActivity.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdjqg.hj.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsanor.drama.databinding.FraMainTwoBinding;
import com.ixsanor.drama.entitys.VideoEntity;
import com.ixsanor.drama.ui.adapter.HotVideoAdapter;
import com.ixsanor.drama.ui.adapter.VideoAdapter;
import com.ixsanor.drama.ui.mime.content.VideoDetailShowActivity;
import com.ixsanor.drama.ui.mime.more.MoreActivity;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {
    private HotVideoAdapter hotVideoAdapter;
    private VideoAdapter videoAdapter;

    /**
     * newInstance takes no arguments; everything the tab shows comes from the asset read in
     * initView.
     */
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void initView() {
        // Reads the bundled asset as one JSON string. Gson parses it into a list through a
        // TypeToken, since a plain List.class would lose the VideoEntity element type.
        String data = VTBStringUtils.getJson(mContext, "video_list.json");
        List<VideoEntity> videos = new Gson().fromJson(data, new TypeToken<List<VideoEntity>>() {
        }.getType());
        // Both adapters get the same list object, so the hot row and the full list show the same
        // videos in the same order.
        hotVideoAdapter = new HotVideoAdapter(mContext, videos, R.layout.item_hot_video);
        // A horizontal LinearLayoutManager lays the hot videos in one scrolling row; the full list
        // below scrolls vertically by default.
        binding.ryHot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.ryHot.setAdapter(hotVideoAdapter);
        videoAdapter = new VideoAdapter(mContext, videos, R.layout.item_video);
        binding.ryVideo.setLayoutManager(new LinearLayoutManager(mContext));
        binding.ryVideo.setAdapter(videoAdapter);
    }

    @Override
    public void bindEvent() {
        // One listener serves both lists, so a tap in either one passes the tapped VideoEntity as
        // a Serializable under "video".
        BaseRecylerAdapter.OnItemClickLitener<VideoEntity> openVideo = new BaseRecylerAdapter.OnItemClickLitener<VideoEntity>() {
            @Override
            public void onItemClick(View view, int position, VideoEntity item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", item);
                skipAct(VideoDetailShowActivity.class, bundle);
            }
        };
        hotVideoAdapter.setOnItemClickLitener(openVideo);
        videoAdapter.setOnItemClickLitener(openVideo);
        binding.tvMore.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // Only tv_more is registered with this fragment as its listener, so this id check covers
        // the one label.
        if (view.getId() == R.id.tv_more) {
            skipAct(MoreActivity.class);
        }
    }
}
