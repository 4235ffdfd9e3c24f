/*
 * Tabbed advice screen. It makes one SubmitAdviceTabFragment for each title in R.array.my_advice,
 * each built with its index as a string. The fragments go into a TabFragmentPagerAdapter on
 * MyViewPager, and MyTabLayout is then linked to the pager.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.fragment.SubmitAdviceTabFragment;
import anative.yanyu.com.community.ui.uiPresent.SubmitPresenter;
import anative.yanyu.com.community.ui.view.SubmitView;
import anative.yanyu.com.community.widget.MyViewPager;

import android.app.Fragment;

import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.renvaren.base.base.BaseActivity;

import java.util.ArrayList;

@YContentView(R.layout.activity_myadvice)
public class SubmitAdviceActivity extends BaseActivity<SubmitPresenter> implements SubmitView{

    protected MyTabLayout tabLayout;
    protected MyViewPager mViewPager;
    String[] tabs = null;

    ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected SubmitPresenter createPresenter() {
        return new SubmitPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        String[] tabTitles = getResources().getStringArray(R.array.my_advice);
        for (int i = 0; i< tabTitles.length ; i++){
            // Each fragment gets its position as text, so three titles give "0", "1" and "2".
            fragments.add(new SubmitAdviceTabFragment(""+i));
        }

        // Uses getFragmentManager because the list holds android.app.Fragment instances. The
        // titles array sets the tab labels in the same order.
        TabFragmentPagerAdapter tabAdapter = new TabFragmentPagerAdapter(getFragmentManager(), fragments,tabTitles);
        mViewPager.setAdapter(tabAdapter);
        // Keeps up to two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        // Linked after the adapter is set, so the tabs are built from the pager's titles.
        tabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public void success() {

    }

}
