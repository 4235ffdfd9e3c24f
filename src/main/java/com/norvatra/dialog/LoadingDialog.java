/*
 * Centred square dialog showing the dialog_loading layout, with each side a third of the width
 * returned by ImageUtil.getWidth. BaseActivity creates it in showLoading and dismisses it in
 * hideLoading and onPause.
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

public class LoadingDialog extends Dialog {

    private View rootView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingStyle);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading,null);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division truncates. A width of 1080 gives 360, so the window is 360 by 360, and
        // 1081 also gives 360.
        params.width = ImageUtil.getWidth(getContext())/3;  //宽度为屏幕的三分之一
        params.height = params.width;  //高度与宽度相同
        params.gravity = Gravity.CENTER;   //设置显示在屏幕中间
        window.setAttributes(params);
    }
}
