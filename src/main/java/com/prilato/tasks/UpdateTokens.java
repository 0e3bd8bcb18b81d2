/*
 * Sends the main user's id and a token change to "updateTokens.php" with type always "sub". The
 * delta is passed on unchecked, and no response listener is attached.
 */
package com.prilato.tasks;

import com.prilato.BaseActivity;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateTokens {
    public static void doTask(BaseActivity baseActivity, int tokensDelta) {
        Map<String, Object> postData = new HashMap<>();
        postData.put("idMain", baseActivity.getUserMain().getId());
        postData.put("tokensDelta", tokensDelta);
        postData.put("type", "sub");
        new ServerTask(baseActivity, ServerUtil.Php.id, "updateTokens.php", postData);
    }
}
