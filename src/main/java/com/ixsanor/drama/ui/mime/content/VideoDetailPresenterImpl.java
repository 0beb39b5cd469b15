/*
 * Looks up a video URL by name in the local database and returns it to the view. loadVideo shows
 * the loading dialog, runs the DAO query on an RxJava IO thread and delivers the result on the
 * main thread to showVideo. On failure it logs the error and calls hideLoading.
 */
package com.ixsanor.drama.ui.mime.content;

import android.content.Context;
import android.util.Log;

import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.VideoDetailDao;
import com.viterbi.common.base.BaseCommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class VideoDetailPresenterImpl extends BaseCommonPresenter<VideoDetailView> implements VideoDetailPresenter {
    private VideoDetailDao videoDetailDao;
    private Context context;

    public VideoDetailPresenterImpl(VideoDetailView view, Context context) {
        super(view);
        this.context = context;
        // The DAO is fetched once here and reused by every loadVideo call.
        videoDetailDao = MyDatabase.getInstance(context).getVideoDetailDao();
    }

    /**
     * 根据名字去本地请求
     * @param name
     */
    @Override
    public void loadVideo(String name) {
        view.showLoadingDialog();
        // just(1) only starts the chain: the emitted number is ignored, and map runs the query off
        // the main thread.
        Observable.just(1)
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer integer) throws Exception {
                        // RxJava 3 treats a null returned from map as an error, so a name with no
                        // URL ends in onError instead of showVideo(null).
                        return videoDetailDao.findUrlByName(name);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String body) {
                        if (view!=null){
                            view.showVideo(body);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("-----error", e.getLocalizedMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
