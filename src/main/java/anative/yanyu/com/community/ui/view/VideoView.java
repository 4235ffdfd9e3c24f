/*
 * Empty view contract, used only as the view type of VideoPresenter.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface VideoView extends IBaseView {

}
