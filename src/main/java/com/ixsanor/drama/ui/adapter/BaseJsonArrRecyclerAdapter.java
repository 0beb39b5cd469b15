/*
 * BaseRecyclerAdapter's counterpart over a JSONArray: each row's holder gets its JSONObject through
 * initData, and a tap on a row reports that object to the OnItemClickListener.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reuses BaseRecyclerAdapter.BaseViewHolder, so subclasses build the same binding-based holders as
 * the list adapters.
 */
public abstract class BaseJsonArrRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty array, so getItemCount is 0 before the first addAllAndClear.
     */
    protected JSONArray mData = new JSONArray();
    protected OnItemClickListener mOnItemClickListener;

    public BaseJsonArrRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public JSONObject getItem(int position) {
        // optJSONObject gives null for an index out of range or a non-object element, so initData
        // can receive null.
        return mData.optJSONObject(position);
    }

    @Override
    public int getItemCount() {
        return mData.length();
    }

    public void addAllAndClear(JSONArray jsonArray) {
        // The caller's array is kept, not copied; passing null makes the next getItemCount throw.
        mData = jsonArray;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        holder.initData(getItem(position));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Read at tap time, because the row can have moved since binding; during a pending
                // layout it is NO_POSITION (-1), and getItem(-1) then hands the listener null.
                int pos = holder.getAdapterPosition();
                mOnItemClickListener.onItemClick(v, pos, getItem(pos));
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, JSONObject item);
    }
}
