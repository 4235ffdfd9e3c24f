/*
 * Shows a full-screen dimmed bottom popup offering album, camera and cancel, and reports the
 * choice through a listener as an integer code. The constructor hides the soft keyboard, inflates
 * the menu and configures the window; initView wires every clickable view to the single onClick,
 * which decides per view whether to notify the listener and whether to dismiss.
 */
package com.renvaren.base.popup.select.images;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.renvaren.support.R;

public class SelectImagesMenuPopup extends PopupWindow implements View.OnClickListener {

    protected LinearLayout LinearLayoutParent;
    protected TextView tvXc, tvXj;
    protected TextView tvCancel;

    private Activity activity;
    private View rootView;
    private Listener listener;

    public SelectImagesMenuPopup(Activity activity, Listener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        //隐藏键盘
        InputMethodManagerUtils.hideKeyboard(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_select_images_menu, null);
        initView(rootView);
        setContentView(rootView);//主布局
        setWidth(LayoutParams.MATCH_PARENT);// 设置宽度
        setHeight(LayoutParams.MATCH_PARENT);// 设置高度
        setBackgroundDrawable(new ColorDrawable(0xa0000000));//背景颜色
        setAnimationStyle(R.style.MSDY_Anim_Bottom);//设置动画
        setTouchable(true); // 设置触摸可用
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View rootView) {
        // Clicks on the root outside the menu container reach this listener and dismiss the popup,
        // while the container below has its own listener that swallows clicks.
        rootView.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
        //从相册中选择
        tvXc = (TextView) rootView.findViewById(R.id.tv_xc);
        tvXc.setOnClickListener(this);
        //拍照
        tvXj = (TextView) rootView.findViewById(R.id.tv_xj);
        tvXj.setOnClickListener(this);
        //取消
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the container return early; every other branch, including cancel, falls
        // through to dismiss.
        if (v.getId() == R.id.LinearLayout_parent) {
            // 点击内容区域不关闭
            return;
        } else if (v.getId() == R.id.tv_cancel) {
            // 取消只关闭弹窗
        } else if (v.getId() == R.id.tv_xc) {
            // The listener may be null, in which case the choice is dropped but the popup still
            // closes.
            if (listener != null) {
                listener.callBack(Listener.ALBUM);
            }
        } else if (v.getId() == R.id.tv_xj) {
            if (listener != null) {
                listener.callBack(Listener.CAMERA);
            }
        }
        dismiss();
    }

    public void showSelect(View rootView) {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * callBack receives CAMERA for the tv_xj item and ALBUM for the tv_xc item.
     */
    public interface Listener {
        int CAMERA = 1;//相机
        int ALBUM = 2;//相册

        void callBack(int state);
    }
}
