/*
 * Bottom sheet with four option rows and a cancel button. Row taps are forwarded to the
 * PasswordListener without closing the dialog, and only cancel dismisses it. setModL switches
 * between showing all four rows and showing the l row alone, so one instance serves both modes.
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

public class PasswordDialog extends Dialog implements View.OnClickListener {

    private PasswordListener listener;

    /**
     * One callback per row: onPClick for text_p, onXClick for text_x, onGClick for text_g and onLClick
     * for text_l.
     */
    public interface PasswordListener{
        public void onPClick();
        public void onXClick();
        public void onGClick();
        public void onLClick();
    }

    private View rootView;

    protected TextView textP;
    protected TextView textX;
    protected TextView textG;
    protected TextView textL;
    protected Button btnCancel;

    public PasswordDialog(@NonNull Context context) {
        super(context, R.style.LoadingStyle);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password,null);

        textP = rootView.findViewById(R.id.text_p);
        textX = rootView.findViewById(R.id.text_x);
        textG = rootView.findViewById(R.id.text_g);
        textL = rootView.findViewById(R.id.text_l);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        textP.setOnClickListener(this);
        textX.setOnClickListener(this);
        textG.setOnClickListener(this);
        textL.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ImageUtil.getWidth(getContext());  //设置宽度占满屏幕
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度自适应
        params.gravity = Gravity.BOTTOM;   //设置显示在屏幕底部
        window.setAttributes(params);
    }

    /**
     * Replaces any earlier listener. With none set, row taps do nothing and the dialog stays open.
     */
    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    /**
     * true hides the p, x and g rows, leaving only the l row and cancel; false shows all four rows
     * again. The views exist from the constructor, so this can run before or after show().
     */
    public void setModL(boolean isLng){
        if(isLng){
            textP.setVisibility(View.GONE);
            textX.setVisibility(View.GONE);
            textG.setVisibility(View.GONE);
        }else {
            textP.setVisibility(View.VISIBLE);
            textX.setVisibility(View.VISIBLE);
            textG.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Unlike the Password2, Password3 and Password4 dialogs, option taps do not dismiss here.
        // The listener has to close the dialog if a choice should end it.
        if (i == R.id.text_p) {
            if(listener != null){
                listener.onPClick();
            }

        } else if (i == R.id.text_x) {
            if(listener != null){
                listener.onXClick();
            }

        } else if (i == R.id.text_g) {
            if(listener != null){
                listener.onGClick();
            }

        }else if (i == R.id.text_l) {
            if(listener != null){
                listener.onLClick();
            }

        } else if (i == R.id.btn_cancel) {
            // Only the cancel button closes the dialog, and it fires no callback.
            dismiss();

        }
    }
}
