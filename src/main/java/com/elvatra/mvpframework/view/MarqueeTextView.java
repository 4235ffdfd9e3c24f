/*
 * A single-line text view that every constructor sets up to scroll overflowing text as a marquee.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * This constructor also runs init, so code-created instances get the marquee settings.
     */
    public MarqueeTextView(Context context) {
        super(context, null);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Marquee ellipsizing only runs on single-line text, so init applies both settings
        // together.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
    }

    // 始终视为已获得焦点，使跑马灯无需焦点也能滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
