/*
 * Lets a caller read the phone and password typed on the screen, then report that login succeeded.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface MainView extends BaseView {

    void successLogin();

    String getPhone();

    String getPassword();

}
