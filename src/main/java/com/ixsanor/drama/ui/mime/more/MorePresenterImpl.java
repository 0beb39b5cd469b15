/*
 * Loads info entries for MoreView off the main thread. loadInfo shows the loading dialog, runs the
 * DAO's getRandomContents on an RxJava io thread, and delivers the list on the Android main thread
 * through showInfo; on failure it logs the error and hides the dialog instead. The DAO is taken
 * from the MyDatabase singleton once in the constructor and reused for every load.
 */
package com.ixsanor.drama.ui.mime.more;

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

public class MorePresenterImpl extends BaseCommonPresenter<MoreView> implements MorePresenter {
    private ContentDao infoDao;
    private Context context;

    public MorePresenterImpl(MoreView view, Context context) {
        super(view);
        this.context = context;
        // The DAO is fetched once here, so every later loadInfo call queries through the same
        // instance.
        infoDao = MyDatabase.getInstance(context).getInfoDao();
    }

    @Override
    public void loadInfo() {
        view.showLoadingDialog();
        // The 1 is only a trigger: map ignores it and runs the query, which puts the database call
        // inside the chain so subscribeOn can move it to the io scheduler.
        Observable.just(1).map(new Function<Integer, List<InfoEntity>>() {
            @Override
            public List<InfoEntity> apply(Integer integer) throws Exception {
                return infoDao.getRandomContents();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<InfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<InfoEntity> list) {
                        // The result arrives asynchronously on the main thread, so the view is
                        // checked before use.
                        if (view != null) {
                            view.showInfo(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is hidden on error; showInfo is not called, so whatever
                        // rows were shown stay.
                        Log.e("-----error", e.getLocalizedMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
