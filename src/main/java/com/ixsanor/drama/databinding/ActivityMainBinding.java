/*
 * Holds the main screen's ViewPager2 and TabLayout, both looked up under the root once. This class
 * does not link the tabs to the pages.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends PlainBinding {
    public final ViewPager2 viewpager;
    public final TabLayout tabLayout;

    protected ActivityMainBinding(Object component, View root) {
        super(component, root);
        viewpager = root.findViewById(R.id.viewpager);
        tabLayout = root.findViewById(R.id.tab_layout);
    }
}
