/*
 * Lets a caller read an image value from the screen, then report that the image step succeeded.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface PersonView extends BaseView {

    void onSuccessImg();

    String getImg();
}
