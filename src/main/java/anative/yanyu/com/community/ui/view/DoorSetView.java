/*
 * Marker view contract that adds no methods to those inherited from IBaseView.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface DoorSetView extends IBaseView {

}
