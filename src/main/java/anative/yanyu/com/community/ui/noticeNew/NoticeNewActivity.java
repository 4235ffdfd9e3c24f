/*
 * Shows notices grouped into scrollable tabs. initData reads the organisation id from preferences
 * and asks the presenter for notice types. success builds one tab per type name and then requests
 * the notice list. successList splits that list into one NoticeNewTabFragment per tab and binds
 * the pager to the TabLayout. The callbacks depend on this order, because successList walks the
 * tabs array that success fills. The activity stays registered with the default EventBus from
 * onCreate until onDestroy.
 */
package anative.yanyu.com.community.ui.noticeNew;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.NoticeTypeBean;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.NoticeNewTabFragment;
import anative.yanyu.com.community.widget.MyViewPager;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_notice_new)
public class NoticeNewActivity extends BaseActivity<NoticeNewPresenter> implements NoticeNewView {

    protected TabLayout tabLayout;
    protected MyViewPager viewPager;
    /**
     * successList appends the fragments in tab order, so fragments.get(i) holds the notices for
     * tabs[i].
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Stays null until success receives a non-empty type list.
     */
    String[] tabs = null;
    @Override
    protected NoticeNewPresenter createPresenter() {
        return new NoticeNewPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        viewPager= (MyViewPager) findViewById(R.id.viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);


    }

    @Override
    protected void initListener() {
        //tab项可横向滚动
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initData() {
        String orgId = X.prefer().getString(MyContext.orgID);
        mPresenter.getType(orgId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void success(List<NoticeTypeBean> data) {
        // An empty type list adds no tabs and never requests the notice list.
        if (data.size() > 0) {
            tabs = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                tabs[i] = data.get(i).getName();
                Log.i("eee","---"+tabs[i]);
                tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));

                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // The custom view replaces the default tab label, so its tv_title is given the
                    // tab's own text.
                    tab.setCustomView(R.layout.tab_item_text);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setText(tab.getText());
                }

            }
            String orgId = X.prefer().getString(MyContext.orgID);
            // Page "1" with size "500" fetches up to 500 notices in one request, and all of them
            // are split across tabs on the client.
            mPresenter.getListDate("1", "500",orgId);
        }


    }


    @Override
    public void successList(List<NoticeBean> data) {
        // An empty notice list creates no fragments and leaves the pager without an adapter.
        if (data.size() >=1) {
            for (int i = 0; i <  tabs.length; i++) {
                List<NoticeBean> list_new = new ArrayList<>();
                for (int j = 0; j < data.size(); j++) {
                    // Matching is by substring. A notice with type "Fee" goes into both a "Fee"
                    // tab and a "Fee notice" tab, and a notice whose type appears in no tab name
                    // is shown nowhere.
                    if (tabs[i].contains(data.get(j).getType())) {
                        list_new.add(data.get(j));
                    }
                }
                fragments.add(new NoticeNewTabFragment(list_new));
            }
            TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getFragmentManager(),fragments ,tabs);
            viewPager.setAdapter(adapter);
            //设置viewPage的缓存界面数，用空间换时间
            viewPager.setOffscreenPageLimit(4);
            //将TabLayout与viewpager绑定再一起
            tabLayout.setupWithViewPager(viewPager);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {

    }
}
