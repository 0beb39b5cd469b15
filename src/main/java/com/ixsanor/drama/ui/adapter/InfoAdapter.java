/*
 * Binds InfoEntity items to a list row showing a title, a tag line, an optional title image and a
 * view count. convert runs once per position over the mDatas list held by the base adapter.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cdjqg.hj.R;
import com.ixsanor.drama.entitys.InfoEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;
import java.util.Random;

public class InfoAdapter extends BaseRecylerAdapter<InfoEntity> {
    private Context context;

    public InfoAdapter(Context context, List<InfoEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        InfoEntity entity = mDatas.get(position);
        if (!StringUtils.isEmpty(entity.getTitle())) {
            holder.setText(R.id.tv_info_title, entity.getTitle());
        }
        // When the tag is null or empty, the text of the first content item is shown in its place.
        // Such an entity must therefore carry at least one content entry, or get(0) throws.
        if (!StringUtils.isEmpty(entity.getTag())) {
            holder.setText(R.id.tv_info_tag, entity.getTag());
        }else{
            holder.setText(R.id.tv_info_tag, entity.getContent().get(0).getCt());
        }
        if(!StringUtils.isEmpty(entity.getTitle_img())){
            RoundedCorners r = new RoundedCorners(30);
            RequestOptions requestOpt = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_base_error)
                    .error(R.drawable.ic_base_error)
                    .priority(Priority.HIGH)
                    ;
            // The load options are built from r and use DiskCacheStrategy.ALL for disk caching.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(r)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
           holder.setImageByUrlHasTag(context, R.id.iv_info, entity.getTitle_img(), requestOptions);

        }
        // The count is random and drawn again on every bind: nextInt(1000) gives 0 to 999, and
        // adding 9999 gives 9999 to 10998, so 42 becomes 10041. The two additions run left to
        // right before the suffix is concatenated, so the number is summed rather than joined as
        // text.
        holder.setText(R.id.tv_info_show,new Random().nextInt(1000) + 9999+"浏览");

    }
}
