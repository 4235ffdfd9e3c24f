/*
 * Binds an OpenDorView to BasePresenter and adds no methods of its own.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.ui.view.OpenDorView;

import com.renvaren.base.base.BasePresenter;

public class DoorBellPresenter extends BasePresenter<OpenDorView> {
}
