/*
 * Detail screen for a smart doorbell device, shown as three swipeable tabs. The device arrives as
 * a serialized "DeviceBean" extra, and its id is handed to each tab fragment. The tab titles come
 * from a string array resource. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, but its subscriber method has an empty body. The presenter is created
 * and never called here.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.ui.fragment.DoorBellTabFragment;
import anative.yanyu.com.community.ui.uiPresent.DoorBellPresenter;
import anative.yanyu.com.community.ui.view.DoorBellView;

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
 * 智能门铃详情
 */
@YContentView(R.layout.activiyt_doorbell)
public class DoorBellActivity extends BaseActivity<DoorBellPresenter> implements DoorBellView {
    protected MyTabLayout tabLayout;
    protected ViewPager mViewPager;
    private DeviceBean bean;

    @Override
    protected DoorBellPresenter createPresenter() {
        return new DoorBellPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // initListener reads bean's id, so this extra has to be set before that method runs.
        bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
    }

    @Override
    protected void initListener() {
        // Appending "" turns the id into a String whatever its numeric type, so an id of 12
        // becomes "12".
        String deviceId = bean.getId() + "";
        String[] title = getResources().getStringArray(R.array.doorbell);
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        // All three fragments get the same device id and differ only in the first argument. Their
        // order in the list is the order of the tabs.
        fragmentList.add(new DoorBellTabFragment("openDoor", deviceId));
        fragmentList.add(new DoorBellTabFragment("doorBell", deviceId));
        fragmentList.add(new DoorBellTabFragment("doorSensor", deviceId));
        final TabFragmentPagerAdapter myAdapter = new TabFragmentPagerAdapter(
                getFragmentManager(), fragmentList, title);
        mViewPager.setAdapter(myAdapter);
        // There are only three pages, so a limit of 3 keeps every tab alive once it is created,
        // and switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void success() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check matters because EventBus throws if the same object registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread, so the body could touch views directly. As written,
     * the body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {

    }
}
