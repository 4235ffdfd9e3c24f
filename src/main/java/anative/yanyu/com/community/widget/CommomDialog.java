/*
 * Shows a two-button confirm dialog and tells a listener which button was pressed. The constructor
 * stores the content and the listener, and setTitle and setPositiveButton only store text.
 * onCreate copies all of it into the layout once, when the dialog is first shown, and wires both
 * buttons to onClick.
 */
package anative.yanyu.com.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import anative.yanyu.com.community.R;

/**
 * 确认对话框: 标题, 内容, 取消 / 确定; 结果交给 OnCloseListener.onClick(dialog, confirm)
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private String positiveName;
    private OnCloseListener listener;
    private TextView submitTxt;
    private TextView cancelTxt;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Takes a String, so it is an overload next to Dialog's own setTitle methods rather than a
     * replacement. It has an effect only if called before the first show.
     */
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
        setContentView(R.layout.dialog_commom);
        TextView titleTxt = (TextView) findViewById(R.id.tv_title);
        if (title != null) {
            titleTxt.setText(title);
        }
        ((TextView) findViewById(R.id.tv_msg)).setText(content);
        cancelTxt = (TextView) findViewById(R.id.tv_cancel);
        submitTxt = (TextView) findViewById(R.id.tv_ok);
        // When null, the confirm button keeps the text from the layout.
        if (positiveName != null) {
            submitTxt.setText(positiveName);
        }
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        // Taps outside the dialog do not close it; the back key still follows the dialog's
        // cancelable setting.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button simply closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onClick(this, v == submitTxt);
        // Only cancel closes the dialog here. After confirm it stays open until the listener calls
        // dismiss on the dialog it was given.
        if (v == cancelTxt) {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
