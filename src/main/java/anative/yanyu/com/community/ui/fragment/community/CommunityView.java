/*
 * Marker interface that adds no methods to IBaseView.
 */
package anative.yanyu.com.community.ui.fragment.community;

import com.elvatra.mvpframework.view.IBaseView;

public interface CommunityView  extends IBaseView {
}
