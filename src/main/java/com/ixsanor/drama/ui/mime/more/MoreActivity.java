/*
 * Shows a vertical list of info entries: initView builds the empty list and asks MorePresenterImpl
 * to load, the presenter hands the result back through showInfo, and tapping an entry opens
 * ContentShowActivity with that entry attached. The list has no rows until showInfo delivers data.
 */
package com.ixsanor.drama.ui.mime.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityMoreBinding;
import com.ixsanor.drama.entitys.InfoEntity;
import com.ixsanor.drama.ui.adapter.InfoAdapter;
import com.ixsanor.drama.ui.mime.content.ContentShowActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

public class MoreActivity extends WrapperBaseActivity<ActivityMoreBinding, MorePresenter> implements MoreView {
    /**
     * Assigned only in initView, so bindEvent, which attaches the click listener to it, relies on
     * initView having run first.
     */
    private InfoAdapter adapter;

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<InfoEntity>() {
            @Override
            public void onItemClick(View view, int position, InfoEntity item) {
                Bundle bundle = new Bundle();
                // The tapped entry travels as a serializable extra under the key "data", so
                // InfoEntity must stay Serializable for this call to compile.
                bundle.putSerializable("data", item);
                skipAct(ContentShowActivity.class, bundle);
            }
        });
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }



    @Override
    public void initView() {
        initToolBar("资讯");
        // The presenter is created before loadInfo is called below; loadInfo returns at once and
        // the rows arrive later through showInfo.
        createPresenter(new MorePresenterImpl(this, mContext));
        adapter = new InfoAdapter(mContext, null, R.layout.item_info);
        binding.ry.setLayoutManager(new LinearLayoutManager(mContext));
        binding.ry.setAdapter(adapter);
        // Spacing of 10 between the list's rows.
        binding.ry.addItemDecoration(new ItemDecorationPading(10));
        presenter.loadInfo();
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_more);

    }

    @Override
    public void showInfo(List<InfoEntity> infoEntities) {
        // The loading dialog is dismissed before the null check, so a null result still clears it
        // and leaves the current rows unchanged.
        hideLoading();
        if (infoEntities != null) {
            adapter.addAllAndClear(infoEntities);
        }
    }
}
