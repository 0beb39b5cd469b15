// Stand-in for the maker's base library (com.viterbi.common, not served by any registry):
// the marker type of every screen's presenter.
package com.viterbi.common.base;

public interface BasePresenter {
}
