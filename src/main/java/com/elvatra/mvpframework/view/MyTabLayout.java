/*
 * Fills tab titles from a ViewPager's page titles and keeps the selected tab and the current page
 * in step in both directions. TabLayout's own setup is never called, so the tabs must already
 * exist, each with a custom view, before this runs.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elvatra.mvpframework.R;

public class MyTabLayout extends TabLayout {

    ViewPager mViewPager;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        // Stored before the null check, so passing null also stops the tab listener from moving
        // the previous pager.
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        for (int i = 0;i < getTabCount(); i++){
            // A tab whose custom view has no tv_title keeps its text, and the pager must already
            // have an adapter.
            TextView tv_title = (TextView) getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            if (tv_title != null) {
                tv_title.setText(mViewPager.getAdapter().getPageTitle(i));
            }
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Reads the field rather than the parameter, so the most recent pager passed in is
                // the one that moves.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page i selects tab i, so the pager must not have more pages than there are tabs.
                getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
