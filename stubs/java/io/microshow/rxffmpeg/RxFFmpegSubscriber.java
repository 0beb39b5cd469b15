/*
 * Stand-in for the RxFFmpeg library's subscriber (not served by any registry): receives what
 * RxFFmpegInvoke.runCommandRxJava reports, as IFFmpegListener calls on the main thread.
 * dispose() stops a running command (its ffmpeg process ends) and reports onCancel.
 */
package io.microshow.rxffmpeg;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RxFFmpegSubscriber implements RxFFmpegInvoke.IFFmpegListener, Observer<long[]> {
    private Disposable upstream;
    private boolean done;

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
    }

    @Override
    public void onNext(long[] progress) {
        onProgress((int) progress[0], progress[1]);
    }

    @Override
    public void onComplete() {
        done = true;
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        done = true;
        onError(e.getMessage());
    }

    public void dispose() {
        if (upstream != null && !done && !upstream.isDisposed()) {
            upstream.dispose();
            onCancel();
        }
    }
}
