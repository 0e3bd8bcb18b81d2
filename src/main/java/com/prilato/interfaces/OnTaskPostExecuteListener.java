/*
 * Base callback for task completion: a bare result code is wrapped in a ServerResponse and passed
 * to the overridable handler, which does nothing by default.
 */
package com.prilato.interfaces;

import com.prilato.remote.ServerResponse;

import org.json.JSONException;

public abstract class OnTaskPostExecuteListener {

    public final void onPostExecute(int resCode) throws JSONException {

        onPostExecute(new ServerResponse(resCode));
    }

    public void onPostExecute(ServerResponse serverResponse) throws JSONException {}
}
