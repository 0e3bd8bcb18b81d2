/*
 * Builds one PushDownAnim per call over a copy of the given views, sets its own touch handler on
 * each, and returns it so the setters can be chained after the attach. The handler reads the mode,
 * scales, durations, interpolators and extra listener on every event, so settings chained
 * afterwards still apply. A press goes through getPushScale for the target and animateTo for the
 * animation.
 */
package com.prilato.customClasses.pushdown;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Press feedback for views: a press scales the view down and a release, cancel or drag outside
 * scales it back. The touch listener returns false, so the views' own click listeners and XML
 * onClick still fire. Only clickable, enabled views are scaled, since a view that does not take
 * the press never gets the release. Calling it again on a view replaces its earlier listener.
 */
public class PushDownAnim implements PushDown {
    /** The scale is a factor of the view's size. */
    public static final int MODE_SCALE = 0;
    /** The scale is the number of dp the view shrinks by. */
    public static final int MODE_STATIC_DP = 1;

    /**
     * The factor 0.97 leaves a view at 97% of its size; the static mode shrinks it by 2 dp; a
     * press lasts 50 ms and a release 125 ms.
     */
    private static final float DEFAULT_PUSH_SCALE = 0.97f;
    private static final float DEFAULT_PUSH_STATIC = 2;
    private static final long DEFAULT_PUSH_DURATION = 50;
    private static final long DEFAULT_RELEASE_DURATION = 125;

    private final List<View> viewList;
    private int mode = MODE_SCALE;
    private float pushScale = DEFAULT_PUSH_SCALE;
    private float pushStaticDp = DEFAULT_PUSH_STATIC;
    private long durationPush = DEFAULT_PUSH_DURATION;
    private long durationRelease = DEFAULT_RELEASE_DURATION;
    private TimeInterpolator interpolatorPush = new AccelerateDecelerateInterpolator();
    private TimeInterpolator interpolatorRelease = new AccelerateDecelerateInterpolator();
    /**
     * This listener is told of every event after the animation step, and its return value is
     * ignored.
     */
    private View.OnTouchListener eventListener;

    private PushDownAnim(List<? extends View> views) {
        // The list is copied, so later changes to the caller's list do not change which views the
        // setters reach.
        this.viewList = new ArrayList<>(views);
    }

    public static PushDownAnim setPushDownAnimTo(View... views) {
        return setPushDownAnimTo(Arrays.asList(views));
    }

    public static PushDownAnim setPushDownAnimTo(List<? extends View> views) {
        PushDownAnim pushDownAnim = new PushDownAnim(views);
        pushDownAnim.attach();
        return pushDownAnim;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        for (View view : viewList) {
            if (view != null) view.setOnTouchListener(this::onTouch);
        }
    }

    private boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (view.isClickable() && view.isEnabled())
                    animateTo(view, getPushScale(view), durationPush, interpolatorPush);
                break;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the view, so a value below 0 or past the width or
                // height means the finger left it. The view grows back and is not pushed again if
                // the finger returns.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > view.getWidth() || event.getY() > view.getHeight())
                    animateTo(view, 1f, durationRelease, interpolatorRelease);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateTo(view, 1f, durationRelease, interpolatorRelease);
                break;
            default:
                break;
        }
        if (eventListener != null) eventListener.onTouch(view, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling, and with
        // it the click, still runs.
        return false;
    }

    private float getPushScale(View view) {
        // Any mode other than MODE_STATIC_DP uses pushScale as the factor.
        if (mode != MODE_STATIC_DP) return pushScale;
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pushStaticDp,
                view.getResources().getDisplayMetrics());
        // Example: at density 2, 2 dp is 4 px. For a 200 by 100 px view the size is 200, so the
        // factor is (200 - 4) / 200 = 0.98, and both axes use it.
        float size = Math.max(view.getWidth(), view.getHeight());
        // A view not yet laid out has size 0, so it stays unscaled instead of dividing by zero.
        if (size <= 0) return 1f;
        return Math.max(0f, (size - px) / size);
    }

    private static void animateTo(View view, float scale, long duration, TimeInterpolator interpolator) {
        // The early return stops repeated move events outside the view from restarting the release
        // animation.
        if (view.getScaleX() == scale && view.getScaleY() == scale) return;
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration).setInterpolator(interpolator).start();
    }

    @Override
    public PushDown setScale(float scale) {
        return setScale(MODE_SCALE, scale);
    }

    @Override
    public PushDown setScale(int mode, float scale) {
        this.mode = mode;
        // Each mode keeps its own value, so switching back to a mode later uses the value last set
        // for it.
        if (mode == MODE_STATIC_DP) this.pushStaticDp = scale;
        else this.pushScale = scale;
        return this;
    }

    @Override
    public PushDown setDurationPush(long duration) {
        this.durationPush = duration;
        return this;
    }

    @Override
    public PushDown setDurationRelease(long duration) {
        this.durationRelease = duration;
        return this;
    }

    @Override
    public PushDown setInterpolatorPush(TimeInterpolator interpolator) {
        this.interpolatorPush = interpolator;
        return this;
    }

    @Override
    public PushDown setInterpolatorRelease(TimeInterpolator interpolator) {
        this.interpolatorRelease = interpolator;
        return this;
    }

    @Override
    public PushDown setOnLongClickListener(View.OnLongClickListener clickListener) {
        for (View view : viewList) {
            if (view != null) view.setOnLongClickListener(clickListener);
        }
        return this;
    }

    @Override
    public PushDown setOnClickListener(View.OnClickListener clickListener) {
        for (View view : viewList) {
            if (view != null) view.setOnClickListener(clickListener);
        }
        return this;
    }

    @Override
    public PushDown setOnTouchEvent(View.OnTouchListener touchListener) {
        this.eventListener = touchListener;
        return this;
    }
}
