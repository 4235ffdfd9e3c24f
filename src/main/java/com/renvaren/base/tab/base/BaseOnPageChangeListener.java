/*
 * Refreshes a tab page when a ViewPager selects it: the listener holds the same BaseTab list the
 * pages were built from and calls UpdateView on the tab whose index equals the selected position.
 */
package com.renvaren.base.tab.base;

import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 选项卡切换监听
 */
public class BaseOnPageChangeListener implements ViewPager.OnPageChangeListener {

    private List<BaseTab> baseTabs = null;

    public BaseOnPageChangeListener(List<BaseTab> baseTabs) {
        this.baseTabs = baseTabs;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The scan updates only the matching index, so a position outside the list updates
        // nothing.
        int count = baseTabs.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                //选中页更新
                baseTabs.get(i).UpdateView();
            }
        }
        System.gc();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
