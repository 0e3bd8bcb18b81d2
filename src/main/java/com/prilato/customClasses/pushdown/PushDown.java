package com.prilato.customClasses.pushdown;

import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Chainable settings for a press animation: every setter returns a PushDown, so several can be
 * applied in one expression. Push and release each have their own duration and interpolator, so
 * pressing down and letting go can be tuned separately. Scale can be set alone or together with a
 * mode. Click, long-click and touch listeners are also set through this interface.
 */
public interface PushDown {
    /**
     * Set the pushdown value for custom view for better animation accordingly.
     *
     * @param scale The scale of the view.
     */
    PushDown setScale(float scale);

    /**
     * Set the pushdown value for custom view for better animation accordingly.
     *
     * @param mode  The scaling mode.
     * @param scale The scale of the view.
     */
    PushDown setScale(int mode,
                      float scale);

    /**
     * Sets the push duration.
     *
     * @param duration The push duration.
     */
    PushDown setDurationPush(long duration);

    /**
     * Sets the release duration.
     *
     * @param duration The release duration.
     */
    PushDown setDurationRelease(long duration);

    /**
     * Sets the push interpolator.
     *
     * @param interpolator The push interpolator.
     */
    PushDown setInterpolatorPush(TimeInterpolator interpolator);

    /**
     * Sets the release interpolator.
     *
     * @param interpolator The release interpolator.
     */
    PushDown setInterpolatorRelease(TimeInterpolator interpolator);

    /**
     * Sets the  {@code onLongClickListener}.
     *
     * @param clickListener The click listener.
     */
    PushDown setOnLongClickListener(View.OnLongClickListener clickListener);

    /**
     * Sets the  {@code setOnClickListener}.
     *
     * @param clickListener The click listener.
     */
    PushDown setOnClickListener(View.OnClickListener clickListener);

    /**
     * Sets the  {@code pushTouchListener}.
     *
     * @param touchListener The touch listener.
     */

    PushDown setOnTouchEvent(View.OnTouchListener touchListener);

}
