package com.ixsanor.drama.ui.mime.main.fra;

import com.ixsanor.drama.entitys.WallpaperEntity;
import com.viterbi.common.base.BaseView;

import java.util.List;

/**
 * Receives the wallpaper list for the grid of one category.
 */
public interface WallpaperListView extends BaseView {

    void showWallpapers(List<WallpaperEntity> wallpapers);

}
