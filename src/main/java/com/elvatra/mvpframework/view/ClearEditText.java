/*
 * An input field that shows a clear icon at its right edge while it is focused and not empty, and
 * that empties its text when a touch is released over that icon. It registers itself as a focus
 * listener and a text watcher through the base class adders, so it runs alongside base listeners
 * such as cursor-to-end instead of replacing them. The focus and text callbacks decide whether the
 * icon shows, and onTouchEvent maps the release point onto the icon area. It also starts the shake
 * animation directly.
 */
package com.elvatra.mvpframework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.elvatra.mvpframework.R;

/**
 * 带清除按钮的输入框EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends BaseUiEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFocus;
    private Context context;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_clear);
        }

        // setCompoundDrawables uses the drawable's own bounds, so they have to be set here.
        // onTouchEvent also reads the icon height from these bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

        setFocusableInTouchMode(true);
    }

    /**
     * 用抬起的位置来模拟点击清除图标：
     * 水平方向在 EditText的宽度 - 右侧总内边距 和 EditText的宽度 - 右侧内边距 之间，
     * 竖直方向在垂直居中的图标高度范围内，就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, take width 400, right padding 10 and a 48 px icon with no drawable padding.
        // The total right padding is 58, so x must lie in (342, 390). Height 100 gives catY 26, so
        // y must lie in (26, 74). Edge points are excluded.
        if (mClearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();

            // While the icon is hidden, the total right padding equals the plain right padding.
            // The range is then empty, and a tap there does not clear the text.
            boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) &&
                    (x < (getWidth() - getPaddingRight()));

            int drawableHeight = mClearDrawable.getBounds().height();

            int y = (int) event.getY();
            int catY = (getHeight() - drawableHeight) / 2;
            boolean isInnerHeight = (y > catY) && (y < (catY + drawableHeight));

            boolean isInnerEvent = isInnerWidth && isInnerHeight;

            if (isInnerEvent) {
                // Clearing fires the text watchers, which hide the icon while the field is
                // focused. The event is still passed to super below.
                setText("");
            }
        }
        setFocusable(true);
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the left, top and bottom drawables. Passing null as the right drawable removes the
     * icon.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当ClearEditText 焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored for onTextChanged, which shows or hides the icon only while the field is focused.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Starts the animation at once with startAnimation, where the base class uses setAnimation.
     * The overload that takes a count is not overridden and keeps the base behaviour.
     */
    @Override
    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    /**
     * Static, so it hides the base method rather than overriding it. It builds the same 10 px,
     * 1000 ms sine shake.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
