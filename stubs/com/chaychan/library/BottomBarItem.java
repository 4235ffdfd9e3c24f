// A small working replacement for chaychan BottomBarLayout's BottomBarItem (not served by any registry): one tab
// of the bottom bar, a TextView whose text (android:text), icon (android:drawableTop) and colours follow its
// selected state.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarItem extends TextView {

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
