package com.prilato.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prilato.BaseApp;
import com.prilato.R;
import com.prilato.SplashActivity;
import com.prilato.UnitClass;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.util.ConverterUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.PrefUtil;
import com.securepreferences.SecurePreferences;

import java.util.Map;

import org.json.JSONException;

/**
 * Keeps this device's push token in the secure pref "prefFcmToken", which CheckUserStartTask
 * posts to the server. The token arrives later on the main thread, so a check started right
 * after this still reads the token stored on an earlier start.
 * As the app's messaging service it also takes the duel pushes of the game server: a challenge is
 * stored as the received game and shown as a notification, and every duel push is passed to
 * HomeActivity as the "DuelStart" broadcast with its status.
 */
public class FcmNewToken extends FirebaseMessagingService {

    public static void checkForNewToken(Context context) {
        FirebaseApp.initializeApp(context);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    UnitClass.logMessage("FcmNewToken: getToken failed");
                    return;
                }
                PrefUtil.putString(context, UnitClass.prefFcmToken, task.getResult());
            }
        });
    }

    /**
     * When the app was not started, nothing has built the secure prefs or the channels yet.
     */
    public static void confPrefAndChannels(Context context) {
        BaseApp baseApp = BaseApp.getInstance(context);
        if (baseApp.getSecurePref() == null) {
            baseApp.setSecurePref(new SecurePreferences(context, "SECURE_PREF_PASSWORD", "SECURE_PREF_SALT", "", 1000));
        }
        UnitClass.createNotificationChannel(context);
    }

    public static void sendDuelStart(Context context, int status) {
        Intent intent = new Intent("DuelStart");
        intent.putExtra(UnitClass.intentDuelHomeStatus, status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        confPrefAndChannels(this);
        PrefUtil.putString(this, UnitClass.prefFcmToken, token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        confPrefAndChannels(this);

        Map<String, String> data = remoteMessage.getData();
        int status = ConverterUtil.toInt(data.get(UnitClass.intentDuelHomeStatus));
        switch (status) {
            case UnitClass.DUEL_STATUS_HOME_SHOW_REQUEST:
                try {
                    Game2Players game2Players = new Game2Players(data, false);
                    PrefUtil.putObjectAsString(this, UnitClass.pref_received_game, game2Players);
                    showDuelNotif(game2Players, data.get("title"), data.get("body"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendDuelStart(this, status);
                break;
            case UnitClass.DUEL_STATUS_HOME_PLAY:
            case UnitClass.DUEL_STATUS_HOME_CANCEL:
                sendDuelStart(this, status);
                break;
        }
    }

    /**
     * The notification id is the duel id, with no tag, as CheckUserStartTask cancels it. A tap
     * opens SplashActivity, which accepts the duel.
     */
    private void showDuelNotif(Game2Players game2Players, String title, String body) {
        Intent splash = new Intent(this, SplashActivity.class);
        IntentUtil.clearIntent(splash);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, UnitClass.CHANNEL_DUEL)
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, UnitClass.PENDING_INTENT_QUIZ, splash, pendingFlags()))
                .addAction(0, "Odbij", actionIntent(UnitClass.PENDING_INTENT_DECLINE, game2Players.getDuelIzazovId()))
                .addAction(0, "Blokiraj", actionIntent(UnitClass.PENDING_INTENT_BLOCK, game2Players.getDuelIzazovId()));

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.notify(game2Players.getDuelIzazovId(), builder.build());
    }

    private PendingIntent actionIntent(int type, int duelIzazovId) {
        Intent intent = new Intent(this, NotifActionReceiver.class);
        intent.putExtra(UnitClass.intentNotifReceiverType, type);
        intent.putExtra(UnitClass.intentId, duelIzazovId);
        return PendingIntent.getBroadcast(this, type, intent, pendingFlags());
    }

    private static int pendingFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
