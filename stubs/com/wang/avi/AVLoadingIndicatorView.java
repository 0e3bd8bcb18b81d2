/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (library com.wang.avi), which is not served
 * here. A small working replacement: a view that draws an Indicator (BallPulseIndicator unless
 * another is set) in the app's blue (blueColor, #FF1E6FD9), so that it shows on the white dialogs
 * and screens that hold it, animates it while the view is shown, and is shown and hidden by
 * show()/hide(). The library's layout attributes are ignored.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.wang.avi.indicators.BallPulseIndicator;

public class AVLoadingIndicatorView extends View {
    private static final int DEFAULT_SIZE_DP = 48;

    private Indicator indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndicator(new BallPulseIndicator());
    }

    public void setIndicator(Indicator d) {
        if (indicator == d) return;
        if (indicator != null) {
            indicator.stop();
            indicator.setCallback(null);
        }
        indicator = d;
        if (indicator != null) {
            indicator.setColor(0xFF1E6FD9);
            indicator.setCallback(this);
            updateBounds(getWidth(), getHeight());
        }
        updateAnimation();
        invalidate();
    }

    /** Makes the view visible and starts its animation. */
    public void show() {
        setVisibility(VISIBLE);
        updateAnimation();
    }

    /** Stops the animation and removes the view from the layout (GONE). */
    public void hide() {
        setVisibility(GONE);
        updateAnimation();
    }

    private void updateAnimation() {
        if (indicator == null) return;
        if (isAttachedToWindow() && isShown()) indicator.start();
        else indicator.stop();
    }

    private void updateBounds(int w, int h) {
        if (indicator == null) return;
        indicator.setBounds(getPaddingLeft(), getPaddingTop(),
                Math.max(getPaddingLeft(), w - getPaddingRight()),
                Math.max(getPaddingTop(), h - getPaddingBottom()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                getResources().getDisplayMetrics());
        int w = resolveSizeAndState(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec, 0);
        int h = resolveSizeAndState(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec, 0);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) indicator.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }
}
