/*
 * Replaces the support toolbar's title with its own single-line, end-ellipsized TextView, centred
 * over the bar and added as a child view. Each constructor lets the superclass finish, then calls
 * init, which builds that view and reads the title and title colour from XML attributes. The
 * overridden title setters and getTitle route to the centred view, and each checks it for null
 * because the superclass constructor can call them before init. setBack shows a back icon whose
 * click finishes the given Activity.
 */
package com.elvatra.mvpframework.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.R;

/**
 * 自定义ToolBar控件
 */
public class Toolbar extends android.support.v7.widget.Toolbar {

    /**
     * Stays null until init runs at the end of a constructor.
     */
    private TextView mTitleTextView;

    private Context mContext;
    /**
     * 标题字体颜色
     */
    private int mTitleTextColor = 0xFF333333;
    /**
     * Zero means no override, so the title keeps the 18sp size set in init; setTitleSize stores
     * other values here.
     */
    private float titleSize = 0;

    public Toolbar(Context context) {
        super(context);
        init(null);
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * With no attributes, as from the code-only constructor, the title gets the default colour
     * 0xFF333333 and no text.
     */
    private void init(AttributeSet attrs) {
        mContext = getContext();

        mTitleTextView = new TextView(mContext);
        // Toolbar.LayoutParams with CENTER gravity place the title in the middle of the bar, not
        // after the navigation icon.
        LayoutParams layoutParams = new LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.rightMargin = 0;
        mTitleTextView.setLayoutParams(layoutParams);
        mTitleTextView.setLines(1);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The one-argument setTextSize takes sp, so this is 18sp.
        mTitleTextView.setTextSize(18);
        if (attrs != null) {
            // The TypedArray is recycled once its values are read.
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.Toolbar);
            mTitleTextView.setTextColor(typedArray.getColor
                    (R.styleable.Toolbar_titleTextColor, mTitleTextColor));
            // getString gives null when no title attribute is set, which leaves the TextView
            // empty.
            mTitleTextView.setText(typedArray.getString(R.styleable.Toolbar_title));
            typedArray.recycle();
        } else {
            mTitleTextView.setTextColor(mTitleTextColor);
        }
        if (titleSize != 0) {
            mTitleTextView.setTextSize(titleSize);
        }

        addView(mTitleTextView);
    }

    /**
     * 显示返回按钮并设置点击事件
     *
     * @param activity
     */
    public void setBack(final Activity activity) {
        // The listener keeps a reference to the activity for as long as the toolbar holds it.
        setNavigationIcon(R.drawable.ic_back);
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Size is in sp and is applied at once if the title view exists.
     */
    public void setTitleSize(float size) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextSize(size);
        }
        titleSize = size;
    }

    /**
     * This goes to the centred TextView, not the superclass title. The superclass constructor
     * calls it for an app:title attribute before init has run; init then reads that title itself.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * The centred title, so an action bar made of this toolbar keeps the layout's title instead of
     * writing the app's label over it.
     */
    @Override
    public CharSequence getTitle() {
        // Falls back to the superclass title while the centred view is missing or empty; with no
        // title attribute and no setTitle call, its length is 0, so super.getTitle() is returned.
        return mTitleTextView == null || mTitleTextView.length() == 0 ? super.getTitle() : mTitleTextView.getText();
    }

    /**
     * Restyles only the centred title, which can replace a colour set earlier; mTitleTextColor is
     * not updated.
     */
    @Override
    public void setTitleTextAppearance(Context context, @StyleRes int resId) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextAppearance(context, resId);
        }
    }
    /**
     * The colour is kept in the field as well as applied, so it is stored even before the title
     * view exists.
     */
    @Override
    public void setTitleTextColor(@ColorInt int color) {
        mTitleTextColor = color;
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }
}
