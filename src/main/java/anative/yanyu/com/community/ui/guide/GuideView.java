/*
 * View contract for the guide screens, adding nothing to IBaseView.
 */
package anative.yanyu.com.community.ui.guide;

import com.elvatra.mvpframework.view.IBaseView;

public interface GuideView extends IBaseView {
}
