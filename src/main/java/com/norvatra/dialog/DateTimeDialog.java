/*
 * Dialog anchored to the bottom edge that shows the dialog_date_time layout at full screen width,
 * with its height fitted to the content. It exposes no views or callbacks, so callers can only
 * show and dismiss it.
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

import com.norvatra.utils.ImageUtil;

import net.rentatix.lock.R;

public class DateTimeDialog extends Dialog {

    private View rootView;

    public DateTimeDialog(@NonNull Context context) {
        // Uses the same LoadingStyle theme as the other dialogs in this package.
        super(context, R.style.LoadingStyle);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_time,null);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ImageUtil.getWidth(getContext());  //设置宽度占满屏幕
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度自适应
        params.gravity = Gravity.BOTTOM;   //设置显示在屏幕底部
        // setAttributes applies the new width, height and gravity to the window.
        window.setAttributes(params);
    }
}
