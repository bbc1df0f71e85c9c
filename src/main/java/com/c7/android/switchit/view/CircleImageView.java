package com.c7.android.switchit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Round image view (de.hdodenhof's CircleImageView) that can also draw a thin white ring just inside
 * its border, separating a loaded picture from the coloured border.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    private final Paint innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean innerBorderVisible;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerBorderPaint.setStyle(Paint.Style.STROKE);
        innerBorderPaint.setColor(Color.WHITE);
        innerBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setInnerBorderVisible(boolean visible) {
        if (innerBorderVisible != visible) {
            innerBorderVisible = visible;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!innerBorderVisible) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        // The ring lies on the inner edge of the border (or of the view when there is none).
        float radius = Math.min(width, height) / 2f - getBorderWidth() - innerBorderPaint.getStrokeWidth() / 2f;
        if (radius > 0) {
            canvas.drawCircle(left + width / 2f, top + height / 2f, radius, innerBorderPaint);
        }
    }
}
