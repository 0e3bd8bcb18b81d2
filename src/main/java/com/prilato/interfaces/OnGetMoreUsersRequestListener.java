/*
 * Callback that asks for the next page of users by page number.
 */
package com.prilato.interfaces;

public interface OnGetMoreUsersRequestListener {

    void getMoreUsersRequest(int page);
}
