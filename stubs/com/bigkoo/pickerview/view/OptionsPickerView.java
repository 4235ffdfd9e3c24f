/*
 * A small working replacement for Android-PickerView 4.x (not served): the community app only
 * declares a field of this type.
 */
package com.bigkoo.pickerview.view;

public class OptionsPickerView {
}
