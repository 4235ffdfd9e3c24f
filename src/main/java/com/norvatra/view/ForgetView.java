/*
 * Lets a caller read a phone number and code, then report that a code was sent or a login
 * succeeded.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface ForgetView extends BaseView {
    void successLogin();

    String getPhone();

    void successCode();

    String getCode();

}
