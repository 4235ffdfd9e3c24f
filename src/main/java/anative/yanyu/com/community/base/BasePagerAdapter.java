/*
 * Feeds a fragment pager from a list of fragments handed in at construction, with an optional
 * parallel list of page titles. The page count comes only from the fragment list, so the title at
 * index i labels fragment i, and the title list needs at least as many entries as there are
 * fragments. A null fragment list yields zero pages, and a null title list gives every page a null
 * title.
 */
package anative.yanyu.com.community.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> mFragmentTitles;//Fragment标题列表

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;

    }
    /**
     * Both lists are kept by reference, so later changes the caller makes to them are seen by the
     * adapter.
     */
    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mFragmentTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mFragmentTitles = mFragmentTitles;

    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list returns null instead of indexing into it.
        if (null != fragmentList && fragmentList.size() != 0) {
            return fragmentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {//get标题方法
        if(mFragmentTitles != null){
            return mFragmentTitles.get(position);
        }else{
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
