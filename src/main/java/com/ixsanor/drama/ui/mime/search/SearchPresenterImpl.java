/*
 * Runs title searches for SearchView off the main thread. search shows the loading dialog, calls
 * the DAO's searchByTitle with the key on an RxJava io thread, and posts the list to showList on
 * the Android main thread; a failure is logged and only hides the dialog. The DAO comes from the
 * MyDatabase singleton in the constructor, and every callback checks the view for null before
 * using it.
 */
package com.ixsanor.drama.ui.mime.search;

import android.content.Context;
import android.util.Log;

import com.ixsanor.drama.dao.ContentDao;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.entitys.InfoEntity;
import com.viterbi.common.base.BaseCommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SearchPresenterImpl extends BaseCommonPresenter<SearchView> implements SearchPresenter {
    private ContentDao infoDao;

    public SearchPresenterImpl(SearchView view, Context context) {
        super(view);
        infoDao = MyDatabase.getInstance(context).getInfoDao();
    }

    @Override
    public void search(final String key) {
        if (view != null) {
            view.showLoadingDialog();
        }

        // The emitted 1 is ignored; it only starts the chain so the query in map runs on the io
        // scheduler.
        Observable.just(1).map(new Function<Integer, List<InfoEntity>>() {
            @Override
            public List<InfoEntity> apply(Integer integer) throws Exception {
                return infoDao.searchByTitle(key);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<InfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<InfoEntity> list) {
                        // This runs on the main thread after the query finishes, so the view is
                        // checked before use.
                        if (view != null) {
                            view.showList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure showList is never called, so the list keeps its earlier
                        // results and only the dialog is hidden.
                        Log.e("-----error", e.getLocalizedMessage());
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
