/*
 * Marks are kept as row positions in a sorted set beside the file list. onBindViewHolder binds the
 * file through FileViewHolder and then sets isSelected from that set, so each rebind redraws the
 * mark. getSelectedItems maps the set back to files in ascending position.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixsanor.drama.BR;
import com.ixsanor.drama.databinding.ItemMedialBinding;
import com.ixsanor.drama.entitys.FileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Local files on item_medial rows. The cast screen marks one tapped file (setSelectIndex), the
 * transfer screen ticks several (toggleSelect); a new list clears the marks.
 */
public class FileRecycleAdapter extends BaseRecyclerAdapter<FileEntity> {
    /**
     * Positions are only meaningful for the current list, which is why addAllAndClear empties the
     * set.
     */
    private final Set<Integer> selected = new TreeSet<>();

    public FileRecycleAdapter(Context context) {
        super(context);
    }

    public void setSelectIndex(int index) {
        // Clearing first leaves a single mark, and the full refresh erases the old one wherever it
        // was.
        selected.clear();
        selected.add(index);
        notifyDataSetChanged();
    }

    public void toggleSelect(int index) {
        // Set.remove takes the boxed index and returns false if it was unmarked, so calling twice
        // with 3 leaves 3 unmarked.
        if (!selected.remove(index)) {
            selected.add(index);
        }
        notifyItemChanged(index);
    }

    public List<FileEntity> getSelectedItems() {
        List<FileEntity> items = new ArrayList<>();
        for (int index : selected) {
            items.add(getItem(index));
        }
        return items;
    }

    @Override
    public void addAllAndClear(List<FileEntity> list) {
        // Without this, old positions would mark unrelated files of the new list.
        selected.clear();
        super.addAllAndClear(list);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(ItemMedialBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getViewDataBinding().setVariable(BR.isSelected, selected.contains(position));
    }

    static class FileViewHolder extends BaseViewHolder<ItemMedialBinding> {
        FileViewHolder(ItemMedialBinding binding) {
            super(binding);
        }

        @Override
        public void initData(Object object) {
            getViewDataBinding().setVariable(BR.fileEntity, object);
        }
    }
}
