package anative.yanyu.com.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框: 标题, 内容, 取消 / 确定; 结果交给 OnCloseListener.onClick(dialog, confirm)
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private String positiveName;
    private OnCloseListener listener;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleTxt = text(context, title == null ? "提示" : title, 18, Color.BLACK);
        root.addView(titleTxt);
        TextView contentTxt = text(context, content, 16, Color.DKGRAY);
        contentTxt.setPadding(0, pad, 0, pad);
        root.addView(contentTxt);
        LinearLayout buttons = new LinearLayout(context);
        cancelTxt = text(context, "取消", 16, Color.GRAY);
        submitTxt = text(context, positiveName == null ? "确定" : positiveName, 16, Color.rgb(0, 122, 255));
        buttons.addView(cancelTxt, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(submitTxt, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onClick(this, v == submitTxt);
        if (v == cancelTxt) {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
