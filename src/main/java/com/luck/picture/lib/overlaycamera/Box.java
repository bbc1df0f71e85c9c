/*
 * Draws a green outlined rectangle centred on the view, covering most of its width and height, to
 * frame a subject over a camera preview.
 */
package com.luck.picture.lib.overlaycamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class Box extends View {
    private Paint paint = new Paint();

    Box(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left;
        int top;
        int right;
        int bottom;
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(2);

        int x = canvas.getWidth() / 2;
        int y = canvas.getHeight() / 2;

        // The half-width is width/2.5 and the half-height is height/2.9. On a 1000x2000 canvas
        // that gives left=100, right=900, top=311 and bottom=1689.
        left = (int) (canvas.getWidth() / 2.5);
        top = (int) (canvas.getHeight() / 2.9);
        right = x + left;
        bottom = y + top;
        left = x - left;
        top = y - top;
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
