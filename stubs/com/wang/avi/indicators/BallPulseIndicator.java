/*
 * Stand-in for com.wang.avi.indicators.BallPulseIndicator of the AVLoadingIndicatorView library
 * (com.wang.avi), which is not served here: three balls in a row that shrink and grow one after
 * the other.
 */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.wang.avi.Indicator;

public class BallPulseIndicator extends Indicator {
    private static final float SPACING = 4f;
    private static final float MIN_SCALE = 0.3f;
    /** Each ball lags the one before it by this part of a cycle. */
    private static final float LAG = 0.16f;

    @Override
    protected void draw(Canvas canvas, Paint paint, float phase) {
        Rect b = getBounds();
        if (b.isEmpty()) return;
        float radius = (Math.min(b.width(), b.height()) - SPACING * 2) / 6f;
        if (radius <= 0) return;
        float step = radius * 2 + SPACING;
        float y = b.exactCenterY();
        for (int i = 0; i < 3; i++) {
            float p = phase - i * LAG;
            p = p - (float) Math.floor(p);
            // 1 at the start and end of its cycle, MIN_SCALE halfway.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * Math.abs(2 * p - 1);
            float x = b.exactCenterX() + (i - 1) * step;
            canvas.drawCircle(x, y, radius * scale, paint);
        }
    }
}
