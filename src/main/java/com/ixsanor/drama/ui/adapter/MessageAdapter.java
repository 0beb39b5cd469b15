/*
 * Renders the ContentEntity parts of an item as rows, each either a paragraph of text or an image.
 * The type string picks the branch: "0" means text, and any other non-empty value takes the image
 * branch.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cdjqg.hj.R;
import com.ixsanor.drama.entitys.ContentEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class MessageAdapter extends BaseRecylerAdapter<ContentEntity> {

    Context context;

    public MessageAdapter(Context context, List<ContentEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Skips binding when the list is empty; when items are present, position indexes straight
        // into mDatas.
        if(mDatas.size()>0){
            if (!StringUtils.isEmpty(mDatas.get(position).getType() )){
                if( mDatas.get(position).getType() .equals("0")){
                    holder.itemView.findViewById(R.id.tv_item_msg).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.iv_item_msg).setVisibility(View.GONE);
                    // Every double newline is removed, so "a\n\nb" displays as "ab", while single
                    // newlines stay.
                    holder.setText(R.id.tv_item_msg, mDatas.get(position).getCt().replaceAll("\n\n",""));
                }else{
                    holder.itemView.findViewById(R.id.tv_item_msg).setVisibility(View.GONE);
                    // Image rows use DiskCacheStrategy.NONE, whereas the other adapters here use ALL.
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_base_error)
                            .error(R.drawable.ic_base_error)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    // The image view is made visible and loaded only when the content begins with
                    // "http"; otherwise it is hidden.
                    if(mDatas.get(position).getCt().startsWith("http")){
                        holder.itemView.findViewById(R.id.iv_item_msg).setVisibility(View.VISIBLE);
                        holder.setImageByUrlHasTag(context, R.id.iv_item_msg, mDatas.get(position).getCt(), requestOptions);
                    }else{
                        holder.itemView.findViewById(R.id.iv_item_msg).setVisibility(View.GONE);
                    }
                }
            }

        }

    }
}
