/*
 * Shows a list of strings as a mixed feed in which each entry is drawn as a text row, an image row
 * or an HTML row, depending on its content. getItemViewType inspects the string, and
 * onCreateViewHolder maps that type to one of three view holders, each with its own binding
 * layout. Each holder's initData then takes the item object and fills its views. The type is
 * worked out again from the string on every call, so the adapter keeps no separate type state.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ItemHanjuHtmlBinding;
import com.ixsanor.drama.databinding.ItemHanjuImgBinding;
import com.ixsanor.drama.databinding.ItemHanjuTextBinding;

public class HanjuDetailAdapter extends BaseRecyclerAdapter<String> {

    /**
     * These three view-type codes are arbitrary distinct ints, and getItemViewType and
     * onCreateViewHolder must agree on them.
     */
    public final static int VIEW_TYPE_TEXT = 111;
    public final static int VIEW_TYPE_IMG = 222;
    public final static int VIEW_TYPE_HTML = 333;



    public HanjuDetailAdapter(Context context) {
        super(context);
    }



    @Override
    public int getItemViewType(int position) {
        if (getItem(position).startsWith("http")) {
            if (getItem(position).endsWith("html")) {
                return VIEW_TYPE_HTML;
            } else {
                return VIEW_TYPE_IMG;
            }
        } else {
            return VIEW_TYPE_TEXT;

        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HTML) {
            return new HtmlViewHolder(ItemHanjuHtmlBinding.inflate(mLayoutInflater, parent, false));
        } else if (viewType == VIEW_TYPE_IMG) {
            return new ImgViewHolder(ItemHanjuImgBinding.inflate(mLayoutInflater, parent, false));
        } else if (viewType == VIEW_TYPE_TEXT) {
            return new TextViewHolder(ItemHanjuTextBinding.inflate(mLayoutInflater, parent, false));
        }
        return null;
    }

    static class HtmlViewHolder extends BaseViewHolder<ItemHanjuHtmlBinding> {

        public HtmlViewHolder(ItemHanjuHtmlBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void initData(Object object) {

        }
    }

    static class ImgViewHolder extends BaseViewHolder<ItemHanjuImgBinding> {

        public ImgViewHolder(ItemHanjuImgBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void initData(Object object) {
            // Glide loads the item's string as a URL straight into ivImg, with the request tied to
            // that view's lifecycle.
            Glide.with(getViewDataBinding().ivImg)
                    .load(object.toString()).error(R.mipmap.ic_error_a)
                    .into(getViewDataBinding().ivImg);
        }
    }

    static class TextViewHolder extends BaseViewHolder<ItemHanjuTextBinding> {

        public TextViewHolder(ItemHanjuTextBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void initData(Object object) {
            // Text rows show the raw string unchanged.
            getViewDataBinding().tvText.setText(object.toString());
        }
    }
}
