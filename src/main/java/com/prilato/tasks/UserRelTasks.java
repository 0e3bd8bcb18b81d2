/*
 * Sends block and unblock requests for a pair of user ids to separate PHP endpoints. Both send the
 * same two fields and attach no response listener.
 */
package com.prilato.tasks;

import android.content.Context;

import com.prilato.BaseActivity;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;

import java.util.HashMap;
import java.util.Map;

public class UserRelTasks {
    public static void blockUser(Context context, int userMain, int userOther) {
        // Any id of zero or below stops the call before a request is built; unblockUser uses the
        // same guard.
        if (userMain <= 0 || userOther <= 0) return;
        Map<String, Object> postData = new HashMap<>();
        postData.put("userMain", userMain);
        postData.put("userOther", userOther);
        new ServerTask(context, ServerUtil.Php.id, "blockUser.php", postData);
    }

    public static void unblockUser(BaseActivity baseActivity, int userMain, int userOther) {
        if (userMain <= 0 || userOther <= 0) return;
        Map<String, Object> postData = new HashMap<>();
        postData.put("userMain", userMain);
        postData.put("userOther", userOther);
        new ServerTask(baseActivity, ServerUtil.Php.id, "unblockUser.php", postData);
    }

}
