/*
 * Robolectric tests of the duel flow, where the app's pushes are fed through deliverPushes: it
 * reads what the server holds for a token with Jobs.pushes, turns each entry into a RemoteMessage
 * for a fresh FcmNewToken service and then idles. Tests therefore follow a fixed order: the other
 * side posts, the pushes for appToken() are delivered, and only then are the screen, the
 * notifications and GameFactory's stored games checked. single insists on exactly one push of a
 * type, and findDuelUser and pushTypes read server state so that waitUntil lambdas can poll it.
 */
package com.prilato;

import static com.prilato.Jobs.post;
import static com.prilato.Jobs.py;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.prilato.fcm.FcmNewToken;
import com.prilato.model.game.GameFactory;
import com.prilato.util.ConverterUtil;
import com.prilato.util.FragmentUtil;
import com.prilato.util.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The duel, both sides: the app under Robolectric is one player; the other player (Other) posts to
 * the stand-in server as its app would, and the pushes the server holds for the app's token are
 * handed to the app's messaging service.
 */
@RunWith(RobolectricTestRunner.class)
public class DuelTest {

    /** The other player: a second install, talking to the stand-in server directly. */
    static final class Other {
        /**
         * The id and nickname come from the server's record for this mail.
         */
        final int id;
        final String nickname, token;
        /**
         * Seven slots, one per question, where -1 marks a question not yet answered. The arrays
         * belong to the Other and not to a duel, so a second duel with the same Other starts with
         * the earlier entries still in them.
         */
        final Integer[] answers = {-1, -1, -1, -1, -1, -1, -1}, times = {-1, -1, -1, -1, -1, -1, -1};

        Other(String mail) throws Exception {
            JSONObject user = Jobs.otherPlayer(mail);
            id = user.getInt("id");
            nickname = user.getString("nickname");
            // The token is built from the mail, so each Other has its own push queue on the
            // server.
            token = "token-" + mail;
        }

        JSONObject challenge(int recipientId, String recipientToken) throws Exception {
            // Sends both players' ids and tokens, so the server can queue a challenge push for the
            // recipient's token.
            return py("requestIzazov", "fcmRegTokenSender", token, "fcmRegTokenRecipient", recipientToken,
                    "userSenderId", id, "userRecipientId", recipientId, "request", 1);
        }

        JSONObject answer(int senderId, int recipientId, int duelId, int pos, int answer, int time) throws Exception {
            // Records this answer and time at pos, then posts the whole arrays as dash-joined
            // strings, so every post carries every answer given so far.
            answers[pos] = answer;
            times[pos] = time;
            // isMainUserCorrect gets the answer value itself, so these tests pass 1 for a right
            // answer and 0 for a wrong one.
            return post("playersGameListener.php", "mainUserId", id, "userId1", senderId, "userId2", recipientId,
                    "curGameId", duelId, "answersMainString", ConverterUtil.listToDashString(Arrays.asList(answers)),
                    "timeMainString", ConverterUtil.listToDashString(Arrays.asList(times)),
                    "setOrListen", 1, "points", 0, "tokens", 0, "posOfQuestion", pos, "isMainUserCorrect", answer);
        }

        /**
         * Only reads the pushes queued for this Other's token and delivers them nowhere.
         */
        JSONArray pushes() {
            return Jobs.pushes(token);
        }
    }

    // ---------------------------------------------------------------- tests

    @Test
    public void senderChallengesFromTheDuelListPlaysToTheResultAndPlaysARematchAfresh() throws Exception {
        Other other = new Other("duel.s.other@example.com");
        HomeActivity home = AppDriver.signInWithGoogle("duel.s.main@example.com", "Duel Sender");
        int mainId = home.getUserMain().getId();

        // The helper returns once the waiting screen is up, which also shows the other's nickname.
        challengeFromTheDuelList(home, other);
        assertTrue(AppDriver.visibleTexts(home).contains(other.nickname));

        // The other is told and accepts; the app is told by a push and opens the game.
        JSONObject challenge = single(other.pushes(), "challenge");
        // The challenge push carries the duel id, and "userOther" holds a nested JSON string
        // naming the sender, here the app's own user.
        int duelId = challenge.getInt("duelIzazovId");
        assertEquals(mainId, new JSONObject(challenge.getString("userOther")).getInt("id"));
        QuizActivity quiz = otherAccepts(challenge, other);
        assertEquals(other.nickname, quiz.binding.otherUsername.getText().toString());

        // Seven questions: the app always right, the other right (but slower) on the first two only.
        for (int pos = 0; pos < 7; pos++) {
            // The other answers each question before the app does: 1 on questions 0 and 1 and 0
            // after that, always with a time of 9000.
            other.answer(mainId, other.id, duelId, pos, pos < 2 ? 1 : 0, 9000);
            answer(quiz, pos);
        }
        // 7 right + 2 bonus + 5 all right = 14 against 2: won, and the winner's 3.
        ResultActivity result = AppDriver.followToAdvancing(ResultActivity.class);
        List<String> shown = AppDriver.visibleTexts(result);
        // The shown 17 is the 14 from the sum above plus the winner's 3.
        assertTrue(shown.toString(), shown.contains("17 poena"));
        assertTrue(shown.toString(), shown.contains("2 poena"));
        assertTrue(shown.toString(), Arrays.asList(com.prilato.data.ResultHolder.msgListWin).contains(result.resultMsgTxt.getText().toString()));
        // findDuelUser(mainId, other.id) is checked for null first, then the wait continues until
        // the server's record of the pair, as the other sees it, reads "1_0_0".
        AppDriver.waitUntil("the result to be saved", () -> findDuelUser(mainId, other.id) != null && "1_0_0".equals(findDuelUser(other.id, mainId).optString("wonLostDrawTotal")));

        // Rematch: home challenges the same player again (once the other has finished too).
        post("updateTwoPlayersDone.php", "curGameId", duelId, "points", 0, "gameResultStatus", 1, "idMain", other.id);
        result.rematchBtn.performClick();
        HomeActivity again = AppDriver.followTo(HomeActivity.class);
        AppDriver.waitUntil("the rematch to be sent", () -> AppDriver.visibleTexts(again).contains("Poziv je poslat. Čekamo odgovor takmičara."));
        JSONObject rematch = single(other.pushes(), "challenge");
        // The rematch gets a new, larger duel id, so it is a separate duel and not the first one
        // reused.
        assertTrue(rematch.getInt("duelIzazovId") > duelId);

        // The other accepts and leaves at once: the app's one right answer counts, not the first game's seven.
        QuizActivity second = otherAccepts(rematch, other);
        // The other is the recipient of the rematch, so it leaves with isSender false.
        post("userLeftGame.php", "gameId", rematch.getInt("duelIzazovId"), "isSender", false, "idMain", other.id, "idOther", mainId);
        answer(second, 0);
        shown = AppDriver.visibleTexts(AppDriver.followToAdvancing(ResultActivity.class));
        // By the same sum, 4 is one right answer plus the winner's 3. The first game's seven
        // answers are not carried over.
        assertTrue(shown.toString(), shown.contains("4 poena"));
    }


    @Test
    public void recipientGetsTheChallengeAsANotificationAndItsTapPlaysTheDuel() throws Exception {
        Other other = new Other("duel.r.other@example.com");
        HomeActivity home = AppDriver.signInWithGoogle("duel.r.main@example.com", "Duel Recipient");

        // challengeTheApp has already checked that exactly one notification is shown.
        Notification notif = challengeTheApp(other, home.getUserMain().getId());
        assertEquals("channel_duel", notif.getChannelId());
        assertEquals(other.nickname + " Vas je izazvao na Duel", shadowOf(notif).getContentText().toString());
        // Action 0 is the decline and action 1 the block, which the next two tests send directly.
        assertEquals("Odbij", notif.actions[0].title.toString());
        assertEquals("Blokiraj", notif.actions[1].title.toString());
        assertTrue(AppDriver.visibleTexts(home).contains("(" + other.nickname + ") Vas je izazvao na Duel"));

        QuizActivity quiz = tapToPlay(notif);
        assertEquals(other.nickname, quiz.binding.otherUsername.getText().toString());
        // Starting the game from the notification clears it, and the received challenge is no
        // longer stored.
        assertTrue(notifications().isEmpty());
        assertNull(GameFactory.getReceivedGame(quiz));
        // The other gets exactly one "accepted" push.
        single(other.pushes(), "accepted");
    }

    @Test
    public void declineFromTheNotificationAndTheOtherDecliningTheAppsChallenge() throws Exception {
        Other other = new Other("duel.d.other@example.com");
        HomeActivity home = AppDriver.signInWithGoogle("duel.d.main@example.com", "Duel Decline");

        // The app declines from the notification: the other is told, the app forgets the duel.
        Notification notif = challengeTheApp(other, home.getUserMain().getId());
        // Sends the decline action's PendingIntent as a tap on it would, without going through the
        // notification shade.
        notif.actions[0].actionIntent.send();
        AppDriver.waitUntil("the decline to reach the other", () -> pushTypes(other).contains("declined"));
        assertTrue(notifications().isEmpty());
        assertNull(GameFactory.getReceivedGame(home));
        assertFalse(AppDriver.visibleTexts(home).contains("(" + other.nickname + ") Vas je izazvao na Duel"));

        // The other declines the app's challenge: the waiting screen says so.
        challengeFromTheDuelList(home, other);
        int duelId = single(other.pushes(), "challenge").getInt("duelIzazovId");
        // With sendNotif 1 the app receives a push that its waiting screen shows as a refusal. The
        // cancel test below uses 2 and gets a "cancelled" push.
        assertEquals(1, py("cancelIzazov", "duelIzazovId", duelId, "sendNotif", 1).getInt("success"));
        deliverPushes(appToken());
        assertTrue(AppDriver.visibleTexts(home).contains("Takmičar je odbio poziv"));
        assertNull(GameFactory.getRequestedGame(home));
    }

    @Test
    public void blockFromTheNotificationDeclinesAndBlocksTheChallenger() throws Exception {
        Other other = new Other("duel.b.other@example.com");
        HomeActivity home = AppDriver.signInWithGoogle("duel.b.main@example.com", "Duel Block");
        int mainId = home.getUserMain().getId();

        Notification notif = challengeTheApp(other, home.getUserMain().getId());
        // Action 1 both declines the challenge and changes the pair's status on the server.
        notif.actions[1].actionIntent.send();
        // Waits until the app's user sees friendsStatus 1 for the other.
        AppDriver.waitUntil("the block", () -> findDuelUser(mainId, other.id).optInt("friendsStatus") == 1);
        AppDriver.waitUntil("the decline to reach the other", () -> pushTypes(other).contains("declined"));
        assertTrue(notifications().isEmpty());
        assertNull(GameFactory.getReceivedGame(home));
    }

    @Test
    public void eitherSideCancelsAChallengeStillWaiting() throws Exception {
        Other other = new Other("duel.c.other@example.com");
        HomeActivity home = AppDriver.signInWithGoogle("duel.c.main@example.com", "Duel Cancel");

        // The app withdraws its challenge on the waiting screen.
        challengeFromTheDuelList(home, other);
        single(other.pushes(), "challenge");
        // cancelBtn on the waiting screen withdraws the app's own challenge.
        home.findViewById(R.id.cancelBtn).performClick();
        AppDriver.waitUntil("the cancel to reach the other", () -> pushTypes(other).contains("cancelled"));
        assertNull(GameFactory.getRequestedGame(home));
        assertFalse(AppDriver.visibleTexts(home).contains("Izazvali ste (" + other.nickname + ") na Duel"));

        // The other withdraws its challenge to the app: the home banner goes.
        challengeTheApp(other, home.getUserMain().getId());
        // The duel id is read from the challenge the app stored when the push arrived.
        int duelId = GameFactory.getReceivedGame(home).getDuelIzazovId();
        assertEquals(1, py("cancelIzazov", "duelIzazovId", duelId, "sendNotif", 2).getInt("success"));
        // The app gets exactly one "cancelled" push, which also clears the stored challenge and
        // the home banner.
        assertEquals("cancelled", single(deliverPushes(appToken()), "cancelled").getString("type"));
        assertNull(GameFactory.getReceivedGame(home));
        assertFalse(AppDriver.visibleTexts(home).contains("(" + other.nickname + ") Vas je izazvao na Duel"));
    }

    @Test
    public void anOpponentWhoLeavesOrFallsSilentEndsTheGameWithTheLeftResult() throws Exception {
        Other other = new Other("duel.l.other@example.com");
        HomeActivity home = AppDriver.signInWithGoogle("duel.l.main@example.com", "Duel Left");
        int mainId = home.getUserMain().getId();

        // The other leaves after the first question.
        final QuizActivity quiz = tapToPlay(challengeTheApp(other, home.getUserMain().getId()));
        int duelId = quiz.game2Players().getDuelIzazovId();
        // The other is the sender of this duel, so its own id goes first and it answers question 0
        // before the app.
        other.answer(other.id, mainId, duelId, 0, 1, 5000);
        answer(quiz, 0);
        // Waits until question 1 is shown and clickable, so the leave is posted between the two
        // questions.
        AppDriver.advanceUntil("question 1", () -> quiz.enableBtnClick && quiz.gameQuiz().getPosOfQuestion() == 1);
        // Here the other leaves as the sender, with isSender true.
        post("userLeftGame.php", "gameId", duelId, "isSender", true, "idMain", other.id, "idOther", mainId);
        answer(quiz, 1);
        ResultActivity result = AppDriver.followToAdvancing(ResultActivity.class);
        assertEquals("Igrač je napustio igru", Jobs.toast());
        assertTrue(Arrays.asList(com.prilato.data.ResultHolder.msgListWinOtherLeft).contains(result.resultMsgTxt.getText().toString()));
        // No rematch is offered after the opponent left.
        assertEquals(View.GONE, result.rematchBtn.getVisibility());
        AppDriver.waitUntil("the win to be saved", () -> "1_0_0".equals(findDuelUser(other.id, mainId).optString("wonLostDrawTotal")));

        // The other stops answering: after 15 polls the app gives up, and tells the server it left.
        QuizActivity silent = tapToPlay(challengeTheApp(other, mainId));
        duelId = silent.game2Players().getDuelIzazovId();
        // Only the app answers. The other never posts for this duel, so the app's polling runs
        // out.
        answer(silent, 0);
        result = AppDriver.followToAdvancing(ResultActivity.class);
        assertEquals("Igrač je napustio igru", Jobs.toast());
        assertEquals(View.GONE, result.rematchBtn.getVisibility());
        final int silentDuel = duelId;
        AppDriver.waitUntil("the app to leave on the server", () -> {
            try {
                // Polls by posting an answer for the other until the server replies with success
                // -6, the state this wait treats as the app having left on the server. Every poll
                // is a real post.
                return other.answer(other.id, mainId, silentDuel, 0, 1, 5000).getInt("success") == -6;
            } catch (Exception e) {
                // waitUntil's lambda cannot throw checked exceptions, so any error becomes an
                // AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aChallengeArrivingWhileTheAppIsNotStartedIsKeptAndShown() throws Exception {
        Other challenger = new Other("duel.n.other@example.com");
        Other thisInstall = new Other("duel.n.main@example.com");
        // No secure preferences means nobody has signed in on this install.
        assertNull(BaseApp.getInstance(RuntimeEnvironment.getApplication()).getSecurePref());

        // thisInstall stands for the app's user with its own token, so the push can be delivered
        // without a signed-in HomeActivity.
        assertEquals(2, challenger.challenge(thisInstall.id, thisInstall.token).getInt("subStatus"));
        int duelId = single(deliverPushes(thisInstall.token), "challenge").getInt("duelIzazovId");

        // The received challenge is still stored and can be read with the application context
        // alone.
        assertEquals(duelId, GameFactory.getReceivedGame(RuntimeEnvironment.getApplication()).getDuelIzazovId());
        assertEquals(challenger.id, GameFactory.getReceivedGame(RuntimeEnvironment.getApplication()).getUserOther().getId());
        // The notification's id is the duel id, and the channel_duel channel was created for it.
        assertNotNull(shadowOf(nm()).getNotification(duelId));
        assertNotNull(nm().getNotificationChannel("channel_duel"));
    }

    @Test
    public void anOfflineReplyAfterTheDuelListWasLeftShowsTheOfflineDialog() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("duel.o.main@example.com", "Duel Offline");
        List<Runnable> held = new ArrayList<>();
        // AsyncTasks are queued into held instead of running, so the test decides when, and on
        // which thread, each request runs.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            AppDriver.offline();
            ((RecyclerView) home.findViewById(R.id.storyListView)).getChildAt(0).performClick();
            AppDriver.idle();
            // The duel list is left before its request has run.
            AppDriver.pressBack(home);
            assertEquals(1, held.size());
            // Runs the held request on its own thread and joins it. Because the app is offline, it
            // fails after the duel list is gone.
            Thread request = new Thread(held.get(0));
            request.start();
            request.join();
            AppDriver.waitUntil("the offline dialog", () -> Jobs.dialogTexts().contains("Pokušaj ponovo"));

            AppDriver.online();
            Dialog offline = AppDriver.latestDialog();
            Jobs.tap(Jobs.root(offline), "Pokušaj ponovo");
            // Tapping "Pokušaj ponovo" queues exactly one more request, which now runs online.
            assertEquals(2, held.size());
            Thread retry = new Thread(held.get(1));
            retry.start();
            retry.join();
            AppDriver.waitUntil("the offline dialog to close", () -> !offline.isShowing());
            assertFalse(home.isFinishing());
            // Home stays open with the HOME fragment shown, even though the reply came after its
            // list was left.
            assertEquals(FragmentUtil.ID.HOME, home.getHomeHolder().getCurOpenFragment());
        } finally {
            // Restores the normal AsyncTask executor, so later tests run their tasks again.
            ShadowPausedAsyncTask.reset();
            AppDriver.online();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Duel list (the story strip's header), the other's row, the profile dialog's Duel button. */
    static void challengeFromTheDuelList(HomeActivity home, Other other) {
        RecyclerView story = home.findViewById(R.id.storyListView);
        // The first child of the story strip opens the duel list.
        story.getChildAt(0).performClick();
        // The list is filled from the server, so the test waits until the other's row is laid out.
        AppDriver.waitUntil("the duel list", () -> rowOf(home, other.nickname) != null);
        Jobs.tap(rowOf(home, other.nickname));
        // The tap on the row opens the other's profile dialog, and its duelBtn sends the
        // challenge.
        AppDriver.latestDialog().findViewById(R.id.duelBtn).performClick();
        AppDriver.waitUntil("the challenge to be sent", () -> AppDriver.visibleTexts(home).contains("Poziv je poslat. Čekamo odgovor takmičara."));
    }

    /** The other challenges the app; the push is handed over; returns the notification shown. */
    static Notification challengeTheApp(Other other, int mainId) throws Exception {
        // The challenge targets appToken(), so the server queues the push where deliverPushes can
        // fetch it for the app.
        JSONObject sent = other.challenge(mainId, appToken());
        // A subStatus other than 2 fails the test and prints the whole reply.
        assertEquals(sent.toString(), 2, sent.getInt("subStatus"));
        int duelId = single(deliverPushes(appToken()), "challenge").getInt("duelIzazovId");
        List<Notification> shownNotifs = notifications();
        // Exactly one notification must be showing, so any notification left from an earlier step
        // fails this check.
        assertEquals(1, shownNotifs.size());
        // The notification is posted under the duel id.
        assertNotNull(shadowOf(nm()).getNotification(duelId));
        return shownNotifs.get(0);
    }

    /** The other accepts the app's challenge; the push opens the game. */
    static QuizActivity otherAccepts(JSONObject challenge, Other other) throws Exception {
        // In the challenge push, "userOther" names the app's user, who is the sender, so the
        // accept is posted with the app as sender and the other as recipient.
        assertEquals(1, py("acceptIzazov", "duelIzazovId", challenge.getInt("duelIzazovId"), "fcmRegTokenSender", new JSONObject(challenge.getString("userOther")).getString("fcmRegToken"),
                "userSenderId", new JSONObject(challenge.getString("userOther")).getInt("id"), "userRecipientId", other.id).getInt("success"));
        // The accept push reaches the app, which opens QuizActivity.
        deliverPushes(appToken());
        return AppDriver.followTo(QuizActivity.class);
    }

    /** Taps the notification: the start accepts the duel and opens the game. */
    static QuizActivity tapToPlay(Notification notif) {
        // Starts the intent saved in the notification's contentIntent instead of sending the
        // PendingIntent, then follows to the game.
        AppDriver.start(shadowOf(notif.contentIntent).getSavedIntent());
        return AppDriver.followTo(QuizActivity.class);
    }

    /** Answers the question at pos rightly, once it is shown. */
    static void answer(QuizActivity quiz, int pos) {
        // Waits until question pos is shown and its buttons are enabled, then taps the button
        // holding that question's true answer, so the app always answers right.
        AppDriver.advanceUntil("question " + pos, () -> quiz.enableBtnClick && quiz.gameQuiz().getPosOfQuestion() == pos);
        Jobs.tapAnswer(Jobs.answerButton(quiz, quiz.gameQuiz().getCurQA().getTrueAnswer()));
    }

    static NotificationManager nm() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    static List<Notification> notifications() {
        return shadowOf(nm()).getAllNotifications();
    }

    /**
     * JSON errors are wrapped in an AssertionError, so this can be called from waitUntil lambdas.
     */
    static List<String> pushTypes(Other other) {
        try {
            JSONArray pushes = other.pushes();
            List<String> types = new java.util.ArrayList<>();
            for (int i = 0; i < pushes.length(); i++) types.add(pushes.getJSONObject(i).getString("type"));
            return types;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The one push of this type among the pushes. */
    static JSONObject single(JSONArray pushes, String type) throws Exception {
        JSONObject found = null;
        for (int i = 0; i < pushes.length(); i++)
            if (type.equals(pushes.getJSONObject(i).getString("type"))) {
                // A second push of the same type fails the test, so callers can rely on exactly
                // one.
                assertNull("two pushes of type " + type, found);
                found = pushes.getJSONObject(i);
            }
        // A missing push fails the test, and the message lists every push seen.
        assertNotNull("no push of type " + type + " in " + pushes, found);
        return found;
    }

    static String appToken() {
        // The token the app saved in its preferences, which the other side addresses its pushes
        // to.
        return PrefUtil.getString(RuntimeEnvironment.getApplication(), "prefFcmToken");
    }

    /** Hands what the server holds for this token to the app's messaging service; returns the pushes. */
    static JSONArray deliverPushes(String token) throws Exception {
        JSONArray pushes = Jobs.pushes(token);
        for (int i = 0; i < pushes.length(); i++) {
            Bundle bundle = new Bundle();
            JSONObject data = pushes.getJSONObject(i);
            // Copies each field of the push into the Bundle as a string, the form a
            // RemoteMessage's data takes.
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, data.getString(key));
            }
            bundle.putString("from", "standin");
            // Builds and creates a new FcmNewToken service for each push, then hands it the
            // message directly.
            Robolectric.buildService(FcmNewToken.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        }
        // Idles once after all pushes, so the activities have reacted before the caller checks
        // them.
        AppDriver.idle();
        return pushes;
    }

    /** The user as getDuelUsers.php shows it to the viewer. */
    static JSONObject findDuelUser(int viewerId, int userId) {
        try {
            JSONArray users = post("getDuelUsers.php", "id", viewerId).getJSONArray("users");
            for (int i = 0; i < users.length(); i++)
                if (users.getJSONObject(i).getInt("id") == userId) return users.getJSONObject(i);
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View rowOf(HomeActivity home, String nickname) {
        RecyclerView list = home.findViewById(R.id.listViewDuel);
        // The duel list may not be inflated yet, and returning null lets waitUntil keep polling.
        if (list == null) return null;
        // Only rows currently laid out as children are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.nicknameTxt);
            // Returns the row's duelUserLayout, the part that the tap goes to.
            if (name != null && nickname.equals(name.getText().toString())) return row.findViewById(R.id.duelUserLayout);
        }
        return null;
    }
}
