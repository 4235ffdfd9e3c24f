/*
 * View contract for the login screen, adding nothing to IBaseView.
 */
package anative.yanyu.com.community.ui.login;

import com.elvatra.mvpframework.view.IBaseView;

public interface LoginView extends IBaseView {
}
