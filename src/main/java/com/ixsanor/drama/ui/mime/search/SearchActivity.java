/*
 * Searches info entries by title. Pressing the keyboard's search action reads the trimmed text,
 * rejects empty input with a toast, and passes the rest to SearchPresenterImpl, which answers
 * through showList. Results fill a vertical list whose rows open ContentShowActivity with the
 * tapped entry under "data", and the cancel text closes the screen. Nothing is searched when the
 * screen opens, so the list starts empty.
 */
package com.ixsanor.drama.ui.mime.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivitySearchBinding;
import com.ixsanor.drama.entitys.InfoEntity;
import com.ixsanor.drama.ui.adapter.InfoAdapter;
import com.ixsanor.drama.ui.mime.content.ContentShowActivity;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchPresenter> implements SearchView {
    private InfoAdapter adapter;
    /**
     * Holds the last trimmed query text, including an empty one that was rejected.
     */
    private String key;

    @Override
    public void bindEvent() {
        // The click goes to onClickCallback, which closes the screen for this view.
        binding.tvCancle.setOnClickListener(this);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<InfoEntity>() {
            @Override
            public void onItemClick(View view, int position, InfoEntity item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                skipAct(ContentShowActivity.class, bundle);
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either action id starts the search, and the soft keyboard is closed afterwards
                // whether or not the input was accepted.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    search(true);
                    VTBStringUtils.closeSoftKeyboard(mContext);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });
    }

    private void search(boolean isClick) {
        // Trimming happens before the empty check, so input of only spaces, such as "   ", becomes
        // "" and is rejected with the toast without reaching the presenter.
        key = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort("请先输入内容");
            return;
        }
        presenter.search(key);
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();

    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_cancle) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_search);
    }

    @Override
    public void showList(List<InfoEntity> list) {
        // Dismisses the dialog before checking for null, so a null result clears it and keeps the
        // previous results.
        hideLoading();
        if (list != null) {
            adapter.addAllAndClear(list);
        }
    }

    @Override
    public void initView() {
        createPresenter(new SearchPresenterImpl(this, mContext));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with no data; rows appear only after the first successful search.
        adapter = new InfoAdapter(mContext, null, R.layout.item_info);
        binding.ry.setAdapter(adapter);
        binding.ry.setLayoutManager(manager);
        // Spacing of 20 between result rows.
        binding.ry.addItemDecoration(new ItemDecorationPading(20));

    }
}
