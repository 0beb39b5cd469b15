/*
 * Binds WallpaperEntity items to one image view per row, loading each wallpaper by URL.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cdjqg.hj.R;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class WallpaperAdapter extends BaseRecylerAdapter<WallpaperEntity> {
    private Context context;

    public WallpaperAdapter(Context context, List<WallpaperEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final WallpaperEntity entity = mDatas.get(position);
        // The null check covers only the entity, so getUrl() must be non-null. URLs that do not
        // start with "http" (a case-sensitive match) leave the view untouched.
        if (entity != null && entity.getUrl().startsWith("http")) {
            RoundedCorners r = new RoundedCorners(30);
            RequestOptions requestOpt = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_base_error)
                    .error(R.drawable.ic_base_error)
                    .priority(Priority.HIGH)
                    ;
            // The options passed to setImageByUrlHasTag are built from r, with disk caching set to
            // DiskCacheStrategy.ALL.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(r)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // setImageByUrlHasTag takes the stored Context along with the view id, the URL and the
            // options.
            holder.setImageByUrlHasTag(context, R.id.iv_wallpaper, entity.getUrl(), requestOptions);
        }
    }
}
