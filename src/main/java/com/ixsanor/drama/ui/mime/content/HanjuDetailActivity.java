/*
 * Shows a title and a list of text paragraphs handed over in the intent. INTENT_KEY_TITLE sets the
 * toolbar, and INTENT_KEY_CONTENT fills a vertical RecyclerView through HanjuDetailAdapter. All
 * setup happens in initView, while bindEvent and onClickCallback do nothing.
 */
package com.ixsanor.drama.ui.mime.content;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityHanjuDetailBinding;
import com.ixsanor.drama.ui.adapter.BaseRecyclerAdapter;
import com.ixsanor.drama.ui.adapter.HanjuDetailAdapter;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

import java.util.ArrayList;

public class HanjuDetailActivity extends WrapperBaseActivity<ActivityHanjuDetailBinding, BasePresenter> {
    /** 传递需要显示的标题 */
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
    /** 传递需要显示的内容 */
    public static final String INTENT_KEY_CONTENT = "INTENT_KEY_CONTENT";


    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        // Callers must supply this list, because its size is logged and its items are added to the
        // adapter with no null branch.
        ArrayList<String> content = getIntent().getStringArrayListExtra(INTENT_KEY_CONTENT);
        initToolBar(title);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is held as BaseRecyclerAdapter<String> so the inherited addAllItem can take
        // the raw string list.
        BaseRecyclerAdapter<String> mBaseRecyclerAdapter = new HanjuDetailAdapter(mContext);
        LogUtils.d(content.size());
        // Items go in before setAdapter, so the RecyclerView gets an already filled adapter when
        // it is attached.
        mBaseRecyclerAdapter.addAllItem(content);
        binding.recyclerview.setAdapter(mBaseRecyclerAdapter);
        CoreManager.getInstance().attach(this);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_hanju_detail);
    }

    @Override
    public void onClickCallback(View view) {

    }
}
