/*
 * Parses one JSON response into home-screen data: three typed lists converted by ConverterUtil, a
 * text, two flags, a count and an update flag, each returned by a getter. The getters return the
 * stored references, so a caller that changes a list or its entries changes what this holder
 * returns.
 */
package com.prilato.data;

import com.prilato.model.HomeRedDot;
import com.prilato.model.MTokenSku;
import com.prilato.model.User;
import com.prilato.util.ConverterUtil;

import java.util.List;

import org.json.JSONObject;

public class BaseInfoHolder {
    List<MTokenSku> mTokenSkuList;
    List<User> storyUserList;
    List<HomeRedDot> homeRedDotsList;
    String descHomeTxt;
    boolean showPitalica;
    boolean showPitalicaResult;
    int shopCo;
    boolean shouldUpdate;

    /**
     * Missing keys fall back to empty text, false and 0, so a sparse response still builds. What
     * an absent array becomes depends on ConverterUtil.
     */
    public BaseInfoHolder(JSONObject jsonRes) {
        mTokenSkuList = ConverterUtil.jsonArrayToList(MTokenSku.class, jsonRes, "skuList");
        storyUserList = ConverterUtil.jsonArrayToList(User.class, jsonRes, "storyUserList");
        homeRedDotsList = ConverterUtil.jsonArrayToList(HomeRedDot.class, jsonRes, "homeRedDotsList");
        descHomeTxt = jsonRes.optString("descHomeTxt", "");
        showPitalica = jsonRes.optBoolean("showPitalica", false);
        showPitalicaResult = jsonRes.optBoolean("showPitalicaResult", false);
        shopCo = jsonRes.optInt("shopCo", 0);
        shouldUpdate = jsonRes.optBoolean("shouldUpdate", false);
    }

    public List<MTokenSku> getMTokenSkuList() {
        return mTokenSkuList;
    }

    public List<User> getStoryUserList() {
        return storyUserList;
    }

    public List<HomeRedDot> getHomeRedDotsList() {
        return homeRedDotsList;
    }

    public String getDescHomeTxt() {
        return descHomeTxt;
    }

    public boolean showPitalica() {
        return showPitalica;
    }

    public boolean showPitalicaResult() {
        return showPitalicaResult;
    }

    public int getShopCo() {
        return shopCo;
    }

    public boolean shouldUpdate() {
        return shouldUpdate;
    }
}
