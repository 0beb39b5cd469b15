/*
 * Contract the more screen's activity uses to start loading entries.
 */
package com.ixsanor.drama.ui.mime.more;

import com.viterbi.common.base.BasePresenter;

public interface MorePresenter extends BasePresenter {
    /**
     * 加载操作
     */
    void loadInfo();
}
