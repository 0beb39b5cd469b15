/*
 * Callback side of the image download, receiving the raw response stream to decode.
 */
package com.ixsanor.drama.ui.mime.content;

import com.viterbi.common.base.BaseView;

import java.io.InputStream;

public interface WallpaperDetailsView extends BaseView {
    /**
     * 请求成功之后
     * @param stream
     */
    void getBitmapSuccess(InputStream stream);
}
