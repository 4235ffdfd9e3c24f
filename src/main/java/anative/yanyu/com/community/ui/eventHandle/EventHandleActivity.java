/*
 * Hosts the event-handling screen: three EventHandleTabFragment pages with types "1" to "3", shown
 * in a ViewPager that is linked to a tab strip whose titles come from the event_handle_tab string
 * array. initListener uses the views that initView finds, so it relies on initView running first.
 * The activity also registers itself with the default EventBus in onCreate and unregisters in
 * onDestroy, so it receives MyEventEntity posts on the main thread.
 */
package anative.yanyu.com.community.ui.eventHandle;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.eventHandle.eventHandleTab.EventHandleTabFragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.renvaren.base.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件处理*/
@YContentView(R.layout.activity_event_handle)
public class EventHandleActivity extends BaseActivity<EventHandlePresenter>implements EventHandleView {


    protected   MyTabLayout tabLayout;
    protected  ViewPager mViewPager;
    @Override
    protected EventHandlePresenter createPresenter() {
        return new EventHandlePresenter();
    }

    @Override
    protected void initView() {
        tabLayout = ((MyTabLayout) findViewById(R.id.tabLayout));
        mViewPager = ((ViewPager) findViewById(R.id.viewPager));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The holder also indexes this array by type minus one, so its order must follow the types
        // "1", "2", "3" used for the fragments below.
        String[] tabTitle = getResources().getStringArray(R.array.event_handle_tab);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new EventHandleTabFragment( "1"));
        fragments.add(new EventHandleTabFragment( "2"));
        fragments.add(new EventHandleTabFragment( "3"));

        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getFragmentManager(), fragments, tabTitle);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
        // There are only three pages, so a limit of 3 keeps every other page alive from any page,
        // and switching tabs does not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(3);
        // 设置ViewPager
        tabLayout.setupWithViewPager(mViewPager);

    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {

    }


    @Override
    public void success() {

    }


}
