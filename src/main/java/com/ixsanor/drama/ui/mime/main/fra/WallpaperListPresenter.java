/*
 * Declares the request that loads one category's wallpapers.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import com.viterbi.common.base.BasePresenter;

public interface WallpaperListPresenter extends BasePresenter {
    void loadWallpapers(String type);
}
