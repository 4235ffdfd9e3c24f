/*
 * Shows the personal-centre page: a header with the user's avatar, name and signature, and rows
 * that open other screens. The profile is read from Constant.getUserBean(). It is shown once while
 * the views are set up and again on every resume, so changes made while the page was paused appear
 * when it returns. Clicks on the rows go to one onClick that switches on the view id.
 */
package com.norvatra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.norvatra.Constant;
import com.norvatra.activity.AboutActivity;
import com.norvatra.activity.PersonActivity;
import com.norvatra.data.UserBean;

import net.rentatix.lock.R;

/**
 * 功能:个人中心
 */
public class PersonFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    protected Toolbar toolbar;
    protected TextView textTitle;
    /**
     * The four clickable rows. They share this fragment as their click listener.
     */
    LinearLayout ll_person_my,ll_person_baoxiu,ll_person_yuyue,ll_person_about;
    ImageView my_img;
    TextView my_name;
    TextView my_present;
    /**
     * Re-read from Constant on each initData call instead of being cached once.
     */
    UserBean userBean;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_person,null);
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initView(){
        toolbar=(Toolbar)rootView.findViewById(R.id.tool_bar);
        textTitle=(TextView)rootView.findViewById(R.id.text_title);
        ll_person_my=(LinearLayout)rootView.findViewById(R.id.ll_person_my);
        ll_person_baoxiu=(LinearLayout)rootView.findViewById(R.id.ll_person_baoxiu);
        ll_person_yuyue=(LinearLayout)rootView.findViewById(R.id.ll_person_yuyue);
        ll_person_about=(LinearLayout)rootView.findViewById(R.id.ll_person_about);
        my_img=(ImageView)rootView.findViewById(R.id.my_img);
        my_name=(TextView)rootView.findViewById(R.id.my_name);
        my_present=(TextView)rootView.findViewById(R.id.my_present);
        textTitle.setText("个人中心");
        // Runs initData during view creation as well, so the header is filled once here and again
        // in onResume on the first display.
        initData();
    }
    private void initData() {
        userBean= Constant.getUserBean();
        // The avatar URL is built from the user id. For example, id "42" gives BASE_URL +
        // "platform/headImg/42.jpg".
        String headImg=com.norvatra.httputils.Api.BASE_URL + "platform/headImg/"+userBean.getData().getId()+".jpg";
        X.image().loadCenterImage(getContext(),headImg,my_img);
        // A null nickname falls back to the mobile number. An empty nickname is not null, so it is
        // shown as an empty name.
        my_name.setText(userBean.getData().getNickName()==null?userBean.getData().getMobile():userBean.getData().getNickName());
        // A null signature shows a fixed placeholder text.
        my_present.setText(userBean.getData().getSign()==null?"暂无签名":userBean.getData().getSign());
    }

    private void initListener(){
        ll_person_my.setOnClickListener(this);
        ll_person_baoxiu.setOnClickListener(this);
        ll_person_yuyue.setOnClickListener(this);
        ll_person_about.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the profile and about rows start an activity.
        switch (v.getId()){
            case R.id.ll_person_my:
                startActivity(new Intent(getContext(),PersonActivity.class));
                break;
            case R.id.ll_person_baoxiu:
                break;
            case R.id.ll_person_yuyue:
                break;
            case R.id.ll_person_about:
                startActivity(new Intent(getContext(),AboutActivity.class));
                break;
            default:
                break;
        }
    }
}
