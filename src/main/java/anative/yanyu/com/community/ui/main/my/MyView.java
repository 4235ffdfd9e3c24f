/*
 * View contract for the profile tab, adding nothing beyond IBaseView.
 */
package anative.yanyu.com.community.ui.main.my;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyView extends IBaseView {
}
