/*
 * Collects one line of text. The caller sets the listener, title, hint and confirm label in one
 * call, and a press on either button trims the input, reports it and closes the dialog.
 */
package anative.yanyu.com.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anative.yanyu.com.community.R;

/**
 * 输入对话框: 标题, 输入框, 取消 / 确定; 点击后把输入内容交给监听并关闭
 */
public class EditDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final EditText editText;
    private final TextView posView;
    private OnPosNegClickListener listener;

    /**
     * The views are looked up right after setContentView, so setOnPosNegClickListener can fill
     * them even before the dialog is shown.
     */
    public EditDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_edit);
        titleView = (TextView) findViewById(R.id.tv_title);
        editText = (EditText) findViewById(R.id.edit_text);
        posView = (TextView) findViewById(R.id.tv_ok);
        posView.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnPosNegClickListener(OnPosNegClickListener listener, String title, String hint, String positiveText) {
        this.listener = listener;
        titleView.setText(title);
        editText.setHint(hint);
        posView.setText(positiveText);
    }

    @Override
    public void onClick(View v) {
        // Trimmed before either callback, so "  abc " arrives as "abc" and input of only spaces
        // arrives as an empty string.
        String text = editText.getText().toString().trim();
        if (listener != null) {
            if (v == posView) {
                listener.posClickListener(text);
            } else {
                listener.negCliclListener(text);
            }
        }
        // Runs for both buttons and also when no listener is set, so a callback cannot keep the
        // dialog open.
        dismiss();
    }

    public interface OnPosNegClickListener {
        void posClickListener(String text);

        void negCliclListener(String text);
    }
}
