/*
 * Covers the leaderboard tab of HomeActivity: this month's ranking and its paging, opening a
 * player's profile, picking another month from the strip, and the offline retry dialog. Tests add
 * users on the server with registerUserProvider.php. They count the server's users through
 * getUsersWithOffset.php, so the expected list length is worked out and not fixed. MonthContent is
 * also checked directly for the rule that stops paging.
 */
package com.prilato;

import static com.prilato.Jobs.post;
import static com.prilato.Jobs.need;
import static com.prilato.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.model.MonthContent;
import com.prilato.model.MonthYear;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @After
    public void tearDown() {
        // Puts AppDriver back online, so the offline test can't leave the network off for the
        // tests after it.
        AppDriver.online();
    }

    /**
     * Taps the bottom bar's leaderboard button and waits until the users list has an adapter and
     * is shown.
     */
    private static RecyclerView openLeaderboard(HomeActivity home) {
        Jobs.tap(home.findViewById(R.id.leaderboardBtn));
        RecyclerView users = home.findViewById(R.id.recyclerViewUsers);
        AppDriver.waitUntil("this month's users", () -> users.getAdapter() != null && users.isShown());
        return users;
    }

    /**
     * Pages through getUsersWithOffset.php, making each next offset the running total plus 1. It
     * stops at the first answer whose success isn't 1 and returns the count so far. Example: pages
     * of 20 and 3 users give offsets 0, 21 and 24 and a total of 23. Calendar.MONTH is sent as it
     * is, counting from zero.
     */
    private static int usersOnServer(HomeActivity home) {
        Calendar now = Calendar.getInstance();
        int total = 0;
        for (int offset = 0; ; offset = total + 1) {
            org.json.JSONObject page = post("getUsersWithOffset.php", "id", String.valueOf(home.getUserMain().getId()),
                    "offset", String.valueOf(offset), "month", String.valueOf(now.get(Calendar.MONTH)), "year", String.valueOf(now.get(Calendar.YEAR)));
            if (page.optInt("success") != 1) return total;
            total += page.optJSONObject("monthContent").optJSONArray("userList").length();
        }
    }

    @Test
    public void thisMonthsRankingPagesAsItScrollsAndOpensProfiles() throws Exception {
        // 22 extra users make sure the ranking is longer than the first page.
        for (int i = 0; i < 22; i++) post("registerUserProvider.php", "mail", "rang.igrac" + i + "@example.com", "fullName", "Rang Igrac", "loginMethod", "1");
        HomeActivity home = AppDriver.signInWithGoogle("rang.ja@example.com", "Rang Ja");
        RecyclerView users = openLeaderboard(home);
        View screen = home.getWindow().getDecorView();
        need(screen, "Takmičenje ovog meseca je u toku");
        need(screen, "Prva tri igrača na kraju meseca osvajaju nagrade iz šopa.");
        assertTrue(home.findViewById(R.id.cardView3rd).isShown());

        tap(screen, "Pogledaj nagrade");
        Intent visit = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals(AppDriver.server().baseUrl() + "/nagrade", visit.getDataString());

        // The first page holds 20 users; scrolling to its end brings the rest, the user's own row last.
        assertEquals(21, users.getAdapter().getItemCount());
        // Scrolling to position 20 reaches the end of the first page and loads the rest. The item
        // count then ends one above the server's user count.
        Jobs.scrollTo(users, 20);
        int total = usersOnServer(home);
        AppDriver.waitUntil("the next page", () -> users.getAdapter().getItemCount() == total + 1);
        View own = Jobs.row(users, total);
        assertEquals(home.getUserMain().getNickname(), Jobs.text(own, R.id.nicknameTxt));
        // The user's own row shows the total followed by a dot as its place, and its nickname in
        // txtColorLight.
        assertEquals(total + ".", Jobs.text(own, R.id.placeTxt));
        assertEquals(home.getColor(R.color.txtColorLight), ((TextView) own.findViewById(R.id.nicknameTxt)).getCurrentTextColor());

        // A row opens the player's profile dialog.
        String place = ((TextView) Jobs.near(users, "jelena.k", R.id.placeTxt)).getText().toString();
        // Place and points are read from the list row before the tap, so the dialog is checked
        // against the list. The dialog's place drops the dot and adds " mesto".
        String points = ((TextView) Jobs.near(users, "jelena.k", R.id.pointsTxt)).getText().toString();
        tap(screen, "jelena.k");
        View dialog = Jobs.root(AppDriver.latestDialog());
        assertEquals("jelena.k", Jobs.text(dialog, R.id.nicknameTxt));
        assertEquals(points, Jobs.text(dialog, R.id.totalPointsTxt));
        assertEquals(place.replace(".", "") + ". mesto", Jobs.text(dialog, R.id.placeTxt));
        AppDriver.latestDialog().dismiss();

        // Back leaves the leaderboard for Home.
        Jobs.scrollTo(users, 0);
        // The list is scrolled back to the top first, and Back then brings the HOME fragment.
        AppDriver.pressBack(home);
        assertEquals(com.prilato.util.FragmentUtil.ID.HOME, home.getHomeHolder().getCurOpenFragment());

        // An empty later page stops the paging.
        MonthContent month = new MonthContent(MonthYear.getCurrent());
        // An update at offset 21 with an empty userList turns enableGetUsers off.
        month.update(0, new JSONObject("{\"userList\":[{\"id\":1}]}"));
        month.update(21, new JSONObject("{\"userList\":[]}"));
        assertFalse(month.enableGetUsers());
    }

    @Test
    public void anotherMonthFromTheStripAndTheEmptyMonth() {
        HomeActivity home = AppDriver.signInWithGoogle("rang.mesec@example.com", "Rang Mesec");
        RecyclerView users = openLeaderboard(home);
        RecyclerView months = home.findViewById(R.id.monthsListView);
        // The strip's last item is the current month. The item before it is last month, which has
        // no users, so the message shows and the list hides.
        int current = months.getAdapter().getItemCount() - 1;

        Jobs.row(months, current - 1).findViewById(R.id.monthRootLayout).performClick();
        TextView msg = home.findViewById(R.id.msgTxt);
        AppDriver.waitUntil("last month", () -> msg.isShown());
        assertEquals("Trenutno nema korisnika", msg.getText().toString());
        assertFalse(users.isShown());

        // Picking the current month again brings the list back and hides the message.
        Jobs.row(months, current).findViewById(R.id.monthRootLayout).performClick();
        AppDriver.waitUntil("this month again", () -> users.isShown());
        assertFalse(msg.isShown());
        need(users, "marko");
    }

    @Test
    public void offlineDialogRetriesTheList() {
        HomeActivity home = AppDriver.signInWithGoogle("rang.offline@example.com", "Rang Offline");
        // Going offline before the tap makes the list load fail, so the retry dialog shows.
        AppDriver.offline();
        home.findViewById(R.id.leaderboardBtn).performClick();
        AppDriver.waitUntil("the offline dialog", () -> Jobs.find(Jobs.root(AppDriver.latestDialog()), "Pokušaj ponovo") != null);
        Dialog offline = AppDriver.latestDialog();

        AppDriver.online();
        AppDriver.sleep(2100);
        // Back online, the retry closes the dialog and loads the list.
        tap(Jobs.root(offline), "Pokušaj ponovo");
        RecyclerView users = home.findViewById(R.id.recyclerViewUsers);
        AppDriver.waitUntil("the users", () -> users.getAdapter() != null && users.isShown());
        assertFalse(offline.isShowing());
        need(users, "marko");
    }
}
