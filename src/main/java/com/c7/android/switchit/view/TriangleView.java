/*
 * Draws one filled triangle sized to the view on each onDraw, rebuilding a reused Path from the
 * current width and height. setColor and setDirection change the paint or the direction and call
 * invalidate to redraw.
 */
package com.c7.android.switchit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A solid triangle filling the view, its tip at the top edge (UP) or at the bottom edge (DOWN).
 */
public class TriangleView extends View {

    public enum Direction { UP, DOWN }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Direction direction = Direction.UP;

    public TriangleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        // Any value but UP, null included, takes the downward branch. A 20 by 10 view drawn UP has
        // corners (10,0), (20,10) and (0,10).
        if (direction == Direction.UP) {
            path.moveTo(w / 2f, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
        } else {
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2f, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
