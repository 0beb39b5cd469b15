/*
 * Callback side of the video lookup, receiving the URL found for a name, which may be null.
 */
package com.ixsanor.drama.ui.mime.content;

import androidx.annotation.Nullable;

import com.viterbi.common.base.BaseView;

public interface VideoDetailView extends BaseView {
    /**
     * 请求成功之后
     * @param body
     */
    void showVideo(@Nullable String body);
}
