/*
 * A settings-style row built by inflating a fixed layout into a FrameLayout, with an optional
 * icon, a title with a required marker, a red-dot badge, content text and a right arrow. initView
 * must run first so the child references exist. initArrts then copies XML attributes onto those
 * children and stores the divider settings that onDraw uses to paint a bottom line. The public
 * setters change the same children later.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.R;

public class ItemOptionView extends FrameLayout {
    private Context mContext;
    protected View rootView;
    protected ImageView ivIcon;
    protected TextView title;
    protected RedDotTextView num;
    protected TextView content;
    protected ImageView ivRight;
    protected TextView isRequired;
    protected LinearLayout titleWidth;

    /**
     * Divider settings read in initArrts. A height of 0 turns the divider off in onDraw, and that
     * is also the state of rows built with the one-argument constructor, which never reads
     * attributes.
     */
    private int splitLineHeight = 0;
    private int splitLineColor = 0;
    private int splitLineLeft;
    private int splitLineRight;

    private View splitLineView;

    public ItemOptionView(Context context) {
        super(context);
        initView();
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initArrts(attrs);
    }

    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initArrts(attrs);
    }

    private void initArrts(@Nullable AttributeSet attrs) {
        // Each lookup below falls back to the value the inflated child already has, or to a fixed
        // default, when the attribute is absent.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ItemOptionView);
        int icon = typedArray.getResourceId(R.styleable.ItemOptionView_icon, 0);
        // Resource id 0 means no icon attribute, so the icon keeps the visibility the layout gives
        // it.
        if (icon > 0) {
            ivIcon.setImageResource(icon);
            ivIcon.setVisibility(VISIBLE);
        }
        title.setText(typedArray.getString(R.styleable.ItemOptionView_title));
        title.setTextColor(typedArray.getColor(R.styleable.ItemOptionView_titleColor, title.getTextColors().getDefaultColor()));
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; the fallback is the current size in
        // pixels, so a missing attribute leaves the size unchanged.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.ItemOptionView_titleSize, title.getTextSize()));
        num.setText(typedArray.getString(R.styleable.ItemOptionView_num));
        num.setOnlyDot(typedArray.getBoolean(R.styleable.ItemOptionView_onlyDot, false));
        content.setText(typedArray.getString(R.styleable.ItemOptionView_text));
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.ItemOptionView_contentSize, content.getTextSize()));
        content.setTextColor(typedArray.getColor(R.styleable.ItemOptionView_contentColor, content.getTextColors().getDefaultColor()));
        content.setHint(typedArray.getString(R.styleable.ItemOptionView_hide));
        content.setHintTextColor(typedArray.getColor(R.styleable.ItemOptionView_hideColor, content.getHintTextColors().getDefaultColor()));
        ivRight.setImageResource(typedArray.getResourceId(R.styleable.ItemOptionView_rightIcon, R.drawable.ic_angle_right));
        // Without its own color, the arrow is tinted with the content's hint color; SRC_ATOP keeps
        // the icon's shape and replaces its color.
        ivRight.setColorFilter(typedArray.getColor(R.styleable.ItemOptionView_rightIconColor, content.getHintTextColors().getDefaultColor()), PorterDuff.Mode.SRC_ATOP);
        ViewGroup.LayoutParams layoutParams = ivRight.getLayoutParams();
        // The fallback 20 is raw pixels, not dp, and the icon stays square because its height
        // copies its width.
        layoutParams.width = (int) typedArray.getDimension(R.styleable.ItemOptionView_rightIconSize, 20);
        layoutParams.height = layoutParams.width;
        ivRight.setLayoutParams(layoutParams);
        if (!typedArray.getBoolean(R.styleable.ItemOptionView_isShowRight, true)) {
            ivRight.setVisibility(GONE);
        }
        splitLineHeight = typedArray.getDimensionPixelSize(R.styleable.ItemOptionView_splitLineHeight, 0);
        splitLineColor = typedArray.getColor(R.styleable.ItemOptionView_splitLineColor, 0xFFB2B2B2);
        splitLineLeft = typedArray.getDimensionPixelSize(R.styleable.ItemOptionView_splitLineLeft, 0);
        splitLineRight = typedArray.getDimensionPixelSize(R.styleable.ItemOptionView_splitLineRight, 0);
        // The required state lives only in the marker's visibility, which isRequired reads back.
        setRequired(typedArray.getBoolean(R.styleable.ItemOptionView_isRequired, false));
        ViewGroup.LayoutParams layoutParams1 = titleWidth.getLayoutParams();
        // Without a titleWidth attribute the title block wraps its content; a fixed value gives
        // every row that uses it the same title column.
        layoutParams1.width = typedArray.getDimensionPixelSize(R.styleable.ItemOptionView_titleWidth, LayoutParams.WRAP_CONTENT);
        titleWidth.setLayoutParams(layoutParams1);
        // Read as a raw int, so the attribute must hold Gravity flags; the default aligns content
        // to the right.
        content.setGravity(typedArray.getInt(R.styleable.ItemOptionView_contentGravity, Gravity.RIGHT));

        this.setBackgroundColor(Color.WHITE);
    }

    private void initView() {
        mContext = getContext();
        // Inflating with this view as parent attaches the layout directly, so rootView is this
        // view and the lookups search its new children.
        rootView = View.inflate(mContext, R.layout.item_option_view, this);
        ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        title = (TextView) rootView.findViewById(R.id.title);
        num = (RedDotTextView) rootView.findViewById(R.id.num);
        content = (TextView) rootView.findViewById(R.id.content);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        isRequired = (TextView) rootView.findViewById(R.id.isRequired);
        titleWidth = (LinearLayout) rootView.findViewById(R.id.titleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = this.getHeight();
        int width = this.getWidth();
        Paint foriginPaint = new Paint();
        if (splitLineHeight > 0) {
            foriginPaint.setColor(splitLineColor);
            foriginPaint.setStrokeWidth(splitLineHeight);
            // A stroke is centred on its y, so the line moves up by half its width, rounded up, to
            // stay inside the view: with height 100 and splitLineHeight 3, top is 100 - ceil(1.5)
            // = 98 and the stroke covers 96.5 to 99.5.
            int top = height - (int) Math.ceil(splitLineHeight / 2f);
            // The insets shorten the line at each end: left 16 and right 0 on a 400-pixel row
            // draws from x 16 to 400.
            canvas.drawLine(splitLineLeft, top, width - splitLineRight, top, foriginPaint);
        }
        // The divider is painted before super.onDraw; children are drawn after onDraw, so they
        // cover it where they overlap.
        super.onDraw(canvas);
    }

    public void setRequired(boolean required) {
        if (required) {
            isRequired.setVisibility(VISIBLE);
        } else {
            isRequired.setVisibility(GONE);
        }
    }

    public boolean isRequired() {
        return isRequired.getVisibility() == VISIBLE;
    }

    public void setIcon(Drawable drawable) {
        ivIcon.setImageDrawable(drawable);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setIcon(@DrawableRes int drawableRes) {
        ivIcon.setImageResource(drawableRes);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleColor(@ColorInt int color){
        title.setTextColor(color);
    }

    /**
     * Unlike the XML path, which sets pixels, this one-argument TextView call takes sp units;
     * setContentSize behaves the same way.
     */
    public void setTitleSize(float size) {
        title.setTextSize(size);
    }

    public void setNumText(CharSequence text){
        num.setText(text);
    }

    public void setContent(CharSequence text){
        content.setText(text);
    }

    public void setContentSize(float size){
      content.setTextSize(size);
    }

    public void setContentHint(CharSequence hint){
        content.setHint(hint);
    }

    public void setContentHintColor(@ColorInt int color){
        content.setHintTextColor(color);
    }

    public void setOnlyDot(boolean onlyDot){
        num.setOnlyDot(onlyDot);
    }
}
