/*
 * Loads the banner wallpaper for ThreeMainView, filling the wallpaper table from a bundled JSON
 * asset when it is empty. A single item flows through an RxJava chain. The seeding step runs on
 * the io scheduler, then on the main thread a random row is read and handed to showBanner. The
 * loading dialog shown at the start is hidden on both completion and error.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.WallpaperDao;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.viterbi.common.base.BaseCommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class ThreeMainPresenterImpl extends BaseCommonPresenter<ThreeMainView> implements ThreeMainPresenter {

    private WallpaperDao wallpaperDao;
    private Context context;

    public ThreeMainPresenterImpl(ThreeMainView threeMainView, Context context) {
        super(threeMainView);
        this.context = context;
        // The DAO comes from the shared database instance that WallpaperListPresenterImpl also
        // uses, so seeding here fills the table the wallpaper tabs read.
        wallpaperDao = MyDatabase.getInstance(context).getWallpaperDao();
    }

    @Override
    public void loadBanner() {
        view.showLoadingDialog();
        // The emitted 1 only triggers the chain, and its value is never used.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Seed the database from the bundled asset when it is empty
                        if (wallpaperDao.getAll().size() <= 0) {
                            String data = VTBStringUtils.getJson(context, "hanju_wallpaper_data.json");
                            Type jsonType = new TypeToken<List<WallpaperEntity>>() {
                            }.getType();
                            // Gson needs the TypeToken to recover the List element type, which
                            // erasure removes.
                            List<WallpaperEntity> filterList = mGson.fromJson(data, jsonType);
                            wallpaperDao.insert(filterList);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // This runs after doOnNext has finished, so the table is already seeded
                        // when the random row is read.
                        view.showBanner(wallpaperDao.getRandom());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An exception while seeding, such as a missing or malformed asset, skips
                        // onNext, so neither a banner nor tabs appear.
                        Log.e("-----error", e.getLocalizedMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }
}
