/*
 * Contract for downloading an image from a URL for the detail screen.
 */
package com.ixsanor.drama.ui.mime.content;

import com.viterbi.common.base.BasePresenter;

public interface WallpaperDetailsPresenter extends BasePresenter {
    void loadImage(String url);
}
