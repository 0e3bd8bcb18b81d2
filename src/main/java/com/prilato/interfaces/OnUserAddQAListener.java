/*
 * Callback that receives the OneQA entry added by the user.
 */
package com.prilato.interfaces;

import com.prilato.model.OneQA;

public interface OnUserAddQAListener {

    void onUserAddQA(OneQA myQa);
}
