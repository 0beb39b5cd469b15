package com.ixsanor.drama.ui.mime.main.fra;

import com.ixsanor.drama.entitys.WallpaperEntity;
import com.viterbi.common.base.BaseView;

/**
 * Receives the random wallpaper the presenter chose.
 */
public interface ThreeMainView extends BaseView {
    void showBanner(WallpaperEntity entity);
}
