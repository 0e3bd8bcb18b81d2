/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging); the push
 * service can't be had here. Built from the message's Bundle, as the real one is; getData() gives
 * its String entries, leaving out the service's own keys (from, message_type, collapse_key and
 * those starting with "google." or "gcm.").
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String)) continue;
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("message_type") || key.equals("collapse_key")) continue;
            data.put(key, (String) value);
        }
        return data;
    }
}
