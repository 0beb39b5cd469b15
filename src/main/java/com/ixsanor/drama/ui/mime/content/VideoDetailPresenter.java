/*
 * Contract for fetching a video's playable URL by its name.
 */
package com.ixsanor.drama.ui.mime.content;

import com.viterbi.common.base.BasePresenter;

public interface VideoDetailPresenter extends BasePresenter {
    void loadVideo(String name);
}
