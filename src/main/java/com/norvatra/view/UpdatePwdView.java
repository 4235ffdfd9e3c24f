/*
 * Lets a caller read two password fields from the screen, so the two values can be compared.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface UpdatePwdView extends BaseView {

    String getPassword();

    String getPassword2();
}
