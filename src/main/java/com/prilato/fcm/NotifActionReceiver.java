/*
 * Reads the action type and duel id that FcmNewToken.actionIntent put on the intent, then runs the
 * block step, the decline steps, or both. An unknown or missing type does nothing.
 */
package com.prilato.fcm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilato.UnitClass;
import com.prilato.model.User;
import com.prilato.model.game.GameFactory;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.tasks.CancelNotifTask;
import com.prilato.tasks.UserRelTasks;
import com.prilato.util.PrefUtil;

import org.json.JSONException;

/**
 * Takes the Decline and Block actions of a challenge's notification. Both decline the duel on the
 * server, drop the stored duel and the notification; Block also blocks the challenger.
 */
public class NotifActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs first because the pref reads below need the secure prefs, which nothing has
        // built when the process was started only for this broadcast.
        FcmNewToken.confPrefAndChannels(context);

        int type = intent.getIntExtra(UnitClass.intentNotifReceiverType, -1);
        int duelIzazovId = intent.getIntExtra(UnitClass.intentId, -1);
        switch (type) {
            case UnitClass.PENDING_INTENT_BLOCK:
                Game2Players receivedGame = GameFactory.getReceivedGame(context);
                // With no stored challenge, or user JSON that fails to parse, the block is skipped
                // but the duel is still declined.
                if (receivedGame != null) {
                    try {
                        User userMain = new User(PrefUtil.getString(context, UnitClass.userObjectPref));
                        UserRelTasks.blockUser(context, userMain.getId(), receivedGame.getUserOther().getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Block declines the duel as well
            case UnitClass.PENDING_INTENT_DECLINE:
                CancelNotifTask.doTask(context, duelIzazovId, CancelNotifTask.SND_NOTIF_TO_SENDER);
                GameFactory.removeReqGame(context);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                // The id matches the untagged notify call in FcmNewToken, so this removes that
                // notification.
                notificationManager.cancel(duelIzazovId);
                // Sends the same status a new challenge sends, now after the stored challenge has
                // been removed.
                FcmNewToken.sendDuelStart(context, UnitClass.DUEL_STATUS_HOME_SHOW_REQUEST);
                break;
        }
    }
}
