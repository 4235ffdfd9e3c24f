/*
 * About screen with four rows, each opening another screen: help, feedback (AdviceActivoty2),
 * version, and GuangWangActivity from ll_offnet. It implements PersomMsgView only with empty
 * callbacks and creates no presenter, so nothing here makes a network request.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.uiPresent.PersonMsgPresenter;
import anative.yanyu.com.community.ui.view.PersomMsgView;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

//关于我们
@YContentView(R.layout.activiyt_about)
public class AboutOurActivity extends BaseActivity<PersonMsgPresenter> implements PersomMsgView, View.OnClickListener {

    protected LinearLayout llOffnet;

    private LinearLayout ll_help;
    private LinearLayout ll_advice;
    private LinearLayout ll_verson;




    @Override
    protected void initView() {
        // Each row registers this activity as its click listener, and onClick tells the rows apart
        // by view id.
        ll_help = (LinearLayout) findViewById(R.id.ll_help);
        ll_help.setOnClickListener(this);
        ll_advice = (LinearLayout) findViewById(R.id.ll_advice);
        ll_advice.setOnClickListener(this);
        ll_verson = (LinearLayout) findViewById(R.id.ll_verson);
        ll_verson.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llOffnet = (LinearLayout) findViewById(R.id.ll_offnet);
        llOffnet.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }



    /**
     * The PersomMsgView callbacks are empty because this screen never starts a presenter request.
     */
    @Override
    public void failed() {
    }

    @Override
    public void onClick(View v) {
        // Ids not listed reach default and do nothing; the ll_offnet case has no break of its own
        // but ends in default's break, so it starts only GuangWangActivity.
        switch (v.getId()) {
            case R.id.ll_help:
                startActivity(new Intent(AboutOurActivity.this, HelpActivity.class));
                break;
            case R.id.ll_advice:
                startActivity(new Intent(AboutOurActivity.this, AdviceActivoty2.class));
                break;
            case R.id.ll_verson:
                startActivity(new Intent(AboutOurActivity.this, VersionActivity.class));
                break;
            case R.id.ll_offnet:
                startActivity(new Intent(AboutOurActivity.this, GuangWangActivity.class));

            default:
                break;
        }
    }

    @Override
    public void loginOut(String message, boolean b) {

    }

    @Override
    public void success() {

    }

    @Override
    protected PersonMsgPresenter createPresenter() {
        // Returns null, so mPresenter stays null; no method in this class uses it.
        return null;
    }

    @Override
    public void headSuccess() {

    }



}
