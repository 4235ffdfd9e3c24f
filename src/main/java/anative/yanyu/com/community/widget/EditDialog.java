package anative.yanyu.com.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入对话框: 标题, 输入框, 取消 / 确定; 点击后把输入内容交给监听并关闭
 */
public class EditDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final EditText editText;
    private final TextView negView;
    private final TextView posView;
    private OnPosNegClickListener listener;

    public EditDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        editText = new EditText(context);
        root.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        negView = new TextView(context);
        negView.setText("取消");
        posView = new TextView(context);
        posView.setText("确定");
        for (TextView tv : new TextView[]{negView, posView}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad / 2, 0, 0);
            tv.setOnClickListener(this);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, -2, 1));
        }
        negView.setTextColor(Color.GRAY);
        posView.setTextColor(Color.rgb(0, 122, 255));
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnPosNegClickListener(OnPosNegClickListener listener, String title, String hint, String positiveText) {
        this.listener = listener;
        titleView.setText(title);
        editText.setHint(hint);
        posView.setText(positiveText);
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        if (listener != null) {
            if (v == posView) {
                listener.posClickListener(text);
            } else {
                listener.negCliclListener(text);
            }
        }
        dismiss();
    }

    public interface OnPosNegClickListener {
        void posClickListener(String text);

        void negCliclListener(String text);
    }
}
