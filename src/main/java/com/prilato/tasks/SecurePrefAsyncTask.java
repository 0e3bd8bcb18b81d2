/*
 * Builds a SecurePreferences instance on a background thread and hands it back on the main thread,
 * where it is stored and the optional listener is called with null. The task starts inside the
 * constructor, so getSecureSharedPref returns null until onPostExecute has run. A listener set on
 * the main thread right after construction is still in place by then, because onPostExecute is
 * queued on that thread.
 */
package com.prilato.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.prilato.UnitClass;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.securepreferences.SecurePreferences;

import org.json.JSONException;

public class SecurePrefAsyncTask extends AsyncTask<Context, Void, SecurePreferences> {
    private SecurePreferences secureSharedPref;
    private OnTaskPostExecuteListener onTaskPostExecuteListener;

    public SecurePrefAsyncTask(Context context) {
        execute(context);
    }

    @Override
    protected SecurePreferences doInBackground(Context... contexts) {
        UnitClass.logMessage("SecurePrefAsyncTask1");
        SecurePreferences securePreferences = new SecurePreferences(contexts[0], "SECURE_PREF_PASSWORD", "SECURE_PREF_SALT", "", 1000);
        UnitClass.logMessage("SecurePrefAsyncTask2");
        return securePreferences;
    }


    @Override
    protected void onPostExecute(SecurePreferences preferences) {
        UnitClass.logMessage("SecurePrefAsyncTask3");
        // Stored before the listener runs, so the listener can already read it through
        // getSecureSharedPref.
        this.secureSharedPref = preferences;
        if (onTaskPostExecuteListener != null) {
            try {
                this.onTaskPostExecuteListener.onPostExecute(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnTaskPostExecuteListener(OnTaskPostExecuteListener onTaskPostExecuteListener) {
        this.onTaskPostExecuteListener = onTaskPostExecuteListener;
    }

    public SecurePreferences getSecureSharedPref() {
        return secureSharedPref;
    }
}
