/*
 * Stand-in for com.race604.drawable.wave.WaveDrawable (the WaveDrawable library), which is not
 * served here. A small working replacement: it draws the wrapped drawable filled from the bottom
 * up to its level (0..10000), with a moving wave on the top edge. Indeterminate mode takes the
 * fill from the given ValueAnimator's fraction instead of the level.
 */
package com.race604.drawable.wave;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Advances the wave by rescheduling waveFrame about every 16 ms through the host's callback.
 * updateWave starts or cancels that loop whenever level, visibility or indeterminate mode changes,
 * and the loop ends by itself once the wave can't be seen. draw traces a sine path across the fill
 * height, stepping 2 px at a time and shifted by waveOffset, and clips the wrapped drawable to it.
 * Bounds, alpha and color filter are passed on to the wrapped drawable.
 */
public class WaveDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {
    private static final int MAX_LEVEL = 10000;
    private static final long FRAME_MS = 16;

    private final Drawable drawable;
    private final Path path = new Path();

    private int waveAmplitude = 10;
    private int waveLength = 200;
    private int waveSpeed = 4;
    private float waveOffset = 0;

    private ValueAnimator indeterminateAnimator;
    private boolean indeterminate = false;
    private float indeterminateProgress = 0;

    private boolean waving = false;
    private final Runnable waveFrame = new Runnable() {
        @Override
        public void run() {
            waving = false;
            if (waveLength > 0) waveOffset = (waveOffset + waveSpeed) % waveLength;
            invalidateSelf();
            updateWave();
        }
    };

    public WaveDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setWaveAmplitude(int amplitude) {
        this.waveAmplitude = Math.max(0, amplitude);
        invalidateSelf();
    }

    public void setWaveLength(int length) {
        this.waveLength = Math.max(1, length);
        invalidateSelf();
    }

    public void setWaveSpeed(int speed) {
        this.waveSpeed = speed;
    }

    public void setIndeterminateAnimator(ValueAnimator animator) {
        if (indeterminateAnimator == animator) return;
        if (indeterminateAnimator != null) {
            indeterminateAnimator.removeUpdateListener(this);
            indeterminateAnimator.cancel();
        }
        indeterminateAnimator = animator;
        if (indeterminateAnimator != null) indeterminateAnimator.addUpdateListener(this);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminateAnimator != null) {
            if (indeterminate) indeterminateAnimator.start();
            else indeterminateAnimator.cancel();
        }
        invalidateSelf();
        updateWave();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!indeterminate) return;
        indeterminateProgress = animation.getAnimatedFraction();
        invalidateSelf();
    }

    private float getProgress() {
        if (indeterminate) return indeterminateProgress;
        return Math.min(MAX_LEVEL, Math.max(0, getLevel())) / (float) MAX_LEVEL;
    }

    /** The wave moves only while it can be seen: visible, partly filled and drawn by a view. */
    private void updateWave() {
        boolean partlyFilled = indeterminate || (getLevel() > 0 && getLevel() < MAX_LEVEL);
        boolean run = isVisible() && partlyFilled && waveSpeed != 0 && getCallback() != null;
        if (run && !waving) {
            waving = true;
            scheduleSelf(waveFrame, SystemClock.uptimeMillis() + FRAME_MS);
        } else if (!run && waving) {
            waving = false;
            unscheduleSelf(waveFrame);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float progress = getProgress();
        if (b.isEmpty() || progress <= 0) return;
        if (progress >= 1) {
            drawable.draw(canvas);
            return;
        }

        float top = b.bottom - b.height() * progress;
        path.reset();
        path.moveTo(b.left, b.bottom);
        for (int x = 0; x <= b.width(); x += 2) {
            double angle = 2 * Math.PI * (x + waveOffset) / waveLength;
            path.lineTo(b.left + x, top + (float) (waveAmplitude / 2f * Math.sin(angle)));
        }
        path.lineTo(b.right, b.bottom);
        path.close();

        int save = canvas.save();
        canvas.clipPath(path);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        updateWave();
        return true;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        updateWave();
        return changed;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
