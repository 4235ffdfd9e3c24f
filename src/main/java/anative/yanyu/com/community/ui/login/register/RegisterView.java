/*
 * Presenter-to-screen callbacks: cbCode starts the code countdown, and registerCode reports
 * registration.
 */
package anative.yanyu.com.community.ui.login.register;

import com.elvatra.mvpframework.view.IBaseView;

public interface RegisterView extends IBaseView {
    void cbCode();

    void registerCode();
}
