/*
 * Builds the main screen's pager. Six fragments are added in tab order to a ViewPager2 adapter,
 * swiping is turned off, and a TabLayoutMediator links the tab strip to the pager so each tab's
 * label comes from TITLES at its position.
 */
package com.ixsanor.drama.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixsanor.drama.databinding.ActivityMainBinding;
import com.ixsanor.drama.ui.mime.main.fra.FiveMainFragment;
import com.ixsanor.drama.ui.mime.main.fra.FourMainFragment;
import com.ixsanor.drama.ui.mime.main.fra.MyMainFragment;
import com.ixsanor.drama.ui.mime.main.fra.OneMainFragment;
import com.ixsanor.drama.ui.mime.main.fra.ThreeMainFragment;
import com.ixsanor.drama.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;

/** The main screen: the six tabs, each page made by its fragment's newInstance(). */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {
    /**
     * Indexed by page position, so its order must match the addFragment calls in initView: index
     * 1, "视频", labels TwoMainFragment.
     */
    static final String[] TITLES = {"首页", "视频", "壁纸", "工具", "投屏", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        ViewPager2Adapter adapter = new ViewPager2Adapter(this);
        adapter.addFragment(OneMainFragment.newInstance());
        adapter.addFragment(TwoMainFragment.newInstance());
        adapter.addFragment(ThreeMainFragment.newInstance());
        adapter.addFragment(FourMainFragment.newInstance());
        adapter.addFragment(FiveMainFragment.newInstance());
        adapter.addFragment(MyMainFragment.newInstance());
        // The pages hold swipeable pagers of their own, so only the tabs change the page here.
        binding.viewpager.setUserInputEnabled(false);
        binding.viewpager.setAdapter(adapter);
        // attach() needs the adapter already set on the pager, which is why it follows setAdapter.
        // It creates one tab per page and keeps the selected tab and the page in step.
        new TabLayoutMediator(binding.tabLayout, binding.viewpager, (tab, position) -> tab.setText(TITLES[position])).attach();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
