/*
 * Checks when HomeActivity starts Play's in-app update flow. It must ask for an immediate update
 * only while the server announces version 38, and only when the last check, kept in
 * "lastTimeCheckedForUpdatePref", is more than six hours old. The store's offered version comes
 * from the "prilato.store.versionCode" system property. The finally block puts both back, so later
 * tests see server version 37 and no property.
 */
package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.prilato.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Returns the intent that Jobs.started() reports after reaching HomeActivity; the tests read
     * null as "no update asked".
     */
    private static Intent startHome() {
        AppDriver.launchTo(HomeActivity.class);
        return Jobs.started();
    }

    /**
     * Backdates the last check by the given hours. With 1000L the product becomes long, so 7 h
     * gives 25,200 × 1000 = 25,200,000 ms.
     */
    private static void lastCheckHoursAgo(int hours) {
        PrefUtil.putLong(RuntimeEnvironment.getApplication(), "lastTimeCheckedForUpdatePref",
                System.currentTimeMillis() - hours * 60 * 60 * 1000L);
    }

    @Test
    public void homeAsksTheStoreForTheUpdateTheServerAnnouncesAtMostEverySixHours() {
        AppDriver.server().publishVersion(38);
        System.setProperty("prilato.store.versionCode", "38");
        try {
            AppDriver.signInWithGoogle("update.check@example.com", "Update Check");
            Intent update = Jobs.started();
            assertEquals("com.google.android.play.core.appupdate.UPDATE", update.getAction());
            assertEquals(1, update.getIntExtra("appUpdateType", -1)); // IMMEDIATE

            // The check made right after sign-in is still fresh, so no request is made.
            assertNull(startHome());
            lastCheckHoursAgo(5);
            // Five hours is inside the six-hour window, so no request; at seven hours the window
            // has passed and the request is made.
            assertNull(startHome());
            lastCheckHoursAgo(7);
            assertEquals("com.google.android.play.core.appupdate.UPDATE", startHome().getAction());

            // Without the server's word the store is not asked.
            AppDriver.server().publishVersion(37);
            // The window has passed, but with the server announcing 37 no request is made.
            lastCheckHoursAgo(7);
            assertNull(startHome());
        } finally {
            AppDriver.server().publishVersion(37);
            System.clearProperty("prilato.store.versionCode");
        }
    }
}
