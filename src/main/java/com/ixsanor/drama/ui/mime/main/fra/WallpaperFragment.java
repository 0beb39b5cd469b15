/*
 * Shows one wallpaper category in a three-column grid. The type string given at construction is a
 * tab title. initView maps it to a category key and asks WallpaperListPresenterImpl to load the
 * matching wallpapers, which arrive in showWallpapers and fill the adapter. Tapping an item opens
 * WallpaperDetailsActivity only from inside the callback handed to c_2.d().m, passing the entity
 * and the tab title.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.FraWallpaperBinding;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.ixsanor.drama.ui.adapter.WallpaperAdapter;
import com.ixsanor.drama.ui.mime.content.WallpaperDetailsActivity;
import com.viterbi.basecore.c_2;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

public class WallpaperFragment extends BaseFragment<FraWallpaperBinding, WallpaperListPresenter> implements WallpaperListView {

    private WallpaperAdapter adapter;

    /**
     * Stays empty when the no-argument constructor is used, and an empty type falls through to the
     * all-wallpapers key in initView.
     */
    private String type = "";

    public WallpaperFragment() {
    }

    public WallpaperFragment(String type) {
        this.type = type;
    }

    public static WallpaperFragment newInstance(String type) {
        return new WallpaperFragment(type);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity entity) {
                // The bundle is built only when the callback's a() runs, so the tapped entity and
                // this fragment's title are captured at tap time.
                c_2.d().m(getActivity(), new c_2.h() {
                    @Override
                    public void a() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("image", entity);
                        bundle.putString("detail", type);
                        skipAct(WallpaperDetailsActivity.class, bundle);
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        createPresenter(new WallpaperListPresenterImpl(this, mContext));
        // The adapter starts with no data, and showWallpapers fills it once the query returns.
        adapter = new WallpaperAdapter(mContext, null, R.layout.item_wallpaper);
        binding.ryWallpaper.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        binding.ryWallpaper.setAdapter(adapter);
        binding.ryWallpaper.addItemDecoration(new ItemDecorationPading(16));
        // Map the tab title to the category key stored in the database
        if (type.equals("剧情")) {
            presenter.loadWallpapers("juqing");
        } else if (type.equals("海报")) {
            presenter.loadWallpapers("haibao");
        } else if (type.equals("明星")) {
            presenter.loadWallpapers("mingxing");
        } else {
            // Any other title, including the empty default, uses this key, which
            // WallpaperListPresenterImpl treats as every wallpaper.
            presenter.loadWallpapers("热门");
        }
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_wallpaper;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showWallpapers(List<WallpaperEntity> wallpapers) {
        // A null list leaves the grid as it was.
        if (wallpapers != null) {
            adapter.addAllAndClear(wallpapers);
        }
    }

}
