/*
 * Presenter for the guide screens, adding nothing to BasePresenter.
 */
package anative.yanyu.com.community.ui.guide;

import com.renvaren.base.base.BasePresenter;

public class GuidePresenter extends BasePresenter<GuideView> {
}
