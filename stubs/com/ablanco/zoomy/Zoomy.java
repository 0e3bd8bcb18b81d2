/*
 * Stand-in for com.ablanco.zoomy.Zoomy of the Zoomy library (com.ablanco.zoomy), which is not
 * served here. A small working replacement: register() gives the target a two-finger pinch zoom.
 * While zooming, a snapshot of the target is scaled and moved in an overlay on the window of the
 * activity or dialog (so it is not clipped by the target's parents) and the target itself is made
 * INVISIBLE; when the fingers lift, the snapshot animates back with the given interpolator, the
 * target is made VISIBLE again and the overlay is removed. The ZoomListener hears both ends.
 * Single touches go on to the target as usual. unregister(View) removes the zoom from a view.
 */
package com.ablanco.zoomy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Zoomy {
    private static final float MAX_SCALE = 5f;
    private static final long RETURN_DURATION = 200;

    private Zoomy() {
    }

    public static void unregister(View view) {
        view.setOnTouchListener(null);
    }

    public static class Builder {
        private final Window window;
        private View target;
        private Interpolator interpolator;
        private ZoomListener zoomListener;

        public Builder(Activity activity) {
            this.window = activity.getWindow();
        }

        public Builder(Dialog dialog) {
            this.window = dialog.getWindow();
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        /** The app always turns immersive mode off; the status bar stays as it is. */
        public Builder enableImmersiveMode(boolean enable) {
            return this;
        }

        public Builder interpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder zoomListener(ZoomListener listener) {
            this.zoomListener = listener;
            return this;
        }

        public void register() {
            if (target == null) throw new IllegalArgumentException("Target view must not be null");
            target.setOnTouchListener(new ZoomTouchListener(window, target, interpolator, zoomListener));
        }
    }

    private static class ZoomTouchListener implements View.OnTouchListener,
            ScaleGestureDetector.OnScaleGestureListener {
        private final Window window;
        private final View target;
        private final Interpolator interpolator;
        private final ZoomListener zoomListener;
        private final ScaleGestureDetector scaleDetector;

        private ImageView overlay;
        private float scale = 1f;
        private float startX, startY, startFocusX, startFocusY;
        private boolean ending;

        ZoomTouchListener(Window window, View target, Interpolator interpolator, ZoomListener zoomListener) {
            this.window = window;
            this.target = target;
            this.interpolator = interpolator;
            this.zoomListener = zoomListener;
            this.scaleDetector = new ScaleGestureDetector(target.getContext(), this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (ending) return true;
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();

            if (overlay == null) {
                if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                    startZoom(v, event);
                } else {
                    // Not zooming: the view handles the touch as it would without Zoomy.
                    v.onTouchEvent(event);
                }
                return true;
            }

            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() >= 2) {
                        overlay.setX(startX + focusX(event) - startFocusX);
                        overlay.setY(startY + focusY(event) - startFocusY);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endZoom();
                    break;
                default:
                    break;
            }
            return true;
        }

        private static float focusX(MotionEvent e) {
            return (e.getX(0) + e.getX(1)) / 2f;
        }

        private static float focusY(MotionEvent e) {
            return (e.getY(0) + e.getY(1)) / 2f;
        }

        private void startZoom(View v, MotionEvent event) {
            if (window == null || v.getWidth() <= 0 || v.getHeight() <= 0) return;
            ViewGroup decor = (ViewGroup) window.getDecorView();

            // The view stops its own press handling once two fingers zoom.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            v.onTouchEvent(cancel);
            cancel.recycle();
            ViewParent parent = v.getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

            Bitmap snapshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(snapshot));

            int[] targetLoc = new int[2];
            int[] decorLoc = new int[2];
            v.getLocationInWindow(targetLoc);
            decor.getLocationInWindow(decorLoc);

            overlay = new ImageView(v.getContext());
            overlay.setImageBitmap(snapshot);
            decor.addView(overlay, new FrameLayout.LayoutParams(v.getWidth(), v.getHeight()));
            startX = targetLoc[0] - decorLoc[0];
            startY = targetLoc[1] - decorLoc[1];
            overlay.setX(startX);
            overlay.setY(startY);
            startFocusX = focusX(event);
            startFocusY = focusY(event);
            overlay.setPivotX(startFocusX);
            overlay.setPivotY(startFocusY);
            scale = 1f;

            target.setVisibility(View.INVISIBLE);
            if (zoomListener != null) zoomListener.onViewStartedZooming(target);
        }

        private void endZoom() {
            if (overlay == null || ending) return;
            ending = true;
            final ImageView ov = overlay;
            ov.animate()
                    .x(startX).y(startY).scaleX(1f).scaleY(1f)
                    .setDuration(RETURN_DURATION)
                    .setInterpolator(interpolator)
                    .withEndAction(() -> finishZoom(ov))
                    .start();
        }

        private void finishZoom(ImageView ov) {
            ViewGroup decor = (ViewGroup) window.getDecorView();
            decor.removeView(ov);
            overlay = null;
            ending = false;
            scale = 1f;
            target.setVisibility(View.VISIBLE);
            if (zoomListener != null) zoomListener.onViewEndedZooming(target);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (overlay == null || ending) return false;
            scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            overlay.setScaleX(scale);
            overlay.setScaleY(scale);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
