/*
 * Binds VideoEntity items to a list row that shows a title and a banner image loaded by URL. The
 * base adapter holds mDatas and the row layout passed to the constructor, and convert fills one
 * row per position.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cdjqg.hj.R;
import com.ixsanor.drama.entitys.VideoEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class HotVideoAdapter extends BaseRecylerAdapter<VideoEntity> {
    /**
     * Kept for holder.setImageByUrlHasTag, which needs a Context to start the image load.
     */
    private Context context;

    public HotVideoAdapter(Context context, List<VideoEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final VideoEntity entity = mDatas.get(position);
        // StringUtils.isEmpty treats null and "" alike, so a missing title or banner leaves that
        // view as the layout or a previous binding left it.
        if (!StringUtils.isEmpty(entity.getTitle())) {
            holder.setText(R.id.tv_video_title, entity.getTitle());
        }
        if (!StringUtils.isEmpty(entity.getBanner())) {
            RoundedCorners r = new RoundedCorners(10);
            RequestOptions requestOpt = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_base_error)
                    .error(R.drawable.ic_base_error)
                    .priority(Priority.HIGH);
            // The options handed to the load are built from r and set disk caching to
            // DiskCacheStrategy.ALL.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(r).diskCacheStrategy(DiskCacheStrategy.ALL);
            holder.setImageByUrlHasTag(context, R.id.iv_video, entity.getBanner(), requestOptions);
        }
    }
}
