/*
 * Bottom sheet with three action rows and a cancel button. Each row tap closes the dialog and then
 * calls the matching listener method: text_x calls modifyName, text_d calls contact and text_dd
 * calls delete. hide() is repurposed to remove the delete row, so callers can offer just the first
 * two actions.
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

public class Password4Dialog extends Dialog implements View.OnClickListener {

    private PasswordListener listener;

    /**
     * One callback per row: modifyName for text_x, contact for text_d, delete for text_dd.
     */
    public interface PasswordListener {
        public void modifyName();

        public void contact();

        public void delete();
    }

    private View rootView;

    protected TextView textX;
    protected TextView textD;
    protected TextView textDD;
    protected Button btnCancel;

    public Password4Dialog(@NonNull Context context) {
        super(context, R.style.LoadingStyle);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password4, null);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        textX = rootView.findViewById(R.id.text_x);
        textD = rootView.findViewById(R.id.text_d);
        textDD = rootView.findViewById(R.id.text_dd);
        textX.setOnClickListener(this);
        textD.setOnClickListener(this);
        textDD.setOnClickListener(this);

        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ImageUtil.getWidth(getContext());  //设置宽度占满屏幕
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度自适应
        params.gravity = Gravity.BOTTOM;   //设置显示在屏幕底部
        window.setAttributes(params);
    }

    /**
     * Overrides Dialog.hide without calling super. The window stays on screen and only the text_dd
     * row disappears. Nothing in this class makes that row visible again, so the change lasts for
     * the life of the instance.
     */
    @Override
    public void hide() {
        textDD.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener. With null, row taps only close the dialog.
     */
    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.text_x) {
            dismiss();
            if (listener != null) {
                listener.modifyName();
            }

        } else if (i == R.id.text_d) {
            dismiss();
            if (listener != null) {
                listener.contact();
            }

        }  else if (i == R.id.text_dd) {
            // Dismisses before the callback, as the other rows do, so delete runs with the dialog
            // already gone.
            dismiss();
            if (listener != null) {
                listener.delete();
            }

        }  else if (i == R.id.btn_cancel) {
            dismiss();

        }
    }
}
