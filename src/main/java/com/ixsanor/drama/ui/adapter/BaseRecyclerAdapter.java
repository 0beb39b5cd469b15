/*
 * The project's binding-based list adapter: holds the items, creates rows through the subclass's
 * onCreateViewHolder, hands each row its item through BaseViewHolder.initData and reports taps on a
 * row to the OnItemClickListener.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply onCreateViewHolder; holders must be BaseViewHolder so onBindViewHolder can
 * call initData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Owned by the adapter: both add methods copy elements in, so the caller's list is never kept.
     */
    protected List<T> mData = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addAllItem(List<T> list) {
        mData.addAll(list);
        // A full refresh even for an append: adding 5 items to 20 redraws every visible row, not
        // only rows 20 to 24.
        notifyDataSetChanged();
    }

    public void addAllAndClear(List<T> list) {
        // Clearing first lets addAllItem issue the single notifyDataSetChanged for the whole
        // replacement.
        mData.clear();
        addAllItem(list);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = getItem(position);
        holder.initData(item);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Read at tap time, since inserts shift rows; during a pending layout it is
                // NO_POSITION (-1), and getItem(-1) then throws IndexOutOfBoundsException.
                int pos = holder.getAdapterPosition();
                mOnItemClickListener.onItemClick(v, pos, getItem(pos));
            }
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    /**
     * Each holder keeps the binding of its row; initData runs on every bind, so it must overwrite
     * every view the previous item set.
     */
    public abstract static class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private final B viewDataBinding;

        public BaseViewHolder(B viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.viewDataBinding = viewDataBinding;
        }

        public B getViewDataBinding() {
            return viewDataBinding;
        }

        /**
         * Gets getItem(position) as Object, so each subclass casts it to the item type it expects.
         */
        public abstract void initData(Object object);
    }
}
