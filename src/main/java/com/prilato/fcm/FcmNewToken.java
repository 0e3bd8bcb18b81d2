package com.prilato.fcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prilato.UnitClass;
import com.prilato.util.PrefUtil;

/**
 * Keeps this device's push token in the secure pref "prefFcmToken", which CheckUserStartTask
 * posts to the server. The token arrives later on the main thread, so a check started right
 * after this still reads the token stored on an earlier start.
 */
public class FcmNewToken {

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
}
