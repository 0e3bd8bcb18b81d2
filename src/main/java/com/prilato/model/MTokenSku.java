/*
 * Describes a purchasable token package parsed from JSON: id, image URL, token amount, active flag
 * and title. The billing library's SkuDetails is not in the JSON and is attached later through
 * setSkuDetails.
 */
package com.prilato.model;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class MTokenSku {

    String id;
    String imgUrl;
    int amount;
    int active;
    String title;
    SkuDetails skuDetails;

    /**
     * Missing keys leave null or 0, and a present key of the wrong type throws JSONException.
     */
    public MTokenSku(JSONObject json) throws JSONException {
        if (json.has("id"))
            id = json.getString("id");
        if (json.has("imgUrl"))
            imgUrl = json.getString("imgUrl");
        if (json.has("amount"))
            amount = json.getInt("amount");
        if (json.has("active"))
            active = json.getInt("active");
        if (json.has("title"))
            title = json.getString("title");
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public int getActive() {
        return active;
    }
}
