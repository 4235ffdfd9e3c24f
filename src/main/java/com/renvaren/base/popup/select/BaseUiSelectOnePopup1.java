/*
 * Shows a bottom-anchored popup listing one tappable row per item plus a cancel button, and
 * reports the tapped item through a callback. initPopupWindow inflates the shell and caches its
 * views; the fluent setters restyle them, and setListData rebuilds the rows, tagging each row's
 * text with its item so onClick can recover it. Tapping a row dismisses the popup, stores the item
 * in the shared baseItemData field and hands it to the callback; cancel only dismisses.
 */
package com.renvaren.base.popup.select;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.popup.base.BaseUiPopup;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.support.R;

import java.util.List;

public class BaseUiSelectOnePopup1 extends BaseUiPopup implements View.OnClickListener {

    private SelectOnePopupCallBack selectOnePopupCallBack = null;
    /**
     * Applied to rows as they are created and, through setItemTextColor, to rows already present;
     * it has no declaration initializer, so the value set during the base constructor survives.
     */
    private @ColorInt
    int itemTextColor;

    protected TextView btCancel;
    protected View view_root_line;
    protected LinearLayout LinearLayoutBottom;
    protected LinearLayout LinearLayoutParent;

    public BaseUiSelectOnePopup1(Activity activity) {
        super(activity);
    }

    public BaseUiSelectOnePopup1 setSelectOnePopupCallBack(SelectOnePopupCallBack selectOnePopupCallBack) {
        this.selectOnePopupCallBack = selectOnePopupCallBack;
        return this;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initPopupWindow() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.msdy_baseui_popup_select_1_item_parent, null);
        popwindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popwindow.setBackgroundDrawable(new ColorDrawable(0xa0000000));
        popwindow.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(false);
        popwindow.setFocusable(true);

        btCancel = (TextView) rootView.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(this);
        view_root_line = rootView.findViewById(R.id.view_root_line);
        LinearLayoutBottom = (LinearLayout) rootView.findViewById(R.id.LinearLayout_bottom);
        LinearLayoutParent = (LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        // Clears any rows the layout file declares, so only rows added by setListData appear.
        LinearLayoutParent.removeAllViews();

        itemTextColor = activity.getResources().getColor(R.color.BaseUi_colorCommonText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectOnePopupCallBack = null;
        btCancel = null;
        LinearLayoutBottom = null;
        LinearLayoutParent = null;
    }

    public BaseUiSelectOnePopup1 setCancelText(CharSequence cancelText) {
        // A null or empty text is ignored, keeping the current label.
        if (!TextUtils.isEmpty(cancelText)) {
            btCancel.setText(cancelText);
        }
        return this;
    }

    public BaseUiSelectOnePopup1 setCancelTextColor(@ColorInt int cancelTextColor) {
        btCancel.setTextColor(cancelTextColor);
        return this;
    }

    public BaseUiSelectOnePopup1 setViewRootLineColor(@ColorInt int viewRootLineColor) {
        view_root_line.setBackgroundColor(viewRootLineColor);
        return this;
    }

    public BaseUiSelectOnePopup1 setViewRootLineHeight(int viewRootLineHeight) {
        LinearLayout.LayoutParams params = ViewSizeUtils.getLayoutParamsByLinearLayout(view_root_line);
        params.height = viewRootLineHeight;
        // Width is forced to MATCH_PARENT, whatever the params held before.
        params.width = LayoutParams.MATCH_PARENT;
        view_root_line.setLayoutParams(params);
        return this;
    }

    public BaseUiSelectOnePopup1 setItemTextColor(@ColorInt int itemTextColor) {
        this.itemTextColor = itemTextColor;
        // Each row must contain a textView_value TextView; a row lacking one throws inside the
        // loop, which is caught and logged and leaves the later rows unchanged.
        if (LinearLayoutParent.getChildCount() > 0) {
            try {
                for (int i = 0; i < LinearLayoutParent.getChildCount(); i++) {
                    TextView tv = (TextView) LinearLayoutParent.getChildAt(i).findViewById(R.id.textView_value);
                    tv.setTextColor(this.itemTextColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @SuppressLint("InflateParams")
    public BaseUiSelectOnePopup1 setListData(List<BaseItemData> datas) {
        // Replaces all rows, so calling it twice does not append; datas must be non-null for the
        // loop below.
        LinearLayoutParent.removeAllViews();
        for (BaseItemData baseItemData : datas) {
            View view = LayoutInflater.from(activity).inflate(R.layout.msdy_baseui_popup_select_1_item_child, LinearLayoutParent, false);
            TextView tv = (TextView) view.findViewById(R.id.textView_value);
            tv.setText(baseItemData.getBaseName());
            tv.setTextColor(itemTextColor);
            // The tag carries the item to onClick, which ignores taps on views without a
            // BaseItemData tag.
            tv.setTag(baseItemData);
            tv.setOnClickListener(this);
            LinearLayoutParent.addView(view);
        }
        return this;
    }

    public void showSelect() {
        // Dismisses any current showing so the popup is shown afresh at the bottom with no offset.
        dismissPopupWindow();
        popwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void showSelect(String cancelText, @ColorInt int cancelTextColor, List<BaseItemData> datas, @ColorInt int itemTextColor, SelectOnePopupCallBack selectOnePopupCallBack) {
        // Item color is set before the rows are built, and setListData reads itemTextColor, so the
        // new rows get it too.
        setCancelText(cancelText).setCancelTextColor(cancelTextColor).setItemTextColor(itemTextColor).setListData(datas).setSelectOnePopupCallBack(selectOnePopupCallBack);
        showSelect();
    }

    public void showSelect(String cancelText, List<BaseItemData> datas, SelectOnePopupCallBack selectOnePopupCallBack) {
        setCancelText(cancelText).setListData(datas).setSelectOnePopupCallBack(selectOnePopupCallBack);
        showSelect();
    }

    public void showSelect(List<BaseItemData> datas, SelectOnePopupCallBack selectOnePopupCallBack) {
        setListData(datas).setSelectOnePopupCallBack(selectOnePopupCallBack);
        showSelect();
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss first; an item tap then delivers the item, while cancel invokes no
        // callback.
        if (v.getId() == R.id.bt_cancel) {
            dismissPopupWindow();
        } else if (v.getId() == R.id.textView_value) {
            Object o = v.getTag();
            if (o != null && o instanceof BaseItemData) {
                dismissPopupWindow();
                CallBack((BaseItemData) o);
            }
        }
    }

    private void CallBack(BaseItemData baseItemData1) {
        this.baseItemData = baseItemData1;
        // Nothing is delivered once the activity is finishing or has been cleared by onDestroy;
        // since clicks arrive on the UI thread, runOnUiThread runs the callback at once.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (selectOnePopupCallBack != null) {
                        selectOnePopupCallBack.CallBack(baseItemData);
                    }
                }
            });
        }
    }

}
