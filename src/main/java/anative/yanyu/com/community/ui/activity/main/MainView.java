/*
 * View contract for the main screen, adding nothing to IBaseView.
 */
package anative.yanyu.com.community.ui.activity.main;

import com.elvatra.mvpframework.view.IBaseView;

public  interface MainView extends IBaseView {
}
