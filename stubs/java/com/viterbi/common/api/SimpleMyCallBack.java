// Stand-in for the maker's base library (com.viterbi.common): the callback of a request.
package com.viterbi.common.api;

import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;

public abstract class SimpleMyCallBack<T> {
    public abstract void onNext(T t);

    /** Tells the user; the presenter has already ended the screen's loading. */
    public void onError(APIException e) {
        ToastUtils.showShort("请求失败: " + e.getMessage());
    }
}
