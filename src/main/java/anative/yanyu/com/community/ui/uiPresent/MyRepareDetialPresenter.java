/*
 * Empty presenter that binds MyRepareDetialView to BasePresenter and adds no methods.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.ui.view.MyRepareDetialView;

import com.renvaren.base.base.BasePresenter;

public class MyRepareDetialPresenter extends BasePresenter<MyRepareDetialView> {
}
