/*
 * Concrete media-row binding that writes its views inside setVariable itself rather than through
 * pending bindings. fileEntity sets the file name and has Glide load the file into the cover,
 * isSelected toggles the mark, and any other id returns false.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.cdjqg.hj.R;
import com.ixsanor.drama.BR;
import com.ixsanor.drama.entitys.FileEntity;

public class ItemMedialBindingImpl extends ItemMedialBinding {
    public ItemMedialBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    /** fileEntity: its name and a thumbnail of it; isSelected: the selection mark. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.fileEntity) {
            FileEntity fileEntity = (FileEntity) value;
            tvName.setText(fileEntity.getFile().getName());
            Glide.with(ivCover).load(fileEntity.getFile()).error(R.drawable.ic_base_error).into(ivCover);
            return true;
        } else if (variableId == BR.isSelected) {
            // Null and FALSE both hide the mark, because only a true Boolean passes equals.
            tvSelected.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
            return true;
        }
        return false;
    }
}
