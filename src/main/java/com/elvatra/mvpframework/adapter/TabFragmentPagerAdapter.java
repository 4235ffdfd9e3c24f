/*
 * Pager adapter that serves a fixed list of fragments as tabs with optional titles, taking the
 * titles as a list or an array.
 */
package com.elvatra.mvpframework.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = new ArrayList<>();
        // The array is copied element by element into a new list, so later changes to the array do
        // not affect the titles.
        for (int i = 0; i < titles.length; i++) {
            this.titles.add(titles[i]);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the fragment list, yields an empty title for the
        // missing positions.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }
}
