/*
 * Binds VideoEntity items to a row with a title, a banner image and a description line. Each field
 * is written only when present, and the banner is fetched by URL through the holder's image
 * helper.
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

public class VideoAdapter extends BaseRecylerAdapter<VideoEntity> {
    private Context context;

    public VideoAdapter(Context context, List<VideoEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Entities come from the mDatas list held by the base adapter, so position must lie within
        // its size.
        final VideoEntity entity = mDatas.get(position);
        if (!StringUtils.isEmpty(entity.getTitle())) {
            holder.setText(R.id.tv_video_title, entity.getTitle());
        }
        // The banner check uses StringUtils.isEmpty, so both null and "" skip the image request.
        if (!StringUtils.isEmpty(entity.getBanner())) {
            RoundedCorners r = new RoundedCorners(10);
            RequestOptions requestOpt = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_base_error)
                    .error(R.drawable.ic_base_error)
                    .priority(Priority.HIGH);
            // The options handed to the load are derived from r and set disk caching to
            // DiskCacheStrategy.ALL.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(r).diskCacheStrategy(DiskCacheStrategy.ALL);
            holder.setImageByUrlHasTag(context, R.id.iv_video, entity.getBanner(), requestOptions);
        }
        // The description goes into tv_video_tag; a null or empty description leaves that view
        // unchanged.
        if (!StringUtils.isEmpty(entity.getDesc())) {
            holder.setText(R.id.tv_video_tag, entity.getDesc());
        }
    }
}
