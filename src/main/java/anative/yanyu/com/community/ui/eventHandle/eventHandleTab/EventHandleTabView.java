/*
 * Marker contract for the tab fragment; it adds nothing beyond IBaseView.
 */
package anative.yanyu.com.community.ui.eventHandle.eventHandleTab;

import com.elvatra.mvpframework.view.IBaseView;

public interface EventHandleTabView extends IBaseView {
}
