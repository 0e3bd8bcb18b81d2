/*
 * Wraps a server reply as a status, a sub-status, two messages and the raw JSON. It can also wrap
 * a bare status produced locally, for example when the request failed. isSuccess and isError
 * classify the status, with SENDING counted as neither.
 */
package com.prilato.remote;

import org.json.JSONObject;

public class ServerResponse {

    public static final int TASK_STATUS_SENDING = 0;
    public static final int TASK_STATUS_SUCCESS_OK = 1;
    public static final int TASK_STATUS_ERROR_DATABASE = -1;
    public static final int TASK_STATUS_ERROR_INVALID_REQUEST = -2;
    public static final int TASK_STATUS_ERROR_MUST_LOG_OUT_USER = -3;
    public static final int TASK_STATUS_ERROR_IZAZOV_USER_ALREADY_PLAYS = -4;
    public static final int TASK_STATUS_ERROR_IZAZOV_TIME_OUT = -5;
    public static final int TASK_STATUS_ERROR_IZAZOV_CANCELED = -6;

    public static final int TASK_STATUS_ERROR_USERNAME_EXIST = -7;
    public static final int TASK_STATUS_NO_DATA = -8;
    public static final int TASK_STATUS_ERROR_NOT_ALLOWED = -98;
    public static final int TASK_STATUS_ERROR_UNKNOWN = -99;
    public static final int TASK_STATUS_ERROR_NO_NETWORK = -100;
    private String msg;
    private String msgShow;

    private int status;
    private int subStatus;
    private JSONObject jsonObject;

    public static final int REQUEST_IZAZOV_SENDING = 0;
    public static final int REQUEST_IZAZOV_USER_ALREADY_PLAYING = 1;
    public static final int REQUEST_IZAZOV_OK_WAITING = 2;
    public static final int REQUEST_IZAZOV_OK_OPEN_GAME = 3;
    public static final int REQUEST_IZAZOV_USER_TURNED_OFF_NOTIF = -2;
    public static final int REQUEST_IZAZOV_USER_HAS_BLOCKED_YOU = -3;
    public static final int REQUEST_IZAZOV_ERROR = -1;
    public static final int REQUEST_IZAZOV_USER_DECLINED = -4;


    public ServerResponse(JSONObject jsonResponse) {
        this.jsonObject = jsonResponse;
        // Each field falls back when its key is absent. A reply without "success" reads as
        // TASK_STATUS_ERROR_NO_NETWORK, a missing "subStatus" reads as TASK_STATUS_ERROR_UNKNOWN,
        // and missing messages read as "Error".
        this.msg = jsonResponse.optString("msg", "Error");
        this.msgShow = jsonResponse.optString("msgShow", "Error");
        this.status = jsonResponse.optInt("success", TASK_STATUS_ERROR_NO_NETWORK);
        this.subStatus = jsonResponse.optInt("subStatus", TASK_STATUS_ERROR_UNKNOWN);
    }

    /**
     * This form leaves jsonObject and msgShow null and subStatus 0, so callers must not expect a
     * JSON body or display message from it.
     */
    public ServerResponse(int status) {
        this.status = status;
        if (status == TASK_STATUS_SUCCESS_OK) {
            this.msg = "Ok";
        } else {
            this.msg = "Error";
        }
    }

    public boolean isSuccess() {
        return status == TASK_STATUS_SUCCESS_OK;
    }

    public boolean isError() {
        // Any status other than 1 or 0 counts as an error, including codes not listed here. For
        // example, TASK_STATUS_NO_DATA (-8) makes isError true.
        return status != TASK_STATUS_SUCCESS_OK && status != TASK_STATUS_SENDING;
    }


    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getJsonResponse() {
        return jsonObject;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public String getMsgShow() {
        return msgShow;
    }

}
