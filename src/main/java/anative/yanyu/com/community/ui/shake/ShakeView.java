/*
 * Shake screen's view contract; adds nothing to IBaseView.
 */
package anative.yanyu.com.community.ui.shake;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShakeView extends IBaseView {
}
