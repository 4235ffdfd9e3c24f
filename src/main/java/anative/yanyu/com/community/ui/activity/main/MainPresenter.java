/*
 * Presenter for the main screen, typed to MainView, with nothing added to BasePresenter.
 */
package anative.yanyu.com.community.ui.activity.main;

import com.renvaren.base.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {

}
