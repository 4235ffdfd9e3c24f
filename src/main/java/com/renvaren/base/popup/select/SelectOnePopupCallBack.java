/*
 * Receives the item a user taps in the single-choice select popup.
 */
package com.renvaren.base.popup.select;

import com.renvaren.base.entity.BaseItemData;

public interface SelectOnePopupCallBack {
    public void CallBack(BaseItemData itemData);
}
