/*
 * Binds a DoorSetView to BasePresenter and adds no methods of its own.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.ui.view.DoorSetView;

import com.renvaren.base.base.BasePresenter;

public class DoorSetPresenter extends BasePresenter<DoorSetView> {
}
