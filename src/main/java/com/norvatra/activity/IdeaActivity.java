/*
 * Feedback form. The user picks one of four category labels, types text and sends it;
 * IdeaPresenter reads the text and category through getContent and getType. Each label click
 * stores that category's type code and highlights only that label.
 */
package com.norvatra.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.IdeaPresenter;
import com.norvatra.view.IdeaView;

import net.rentatix.lock.R;

/**
 * 意见反馈
 */
public class IdeaActivity extends BaseActivity<IdeaPresenter> implements IdeaView , View.OnClickListener {
    TextView idea_gongneng;
    TextView idea_caozuo;
    TextView idea_dingdan;
    TextView idea_qita;
    EditText ed_idea_content;
    Button btn_send;
    /**
     * Stays "-1" until a category is clicked. getType returns the field as it is, so sending
     * without choosing a category passes "-1".
     */
    String type = "-1";//-1默认  3功能意见 4模块操作意见  5订单问题 6其他
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.acticity_idea;
    }

    @Override
    protected IdeaPresenter getPresenter() {
        return new IdeaPresenter();
    }

    @Override
    protected void initView() {
        idea_gongneng = (TextView)findViewById(R.id.idea_gongneng);
        idea_caozuo = (TextView)findViewById(R.id.idea_caozuo);
        idea_dingdan = (TextView)findViewById(R.id.idea_dingdan);
        idea_qita = (TextView)findViewById(R.id.idea_qita);
        ed_idea_content = (EditText) findViewById(R.id.ed_idea_content);
        btn_send = (Button)findViewById(R.id.btn_send);
    }

    @Override
    protected void initListener() {
        idea_gongneng.setOnClickListener(this);
        idea_caozuo.setOnClickListener(this);
        idea_dingdan.setOnClickListener(this);
        idea_qita.setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        mTextTitle.setText("意见反馈");
    }

    @Override
    public void onClick(View view) {
        // Each category click sets a fixed code before repainting the labels; for example,
        // idea_dingdan sets "5". The send button only triggers the presenter, which reads the
        // stored type.
        switch (view.getId()){//-1默认  3功能意见 4模块操作意见  5订单问题 6其他
            case R.id.idea_gongneng:
                type = "3";
                allDefault(idea_gongneng);
                break;
            case R.id.idea_caozuo:
                type = "4";
                allDefault(idea_caozuo);
                break;
            case R.id.idea_dingdan:
                type = "5";
                allDefault(idea_dingdan);
                break;
            case R.id.idea_qita:
                type = "6";
                allDefault(idea_qita);
                break;
            case R.id.btn_send:
                mPresenter.sendIdea();
                break;
        }
    }

    /**
     * Resets all four labels to the grey background first, then gives the chosen one the red
     * background, so exactly one label is highlighted after any category click.
     */
    private void allDefault(TextView textView) {
        idea_gongneng.setBackgroundResource(R.drawable.keep_eee_viodround_role);
        idea_caozuo.setBackgroundResource(R.drawable.keep_eee_viodround_role);
        idea_dingdan.setBackgroundResource(R.drawable.keep_eee_viodround_role);
        idea_qita.setBackgroundResource(R.drawable.keep_eee_viodround_role);
        textView.setBackgroundResource(R.drawable.round_button_red);
    }

    @Override
    public String getContent() {
        // The text is trimmed, so input made only of spaces comes through as an empty string.
        return ed_idea_content.getText().toString().trim();
    }

    @Override
    public String getType() {
        return type;
    }
}
