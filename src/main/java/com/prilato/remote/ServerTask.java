/*
 * Posts a multipart form to one of two backends on a background thread and passes the resulting
 * ServerResponse to a listener on the main thread. Each constructor calls execute() itself, so
 * setOnTaskPostExecuteListener and setTag run after the task has started. The listener takes
 * effect only if set before onPostExecute, and the tag only if set before doInBackground builds
 * the request. Every transport or parse failure becomes a TASK_STATUS_ERROR_NO_NETWORK response.
 * Results are dropped when the activity is gone.
 */
package com.prilato.remote;

import android.content.Context;
import android.os.AsyncTask;

import com.prilato.BaseActivity;
import com.prilato.UnitClass;
import com.prilato.interfaces.OnTaskPostExecuteListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTask extends AsyncTask<Integer, Integer, ServerResponse> {

    private OnTaskPostExecuteListener onTaskPostExecuteListener;

    private final int id;
    private final String file;
    private final Map<String, Object> hashMap;
    private final OkHttpClient okHttpClient;

    private String tag;
    /**
     * Held weakly so the running task does not keep a closed activity alive. If the Context
     * constructor gets something other than a BaseActivity, this stays null and onPostExecute
     * returns early, so the listener never fires.
     */
    private WeakReference<BaseActivity> baseActivity;

    public ServerTask(Context con, int id, String file, Map<String, Object> hashMap) {
        if (con instanceof BaseActivity) baseActivity = new WeakReference<BaseActivity>((BaseActivity) con);
        this.okHttpClient = ServerUtil.getInternetClient(con);
        this.id = id;
        this.file = file;
        this.hashMap = hashMap;
        this.tag = "no_tag";
        // Starting here means a caller never calls execute and must not call it again.
        this.execute();
    }

    public ServerTask(BaseActivity con, int id, String file, Map<String, Object> hashMap) {
        this.baseActivity = new WeakReference<BaseActivity>(con);
        this.okHttpClient = ServerUtil.getInternetClient(con);
        this.id = id;
        this.file = file;
        this.hashMap = hashMap;
        this.tag = "no_tag";
        this.execute();
    }

    public ServerTask(BaseActivity con, int id, String file, Map<String, Object> hashMap, String tag) {
        this.baseActivity = new WeakReference<BaseActivity>(con);
        this.okHttpClient = ServerUtil.getInternetClient(con);
        this.id = id;
        this.file = file;
        this.hashMap = hashMap;
        this.tag = tag;
        this.execute();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOnTaskPostExecuteListener(OnTaskPostExecuteListener listener) {
        this.onTaskPostExecuteListener = listener;
    }


    @Override
    protected ServerResponse doInBackground(Integer... integers) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        Request.Builder request = new Request.Builder();

        body.setType(MultipartBody.FORM);
        UnitClass.logMessage("doInBackground." + "file: " + file);
        // Each branch adds that backend's check field as the first form part and appends file to
        // its base URL.
        switch (id) {
            case ServerUtil.Php.id: {
                body.addFormDataPart(ServerUtil.Php.key, ServerUtil.Php.value);
                request.url(ServerUtil.Php.getBaseUrl() + file);
                break;
            }

            case ServerUtil.Python.id: {
                body.addFormDataPart(ServerUtil.Python.key, ServerUtil.Python.value);
                request.url(ServerUtil.Python.getBaseUrl() + file);
                break;
            }
        }


        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            // Values are sent as String.valueOf text, so a null value is sent as the string
            // "null".
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }

        Request httpRequest = request
                .post(body.build())
                .tag(tag)
                .build();



        // This preset error is returned for an empty body, a non-2xx reply, an I/O failure or
        // unparseable JSON.
        ServerResponse serverResponse=new ServerResponse(ServerResponse.TASK_STATUS_ERROR_NO_NETWORK);
        try (Response response = okHttpClient.newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx code is turned into an IOException so it takes the same catch path as
                // a network failure.
                throw new IOException("Unexpected code " + response);
            }

            if(response.body()==null) return serverResponse;
            // The body can be read only once, so the string is kept for both the log and the
            // parse.
            String responseString = Objects.requireNonNull(response.body()).string();
            UnitClass.logMessage("RequestResponseJson_" + file + ": " + responseString);
            return new ServerResponse(new JSONObject(responseString));
        } catch (IllegalStateException | IOException | JSONException e) {
            e.printStackTrace();
        }

        return serverResponse;
    }

    @Override
    protected void onPostExecute(ServerResponse serverResponse) {
        UnitClass.logMessage("serverResponse_" + file + ": " + serverResponse.getMsg());

        // The listener is skipped unless the activity is still alive and not finishing, so no UI
        // work runs on a destroyed screen.
        if (baseActivity == null || baseActivity.get() == null
                || baseActivity.get().isDestroyed()
                || baseActivity.get().isFinishing()) return;

        if (onTaskPostExecuteListener != null) {
            try {
                // A JSONException thrown by the listener is caught and logged here, so it does not
                // reach the main thread.
                onTaskPostExecuteListener.onPostExecute(serverResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
