/*
 * Holds the first main tab's container5 frame, banner image, tabs and pager, and sets a click
 * listener on the search view, which has no field.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FraMainOneBinding extends PlainBinding {
    public final FrameLayout container5;
    public final ImageView ivBanner;
    public final TabLayout tabLayout;
    public final ViewPager2 viewpager;

    protected FraMainOneBinding(Object component, View root) {
        super(component, root);
        container5 = root.findViewById(R.id.container5);
        ivBanner = root.findViewById(R.id.iv_banner);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewpager = root.findViewById(R.id.viewpager);
    }

    /**
     * iv_search is looked up on each call instead of being cached. A layout without that id
     * returns null and the call throws NullPointerException.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        getRoot().findViewById(R.id.iv_search).setOnClickListener(listener);
    }
}
