/*
 * Gets or creates the LayoutParams subclass matching a view's parent container, named by a Type_
 * code, and sizes views with it. resetSize fits a view to the screen width, less optional side
 * margins, at a given aspect ratio. setSize applies pixel sizes, and fixedSize applies the view's
 * own measured size. Each path ends in setLayoutParams so the new size takes effect.
 */
package com.renvaren.base.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.utils.XScreenUtils;

public class ViewSizeUtils {
    /**
     * Codes for the container the view sits in; the code picks which LayoutParams class is
     * created.
     */
    public static final int Type_LinearLayout = 0;
    public static final int Type_RelativeLayout = 1;
    public static final int Type_ViewPager = 2;
    public static final int Type_GridView = 4;
    public static final int Type_FrameLayout = 5;

    /**
     * Checks run in order and a subclass matches its base class, so a custom LinearLayout subclass
     * yields Type_LinearLayout. Any other object yields -1.
     */
    public static int getLayoutParams(Object object) {
        if (object instanceof LinearLayout) {
            return Type_LinearLayout;
        } else if (object instanceof RelativeLayout) {
            return Type_RelativeLayout;
        } else if (object instanceof ViewPager) {
            return Type_ViewPager;
        } else if (object instanceof GridView) {
            return Type_GridView;
        } else if (object instanceof FrameLayout) {
            return Type_FrameLayout;
        } else {
            return -1;
        }
    }

    /**
     * Existing params are returned unchanged whatever type says. WRAP_CONTENT params are created
     * only when the view has none, and an unknown type then returns null.
     */
    public static ViewGroup.LayoutParams getLayoutParams(View view, int type) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            if (type == Type_LinearLayout) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (type == Type_RelativeLayout) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (type == Type_ViewPager) {
                layoutParams = new android.support.v4.view.ViewPager.LayoutParams();
            } else if (type == Type_GridView) {
                layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (type == Type_FrameLayout) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return layoutParams;
    }

    /**
     * Each typed getter casts, so it throws ClassCastException when the view already holds params
     * of another class.
     */
    public static LinearLayout.LayoutParams getLayoutParamsByLinearLayout(View view) {
        return (LinearLayout.LayoutParams) getLayoutParams(view, Type_LinearLayout);
    }

    public static AbsListView.LayoutParams getLayoutParamsByGridView(View view) {
        return (AbsListView.LayoutParams) getLayoutParams(view, Type_GridView);
    }

    public static ViewPager.LayoutParams getLayoutParamsByViewPager(View view) {
        return (ViewPager.LayoutParams) getLayoutParams(view, Type_ViewPager);
    }

    public static RelativeLayout.LayoutParams getLayoutParamsByRelativeLayout(View view) {
        return (RelativeLayout.LayoutParams) getLayoutParams(view, Type_RelativeLayout);
    }

    public static FrameLayout.LayoutParams getLayoutParamsByFrameLayout(View view) {
        return (FrameLayout.LayoutParams) getLayoutParams(view, Type_FrameLayout);
    }

    /**
     * 重置比例
     *
     * @param context
     * @param view
     * @param type
     * @param height       比例（高）
     * @param width        比例（宽）
     * @param leftPadding  空出左边多大空间（ 资源  只支持屏幕一半+） 0 的时由宽度全屏
     * @param rightPadding 空出右边多大空间 (资源  只支持屏幕一半+） 0 的时由宽度全屏
     */
    public static void resetSize(Context context, View view, int type, int height, int width, int leftPadding, int rightPadding) {
        int heightPX;
        // leftPadding and rightPadding are dimension resource ids, not pixels. A value of 0 or
        // less leaves that side at full width.
        int widthPX = XScreenUtils.getScreenWidth(context);
        if (leftPadding > 0) {
            widthPX = widthPX - context.getResources().getDimensionPixelOffset(leftPadding);
        }
        if (rightPadding > 0) {
            widthPX = widthPX - context.getResources().getDimensionPixelOffset(rightPadding);
        }
        // height and width form a ratio, so width must be nonzero, and the float result is
        // truncated. Example: screen width 1080, no padding and ratio 9:16 give 1080 × 9 / 16 =
        // 607.5, so 607 px.
        heightPX = (int) ((float) widthPX * height / width);
        ViewGroup.LayoutParams layoutParams = null;
        if (type == Type_LinearLayout) {
            layoutParams = getLayoutParamsByLinearLayout(view);
        } else if (type == Type_RelativeLayout) {
            layoutParams = getLayoutParamsByRelativeLayout(view);
        } else if (type == Type_ViewPager) {
            layoutParams = getLayoutParamsByViewPager(view);
        } else if (type == Type_GridView) {
            layoutParams = getLayoutParamsByGridView(view);
        } else if (type == Type_FrameLayout) {
            layoutParams = getLayoutParamsByFrameLayout(view);
        }
        // An unknown type leaves layoutParams null and the view untouched.
        if (layoutParams != null) {
            layoutParams.height = heightPX;
            layoutParams.width = widthPX;
            view.setLayoutParams(layoutParams);
        }
    }



    public static void resetSize(Context context, View view, int type, int height, int width, int padding) {
        // The same dimension resource is removed from both sides.
        resetSize(context, view, type, height, width, padding, padding);
    }

    public static void resetSize(Context context, View view, int type, int height, int width) {
        resetSize(context, view, type, height, width, 0, 0);
    }

    /**
     * 直接设置大小
     *
     * @param view
     * @param type
     * @param height (PX)
     * @param width  (PX)
     */
    public static void setSize(View view, int type, int height, int width) {
        // An unknown type on a view with no params makes getLayoutParams return null, and the next
        // line then throws.
        ViewGroup.LayoutParams layoutParams = getLayoutParams(view, type);
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 自适应大小
     *
     * @param view
     * @param type 默认自适应的布局参数
     */
    public static void fixedSize(View view, int type) {
        // UNSPECIFIED specs let the view report its preferred size with no parent limit, which is
        // then fixed in pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        setSize(view, type, view.getMeasuredHeight(), view.getMeasuredWidth());
    }
}
