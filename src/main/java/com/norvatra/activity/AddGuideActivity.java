/*
 * Shows two setup instruction pages, chosen by the index extra, which defaults to 0. On page 0,
 * the next button relaunches this activity with index 2 and finishes itself, so only one guide
 * page is ever on the back stack. On page 2, the next button moves on to AddLock2Activity.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.base.BasePresenter;

import net.rentatix.lock.R;

public class AddGuideActivity extends BaseActivity implements View.OnClickListener {
    protected int index;
    protected TextView textRight;
    protected ImageView imageGuide;
    protected TextView textGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_guide;
    }

    @Override
    protected void initView() {
        textRight = findViewById(R.id.text_right);
        imageGuide = findViewById(R.id.image_guide);
        textGuide = findViewById(R.id.text_guide);
    }

    @Override
    protected void initListener() {
        textRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        index = getIntent().getIntExtra("index", 0);
        mTextTitle.setText("配置智能锁");
        textRight.setText("下一步");
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
        // Any index other than 2 shows the first page. onClick acts only on 0 and 2, so any other
        // value leaves the next button without effect.
        if (index == 2) {
            imageGuide.setImageResource(R.mipmap.config_next_w300);
            textGuide.setText("按Reset键1s后松开\n听到语音提示\"开始设置网络\"\n点击下下一步");
        } else {
            imageGuide.setImageResource(R.mipmap.config_w300);
            textGuide.setText("按门铃键待指示灯亮\n点击下下一步");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_right) {
            if (index == 0) {
                startActivity(new Intent(this, AddGuideActivity.class).putExtra("index", 2));
                finish();
            } else if (index == 2) {
                startActivity(new Intent(this, AddLock2Activity.class));
                finish();
            }
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
