/*
 * Single-line editor for the user's nickname or signature, chosen by the "type" string extra. Type
 * "0" uses a 10-character limit and sends through updataNickname, type "1" uses a 45-character
 * limit and updataSign, and the presenter gets the trimmed text from getEdit.
 */
package com.norvatra.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.EditPresenter;
import com.norvatra.view.EditView;

import net.rentatix.lock.R;

public class EditActivity extends BaseActivity<EditPresenter> implements View.OnClickListener, EditView {

    protected EditText edit_name;
    Button edit_send;
    /**
     * Replaced by the intent extra in initView. A value other than "0" or "1" keeps the layout's
     * texts, and the send button then does nothing.
     */
    String TYPE = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected EditPresenter getPresenter() {
        return new EditPresenter();
    }

    @Override
    protected void initView() {
        TYPE = getIntent().getStringExtra("type");
        String content = getIntent().getStringExtra("content");
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_send = (Button) findViewById(R.id.edit_send);
        // Looks up text_title directly, so mTextTitle points at this layout's title view from here
        // on.
        mTextTitle = (TextView) findViewById(R.id.text_title);
        edit_name.setText(content);
        if (TYPE.equals("0")) {
            mTextTitle.setText("修改昵称");
            edit_name.setHint("请输入昵称");
            // setFilters replaces the whole filter array, so any filters declared in the layout
            // are dropped.
            edit_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (TYPE.equals("1")) {
            mTextTitle.setText("修改个性签名");
            edit_name.setHint("请输入个性签名");
            edit_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(45)});
        }

        // 屏蔽回车键
        edit_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes hardware Enter, so the text stays on one line.
                // Soft-keyboard actions with a null event fall through to the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        edit_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_send) {
            if (TYPE.equals("0")) {
                mPresenter.updataNickname();
            } else if (TYPE.equals("1")) {
                mPresenter.updataSign();
            }
        }
    }


    @Override
    public String getEdit() {
        // Trimmed, so "  Tom " is sent as "Tom".
        return edit_name.getText().toString().trim();
    }
}
