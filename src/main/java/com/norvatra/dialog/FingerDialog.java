/*
 * Bottom sheet dialog with three option rows and a cancel button. Taps on the rows are forwarded
 * to the FingerListener the caller sets, and the cancel button dismisses the dialog. Option taps
 * leave the dialog open, so the listener has to dismiss it if the dialog should close.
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

public class FingerDialog extends Dialog implements View.OnClickListener {

    private FingerListener listener;

    /**
     * One callback per option row: onPClick for text_p, onXClick for text_x and onGClick for text_g.
     */
    public interface FingerListener{
        public void onPClick();
        public void onXClick();
        public void onGClick();
    }

    private View rootView;

    protected TextView textP;
    protected TextView textX;
    protected TextView textG;
    protected Button btnCancel;

    public FingerDialog(@NonNull Context context) {
        super(context, R.style.LoadingStyle);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_finger,null);
        // Lookups go through rootView, so wiring the cancel button before setContentView works.
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ImageUtil.getWidth(getContext());  //设置宽度占满屏幕
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度自适应
        params.gravity = Gravity.BOTTOM;   //设置显示在屏幕底部
        window.setAttributes(params);
        textP = rootView.findViewById(R.id.text_p);
        textP.setOnClickListener(this);
        textX = rootView.findViewById(R.id.text_x);
        textX.setOnClickListener(this);
        textG = rootView.findViewById(R.id.text_g);
        textG.setOnClickListener(this);
    }

    /**
     * Can be set or replaced at any time before a tap. With no listener, option taps do nothing
     * and only cancel has an effect.
     */
    public void setListener(FingerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.text_p){
            if(listener != null){
                listener.onPClick();
            }
        }else if(v.getId() == R.id.text_x){
            if(listener != null){
                listener.onXClick();
            }
        }else if(v.getId() == R.id.text_g){
            if(listener != null){
                listener.onGClick();
            }
        }else if(v.getId() == R.id.btn_cancel){
            // Only the cancel button dismisses the dialog, and no callback fires for it.
            dismiss();
        }

    }
}
