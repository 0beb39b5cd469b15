/*
 * Contract for starting a title search; matches return through SearchView.showList.
 */
package com.ixsanor.drama.ui.mime.search;

import com.viterbi.common.base.BasePresenter;

public interface SearchPresenter extends BasePresenter {
    void search(String key);
}
