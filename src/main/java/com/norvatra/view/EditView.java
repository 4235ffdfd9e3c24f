/*
 * Lets a caller read one edited text value; it adds nothing else to BaseView.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface EditView extends BaseView {

    String getEdit();
}
