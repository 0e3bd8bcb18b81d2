/*
 * Pairs a billing-library Purchase with its token SKU and a flag for the last item in a batch. It
 * carries the server's reply for that purchase once it is known. The server response starts as a
 * ServerResponse built from -100 and is replaced through setServerResponse.
 */
package com.prilato.model;

import com.android.billingclient.api.Purchase;
import com.prilato.remote.ServerResponse;

public class MPurchase {

    private Purchase purchase;
    private MTokenSku mTokenSku;
    private ServerResponse serverResponse;
    private boolean isLast;

    public MPurchase(Purchase purchase, MTokenSku mTokenSku, boolean isLast) {

        this.purchase = purchase;
        this.mTokenSku = mTokenSku;
        this.isLast = isLast;

        // The response is non-null from construction, so callers can read it before any server
        // reply arrives.
        serverResponse = new ServerResponse(-100);
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public MTokenSku getMTokenSku() {
        return mTokenSku;
    }

    public boolean isLast() {
        return isLast;
    }

    public ServerResponse getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(ServerResponse serverResponse) {
        this.serverResponse = serverResponse;
    }
}
