/*
 * Shows its image inside a circle. Before the normal image drawing, it clips the canvas to a
 * circle that is centred in the view and whose radius is half the view's width.
 */
package com.norvatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A new path is built on every draw, so the circle follows the view's current size after
        // each layout.
        Path path = new Path();
        int width = getWidth();
        // The centre comes from layout bounds and the radius from getWidth. For a 100 by 80 view
        // the centre is at (50, 40) with radius 50, so the circle's top and bottom go past the
        // view and those edges stay square.
        int with1 = getRight() - getLeft();
        int height1 = getBottom() - getTop();
        // 添加一个圆
        path.addCircle(with1 / 2, height1 / 2f, width / 2, Path.Direction.CCW);
        // Clipping must come before super.onDraw, so that only image pixels inside the circle are
        // drawn.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
