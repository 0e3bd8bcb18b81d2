/*
 * Drives the home screen under Robolectric through AppDriver and Jobs, tapping and reading views
 * as a user would. Each test signs in with its own mail, then works with the home list, the bottom
 * bar and the dialogs. The private helpers find the list in the fragment container and scroll it
 * to a row. They also find a section row by its title, read that row's red dot, open a profile
 * from the story row and set off a pull-to-refresh. Some tests first put other players and duels
 * on the server through Jobs and refresh, so the header lists those players. Others start
 * HomeActivity again to check that seen dots and pending challenges last past a restart.
 */
package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilato.databinding.DialogProfileAllBinding;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Walks the fragment container depth-first and takes the first RecyclerView it meets; every
     * row helper below reads through this list.
     */
    private static RecyclerView list(HomeActivity home) {
        return Jobs.find(home.binding.fragmentRootContainer, RecyclerView.class);
    }

    /** Scrolls the home list to an item and returns the item's view. */
    private static View item(HomeActivity home, int position) {
        return Jobs.row(list(home), position);
    }

    /**
     * Looks only at positions 1 through count minus 2, skipping the header at 0 and the footer at
     * the end. With the 6 items the first test expects, it checks rows 1 to 4. Each row is
     * scrolled into view before its texts are matched exactly, and a title that no row shows fails
     * the test.
     */
    private static View section(HomeActivity home, String title) {
        RecyclerView list = list(home);
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            View v = item(home, i);
            if (Jobs.shows(v, title)) return v;
        }
        throw new AssertionError("no section " + title);
    }

    /**
     * Counts only VISIBLE as a dot, so INVISIBLE and GONE both read as no dot.
     */
    private static boolean redDot(HomeActivity home, String title) {
        return section(home, title).findViewById(R.id.redDotImg).getVisibility() == View.VISIBLE;
    }

    /** Taps a player in the story row: the player's profile dialog. */
    private static DialogProfileAllBinding profile(View header, String nickname) {
        // The tap lands on the view holding the nickname, or its nearest ancestor with a click
        // listener. The binding wraps the app's own layout inside the latest dialog, so it reads
        // the live dialog views, and it fails if no dialog is showing.
        Jobs.tap(header, nickname);
        return DialogProfileAllBinding.bind(Jobs.dialogRoot());
    }

    /** The user pulls the list down: the refresh layout hands the pull to its listener. */
    private static void pullToRefresh(HomeActivity home) throws Exception {
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // field is read by reflection. Refreshing is turned on first so the layout is in the state
        // a real pull leaves it in. The wait then lasts until the listener's work turns refreshing
        // off again.
        SwipeRefreshLayout pull = Jobs.find(home.binding.fragmentRootContainer, SwipeRefreshLayout.class);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(pull)).onRefresh();
        AppDriver.waitUntil("the refresh to end", () -> !pull.isRefreshing());
    }

    @Test
    public void homeShowsSectionsRedDotsAndBadgesThatGoOnceSeen() {
        // A new user starts with 300 tokens and 0 points, and the duel banner (reqGameLayout)
        // stays hidden because no challenge exists.
        HomeActivity home = AppDriver.signInWithGoogle("home.sections@example.com", "Home Sections");
        View header = item(home, 0);
        assertTrue(Jobs.shows(header, "300 žetona"));
        assertTrue(Jobs.shows(header, "0 poena"));
        assertTrue(Jobs.shows(header, "Dobro došli! Igraj kviz i pojam, izazovi druge na duel i osvoji nagrade."));
        assertTrue(Jobs.shows(header, "Duel"));
        assertEquals(View.GONE, header.findViewById(R.id.reqGameLayout).getVisibility());
        // Six items: the header at 0, the four sections in the order of titles at 1 to 4, and the
        // footer at 5.
        assertEquals(6, list(home).getAdapter().getItemCount());
        String[] titles = {"Pitalice", "Kviz", "Pojam", "Kupi žetone"};
        for (int i = 0; i < titles.length; i++) assertTrue(titles[i], Jobs.shows(item(home, i + 1), titles[i]));
        for (String t : titles) assertTrue(t, redDot(home, t));
        assertEquals(View.VISIBLE, home.binding.notiShopImg.getVisibility());
        assertEquals(View.VISIBLE, home.binding.notiLeaderboardImg.getVisibility());

        // Kviz opens the solo quiz; its dot goes, the others stay.
        Jobs.tap(section(home, "Kviz").findViewById(R.id.itemSectionLayout));
        // started() takes the next started intent without waiting. The dot check is a wait rather
        // than a direct assert, so it holds even if the dot clears only after the tap settles.
        Intent quiz = Jobs.started();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        AppDriver.waitUntil("the Kviz dot to go", () -> !redDot(home, "Kviz"));
        assertTrue(redDot(home, "Pojam"));

        // Each bottom-bar dot goes when its own button is tapped.
        Jobs.tap(home.binding.shopBtn);
        assertEquals(View.GONE, home.binding.notiShopImg.getVisibility());
        Jobs.tap(home.binding.leaderboardBtn);
        assertEquals(View.GONE, home.binding.notiLeaderboardImg.getVisibility());

        // Seen stays seen on the next start.
        HomeActivity again = AppDriver.launchTo(HomeActivity.class);
        assertFalse(redDot(again, "Kviz"));
        // Pitalice was never opened, so its dot is still there after the restart; only the seen
        // items lose theirs.
        assertTrue(redDot(again, "Pitalice"));
        assertEquals(View.GONE, again.binding.notiShopImg.getVisibility());
        assertEquals(View.GONE, again.binding.notiLeaderboardImg.getVisibility());
    }

    @Test
    public void bottomBarTabsAndTheBackKeyRouteAsTheCodeSays() {
        HomeActivity home = AppDriver.signInWithGoogle("home.tabs@example.com", "Home Tabs");
        // The account screen shows the mail's local part, and one Back from it selects Home again.
        Jobs.tap(home.binding.accBtn);
        assertTrue(home.binding.accBtn.isSelected());
        assertTrue(Jobs.shows(Jobs.screen(home), "home.tabs"));
        AppDriver.pressBack(home);
        assertTrue(home.binding.homeBtn.isSelected());
        assertTrue(Jobs.shows(item(home, 1), "Pitalice"));

        Jobs.tap(home.binding.addBtn);
        assertTrue(home.binding.addBtn.isSelected());
        Jobs.tap(Jobs.screen(home), "Dodaj pitanje");
        // Back goes up one level at a time: from the add-question fragment it returns to the add
        // tab, which still offers the other choice, and only a second Back reaches Home.
        assertEquals(com.prilato.util.FragmentUtil.ID.ADD_QA, home.getHomeHolder().getCurOpenFragment());
        AppDriver.pressBack(home);
        assertTrue(home.binding.addBtn.isSelected());
        assertTrue(Jobs.shows(Jobs.screen(home), "Dodaj pojam"));
        AppDriver.pressBack(home);
        assertTrue(home.binding.homeBtn.isSelected());

        // The story row's header opens the duel list.
        Jobs.tap(item(home, 0), "Duel");
        assertEquals(com.prilato.util.FragmentUtil.ID.DUEL_USERS, home.getHomeHolder().getCurOpenFragment());
        AppDriver.pressBack(home);
        assertTrue(home.binding.homeBtn.isSelected());

        Jobs.tap(home.binding.leaderboardBtn);
        assertTrue(home.binding.leaderboardBtn.isSelected());
        AppDriver.pressBack(home);
        assertTrue(home.binding.homeBtn.isSelected());

        // Home again scrolls the list to the top.
        item(home, 5);
        // Row 5 is scrolled into view first, so the Home tap has to scroll the list back up. A
        // view holder for position 0 afterwards shows that it did.
        Jobs.tap(home.binding.homeBtn);
        Jobs.screen(home);
        assertNotNull(list(home).findViewHolderForAdapterPosition(0));

        assertFalse(home.isFinishing());
        // With Home showing and nothing open on top, Back finishes the activity; here
        // onBackPressed is called directly.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void footerLinksOpenTheTermsPageAndThePolicy() {
        HomeActivity home = AppDriver.signInWithGoogle("home.footer@example.com", "Home Footer");
        // The footer is the last row. Terms opens outside the app as an ACTION_VIEW intent, while
        // the policy loads in a dialog's WebView and is checked through the WebView shadow's last
        // loaded URL.
        View footer = item(home, 5);
        Jobs.tap(footer.findViewById(R.id.termsTxt));
        Intent terms = Jobs.started();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse("https://www.brainapp.example/pravila"), terms.getData());
        Jobs.tap(footer.findViewById(R.id.policyTxt));
        assertEquals("https://appassets.androidplatform.net/assets/privacy-policy-v2-simple.html",
                Jobs.shownPage(AppDriver.latestDialog()));
    }

    @Test
    public void pullToRefreshShowsWhoCameOnlineAndTheirProfileWithBlockAndUnblockKeptByTheServer() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("home.refresh@example.com", "Home Refresh");
        // Two other players register on the server, and the second beats the first in a duel,
        // scoring 10 points to the loser's 0. The winner is then checked in once more with its
        // push token. The header lists neither player until the refresh.
        JSONObject mika = Jobs.otherPlayer("mika.treci@example.com");
        JSONObject pera = Jobs.otherPlayer("pera.drugi@example.com");
        Jobs.duelWon(pera, mika);
        Jobs.serverUser(pera, "token-pera.drugi@example.com");
        assertFalse(Jobs.shows(item(home, 0), "pera.drugi"));
        pullToRefresh(home);
        View header = item(home, 0);
        assertTrue(Jobs.shows(header, "pera.drugi"));

        // The story row opens the player's profile: points, wins and losses, the next player.
        DialogProfileAllBinding bind = profile(header, "pera.drugi");
        assertEquals("pera.drugi", bind.nicknameTxt.getText().toString());
        // The winner's profile shows 10 points and one win, with no previous button. Next moves to
        // the loser, whose profile has 0 points, one loss and a previous button.
        assertEquals("10 poena", bind.totalPointsTxt.getText().toString());
        assertEquals("Pobede: 1", bind.wonLegend.getText().toString());
        assertEquals(View.GONE, bind.prevUserBtn.getVisibility());
        Jobs.tap(bind.nextUserBtn);
        assertEquals("mika.treci", bind.nicknameTxt.getText().toString());
        assertEquals("0 poena", bind.totalPointsTxt.getText().toString());
        assertEquals("Porazi: 1", bind.lostLegend.getText().toString());
        assertEquals(View.VISIBLE, bind.prevUserBtn.getVisibility());
        Jobs.tap(bind.prevUserBtn);
        assertEquals("pera.drugi", bind.nicknameTxt.getText().toString());

        // Block: the dialog flips at once and the server keeps it.
        Jobs.tap(bind.blockDuelBtn);
        assertEquals(View.VISIBLE, bind.unblockDuelBtn.getVisibility());
        assertFalse(bind.duelBtn.isEnabled());
        // The dialog is closed and the list refreshed before the profile is opened again. A
        // still-blocked state then has to come from the server and not from the old dialog.
        Jobs.tap(bind.cancelBtn);
        pullToRefresh(home);
        bind = profile(item(home, 0), "pera.drugi");
        assertEquals(View.VISIBLE, bind.unblockDuelBtn.getVisibility());
        assertEquals(View.GONE, bind.blockDuelBtn.getVisibility());

        // Unblock reverses it the same way, and after the next refresh the duel button is enabled
        // again.
        Jobs.tap(bind.unblockDuelBtn);
        assertEquals(View.VISIBLE, bind.blockDuelBtn.getVisibility());
        Jobs.tap(bind.cancelBtn);
        pullToRefresh(home);
        bind = profile(item(home, 0), "pera.drugi");
        assertEquals(View.VISIBLE, bind.blockDuelBtn.getVisibility());
        assertTrue(bind.duelBtn.isEnabled());
    }

    @Test
    public void aChallengeSentFromTheProfileShowsAsTheDuelBannerWhoseButtonOpensTheWaitingScreen() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("home.banner@example.com", "Home Banner");
        // One more player registers, and a refresh puts them in the story row so their profile can
        // send the challenge.
        Jobs.otherPlayer("izazvani.igrac@example.com");
        pullToRefresh(home);
        Jobs.tap(item(home, 0), "izazvani.igrac");
        Jobs.tap(Jobs.dialogView(), "Izazovi na duel");
        // While the waiting screen shows, the bottom bar is hidden.
        assertEquals(View.GONE, home.binding.bottomLayout.getVisibility());
        AppDriver.waitUntil("the challenge to be sent", () -> Jobs.shows(Jobs.screen(home), "Poziv je poslat. Čekamo odgovor takmičara."));

        AppDriver.pressBack(home);
        View header = item(home, 0);
        // Back from the waiting screen shows the banner with the challenged nickname, and its
        // cancel button stays hidden.
        assertEquals(View.VISIBLE, header.findViewById(R.id.reqGameLayout).getVisibility());
        assertTrue(Jobs.shows(header, "Izazvali ste (izazvani.igrac) na Duel"));
        assertEquals(View.GONE, header.findViewById(R.id.duelGameCancelBtn).getVisibility());

        // The banner outlives a restart while the server still has the challenge pending.
        HomeActivity again = AppDriver.launchTo(HomeActivity.class);
        header = item(again, 0);
        assertTrue(Jobs.shows(header, "Izazvali ste (izazvani.igrac) na Duel"));
        // The banner's button reopens the waiting screen inside HomeActivity, with the bottom bar
        // hidden again. No new activity is started, so started() returns null.
        Jobs.tap(header, "Vidi");
        assertEquals(View.GONE, again.binding.bottomLayout.getVisibility());
        assertTrue(Jobs.shows(Jobs.screen(again), "izazvani.igrac"));
        assertNull(Jobs.started());
    }
}
