/*
 * The callbacks a GestureDetector sends: drag deltas, fling start points with velocities, and a
 * scale factor about a focus point.
 */
package com.norvatra.widget.imagedemo;

/**
 * In spirit of {@link android.view.GestureDetector.OnGestureListener}
 */
public interface OnGestureListener
{

    void onDrag(float diffX, float diffY);

    /**
     * Gives the start position and the velocity of a fling rather than its end point.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
