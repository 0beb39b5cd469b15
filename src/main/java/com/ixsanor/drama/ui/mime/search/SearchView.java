/*
 * Callback that receives the entries matching a title search.
 */
package com.ixsanor.drama.ui.mime.search;

import com.ixsanor.drama.entitys.InfoEntity;
import com.viterbi.common.base.BaseView;

import java.util.List;

public interface SearchView extends BaseView {
    void showList(List<InfoEntity> list);
}
