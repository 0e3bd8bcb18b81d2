/*
 * One test, in which pressing the account button in the bottom bar shrinks it while it is held,
 * and releasing it restores its scale and opens the profile, whose settingsBtn then exists.
 */
package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushDownAnimTest {

    /**
     * Sends one touch at the view's centre, then advances the main looper 300 ms so the scale
     * animation can finish before the caller reads the scale.
     */
    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void pressedBottomBarButtonShrinksThenItsClickListenerOpensTheProfile() {
        HomeActivity home = AppDriver.signInWithGoogle("push.down@example.com", "Push Down");
        View accBtn = home.findViewById(R.id.accBtn);
        // No profile yet, so its settings button is absent.
        assertNull(home.findViewById(R.id.settingsBtn));

        touch(accBtn, MotionEvent.ACTION_DOWN);
        assertTrue(accBtn.getScaleX() < 1f);
        touch(accBtn, MotionEvent.ACTION_UP);

        assertEquals(1f, accBtn.getScaleX(), 0.001f);
        assertNotNull(home.findViewById(R.id.settingsBtn));
    }
}
