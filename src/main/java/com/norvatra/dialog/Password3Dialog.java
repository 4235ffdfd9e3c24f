/*
 * Bottom sheet with three action rows and a cancel button. Each row tap closes the dialog and then
 * calls one listener method: text_m calls modify, text_x calls share and text_d calls
 * deletPasswrod. A missing listener just means the dialog closes. Cancel closes it without a
 * callback.
 */
package com.norvatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norvatra.utils.ImageUtil;

import net.rentatix.lock.R;

public class Password3Dialog extends Dialog implements View.OnClickListener {

    private PasswordListener listener;

    /**
     * One callback per row: modify for text_m, share for text_x, deletPasswrod for text_d.
     */
    public interface PasswordListener{
        public void modify();
        public void share();
        public void deletPasswrod();
    }

    private View rootView;

    protected TextView textM;
    protected TextView textX;
    protected TextView textD;
    protected Button btnCancel;

    public Password3Dialog(@NonNull Context context) {
        super(context, R.style.LoadingStyle);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password3,null);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        textM = rootView.findViewById(R.id.text_m);
        textX = rootView.findViewById(R.id.text_x);
        textD = rootView.findViewById(R.id.text_d);
        textM.setOnClickListener(this);
        textX.setOnClickListener(this);
        textD.setOnClickListener(this);

        // The views are wired before setContentView. This works because every lookup goes through
        // rootView, not the dialog window.
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ImageUtil.getWidth(getContext());  //设置宽度占满屏幕
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度自适应
        params.gravity = Gravity.BOTTOM;   //设置显示在屏幕底部
        window.setAttributes(params);
    }

    /**
     * Replaces any earlier listener. It can be set after the dialog is shown, since it is read
     * only when a row is tapped.
     */
    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.text_m) {
            // Closing comes first in every branch, so the listener runs with this dialog already
            // dismissed and may show another dialog.
            dismiss();
            if(listener != null){
                listener.modify();
            }

        } else if (i == R.id.text_x) {
            dismiss();
            if(listener != null){
                listener.share();
            }

        } else if (i == R.id.text_d) {
            dismiss();
            if(listener != null){
                listener.deletPasswrod();
            }

        } else if (i == R.id.btn_cancel) {
            dismiss();

        }
    }
}
