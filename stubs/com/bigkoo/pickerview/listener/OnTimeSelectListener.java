/*
 * A small working replacement for Android-PickerView 4.x (not served): the time picker's callback.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
