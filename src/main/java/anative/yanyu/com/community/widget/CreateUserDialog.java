/*
 * Builds the whole layout in the constructor, so the field can be read or changed before show().
 * The dialog never reads the field or closes itself; the caller's save listener does both.
 */
package anative.yanyu.com.community.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import anative.yanyu.com.community.R;
import com.elvatra.mvpframework.http.BaseApi;

/**
 * 服务器地址设置框: 输入框 text_name (预填当前地址) 与保存按钮 R.id.btn_save_pop, 点击交给调用者的监听
 */
public class CreateUserDialog extends Dialog {

    /**
     * Public so the caller's save handler can read what was typed, through text_name.getText().
     */
    public EditText text_name;

    public CreateUserDialog(Activity context, int theme, View.OnClickListener clickListener, int type) {
        super(context, theme);
        setContentView(R.layout.dialog_create_user);
        text_name = (EditText) findViewById(R.id.text_name);
        text_name.setText(BaseApi.LOCAL_SERVER_URL);
        findViewById(R.id.btn_save_pop).setOnClickListener(clickListener);
    }
}
