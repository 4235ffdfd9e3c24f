/*
 * Keeps a CommonTabLayout and a ViewPager on the same index in both directions: picking a tab
 * moves the pager, and a selected page moves the tab. Building an instance registers it as a
 * listener on both views, so constructing it is the only setup step needed.
 */
package com.elvatra.mvpframework.common;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 文 件 名: TabLayoutBindViewPager
 */
public class TabLayoutBindViewPager implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    private CommonTabLayout commonTabLayout;
    private ViewPager viewPager;

    public TabLayoutBindViewPager(CommonTabLayout commonTabLayout, ViewPager viewPager) {
        this.commonTabLayout = commonTabLayout;
        this.viewPager = viewPager;
        commonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The check skips a redundant setCurrentTab when the page change came from a tab tap,
        // which has already selected that tab.
        if (commonTabLayout.getCurrentTab() != position)
            commonTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
