/*
 * A TextView used as a count badge. Empty text or "0" hides it, and any other text shows it. In
 * dot mode it becomes a small red circle with no text, and its visibility still follows the text
 * passed to setText.
 */
package com.elvatra.mvpframework.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.R;

@SuppressLint("AppCompatCustomView")
public class RedDotTextView extends TextView {

    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    @TargetApi(21)
    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(attrs);
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
    }

    /**
     * Checked on every setText; it defaults to false, so the count is drawn.
     */
    boolean onlyDot;
    /**
     * 不显示数字，只显示小圆点
     * @param onlyDot
     */
    public void setOnlyDot(boolean onlyDot){
        this.onlyDot = onlyDot;
        if(onlyDot){
            // Layout params must already exist, so call this only after the view has a parent or
            // has params set.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = d2px(8);
            layoutParams.width = layoutParams.height;
            setBackgroundResource(R.drawable.bg_oval_red);
            setMinHeight(layoutParams.height);
            setMinWidth(layoutParams.height);
            setLayoutParams(layoutParams);
            // Calling super directly skips the visibility check, so the dot keeps the visibility
            // set by the last count.
            super.setText("", BufferType.NORMAL);
        }
    }

    private int d2px(float dp){
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 1.5, 8dp gives 8 × 1.5 + 0.5 = 12.5, which
        // truncates to 12.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if(TextUtils.isEmpty(text) || TextUtils.equals(text, "0")){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
        }
        if(!onlyDot)
            super.setText(text, type);
        else
            super.setText("", type);
    }
}
