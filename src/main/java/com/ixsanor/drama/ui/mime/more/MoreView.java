/*
 * Callback through which MorePresenterImpl hands loaded info entries to the screen.
 */
package com.ixsanor.drama.ui.mime.more;

import com.ixsanor.drama.entitys.InfoEntity;
import com.viterbi.common.base.BaseView;

import java.util.List;

public interface MoreView extends BaseView {
    /**
     * 显示资讯列表
     */
    void showInfo(List<InfoEntity> list);
}
