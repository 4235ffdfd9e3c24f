/*
 * Bottom sheet with two action rows and a cancel button. Every tap first closes the dialog. Then
 * text_x calls modifyName and text_d calls deletPasswrod on the listener, if one is set. Cancel
 * only closes it.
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

public class Password2Dialog extends Dialog implements View.OnClickListener {

    private PasswordListener listener;

    public interface PasswordListener {
        public void modifyName();

        public void deletPasswrod();
    }

    private View rootView;

    protected TextView textX;
    protected TextView textD;
    protected Button btnCancel;

    public Password2Dialog(@NonNull Context context) {
        super(context, R.style.LoadingStyle);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the layout root's own size attributes are not applied.
        // The window params set below decide the size.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password2, null);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        textX = rootView.findViewById(R.id.text_x);
        textD = rootView.findViewById(R.id.text_d);
        textX.setOnClickListener(this);
        textD.setOnClickListener(this);

        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ImageUtil.getWidth(getContext());  //设置宽度占满屏幕
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度自适应
        params.gravity = Gravity.BOTTOM;   //设置显示在屏幕底部
        window.setAttributes(params);
    }

    /**
     * Replaces any earlier listener. With null, the action rows only close the dialog.
     */
    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.text_x) {
            // The dialog is dismissed before the callback, so the listener can open another dialog
            // or screen without this one still showing. With no listener, the dialog still closes.
            dismiss();
            if (listener != null) {
                listener.modifyName();
            }

        } else if (i == R.id.text_d) {
            dismiss();
            if (listener != null) {
                listener.deletPasswrod();
            }

        } else if (i == R.id.btn_cancel) {
            dismiss();

        }
    }
}
