/*
 * Interface for a touch handler that consumes MotionEvents, reports whether a scale gesture is
 * under way, and sends its results to one OnGestureListener.
 */
package com.norvatra.widget.imagedemo;

import android.view.MotionEvent;

public interface GestureDetector
{

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
