/*
 * Plays the episodes of a VideoEntity passed under the "video" extra and lists them as a
 * horizontal row of choices. Each content entry is a name, and the presenter looks up its URL and
 * calls showVideo back. showVideo hides the loading dialog and hands the URL to the player. initRy
 * loads the first entry at start, and a click on an entry marks it selected and loads it the same
 * way. The player is paused, resumed and torn down in step with the activity lifecycle.
 */
package com.ixsanor.drama.ui.mime.content;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityVideoDetailShowBinding;
import com.ixsanor.drama.entitys.VideoEntity;
import com.ixsanor.drama.ui.adapter.AnthologyAdapter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;

public class VideoDetailShowActivity extends WrapperBaseActivity<ActivityVideoDetailShowBinding, VideoDetailPresenter> implements VideoDetailView{
    private VideoEntity entity;
    /**
     * Holds a copy of the entity's content names and backs the adapter, so adapter positions match
     * positions here.
     */
    private List<String> contents = new ArrayList<>();
    private AnthologyAdapter adapter;
    private void initRy() {
        // Loading starts before the adapter exists, and its result comes back asynchronously
        // through showVideo. This assumes the entity has at least one content entry.
        presenter.loadVideo(entity.getContent().get(0));
        contents.addAll(entity.getContent());
        adapter = new AnthologyAdapter(mContext,contents,R.layout.item_anthology);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.ryAnthology.setLayoutManager(manager);
        binding.ryAnthology.setAdapter(adapter);
        ItemDecorationPading item = new ItemDecorationPading(10);
        binding.ryAnthology.addItemDecoration(item);
    }
    private void stateVideo(String url){
        // A null URL leaves the player as it was.
        if (url!=null){
            // The player is given the string returned by j for this URL, not the URL itself.
            a.b.a.f proxyCacheServer = new a.b.a.f(mContext);
            String proxyUrl = proxyCacheServer.j(url);
            binding.player.release();
            binding.player.setUrl(proxyUrl);
            binding.player.getBufferedPercentage();
            binding.player.start();
        }
    }
    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<String>() {

            @Override
            public void onItemClick(View view, int position, String o) {
                // The selection is updated before the load, so the row shows the choice while the
                // URL is being looked up.
                adapter.selectItem(position);
                presenter.loadVideo(o);
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    public void initView() {
        // The presenter is created before the entity is read because initRy calls it straight
        // away.
        createPresenter(new VideoDetailPresenterImpl(this,mContext));
        entity = (VideoEntity) getIntent().getSerializableExtra("video");
        if (entity != null) {
            initToolBar(entity.getTitle());
            binding.tvDetailTitle.setText(entity.getTitle());
            binding.tvDetailTag.setText(entity.getDesc());
            StandardVideoController controller = new StandardVideoController(this);
            binding.player.setVideoController(controller);
            initRy();
        }
    }

    @Override
    public void onBackPressed() {
        // When onBackPressed() returns true, the back press is consumed and the activity stays open.
        if (binding.player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        binding.player.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        binding.player.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.player.resume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_detail_show);
    }

    @Override
    public void onClickCallback(View view) {

    }

    /**
     * 请求成功之后
     *
     */
    @Override
    public void showVideo(String url) {
        hideLoading();
        stateVideo(url);
    }
}
