package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * 资源获取工具
 * 
 */
public class XResUtil {

	/**
	 * 获取颜色值
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static final int getAttrColor(Context context, int resId) {
		// The TypedValue is new, so its resourceId is 0 and the attribute is resolved against the
		// context's current theme.
		TypedValue typedValue = new TypedValue();
		int[] attribute = new int[] { resId };
		@SuppressWarnings("deprecation")
		TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, attribute);
		// Returns -1 when the attribute is not set, and -1 is the same bits as opaque white.
		int color = array.getColor(0, -1);
		array.recycle();
		return color;
	}

	/**
	 * 获取颜色值
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static final int getColor(Context context, int resId) {
		return context.getResources().getColor(resId);
	}

	/**
	 * 获取dimension
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static final float getDimension(Context context, int resId) {
		return context.getResources().getDimension(resId);
	}

	/**
	 * 获取dp值
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static int getDimensionDp(Context context, int resId) {
		// The dimension is already in pixels, so it is only rounded.
		float value = getDimension(context, resId);
		return (int) (value + 0.5f);
	}

}
