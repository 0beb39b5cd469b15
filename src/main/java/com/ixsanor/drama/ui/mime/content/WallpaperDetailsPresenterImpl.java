/*
 * Downloads an image URL through the shared API wrapper and hands the response body's byte stream
 * to the view. The loading dialog is shown before the request, and errors go to SimpleMyCallBack's
 * default handling.
 */
package com.ixsanor.drama.ui.mime.content;

import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;

import okhttp3.ResponseBody;

public class WallpaperDetailsPresenterImpl extends BaseCommonPresenter<WallpaperDetailsView> implements WallpaperDetailsPresenter {
    public WallpaperDetailsPresenterImpl(WallpaperDetailsView view) {
        super(view);
    }

    @Override
    public void loadImage(String url) {
        view.showLoadingDialog();
        newMyConsumer(
                mApiWrapper.commonRequest_get_responseBody(url),
                new SimpleMyCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // The stream is passed on unread, and the view decodes it.
                        view.getBitmapSuccess(body.byteStream());
                    }

                    @Override
                    public void onError(APIException e) {
                        super.onError(e);
                    }
                });
    }
}
