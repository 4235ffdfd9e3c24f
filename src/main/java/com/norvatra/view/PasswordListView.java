/*
 * An empty view contract that only inherits the members of BaseView.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface PasswordListView extends BaseView {
}
