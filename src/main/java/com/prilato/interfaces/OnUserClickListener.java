/*
 * Callback that receives the UserDialog entry clicked in a user list.
 */
package com.prilato.interfaces;

import com.prilato.model.UserDialog;

public interface OnUserClickListener {

    void OnUserListClick(UserDialog userDialog);
}
