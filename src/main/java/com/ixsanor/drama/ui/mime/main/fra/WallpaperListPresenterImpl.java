/*
 * Fetches wallpapers for one category off the main thread and delivers them to WallpaperListView.
 * The key selects either every row or only the rows whose classes value matches, and the list is
 * posted to showWallpapers on the main thread. No seeding happens here. The tabs that call this are
 * created only after ThreeMainPresenterImpl has seeded the table and delivered the banner.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.content.Context;
import android.util.Log;

import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.WallpaperDao;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.viterbi.common.base.BaseCommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class WallpaperListPresenterImpl extends BaseCommonPresenter<WallpaperListView> implements WallpaperListPresenter {

    private Context context;
    private WallpaperDao wallpaperDao;

    public WallpaperListPresenterImpl(WallpaperListView wallpaperListView, Context context) {
        super(wallpaperListView);
        this.context = context;
        wallpaperDao = MyDatabase.getInstance(context).getWallpaperDao();
    }

    @Override
    public void loadWallpapers(String type) {
        // As in the banner chain, the emitted value is only a trigger, and the query runs inside
        // map on the io scheduler.
        Observable.just(1)
                .map(new Function<Integer, List<WallpaperEntity>>() {
                         @Override
                         public List<WallpaperEntity> apply(Integer integer) throws Exception {
                             // The "hot" category shows every wallpaper
                             if (type.equals("热门")) {
                                 return wallpaperDao.getAll();
                             } else {
                                 return wallpaperDao.findByClasses(type);
                             }
                         }
                     }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<WallpaperEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<WallpaperEntity> list) {
                        // Delivery is skipped when view is null.
                        if (view != null) {
                            view.showWallpapers(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query logs and ends the chain without calling showWallpapers, so
                        // the grid keeps whatever it already held.
                        Log.e("-----error", e.getLocalizedMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
