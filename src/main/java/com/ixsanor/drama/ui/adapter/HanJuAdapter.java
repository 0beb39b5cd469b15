/*
 * Grid cells of one drama category: each JSONObject's "img" as the picture and "title" below it.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ItemHanjuBinding;

import org.json.JSONObject;

public class HanJuAdapter extends BaseJsonArrRecyclerAdapter {

    public HanJuAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves all cells, so viewType is not consulted.
        return new HanJuViewHolder(ItemHanjuBinding.inflate(mLayoutInflater, parent, false));
    }

    static class HanJuViewHolder extends BaseRecyclerAdapter.BaseViewHolder<ItemHanjuBinding> {

        public HanJuViewHolder(ItemHanjuBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void initData(Object object) {
            // A null item, which getItem gives for a non-object element, throws on the optString
            // call below.
            JSONObject item = (JSONObject) object;
            // A missing title key causes no exception, only no text.
            getViewDataBinding().tvTitle.setText(item.optString("title"));
            // A failed load shows ic_error_a, and into on a recycled ImageView cancels the load it
            // had before.
            Glide.with(getViewDataBinding().ivImg).load(item.optString("img"))
                    .error(R.mipmap.ic_error_a).into(getViewDataBinding().ivImg);
        }
    }
}
