/*
 * Declares a presenter with no members beyond those of BasePresenter.
 */
package anative.yanyu.com.community.ui.fragment.community;

import com.renvaren.base.base.BasePresenter;

public class CommunityPresenter extends BasePresenter {

}
