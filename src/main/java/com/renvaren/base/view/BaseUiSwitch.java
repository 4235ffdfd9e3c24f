/*
 * A SwitchCompat that, from every constructor, removes its background, applies its own thumb and
 * track drawables, sets the gap between text and switch, pads it further and gives it a minimum
 * item height, all from resources.
 */
package com.renvaren.base.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.renvaren.support.R;

public class BaseUiSwitch extends SwitchCompat {

    public BaseUiSwitch(Context context) {
        super(context);
        init();
    }

    public BaseUiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseUiSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass has read the XML attributes, so the padding read back here already
     * includes the layout's padding and the dimension offsets are added on top of it.
     */
    private void init()
    {
        setBackgroundDrawable(null);
        setThumbResource(R.drawable.msdy_baseui_switch_thumb);
        setTrackResource(R.drawable.msdy_baseui_switch_track);
        setSwitchPadding(getResources().getDimensionPixelOffset(R.dimen.padding_default_15dp));
        // Right and bottom padding build on the padding already declared for the view.
        setPadding(getPaddingLeft()+getResources().getDimensionPixelOffset(R.dimen.padding_default_15dp),getPaddingTop()
                , getPaddingRight() + getResources().getDimensionPixelOffset(R.dimen.padding_default_5dp), getPaddingBottom());
        setMinHeight(getResources().getDimensionPixelOffset(R.dimen.BaseUi_common_item_height));
    }

}
