/*
 * An empty view contract that adds nothing beyond what BaseView already declares.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface AddLockView extends BaseView {

}
