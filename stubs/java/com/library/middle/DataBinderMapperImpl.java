// Stand-in for the data-binding mapper of com.library.middle (the maker's library, not served):
// like the base library's, it holds no layouts, so it binds nothing.
package com.library.middle;

public class DataBinderMapperImpl extends com.viterbi.common.DataBinderMapperImpl {
}
