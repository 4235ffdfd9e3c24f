/*
 * Keeps three matrices: baseMatrix fits the picture into the view, suppMatrix holds the zoom and
 * pan from gestures, and drawMatrix, their product, is what the view draws with. ScaleDragDetector
 * turns touches into onDrag and onScale calls. Each call changes suppMatrix, and then apply()
 * pulls the picture back so it covers what it can. A size change of the view refits through
 * update(), which also drops the zoom.
 */
package com.norvatra.widget.imagedemo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom (1x to 3x) and drag for an ImageView: the picture is fitted to the view, then moved
 * and scaled by the gestures, never leaving a gap at an edge it could cover. Call update() when
 * the picture changes.
 */
public class PhotoViewAttacher implements OnGestureListener, View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector detector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The image matrix is used for drawing only with the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        detector = new ScaleDragDetector(imageView);
        detector.setOnGestureListener(this);
        // At construction the view may not be laid out yet; then the base stays the identity until
        // onLayoutChange refits it.
        update();
    }

    /** Fits the current picture to the view again, at 1x. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits, so a layout pass that merely moves the view
        // keeps the zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        // While zoomed in, drags move the picture instead of paging.
        v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || detector.isScaling());
        return handled;
    }

    @Override
    public void onDrag(float diffX, float diffY) {
        suppMatrix.postTranslate(diffX, diffY);
        apply();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // A fling ends the drag where the finger left the picture.
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // At 2.5x a pinch factor of 1.5 asks for 3.75, which is capped at 3, so the applied factor
        // is 1.2; scaling is centred on the fingers' focus.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * scaleFactor));
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /**
     * Reads only the gesture zoom, since baseMatrix is kept apart; 1 means fitted. Scaling is
     * always uniform, so the X value is enough.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the picture centred where it is smaller than the view and flush with the edges elsewhere. */
    private void apply() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            // This first pass maps the picture's bounds through base and gestures to find how far
            // suppMatrix must move; the matrix is then built again with the corrected translation.
            drawMatrix.postConcat(suppMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            suppMatrix.postTranslate(shift(rect.left, rect.right, imageView.getWidth()),
                    shift(rect.top, rect.bottom, imageView.getHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Returns the offset along one axis. A picture no larger than the view is centred (size 100,
     * 10..60 moves by 15 to 25..75). A larger picture with a gap at its start moves back by start,
     * one with a gap at its end moves forward by size - end (-50..80 moves by 20), and otherwise
     * it stays.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    /** Turns touches into drags (one finger) and scales (two fingers). */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector scaleDetector;
        private OnGestureListener listener;
        private float lastX;
        private float lastY;
        private int lastPointerCount;

        ScaleDragDetector(View view) {
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // ScaleGestureDetector gives each factor relative to the previous event when
                    // onScale returns true, which is why onScale multiplies it into the current
                    // scale.
                    listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            scaleDetector.onTouchEvent(ev);
            float x = 0;
            float y = 0;
            int count = ev.getPointerCount();
            // Uses the average position of the pointers, so a two-finger move pans by their
            // midpoint.
            for (int i = 0; i < count; i++) {
                x += ev.getX(i) / count;
                y += ev.getY(i) / count;
            }
            int action = ev.getActionMasked();
            // A drag is reported only when the finger count matches the previous event and no
            // scale is running, so adding or lifting a finger, which makes the average jump, moves
            // nothing.
            if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount && !scaleDetector.isInProgress()) {
                listener.onDrag(x - lastX, y - lastY);
            }
            lastX = x;
            lastY = y;
            lastPointerCount = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : count;
            return true;
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }
    }
}
