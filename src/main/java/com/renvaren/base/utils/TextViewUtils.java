/*
 * Builds SpannableStringBuilder text that marks the first occurrence of a substring with a
 * foreground color or a clickable colored span. Also holds TextView helpers for marquee scrolling,
 * gravity, visibility by content and color resources. Each addColor variant computes offsets from
 * str, so a builder passed in must hold that same text at the same offsets. The setColor variants
 * pass null so the builder is made from str.
 */
package com.renvaren.base.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewUtils {

    public static SpannableStringBuilder addColor(SpannableStringBuilder spannableString, int color, String str, String containsStr) {
        if (spannableString == null) {
            // This runs before the null check on str, so a null str is passed to the constructor
            // as empty text.
            spannableString = new SpannableStringBuilder(str == null ? "" : str);
        }
        if (str == null) {
            str = "";
        }
        if (containsStr == null) {
            containsStr = "";
        }
        // OR-ing in 0xFF000000 forces full opacity, so 0x00FF0000 is drawn as 0xFFFF0000.
        int alphaColor = color | 0xFF000000;
        // Only the first match is marked. An empty containsStr matches at 0 and gives a
        // zero-length span.
        int i = str.indexOf(containsStr);
        if (i != -1) {
            spannableString.setSpan(new ForegroundColorSpan(alphaColor), i, i + containsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableStringBuilder setColor(int color, String str, String containsStr) {
        return addColor(null, color, str, containsStr);
    }

    public static void setPlay(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE); // 主要是这一行，效果是当文字过长时，会像火车显示跑马灯样式滚动显示
        textView.setSingleLine(); // 单行显示
        textView.setMaxLines(1);
        // -1 repeats the marquee without end. Selecting the view lets it scroll without holding
        // focus.
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusable(true);
        textView.setSelected(true);
    }


    /**
     * A clickable span drawn in a fixed color without underline. Clicks reach it only if the
     * TextView uses a movement method such as LinkMovementMethod.
     */
    private static class MyClickableSpan extends ClickableSpan {
        private int color;
        private View.OnClickListener onClickListener;

        public MyClickableSpan(int color, View.OnClickListener onClickListener) {
            this.color = color;
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View view) {
            // A null listener leaves the span drawn but doing nothing on click.
            if (onClickListener != null)
                onClickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the default link color and underline, so the two lines after it must
            // follow it to take effect.
            super.updateDrawState(ds);
            ds.setUnderlineText(false); //去掉下划线
            ds.setColor(color);
        }
    }

    public static SpannableStringBuilder addColor(SpannableStringBuilder spannableString, int color, String str, String containsStr, View.OnClickListener onClickListener) {
        if (spannableString == null) {
            spannableString = new SpannableStringBuilder(str == null ? "" : str);
        }
        if (str == null) {
            str = "";
        }
        if (containsStr == null) {
            containsStr = "";
        }
        int alphaColor = color | 0xFF000000;
        int i = str.indexOf(containsStr);
        if (i != -1) {
            spannableString.setSpan(new MyClickableSpan(alphaColor, onClickListener), i, i + containsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableStringBuilder setColor(int color, String str, String containsStr, View.OnClickListener onClickListener) {
        return addColor(null, color, str, containsStr, onClickListener);
    }

    public static SpannableStringBuilder addColor(SpannableStringBuilder spannableString, int color, String str, String containsStr, View.OnClickListener onClickListener, int color2, View.OnClickListener onClickListener2) {
        if (spannableString == null) {
            spannableString = new SpannableStringBuilder(str == null ? "" : str);
        }
        if (str == null) {
            str = "";
        }
        if (containsStr == null) {
            containsStr = "";
        }
        int alphaColor = color | 0xFF000000;
        int i = str.indexOf(containsStr);
        // Splits str into three clickable spans. The match gets color and onClickListener, and the
        // text before and after it gets color2 and onClickListener2. color2 is used as given,
        // without the forced alpha. Example: "Agree to Terms now" with "Terms" sets spans 9..14,
        // 0..9 and 14..18.
        if (i != -1) {
            spannableString.setSpan(new MyClickableSpan(alphaColor, onClickListener), i, i + containsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyClickableSpan(color2, onClickListener2), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyClickableSpan(color2, onClickListener2), i + containsStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * @param textView
     * @param b        true 中心 false 左边
     */
    public static void setTextViewGravityByLinearLayout(TextView textView, boolean b) {
        // This casts the view's existing params, so the view must sit in a LinearLayout or have no
        // params yet. It sets both the view's gravity in its parent and the gravity of the text
        // inside it.
        LinearLayout.LayoutParams layoutParams = ViewSizeUtils.getLayoutParamsByLinearLayout(textView);
        if (b) {
            layoutParams.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
        } else {
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        textView.setLayoutParams(layoutParams);
    }

    /**
     * 设置view内容，控制显示
     *
     * @param textView
     * @param data
     */
    public static void setTextViewText(TextView textView, CharSequence data) {
        // Null or empty data hides the view but leaves its old text in place.
        if (TextUtils.isEmpty(data)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(data);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void setTextColor(TextView textView, int resid) {
        // resid is a color resource id; zero or negative leaves the color unchanged.
        if (resid > 0) {
            textView.setTextColor(textView.getResources().getColor(resid));
        }
    }
}
