/*
 * A small working replacement for Android-PickerView 4.x (not served): a dialog with one wheel per
 * enabled field (year, month, day, hour, minute, second); confirming hands the picked time to the
 * listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        final LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(android.view.Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(options.context);
            // Years span ten either side of the shown date here: a year Y gives Y-10 to Y+10. The
            // library's year wheel defaults to 1900 to 2100.
            int min = FIELDS[i] == Calendar.YEAR ? date.get(Calendar.YEAR) - 10 : date.getActualMinimum(FIELDS[i]);
            int max = FIELDS[i] == Calendar.YEAR ? date.get(Calendar.YEAR) + 10 : date.getMaximum(FIELDS[i]);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            pickers[i].setMinValue(min + offset);
            pickers[i].setMaxValue(max + offset);
            pickers[i].setValue(date.get(FIELDS[i]) + offset);
            wheels.addView(pickers[i]);
            TextView label = new TextView(options.context);
            label.setText(options.labels[i]);
            wheels.addView(label);
        }
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setPadding(32, 32, 32, 0);
        if (options.titleColor != null) {
            title.setTextColor(options.titleColor);
        }
        AlertDialog dialog = new AlertDialog.Builder(options.context).setCustomTitle(title).setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    // Day 1 first, so that setting the month cannot roll over into the next one.
                    Calendar picked = (Calendar) date.clone();
                    picked.set(Calendar.MILLISECOND, 0);
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < FIELDS.length; i++) {
                        int value = pickers[i] != null ? pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0)
                                : i < 3 ? date.get(FIELDS[i]) : 0;
                        if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                            // In this stub the day wheel always runs 1 to 31, because it comes
                            // from getMaximum, instead of following the chosen month as the
                            // library's does. A day past the month's end is clamped when the user
                            // confirms, so February 31 becomes the 28th or 29th.
                            value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                        }
                        picked.set(FIELDS[i], value);
                    }
                    date = picked;
                    options.listener.onTimeSelect(picked.getTime(), wheels);
                }).create();
        dialog.show();
        if (options.submitColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(options.submitColor);
        }
        if (options.cancelColor != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        }
    }
}
