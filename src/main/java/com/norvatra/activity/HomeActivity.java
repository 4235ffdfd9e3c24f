/*
 * Main screen after sign-in. A bottom navigation bar swaps fragments in the view_content
 * container, starting with LockFragment and switching between it and PersonFragment. initData
 * registers a JPush alias from the signed-in user's name and starts DoorService, but only once a
 * registration ID exists. The back key is intercepted so the app closes only on a second press
 * within two seconds.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.norvatra.Constant;
import com.norvatra.base.BaseActivity;
import com.norvatra.context.MyContext;
import com.norvatra.fragment.HomeFragment;
import com.norvatra.fragment.LockFragment;
import com.norvatra.fragment.PersonFragment;
import com.norvatra.fragment.RecodeFragment;
import com.norvatra.presenter.HomePresenter;
import com.norvatra.service.DoorService;
import com.norvatra.view.HomeView;

import net.rentatix.lock.R;

public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView, BottomNavigationView.OnNavigationItemSelectedListener {

    protected ViewGroup viewContent;
    protected BottomNavigationView bottomNavigationBarContainer;
    protected HomeFragment homeFragment;
    protected LockFragment lockFragment;
    protected PersonFragment personFragment;
    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    protected RecodeFragment recodeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        viewContent = (ViewGroup) findViewById(R.id.view_content);
        bottomNavigationBarContainer = (BottomNavigationView) findViewById(R.id.bottom_navigation_bar_container);
        //默认选中首页
        bottomNavigationBarContainer.getMenu().performIdentifierAction(R.id.action_home, 0);

        // The first screen shown is LockFragment, placed in the container by its own transaction
        // here.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        lockFragment = new LockFragment();
        fragmentTransaction.replace(R.id.view_content, lockFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initListener() {
        bottomNavigationBarContainer.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void initData() {


        // The alias and DoorService are set up only when JPush already has a registration ID; with
        // an empty ID neither happens on this launch.
        String registrationID = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(registrationID)) {
            JPushInterface.setAlias(this, MyContext.JPushAliasTaskId, Constant.getUser().getName());
            System.out.println("----极光推送设置别名"+Constant.getUser().getName());
            System.out.println("----极光推送ID   "+registrationID);
            Log.i("极光","----------"+Constant.getUser().getName()+"-----"+registrationID);
            startService(new Intent(this, DoorService.class));
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Both handled items replace the container's content, so only one fragment is attached at
        // a time. Any other item id returns false, which leaves that item shown as not selected.
        int i = item.getItemId();
        if (i == R.id.action_home) {
            if (lockFragment == null) {
                lockFragment = new LockFragment();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.view_content, lockFragment);
            fragmentTransaction.commit();
            return true;
        } else if (i == R.id.action_mine) {
            if (personFragment == null) {
                personFragment = new PersonFragment();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.view_content, personFragment);
            fragmentTransaction.commit();
            return true;
        }
        return false;
    }


    /**
     * Time of the last back press in milliseconds. Starting at 0 makes the first press always land
     * in the toast branch.
     */
    private long exitTime = 0;//点击两次退出时间

    //监听手机返回键点击
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to exit and returns false without calling super, so the default
        // back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            exit();// 退出操作
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     */
    private void exit() {
        // A press more than 2000 ms after the previous one only shows the toast and records the
        // time. For example, presses at 10000 and 11500 ms close the app, while presses at 10000
        // and 12500 ms just toast twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish is followed by System.exit(0), which ends the whole process, not just this
            // activity.
            System.exit(0);
        }
    }
}
