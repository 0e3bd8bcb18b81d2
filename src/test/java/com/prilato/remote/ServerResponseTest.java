/*
 * Checks how ServerResponse turns a server reply or a local status code into status, sub-status
 * and texts. A reply without "success" counts as no network, with an unknown sub-status and
 * "Error" for both texts. Otherwise the values come from the "success", "subStatus", "msg" and
 * "msgShow" keys. Among local codes, "sending" is neither success nor error.
 */
package com.prilato.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class ServerResponseTest {

    @Test
    public void replyWithoutSuccessKeyCountsAsNoNetworkWithDefaultTexts() throws Exception {
        // The reply has none of the status keys, so every value falls back to its default.
        ServerResponse r = new ServerResponse(new JSONObject("{\"user\":{}}"));
        assertEquals(ServerResponse.TASK_STATUS_ERROR_NO_NETWORK, r.getStatus());
        assertEquals(ServerResponse.TASK_STATUS_ERROR_UNKNOWN, r.getSubStatus());
        assertEquals("Error", r.getMsg());
        assertEquals("Error", r.getMsgShow());
        assertTrue(r.isError());
    }

    @Test
    public void replyKeysGiveStatusSubStatusAndTexts() throws Exception {
        ServerResponse r = new ServerResponse(new JSONObject(
                "{\"success\":1,\"subStatus\":2,\"msg\":\"m\",\"msgShow\":\"Čekamo\"}"));
        assertTrue(r.isSuccess());
        assertFalse(r.isError());
        assertEquals(ServerResponse.REQUEST_IZAZOV_OK_WAITING, r.getSubStatus());
        assertEquals("Čekamo", r.getMsgShow());
    }

    @Test
    public void localStatusesSendingIsNeitherSuccessNorError() {
        // This constructor takes a status code and no reply, and msg is still "Error" for any
        // status that is not success.
        ServerResponse sending = new ServerResponse(ServerResponse.TASK_STATUS_SENDING);
        assertFalse(sending.isSuccess());
        assertFalse(sending.isError());
        assertEquals("Error", sending.getMsg());
        assertEquals("Ok", new ServerResponse(ServerResponse.TASK_STATUS_SUCCESS_OK).getMsg());
        assertTrue(new ServerResponse(ServerResponse.TASK_STATUS_ERROR_NOT_ALLOWED).isError());
    }
}
