/*
 * Presenter for the lock settings view; onStart does nothing and the class adds no methods.
 */
package com.norvatra.presenter;

import com.norvatra.base.BasePresenter;
import com.norvatra.view.LockSettingView;

public class LockSettingPresenter extends BasePresenter<LockSettingView> {
   @Override
protected void onStart() {
	}
}
