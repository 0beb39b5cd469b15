// Stand-in for the maker's base library (com.viterbi.common): a BaseActivity whose layout sits
// under a title bar (back image, title, optional right image).
package com.viterbi.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cdjqg.hj.R;

public abstract class WrapperBaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<B, P> {
    private View toolBar;
    private TextView topicTitle;
    private ImageView imageViewLeft;
    private ImageView rightImage;

    @Override
    protected void setDataBindingLayout(int layoutId) {
        setContentView(R.layout.vtb_activity_title);
        toolBar = findViewById(R.id.vtb_tool_bar);
        topicTitle = findViewById(R.id.vtb_tv_title);
        imageViewLeft = findViewById(R.id.vtb_iv_title_left);
        rightImage = findViewById(R.id.iv_title_right);
        imageViewLeft.setOnClickListener(v -> finish());
        ViewGroup content = findViewById(R.id.vtb_content);
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, content, false);
        content.addView(binding.getRoot());
        initView();
        bindEvent();
    }

    public void initToolBar(String title) {
        topicTitle.setText(title);
    }

    public View getToolBar() {
        return toolBar;
    }

    public TextView getTopicTitle() {
        return topicTitle;
    }

    public ImageView getImageViewLeft() {
        return imageViewLeft;
    }

    public void showRightImage() {
        rightImage.setVisibility(View.VISIBLE);
    }

    public ImageView getRightImageRight() {
        return rightImage;
    }

    /** A tap on the right image reaches onClickCallback with the id iv_title_right. */
    public void setRightImageOnClickListener() {
        rightImage.setOnClickListener(this);
    }
}
