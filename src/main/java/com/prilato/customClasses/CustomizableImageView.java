/*
 * Draws an image clipped to a rounded rectangle whose corner radii come from XML attributes read
 * once at construction. civ_oval rounds all corners fully, a nonzero civ_radius applies to every
 * corner, and otherwise each corner is read on its own. onDraw rebuilds the clip path from the
 * view's current size on every draw. The public radii array can be replaced later, and the change
 * takes effect on the next draw.
 */
package com.prilato.customClasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.prilato.R;

public class CustomizableImageView extends AppCompatImageView {
    /**
     * Reused across draws so onDraw allocates nothing.
     */
    Path path;
    RectF rectF;
    /**
     * Eight values holding an x and y radius per corner, clockwise from top-left, in the form
     * Path.addRoundRect expects.
     */
    public float[] radii;

    public CustomizableImageView(Context context) {
        this(context, null);
    }

    public CustomizableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        path = new Path();
        rectF = new RectF();
        // Built from code with no attributes, so all corners stay square.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CustomizableImageView);
            float top_left, top_right, bottom_right, bottom_left;
            // When civ_oval is true, all four corners get the largest possible
            // radius and the other attributes are ignored.
            boolean is_oval_shape = a.getBoolean(R.styleable.CustomizableImageView_civ_oval, false);
            if (is_oval_shape) {
                // A huge radius asks for the fullest rounding. The rounded rectangle scales
                // oversized radii down to fit the view's bounds.
                top_left = Float.MAX_VALUE;
                top_right = top_left;
                bottom_right = top_left;
                bottom_left = top_left;
            } else {
                top_left = (a.getDimension(R.styleable.CustomizableImageView_civ_radius, 0));
                // A nonzero civ_radius applies to all four corners. Per-corner values are
                // read only when it is 0.
                if (top_left == 0) {
                    top_left = (a.getDimension(R.styleable.CustomizableImageView_civ_topLeftRadius, 0));
                    top_right = (a.getDimension(R.styleable.CustomizableImageView_civ_topRightRadius, 0));
                    bottom_right = (a.getDimension(R.styleable.CustomizableImageView_civ_bottomRightRadius, 0));
                    bottom_left = (a.getDimension(R.styleable.CustomizableImageView_civ_bottomLeftRadius, 0));
                    // A per-corner value of exactly 1 is treated as fully rounded. The check is on
                    // the pixel value getDimension returns, not on the unit written in XML.
                    if (top_left == 1) {
                        top_left = Float.MAX_VALUE;
                    }
                    if (top_right == 1) {
                        top_right = Float.MAX_VALUE;
                    }
                    if (bottom_right == 1) {
                        bottom_right = Float.MAX_VALUE;
                    }
                    if (bottom_left == 1) {
                        bottom_left = Float.MAX_VALUE;
                    }
                } else {
                    top_right = top_left;
                    bottom_right = top_left;
                    bottom_left = top_left;
                }
            }
            // Each corner's radius fills both its x and y slots, so every corner is a circular
            // arc.
            radii = new float[]
                    {
                            top_left, top_left, top_right, top_right, bottom_right, bottom_right, bottom_left, bottom_left
                    };
            // Returns the TypedArray for reuse once all values are read.
            a.recycle();
        } else {
            radii = new float[]
                    {0, 0, 0, 0, 0, 0, 0, 0};
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taken from the current size on each draw, so the clip follows any resize.
        rectF.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        // Clipping before super.onDraw makes the image pixels land only inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
