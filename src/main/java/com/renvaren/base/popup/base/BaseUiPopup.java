/*
 * Base for popups that build their window in a subclass hook and release it on destroy. The
 * constructor rejects a null or finishing activity, then calls initPopupWindow, which must assign
 * popwindow and rootView or construction fails.
 */
package com.renvaren.base.popup.base;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.renvaren.base.entity.BaseItemData;

/**
 * 弹出选择基类
 *
 */
public abstract class BaseUiPopup {
	
	protected Activity activity = null;
	protected PopupWindow popwindow = null;
	protected View rootView = null;
	protected BaseItemData baseItemData = null;
	
	public BaseUiPopup(Activity activity) {
		this.activity = activity;
		if (this.activity == null || this.activity.isFinishing()) {
			throw new RuntimeException(getClass() + ": activity is null Or Finish.");
		}
		// Runs before subclass field initializers, so a subclass field set here that also has an
		// initializer in its declaration is overwritten once this constructor returns.
		initPopupWindow();
		if (popwindow == null) {
			throw new RuntimeException(getClass() + ": popwindow is null.");
		}
		if (rootView == null) {
			throw new RuntimeException(getClass() + ": rootView is null.");
		}
	}
	
	protected abstract void initPopupWindow();
	
	public void onDestroy() {
		dismissPopupWindow();
		activity = null;
		rootView = null;
		popwindow = null;
		baseItemData = null;
	}

	public void dismissPopupWindow() {
		if (popwindow != null && popwindow.isShowing()) {
			popwindow.dismiss();
		}
	}
}
