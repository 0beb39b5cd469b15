/*
 * Declares the banner-loading request that ThreeMainFragment makes.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import com.viterbi.common.base.BasePresenter;

public interface ThreeMainPresenter extends BasePresenter {
    void loadBanner();
}
