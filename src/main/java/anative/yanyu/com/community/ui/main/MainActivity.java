/*
 * Main screen that pages between three tab fragments in a ViewPager driven by a bottom bar; each
 * tab switch is handed to X.user().jumpNext as a Runnable. While setting up the views it registers
 * a broadcast receiver for push intents and requests a push token through HMSAgent. Every onResume
 * sets the JPushInterface alias, starts DoorService and resumes push. The EventBus registration
 * from onCreate and the receiver registration are both undone in onDestroy. The back key exits
 * only on a second press within two seconds.
 */
package anative.yanyu.com.community.ui.main;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.main.community.CommunityFragment;
import anative.yanyu.com.community.ui.main.my.MyFragment;
import anative.yanyu.com.community.ui.main.security.SecurityFragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.norvatra.Constant;
import com.norvatra.service.DoorService;
import com.renvaren.base.base.BaseActivity;
import com.syronor.sdk.access.WebKeyCaseApi;
import com.syronor.sdk.access.WebUserApi;

import io.dcloud.EntryProxy;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.rentatix.txj.HuaweiPushRevicer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    private ViewPager mViewPager;
    /**
     * Holds one empty title per fragment and is passed to the adapter alongside the fragment list.
     */
    private ArrayList<String> tabTitle = new ArrayList<>();
    private BottomBarLayout mBottomBarLayout;
    private String mUsername;
    private Handler mHandler = new Handler();


    private static MainActivity instance;
    private static final String mTenantCode = "T0001";
    private static final String mUUID = "00000000-0000-0000-0000-000000000000";
    private static final String DEBUG_TAG = "SPhoneHome";
    private static WebKeyCaseApi mWebKeyCaseApi;
    HuaweiPushRevicer huaweiPushRevicer;
    EntryProxy mEntryProxy = null;
    private static final int CALL_ACTIVITY = 0x13;
    private static final int SETTINGS_ACTIVITY = 0x7b;
    private static final int FIRST_LOGIN_ACTIVITY = 101;
    private long mPressedTime = 0;
    WebUserApi mWebUserApi;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        mBottomBarLayout = (BottomBarLayout) findViewById(R.id.bottomBarLayout);

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new SecurityFragment());
        fragmentArrayList.add(new CommunityFragment());
        fragmentArrayList.add(new MyFragment());
        tabTitle.add("");
        tabTitle.add("");
        tabTitle.add("");
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getFragmentManager(), fragmentArrayList, tabTitle);
        mViewPager.setAdapter(adapter);
        // A limit of 3 covers every other page, so none of the three fragments is torn down when
        // paging.
        mViewPager.setOffscreenPageLimit(3);
        Log.i("code",X.prefer().getString("coke"));
        //底部导航条
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // Positions map one-to-one to pages 0, 1 and 2. The page moves only when jumpNext
                // runs the Runnable, and false skips the scroll animation.
                switch (currentPosition) {
                    case 0:
                        X.user().jumpNext(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(0, false);
                            }
                        });
                        break;
                    case 1:
                        X.user().jumpNext(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(1, false);
                            }
                        });
                        break;
                    case 2:
                        X.user().jumpNext(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(2, false);
                            }
                        });
                        break;
                }

            }
        });

        // The receiver registered here is unregistered in onDestroy, and unregisterReceiver throws
        // if it was never registered.
        reginPush();//注册推送
        getToken();

    }

    /**
     * 获取华为推送token
     */
    private void getToken() {
        HMSAgent.connect(this, new ConnectHandler() {

            @Override
            public void onConnect(int rst) {
                // The token is requested inside the connect callback, so it is asked for only
                // after connect has reported back.
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                    }

                });
            }
        });
    }

    /**
     * 注册推送
     */
    private void reginPush() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.android.push.intent.REGISTRATION");
        intentFilter.addAction("com.huawei.android.push.intent.RECEIVE");
        intentFilter.addAction("com.huawei.intent.action.PUSH_DELAY_NOTIFY");
        // Only broadcasts carrying one of these three actions and the default category reach
        // HuaweiPushRevicer.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        huaweiPushRevicer = new HuaweiPushRevicer();
        // Only senders holding the named permission can deliver to this receiver; the null handler
        // makes onReceive run on the main thread.
        registerReceiver(huaweiPushRevicer, intentFilter, "net.rentatix.lock.permission.PROCESS_PUSH_MSG",
                null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs again on every resume, before the push setup.
        initData();
        //极光推送
        String userId = X.user().getUserInfo().getUid();
        String pushId;
        // With no user id the push id is "defaultAndroid"; otherwise the id is doubled around an
        // underscore, so "42" becomes "42_42".
        if(TextUtils.isEmpty(userId)){
            pushId = "defaultAndroid";
        }else{
            pushId =  userId+ "_" + userId;
        }
        // After the branch above pushId is never empty, so this block runs on every resume.
        if (!TextUtils.isEmpty(pushId)){
            // The alias is the name from Constant.getUser(), not pushId; pushId appears only in
            // the log lines.
            JPushInterface.setAlias(this, MyContext.JPushAliasTaskId, Constant.getUser().getName());//极光推送
            System.out.println("----极光推送设置别名  "+Constant.getUser().getName());
            System.out.println("----极光推送ID   "+pushId);

            Log.i("极光","----------" + Constant.getUser().getName()+"-----" + pushId);
            // Called on every resume. If DoorService is already running it gets another start
            // command rather than a second instance.
            startService(new Intent(this, DoorService.class));
        }
        JPushInterface.resumePush(getApplicationContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws when the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(huaweiPushRevicer);
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to exitApp, and the method returns false whatever the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按两次返回键退出应用
            exitApp();
        }
        return false;
    }

    /**
     * Static, so the pending-exit flag is shared by every instance of this activity.
     */
    private static boolean isExit = false;

    private void exitApp() {
        // The first press sets the flag, shows a toast and schedules a reset 2000 ms later on the
        // Timer's own thread; a press before the reset finishes the activity. Presses at 0 ms and
        // 1500 ms exit; presses at 0 ms and 2500 ms only show the toast again.
        if (!isExit) {
            isExit = true;
            XToastUtil.showToast("确认退出");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    /**
     * EventBus模板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity msg) {


    }
}
