/*
 * Hosts the wallpaper home page: a banner plus four category tabs whose pages are built only after
 * the presenter delivers a random wallpaper. initView creates ThreeMainPresenterImpl and asks it
 * to load the banner. The presenter seeds the database if needed and calls showBanner, which
 * stores the entity for the banner click, loads its image and builds the tabs through initTabs.
 * Each tab is a WallpaperFragment built with its title, which that fragment maps to a database
 * category.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixsanor.drama.databinding.FraMainThreeBinding;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.ixsanor.drama.ui.mime.content.WallpaperDetailsActivity;
import com.ixsanor.drama.ui.mime.search.SearchActivity;
import com.viterbi.basecore.a_2;
import com.viterbi.basecore.c_2;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, ThreeMainPresenter> implements ThreeMainView {

    private ViewPager2Adapter v2Adapter;
    private List<String> titles;
    private TabLayoutMediator mMediator;
    /**
     * Set only by showBanner, and the banner click passes it to the details screen, so it is null
     * until a banner arrives.
     */
    private WallpaperEntity entity;

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.ivBanner.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
    }

    @Override
    public void initView() {
        createPresenter(new ThreeMainPresenterImpl(this, mContext));
        // The result is delivered on the main thread after initView returns, so titles below is
        // always filled before showBanner calls initTabs.
        presenter.loadBanner();
        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("海报");
        titles.add("剧情");
        titles.add("明星");
        c_2.d().l(getActivity(), binding.container);
    }

    /**
     * Rebuilds the wallpaper pages and re-attaches the tab mediator.
     */
    private void initTabs() {
        // The adapter is created once and reused, so later calls only replace its fragments.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            binding.viewpager.setOffscreenPageLimit(3);
            binding.viewpager.setAdapter(v2Adapter);
        }
        v2Adapter.clearAllFragment();
        for (int i = 0; i < titles.size(); i++) {
            v2Adapter.addFragment(WallpaperFragment.newInstance(titles.get(i)));
        }
        // The old mediator is detached first so that two mediators never drive the same TabLayout
        // and ViewPager2.
        if (mMediator != null) {
            mMediator.detach();
        }
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        });
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_banner) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("image", entity);
            // The banner always opens details with the same key that WallpaperFragment uses for
            // its default, all-wallpapers tab.
            bundle.putString("detail", "热门");
            skipAct(WallpaperDetailsActivity.class, bundle);
        } else if (id == R.id.iv_search) {
            skipAct(SearchActivity.class);
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @Override
    public void showBanner(WallpaperEntity entity) {
        // A null entity, such as one from an empty table, leaves the banner blank and the tabs
        // unbuilt.
        if (entity != null) {
            this.entity = entity;
            Glide.with(mContext).load(entity.getUrl())
                    .into(binding.ivBanner);
            initTabs();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        c_2.d().t(getActivity(), a_2.b);
    }
}
