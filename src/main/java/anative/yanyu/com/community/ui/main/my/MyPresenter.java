/*
 * Presenter for the profile tab, typed to MyView, adding nothing to BasePresenter.
 */
package anative.yanyu.com.community.ui.main.my;

import com.renvaren.base.base.BasePresenter;

public class MyPresenter extends BasePresenter<MyView> {
}
