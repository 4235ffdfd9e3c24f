/*
 * Marker interface that adds no methods to IBaseView.
 */
package anative.yanyu.com.community.ui.fragment.mine;

import com.elvatra.mvpframework.view.IBaseView;

public interface MineView  extends IBaseView {
}
