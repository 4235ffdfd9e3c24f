package anative.yanyu.com.community.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anative.yanyu.com.community.R;
import com.elvatra.mvpframework.http.BaseApi;

/**
 * 服务器地址设置框: 输入框 text_name (预填当前地址) 与保存按钮 R.id.btn_save_pop, 点击交给调用者的监听
 */
public class CreateUserDialog extends Dialog {

    public EditText text_name;

    public CreateUserDialog(Activity context, int theme, View.OnClickListener clickListener, int type) {
        super(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("服务器地址");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        text_name = new EditText(context);
        text_name.setInputType(InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_CLASS_TEXT);
        text_name.setText(BaseApi.LOCAL_SERVER_URL);
        root.addView(text_name);
        Button save = new Button(context);
        save.setId(R.id.btn_save_pop);
        save.setText("保存");
        save.setOnClickListener(clickListener);
        root.addView(save);
        setContentView(root);
    }
}
