/*
 * Hosts the four main sections of the app (security, mall, community and mine fragments) in a
 * NoScrollViewPager, with a bottom RadioGroup used as tabs. The layout is bound through the
 * YContentView annotation. initView finds the views and builds the pager. Checking a radio button
 * moves the pager, without animation, to the page at that button's position in the group. Each
 * pager scroll-state change checks the button for the current page, which keeps the tabs and pages
 * in step.
 */
package anative.yanyu.com.community.ui.activity.main;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.base.BasePagerAdapter;
import anative.yanyu.com.community.ui.fragment.community.CommunityFragment;
import anative.yanyu.com.community.ui.fragment.mall.MallFragment;
import anative.yanyu.com.community.ui.fragment.mine.MineFragment;
import anative.yanyu.com.community.ui.fragment.security.SecurityFragment;
import anative.yanyu.com.community.widget.NoScrollViewPager;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.line)
public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener {


    @Override
    protected MainPresenter createPresenter() {
        // Supplies the presenter type that BaseActivity is parameterised with.
        return new MainPresenter();
    }


    protected NoScrollViewPager viewPager;
    protected RadioGroup radioGroup;

    protected RadioButton firstTabButton;

    protected RadioButton secondTabButton;

    protected RadioButton thirdTabButton;

    protected RadioButton fourthTabButton;

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.view_pager);
        radioGroup = findViewById(R.id.radio_group);
        initViewPager();
    }

    private List<Fragment> fragments;
    private BasePagerAdapter adapter;

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(new SecurityFragment());
        fragments.add(new MallFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new MineFragment());
        // The offscreen limit equals the page count, 4, so every fragment stays alive once created
        // and is not rebuilt when tabs switch.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setNoScroll(true);
        // The framework FragmentManager matches the android.app.Fragment type of the list.
        adapter = new BasePagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Index-based switching needs the group to hold the buttons in the same order as the
        // fragments list.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each check change goes to the page at the picked button's position in the group.
                setCurrentItem(radioGroup.indexOfChild(radioGroup.findViewById(i)));

            }
        });

        // Children 0 to 3 are cast directly, so the first four children of the group must be
        // RadioButtons.
        firstTabButton = (RadioButton) radioGroup.getChildAt(0);
        secondTabButton = (RadioButton) radioGroup.getChildAt(1);
        thirdTabButton = (RadioButton) radioGroup.getChildAt(2);
        fourthTabButton = (RadioButton) radioGroup.getChildAt(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // This switch runs on the current page index, so the matching tab stays checked.
                switch (viewPager.getCurrentItem()) {
                    // setChecked fires the group listener only when the check actually changes.
                    // The setCurrentItem it then calls targets the page already shown.
                    case 0:
                        // The tab buttons are bound from the radio group's children before this
                        // listener is added.
                        firstTabButton.setChecked(true);
                        break;
                    case 1:
                        secondTabButton.setChecked(true);
                        break;
                    case 2:
                        thirdTabButton.setChecked(true);
                        break;
                    case 3:
                        fourthTabButton.setChecked(true);
                        break;
                }
            }
        });

    }

    private void setCurrentItem(int i) {
        // Passing false switches pages at once, without the slide animation.
        viewPager.setCurrentItem(i, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs the request and result codes; nothing is forwarded to the fragments here.
        Log.i("拍照", "主  code   " + requestCode + "   resultcode  " + resultCode);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
