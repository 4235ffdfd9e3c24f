/*
 * Marker interface that adds no methods to IBaseView.
 */
package anative.yanyu.com.community.ui.fragment.mall;

import com.elvatra.mvpframework.view.IBaseView;

public interface MallView  extends IBaseView {
}
