/*
 * Drives the token-pack sheet on the home screen against the test game server and the test billing
 * client. It checks the token count, the server's purchase records and the bought list. Each new
 * account starts with 300 tokens, so a 500 pack ends at 800 and a 1500 pack at 1800. The paid
 * switch and the PHP address are global to the JVM, which is why tearDown resets both after every
 * test.
 */
package com.prilato;

import static com.prilato.Jobs.post;
import static com.prilato.Jobs.need;
import static com.prilato.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.PaidStore;
import com.prilato.fragments.BuyTokensFragment;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyTokensTest {

    @After
    public void tearDown() {
        // Without this reset, a later test would start with paid purchases or with the app
        // offline.
        PaidStore.clear();
        AppDriver.online();
    }

    /** Home's "Kupi žetone" opens the sheet; returns its view. */
    private static View openSheet(HomeActivity home) {
        tap(home.getWindow().getDecorView(), "Kupi žetone");
        BuyTokensFragment sheet = (BuyTokensFragment) home.getSupportFragmentManager().findFragmentByTag("buyTokensFragment");
        // The sheet is a dialog fragment, so its views sit in the dialog's window, not the
        // activity's.
        View view = sheet.getDialog().getWindow().getDecorView();
        // The packs come once getBoughtTokens.php has answered and the store has priced them.
        AppDriver.waitUntil("the packs", () -> Jobs.find(view, "500 žetona") != null);
        return view;
    }

    private static void buy(View sheet, String pack) {
        tap(Jobs.near(sheet, pack, R.id.blueItem));
    }

    /** A paid purchase while the server can't be reached: the warning shows. */
    private static void buyPaidOffline(HomeActivity home, String pack) {
        View sheet = openSheet(home);
        // Order matters here. The sheet is opened online so the packs load, and only then is the
        // PHP address cut, so only the recording of the purchase fails.
        PaidStore.paid();
        AppDriver.offline();
        buy(sheet, pack);
        AppDriver.waitUntil("the warning", () -> Jobs.find(Jobs.root(AppDriver.latestDialog()), "Žetoni se nisu sačuvali") != null);
    }

    private static JSONArray serverPurchases(HomeActivity home) {
        // Reads the server's records directly, not through the app, for the signed-in user's id.
        return post("getBoughtTokens.php", "userId", String.valueOf(home.getUserMain().getId())).optJSONArray("mPurchaseList");
    }

    @Test
    public void unpaidPurchaseCreditsNothing() {
        HomeActivity home = AppDriver.signInWithGoogle("tokens.unpaid@example.com", "Tokens Unpaid");
        View sheet = openSheet(home);
        // The packs from checkUserHomeActivity with the store's prices.
        assertEquals("99,00 RSD", ((android.widget.TextView) Jobs.near(sheet, "500 žetona", R.id.blueItem)).getText().toString());
        need(sheet, "1500 žetona");

        buy(sheet, "500 žetona");

        // Without paid() the purchase never ends as paid, so the count stays at the starting 300
        // and the server holds nothing.
        assertEquals(300, home.getUserMain().getTokens());
        need(home.getWindow().getDecorView(), "300 žetona");
        assertEquals(0, serverPurchases(home).length());
        tap(sheet, "Kupljeni žetoni");
        need(sheet, "Ovde će biti prikazani poručeni i kupljeni Prilato žetoni");
    }

    @Test
    public void paidPurchaseIsConsumedRecordedAndShown() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("tokens.paid@example.com", "Tokens Paid");
        View sheet = openSheet(home);
        PaidStore.paid();
        buy(sheet, "500 žetona");
        AppDriver.waitUntil("the purchase to be recorded", () -> home.getUserMain().getTokens() == 800);

        JSONArray held = serverPurchases(home);
        assertEquals(1, held.length());
        assertEquals("prilato_tokens_500", held.getJSONObject(0).getString("skuId"));
        // A purchaseState of 1 is the billing library's PURCHASED state.
        assertEquals(1, held.getJSONObject(0).getInt("purchaseState"));
        String orderId = held.getJSONObject(0).getString("orderId");
        assertFalse(orderId.isEmpty());

        need(home.getWindow().getDecorView(), "800 žetona");
        tap(sheet, "Kupljeni žetoni");
        AppDriver.waitUntil("the bought list", () -> Jobs.find(sheet, "Status: Uspešno") != null);
        need(sheet, "ID porudžbine: " + orderId);
        need(sheet, "500 žetona");

        ((BuyTokensFragment) home.getSupportFragmentManager().findFragmentByTag("buyTokensFragment")).dismiss();
        AppDriver.idle();
        tap(home.findViewById(R.id.accBtn));
        need(home.getWindow().getDecorView(), "800 žetona");
    }

    @Test
    public void purchaseNotRecordedOfflineIsPostedAgainFromTheWarning() {
        HomeActivity home = AppDriver.signInWithGoogle("tokens.offline@example.com", "Tokens Offline");
        buyPaidOffline(home, "1500 žetona");
        // The purchase went through at the store but was not posted, so nothing is credited yet.
        assertEquals(300, home.getUserMain().getTokens());

        AppDriver.online();
        Dialog warning = AppDriver.latestDialog();
        tap(Jobs.root(warning), "Pokušaj ponovo");
        AppDriver.waitUntil("the purchase to be recorded", () -> home.getUserMain().getTokens() == 1800);
        assertFalse(warning.isShowing());
        assertEquals(1, serverPurchases(home).length());
        // The home screen groups thousands with a dot, so 1800 shows as "1.800 žetona".
        need(home.getWindow().getDecorView(), "1.800 žetona");
    }

    @Test
    public void purchaseNotRecordedIsCreditedAtTheNextStart() {
        HomeActivity home = AppDriver.signInWithGoogle("tokens.later@example.com", "Tokens Later");
        buyPaidOffline(home, "500 žetona");
        AppDriver.latestDialog().dismiss();
        AppDriver.online();
        // The dismissed warning leaves nothing on the server, so the record can only come from the
        // next start.
        assertEquals(0, serverPurchases(home).length());

        // Relaunching goes straight to HomeActivity because the account stays signed in, and that
        // start posts the purchase left unrecorded.
        HomeActivity again = AppDriver.launchTo(HomeActivity.class);
        AppDriver.waitUntil("the purchase to be recorded", () -> serverPurchases(again).length() == 1);
        AppDriver.waitUntil("the new count", () -> Jobs.find(again.getWindow().getDecorView(), "800 žetona") != null);
        assertEquals(800, again.getUserMain().getTokens());
    }
}
