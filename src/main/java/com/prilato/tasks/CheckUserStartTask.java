/*
 * Checks the stored user against the PHP server at start-up, then sends the app to login, home or
 * a pending duel game. doTask posts the user's verify check, mail, id, local FCM token and app
 * version. A success response refreshes the saved user and the app-wide BaseInfoHolder, then
 * either goes home or, when openGame is set, reads the response's "game" object and opens it,
 * accepting the challenge on the server first when this user is the receiver. Any other status
 * shows an offline dialog whose retry calls doTask again. The optional listener is called with a
 * null response once routing is decided, and can be called again after a retry.
 */
package com.prilato.tasks;

import android.app.NotificationManager;

import com.prilato.BaseActivity;
import com.prilato.BuildConfig;
import com.prilato.UnitClass;
import com.prilato.data.BaseInfoHolder;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.User;
import com.prilato.model.game.GameFactory;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * openHome decides whether the home screen is actually opened on the normal path; openGame decides
 * whether the response's "game" object is looked at at all.
 */
public class CheckUserStartTask {
    BaseActivity baseActivity;
    boolean openHome;
    boolean openGame;
    OnTaskPostExecuteListener onTaskPostExecuteListener;

    public CheckUserStartTask(BaseActivity baseActivity, boolean openHome, boolean openGame) {
        this.baseActivity = baseActivity;
        this.openHome = openHome;
        this.openGame = openGame;
    }

    /**
     * Reads the activity's in-memory user, so that user must already be loaded. Every call,
     * including each retry, builds and sends a fresh request.
     */
    public void doTask() {
        String prefFcmToken = PrefUtil.getString(baseActivity, UnitClass.prefFcmToken);
        User userMain = baseActivity.getUserMain();
        Map<String, Object> postData = new HashMap<>();
        postData.put("verifyCheck", userMain.getVerifyCheck());
        postData.put("mail", userMain.getMail());
        postData.put("id", userMain.getId());
        postData.put("fcmRegToken", prefFcmToken);
        postData.put("versionCode", BuildConfig.VERSION_CODE);
        new ServerTask(baseActivity, ServerUtil.Php.id, "checkUserHomeActivity.php", postData)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse response) throws JSONException {
                        super.onPostExecute(response);
                        // Runs before the status is checked, so it happens on success, forced
                        // logout and failure alike.
                        baseActivity.cancelAlertDialogOffline();
                        switch (response.getStatus()) {
                            case ServerResponse.TASK_STATUS_ERROR_MUST_LOG_OUT_USER:
                                // unauthorized: open the login page
                                notifyListener();
                                IntentUtil.openLoginActivity(baseActivity, false);
                                break;
                            case ServerResponse.TASK_STATUS_SUCCESS_OK:
                                taskSuccess(response);
                                break;
                            // Every status other than the two above lands here, including network
                            // failures. The listener is notified before the retry dialog opens.
                            default:
                                notifyListener();
                                baseActivity.showToast("Proverite internet konekciju");
                                DialogUtil.openOfflineDialog(baseActivity, new OnEmptyClickListener() {
                                    @Override
                                    public void onEmptyClick() {
                                        doTask();
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    /**
     * The "user" object is applied to the in-memory user. If it is missing or malformed, the
     * exception is only printed and the old user data is still saved.
     */
    private void taskSuccess(ServerResponse response) {
        JSONObject jsonResponse = response.getJsonResponse();
        User userMain = baseActivity.getUserMain();
        try {
            userMain.updateUser(jsonResponse.getJSONObject("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set after updateUser, so the saved user always carries the token held in local prefs,
        // whatever the server sent.
        userMain.setFcmRegToken(PrefUtil.getString(baseActivity, UnitClass.prefFcmToken));
        userMain.saveToPref(baseActivity);

        // The whole response replaces the app's previous BaseInfoHolder before any navigation
        // happens.
        baseActivity.getBaseApp().setBaseInfoHolder(new BaseInfoHolder(jsonResponse));

        if (openGame) {
            userOnServerSuccess(response);
        } else {
            normalOpenHome();
        }
    }

    /**
     * A game that fails isPartOk, or a missing or malformed "game", clears the requested game via
     * GameFactory and goes home. A game that passes isPartOk but not isFullyOk goes home without
     * clearing it. A fully valid game opens directly for the sender; for the receiver it opens
     * only after the server accepts the challenge.
     */
    private void userOnServerSuccess(ServerResponse response) {
        JSONObject jsonResponse = response.getJsonResponse();
        try {
            Game2Players game2Players = new Game2Players(jsonResponse.getJSONObject("game"));
            if (game2Players.isPartOk()) {
                if (game2Players.isFullyOk()) {
                    if (game2Players.isSender()) {
                        // For the sender, the listener is notified after the game screen is
                        // started; the accept path below notifies before starting it.
                        cancelShownNotif(game2Players);
                        IntentUtil.openGame(baseActivity, game2Players);
                        notifyListener();
                    } else {
                        acceptIzazov(game2Players);
                    }
                } else {
                    normalOpenHome();
                }
            } else {
                GameFactory.removeReqGame(baseActivity);
                normalOpenHome();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            GameFactory.removeReqGame(baseActivity);
            normalOpenHome();
        }
    }

    /**
     * Used on every branch that does not end in a game. The listener is always told, but
     * navigation happens only when openHome is true, so a caller with openHome false stays on its
     * current screen.
     */
    private void normalOpenHome() {
        notifyListener();
        if (openHome) {
            IntentUtil.openHome(baseActivity);
        }
    }

    /**
     * Sends the duel id, the challenger's FCM token and both user ids to the Python "acceptIzazov"
     * call. On failure the user takes the normal home path and sees an error toast.
     */
    private void acceptIzazov(Game2Players game2Players) {
        Map<String, Object> postData = new HashMap<>();
        postData.put("duelIzazovId", game2Players.getDuelIzazovId());
        postData.put("fcmRegTokenSender", game2Players.getUserOther().getFcmRegToken());
        postData.put("userSenderId", game2Players.getUserOther().getId());
        postData.put("userRecipientId", baseActivity.getUserMain().getId());
        new ServerTask(baseActivity, ServerUtil.Python.id, "acceptIzazov", postData)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse response) throws JSONException {
                        super.onPostExecute(response);
                        if (response.isSuccess()) {
                            notifyListener();
                            cancelShownNotif(game2Players);
                            IntentUtil.openGame(baseActivity, game2Players);
                        } else {
                            normalOpenHome();
                            baseActivity.showToast("Error. Probajte Vi da izazovete igrača");
                        }
                    }
                });

    }

    // removes the shown notification of this duel
    private void cancelShownNotif(Game2Players game2Players) {
        // NotificationManager.cancel(int) removes a notification posted with that id and no tag,
        // so this only matches a notification that used the duel id as its id.
        NotificationManager notificationManager = baseActivity.getSystemService(NotificationManager.class);
        notificationManager.cancel(game2Players.getDuelIzazovId());
    }

    /**
     * The listener receives null instead of a ServerResponse, so it must not read the response. A
     * JSONException it throws is printed and swallowed.
     */
    private void notifyListener() {
        if (onTaskPostExecuteListener != null) {
            try {
                onTaskPostExecuteListener.onPostExecute(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a listener set before a server callback fires gets notified; setting null turns
     * notification off.
     */
    public void setOnTaskPostExecuteListener(OnTaskPostExecuteListener onTaskPostExecuteListener) {
        this.onTaskPostExecuteListener = onTaskPostExecuteListener;
    }
}
