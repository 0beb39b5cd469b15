/*
 * Shows an InfoEntity passed in the launching intent under the key "data": its title goes to a
 * text view and its content list fills a vertical RecyclerView through MessageAdapter. initView
 * reads the extra and builds the adapter, and bindEvent then attaches a click listener to that
 * adapter. bindEvent therefore needs initView to have run first with a non-null entity.
 */
package com.ixsanor.drama.ui.mime.content;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityContentShowBinding;
import com.ixsanor.drama.entitys.ContentEntity;
import com.ixsanor.drama.entitys.InfoEntity;
import com.ixsanor.drama.ui.adapter.MessageAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContentShowActivity extends WrapperBaseActivity<ActivityContentShowBinding, BasePresenter> {
    private InfoEntity entity;
    /**
     * Starts empty but is replaced by the entity's own content list in initView, so the adapter
     * and the click handler both read that same list.
     */
    private List<ContentEntity> list = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The item type is checked, but no action follows a click
                list.get(position).getType().equals("1");
            }
        });
    }

    @Override
    public void initView() {
        initToolBar(" ");
        // When the extra is missing, nothing below is set up: the title stays blank, the list
        // stays empty and no adapter is created.
        entity = (InfoEntity) getIntent().getSerializableExtra("data");
        if (entity!=null){
            binding.tvContentItle.setText(entity.getTitle());
            list = entity.getContent();
            adapter = new MessageAdapter(mContext, list, R.layout.item_content);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.ry.setLayoutManager(manager);
            binding.ry.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_content_show);
    }

    @Override
    public void onClickCallback(View view) {

    }

}
