/*
 * Guide screen that hands off to MainActivity as soon as initListener runs. If the launch intent
 * carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, it only finishes. Otherwise it hides the pager and its
 * indicator container and calls goActivity, which starts MainActivity and finishes this screen.
 * The tv_sure click leads to the same hand-off, and the page listener keeps rb1 checked on page 0
 * and rb2 on any other page. initView must run before initListener, because the listeners are
 * attached to the views it looks up.
 */
package anative.yanyu.com.community.ui.guide;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.main.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

import java.util.List;

/**
 * 向导页
 */
@YContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideView, View.OnClickListener {

    protected ViewPager viewPager;
    protected TextView tvSure;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GuidePresenter createPresenter() {
        return new GuidePresenter();
    }


    protected RadioButton rb1, rb2;
    protected LinearLayout llContain;
    protected TextView tvContent;
    private View view1;
    private View view2;
    private List<View> viewList;

    @Override
    protected void initView() {

        // toolbar is inherited from BaseActivity; only the lookup is done here.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        llContain = (LinearLayout) findViewById(R.id.ll_contain);
        tvContent = (TextView) findViewById(R.id.tv_content);
        iv_bottom = (ImageView) findViewById(R.id.iv_bottom);
        ll_logo = (LinearLayout) findViewById(R.id.ll_logo);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

        tvSure.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 checks rb1, and every other index checks rb2, so with two pages each dot
                // matches one page. The confirm text is shown on both branches.
                if (i == 0){
                    tvSure.setVisibility(View.VISIBLE);
                    rb1.setChecked(true);
                }else {
                    tvSure.setVisibility(View.VISIBLE);
                    rb2.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 被带回前台时直接关闭，不再重复进入主页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            // The return stops the rest of initListener, so a brought-to-front launch never
            // reaches the second goActivity call below.
            finish();
            return;
        }


        // Both are hidden before leaving, so on this path the pager and its container are never
        // seen.
        viewPager.setVisibility(View.GONE);
        llContain.setVisibility(View.GONE);
        goActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            goActivity();
        }
    }

    /**
     * Finishing right after the start removes this screen from the back stack, so Back in
     * MainActivity does not return here.
     */
    private void goActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }


    /**
     * Serves one view per position from viewList. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject compares by reference.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    };

    private void init() {

    }

    private LinearLayout ll_logo;
    private ImageView iv_bottom;
}
