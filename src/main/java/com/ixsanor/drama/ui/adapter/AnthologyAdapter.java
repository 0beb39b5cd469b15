/*
 * Episode names of a video as a row of choices; selectItem marks the playing one (the first at
 * start) in the highlight colour.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cdjqg.hj.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class AnthologyAdapter extends BaseRecylerAdapter<String> {
    private int selectedPosition = 0;

    public AnthologyAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_anthology, mDatas.get(position));
        TextView name = holder.itemView.findViewById(R.id.tv_anthology);
        name.setTextColor(ContextCompat.getColor(mContext,
                position == selectedPosition ? R.color.colorOrangeFB7 : R.color.colorBlack333));
    }
}
