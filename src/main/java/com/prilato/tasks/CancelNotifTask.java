/*
 * Posts a "cancelIzazov" request for one duel challenge to the Python server. The request carries
 * the duel id and a notification mode from the constants below, and no response listener is
 * attached.
 */
package com.prilato.tasks;

import android.content.Context;

import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;

import java.util.HashMap;
import java.util.Map;

public class CancelNotifTask {
    public static final int SND_NOTIF_NO = 0;
    public static final int SND_NOTIF_TO_SENDER = 1;
    public static final int SND_NOTIF_TO_RECEIVER = 2;

    public static void doTask(Context context, int duelIzazovId, int sendNotif) {
        // An id below 1 or a mode of SND_NOTIF_NO (0) or lower ends the call before any request is
        // built, so only modes 1 and 2 reach the server.
        if (duelIzazovId < 1) return;
        if (sendNotif < 1) return;
        Map<String, Object> postData = new HashMap<>();
        postData.put("duelIzazovId", duelIzazovId);
        postData.put("sendNotif", sendNotif);
        new ServerTask(context, ServerUtil.Python.id, "cancelIzazov", postData);
    }
}
