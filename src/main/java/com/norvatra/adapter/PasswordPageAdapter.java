/*
 * Feeds a ViewPager with fragments from one list and tab titles from a second list read at the
 * same index; the page count comes from the fragment list alone.
 */
package com.norvatra.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PasswordPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> strings;

    public PasswordPageAdapter(FragmentManager fm,List<Fragment> fragments,List<String> strings) {
        super(fm);
        this.fragmentList=fragments;
        this.strings=strings;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list must have at least as many entries as the fragment list, or a page
        // beyond its end throws IndexOutOfBoundsException here.
        return strings.get(position);
    }
}
