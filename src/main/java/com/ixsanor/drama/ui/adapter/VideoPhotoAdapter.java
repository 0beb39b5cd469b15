/*
 * Lists saved VideoPhotoEntity records with a thumbnail, a name and a duration, and lets the user
 * delete a record from both the database and the list. The constructor gets VideoPhotoDao from the
 * MyDatabase instance. Each row's delete button uses the dao, then removes the entity from mDatas
 * and refreshes the list.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cdjqg.hj.R;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.VideoPhotoDao;
import com.ixsanor.drama.entitys.VideoPhotoEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class VideoPhotoAdapter extends BaseRecylerAdapter<VideoPhotoEntity> {

    private Context context;
    /**
     * Shared by the delete listeners of all rows and created once per adapter.
     */
    private VideoPhotoDao dao;

    public VideoPhotoAdapter(Context context, List<VideoPhotoEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        dao = MyDatabase.getInstance(context).getVideoPhotoDao();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        VideoPhotoEntity entity = mDatas.get(position);
        if (entity.getImg() != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_base_error)
                    .error(R.drawable.ic_base_error)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            holder.setImageByUrlHasTag(context, R.id.iv_video, entity.getImg(), requestOptions);
        }
        if (entity.getName() != null) {
            holder.setText(R.id.tv_video_name, entity.getName());
        }

        // The time is always written with a fixed suffix appended, so 15 displays as "15" followed
        // by that suffix.
        holder.setText(R.id.tv_video_time, entity.getTime()+"秒");

        // A new listener replaces the old one on every bind, so a recycled view never keeps a
        // listener for its previous item.
        holder.itemView.findViewById(R.id.tv_video_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's own record is removed from storage first and then from the in-memory
                // list. notifyDataSetChanged then rebinds all remaining rows at their new positions.
                dao.delete(entity);
                mDatas.remove(entity);
                notifyDataSetChanged();
            }
        });


    }

}
