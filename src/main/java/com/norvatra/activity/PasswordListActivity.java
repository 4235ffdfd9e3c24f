/*
 * Shows a device's passwords on two swipeable tabs, each backed by its own fragment, with an add
 * button in the title bar. The deviceId extra from the launching intent is passed on to both
 * fragments and to AddPasswordActivity. The add button opens a PasswordDialog, and its onLClick
 * callback starts AddPasswordActivity with type 3. Switching tabs shows the add button only while
 * the first tab is selected.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvatra.adapter.PasswordPageAdapter;
import com.norvatra.base.BaseActivity;
import com.norvatra.dialog.PasswordDialog;
import com.norvatra.fragment.FingerPasswordFragment;
import com.norvatra.fragment.NetPasswordFragment;
import com.norvatra.presenter.PasswordListPresenter;
import com.norvatra.view.PasswordListView;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class PasswordListActivity extends BaseActivity<PasswordListPresenter> implements PasswordListView, PasswordDialog.PasswordListener {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    private TextView textRight;
    private PasswordPageAdapter adapter;
    private List<Fragment> fragments;
    private List<String> tabs;

    /**
     * Created on the first tap of the add button and reused after that. onPause dismisses it and
     * sets it to null, so the next tap builds a fresh one.
     */
    private PasswordDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_list;
    }

    @Override
    protected PasswordListPresenter getPresenter() {
        return new PasswordListPresenter();
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        tabs = new ArrayList<>();
        // Both lists are filled in matching order: index 0 is the network-password page and index
        // 1 the fingerprint page.
        fragments = new ArrayList<>();
        // 为TabLayout添加tab名称
        tabs.add("网络密码");
        tabs.add("指纹密码");

        tabLayout.addTab(tabLayout.newTab().setText(tabs.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabs.get(1)));

        NetPasswordFragment wifiFragment = new NetPasswordFragment();
        FingerPasswordFragment finFragment = new FingerPasswordFragment();

        // Both fragments share one Bundle, so they read the same deviceId. That value is null if
        // the launching intent carried no deviceId extra.
        Bundle bundle=new Bundle();
        bundle.putString("deviceId",getIntent().getStringExtra("deviceId"));
        wifiFragment.setArguments(bundle);
        finFragment.setArguments(bundle);
        fragments.add(wifiFragment);
        fragments.add(finFragment);
        adapter = new PasswordPageAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(adapter);

        textRight=findViewById(R.id.text_right);
        textRight.setText("添加");
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
    }

    @Override
    protected void initListener() {
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog==null){
                    dialog=new PasswordDialog(PasswordListActivity.this);
                    dialog.setModL(true);
                    dialog.setListener(PasswordListActivity.this);
                }
                dialog.show();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches the first tab's label literally, so this string must stay equal to the
                // label added to tabs. Any other tab hides the add button. This only runs on a
                // selection change, so before the first change the button keeps the visibility the
                // layout gives it.
                if(tab.getText().toString().equals("网络密码")){
                    textRight.setVisibility(View.VISIBLE);
                }else{
                    textRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        mTextTitle.setText("密码列表");
    }

    @Override
    public void onGClick() {

    }

    @Override
    public void onXClick() {

    }

    /**
     * Of the dialog callbacks, only this one does anything. The G, X and P choices are empty here,
     * so they have no effect on this screen.
     */
    @Override
    public void onLClick() {
        // Sends type 3 with the same deviceId extra this activity received.
        startActivity(new Intent(this,AddPasswordActivity.class)
                .putExtra("type",3)
                .putExtra("deviceId",getIntent().getStringExtra("deviceId"))
        );
    }

    @Override
    public void onPClick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the listener and the reference keeps a paused activity from getting dialog
        // callbacks. It also makes the next add tap build a new dialog.
        if(dialog!=null){
            dialog.dismiss();
            dialog.setListener(null);
            dialog=null;
        }
    }
}
