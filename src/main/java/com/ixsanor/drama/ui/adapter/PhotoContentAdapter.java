/*
 * Shows a list of image URLs in which at most one item is marked as chosen. singleChoose records
 * the chosen position and rebinds every row, and convert draws the highlight background only at
 * that position.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cdjqg.hj.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class PhotoContentAdapter extends BaseRecylerAdapter<String> {

    private Context context;

    public PhotoContentAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Null entries skip the image load but still have their highlight state set.
        if(mDatas.get(position) != null){
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_base_error)
                    .error(R.drawable.ic_base_error)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            holder.setImageByUrlHasTag(context, R.id.iv_content, mDatas.get(position), requestOptions);
        }
        // Both branches are needed because rows are recycled: without clearing the background, a
        // view that was once highlighted would keep the highlight at another position.
        if(position == lastClickPosition){
            holder.itemView.findViewById(R.id.ll_ph).setBackgroundResource(R.drawable.shape_photo_bg);
        }else{
            holder.itemView.findViewById(R.id.ll_ph).setBackground(null);
        }

    }


    /**
     * -1 matches no position, so nothing is highlighted until singleChoose is called.
     */
    private int lastClickPosition = -1;

    public void singleChoose(int position){
        lastClickPosition = position;
        // A full rebind lets both the old and the new position redraw, so choosing 3 after 1
        // clears row 1 and highlights row 3.
        notifyDataSetChanged();
    }
}
