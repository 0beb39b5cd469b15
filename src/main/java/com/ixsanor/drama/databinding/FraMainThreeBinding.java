/*
 * Gives the third main tab its container, banner image, search text view, tabs and pager, each
 * found by id under the root once. This class has no click-listener setter.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FraMainThreeBinding extends PlainBinding {
    public final FrameLayout container;
    public final ImageView ivBanner;
    public final TextView ivSearch;
    public final TabLayout tabLayout;
    public final ViewPager2 viewpager;

    protected FraMainThreeBinding(Object component, View root) {
        super(component, root);
        container = root.findViewById(R.id.container);
        ivBanner = root.findViewById(R.id.iv_banner);
        // Here iv_search is typed as TextView, while FraMainOneBinding treats its iv_search only
        // as a View, so each layout's own view type must fit the type its binding expects.
        ivSearch = root.findViewById(R.id.iv_search);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewpager = root.findViewById(R.id.viewpager);
    }
}
