/*
 * Lets a caller read the phone, code, password and its repeat from the screen, then report that a
 * code was sent.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface RegisterView extends BaseView {

    void successCode();

    String getPhone();

    String getCode();

    String getPassword();

    String getCheckPwd();


}
