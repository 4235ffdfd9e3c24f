/*
 * Shows a static about screen whose three rows each launch something when tapped. The feedback row
 * opens IdeaActivity, the telephone row dials through Utils.callTel, and the web row hands a fixed
 * URL to the system. initListener uses the views that initView looks up, so it depends on initView
 * having run first.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.EditPresenter;
import com.norvatra.utils.Utils;

import net.rentatix.lock.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_about_feedback, ll_about_telephone, ll_about_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_about;
    }

    @Override
    protected void initView() {
        ll_about_feedback = findViewById(R.id.ll_about_feedback);
        ll_about_telephone = findViewById(R.id.ll_about_telephone);
        ll_about_url = findViewById(R.id.ll_about_url);

    }

    @Override
    protected void initListener() {
        ll_about_feedback.setOnClickListener(this);
        ll_about_telephone.setOnClickListener(this);
        ll_about_url.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mTextTitle.setText("关于我们");
    }

    @Override
    public void onClick(View view) {
        // All three rows share this one listener, so the clicked view's id picks the action; a
        // click from any other view matches no branch and does nothing.
        int id = view.getId();

        if (id == R.id.ll_about_feedback) {

            Intent intent3 = new Intent(AboutActivity.this, IdeaActivity.class);
            startActivity(intent3);

        } else if (id == R.id.ll_about_telephone) {
            /**
             * 拨打电话使用方法 第一个参数为电话号码，第2个参数为上下文
             */
            //  拨打电话
            Utils.callTel("400 555 0100",AboutActivity.this);

        } else if (id == R.id.ll_about_url) {
            Intent intent2 = new Intent();
            // Pairing the http URI with ACTION_VIEW lets the system choose which installed app
            // opens the page.
            intent2.setData(Uri.parse("http://www.locks.example/index.shtml"));
            intent2.setAction(Intent.ACTION_VIEW);
            startActivity(intent2);

        }
    }

    @Override
    protected EditPresenter getPresenter() {
        return null;
    }
}
