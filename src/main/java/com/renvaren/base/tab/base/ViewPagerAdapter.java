/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page object is the view itself,
 * added to and removed from the container by its position, and each page title comes from that
 * view's tag.
 */
package com.renvaren.base.tab.base;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 选项卡扩充器
 */

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pageviews;                         //子项列表
    public ViewPagerAdapter(List<View> pageviews) {
        this.pageviews = pageviews;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each view needs a tag set before titles are requested, because the tag's toString
        // becomes the tab title.
        return pageviews.get(position).getTag().toString();
    }

    @Override
    public int getCount() {
        return pageviews.size();
    }

    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by list position instead of using the passed object; both refer to the
        // same view because instantiateItem returns the list entry.
        container.removeView(pageviews.get(position));


    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageviews.get(position));
        return pageviews.get(position);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }
    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
