/*
 * Presenter for the home view, with an empty onStart and no other methods.
 */
package com.norvatra.presenter;

import com.norvatra.base.BasePresenter;
import com.norvatra.view.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {
   @Override
protected void onStart() {
	}
}
