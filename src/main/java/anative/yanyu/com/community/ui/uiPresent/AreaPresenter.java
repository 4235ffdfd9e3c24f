/*
 * Binds an AreaView to BasePresenter and adds no methods of its own.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.ui.view.AreaView;

import com.renvaren.base.base.BasePresenter;

public class AreaPresenter extends BasePresenter<AreaView> {
}
