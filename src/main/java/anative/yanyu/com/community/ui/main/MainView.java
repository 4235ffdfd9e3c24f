/*
 * Has no methods of its own; MainActivity implements it so that MainPresenter can use it as its
 * view type.
 */
package anative.yanyu.com.community.ui.main;

import com.elvatra.mvpframework.view.IBaseView;

public interface MainView extends IBaseView {


}
