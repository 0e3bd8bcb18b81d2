/*
 * Models a shop item. It has display and price fields, plus a user-chosen size and quantity. The
 * constructor sets id, size and quantity, with defaults, then delegates the rest to
 * update(JSONObject). That method also refreshes the fields from newer data without touching the
 * user's choices. The image getters build full URLs from the server's image base and a merch
 * folder.
 */
package com.prilato.model;

import com.google.gson.Gson;
import com.prilato.UnitClass;
import com.prilato.remote.ServerUtil;
import com.prilato.util.ConverterUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Merch {

    private String title, shortDesc, highImg, lowImg, thumbnail;
    private int id, sizeChart, amount, regularPrice, price, showSizeChart;
    private long endMillis;

    /**
     * id, sizeChart and amount are set only here; update never changes them, so a refresh keeps
     * the user's selection.
     */
    public Merch(JSONObject json) throws JSONException {

        if (json.has("id"))
            this.id = json.getInt("id");

        if (json.has("sizeChart"))
            this.sizeChart = json.getInt("sizeChart");
        else this.sizeChart = ConverterUtil.SIZE_CHART_S;

        if (json.has("amount"))
            this.amount = json.getInt("amount");
        else this.amount = UnitClass.AMOUNT_MIN;

        update(json);
    }

    /**
     * resets size and amount to their defaults
     */
    public void resetChanges() {
        sizeChart = ConverterUtil.SIZE_CHART_S;
        amount = UnitClass.AMOUNT_MIN;
    }

    /**
     * copies the updatable fields from another merch
     */
    public void update(Merch oldMerch) {
        try {
            // Gson serializes the fields under their own names, which match the JSON keys read
            // below; null strings are left out by Gson's default settings, so they do not
            // overwrite existing values.
            update(new JSONObject(new Gson().toJson(oldMerch)));
        } catch (JSONException e) {
            // On failure the error is only printed, and any fields copied before the failing key
            // keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * Only keys that are present overwrite values, so a partial object changes only what it
     * contains.
     */
    public void update(JSONObject json) throws JSONException {

        if (json.has("endMillis"))
            this.endMillis = json.getLong("endMillis");

        if (json.has("showSizeChart"))
            this.showSizeChart = json.getInt("showSizeChart");

        if (json.has("regularPrice"))
            this.regularPrice = json.getInt("regularPrice");

        if (json.has("price"))
            this.price = json.getInt("price");

        if (json.has("title"))
            this.title = json.getString("title");

        if (json.has("shortDesc"))
            this.shortDesc = json.getString("shortDesc");

        if (json.has("lowImg"))
            this.lowImg = json.getString("lowImg");

        if (json.has("thumbnail"))
            this.thumbnail = json.getString("thumbnail");

        if (json.has("highImg"))
            this.highImg = json.getString("highImg");
    }

    /**
     * Line total is quantity times unit price, for example 3 × 1200 = 3600.
     */
    public int getCalculatedPrice() {
        return amount * price;
    }

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void increaseAmount() {
        // Increments stop at AMOUNT_MAX, so repeated taps never go past the limit.
        if (amount < UnitClass.AMOUNT_MAX)
            amount++;
    }

    public void decreaseAmount() {
        // Decrements stop at AMOUNT_MIN, the same value used as the default.
        if (amount > UnitClass.AMOUNT_MIN)
            amount--;
    }

    public void setSizeChart(int sizeChart) {
        this.sizeChart = sizeChart;
    }

    public int getRegularPrice() {
        return regularPrice;
    }

    public int getPrice() {
        return price;
    }

    public boolean isOnSale() {
        // On sale only when the price is strictly lower; an equal price is not a sale.
        return price < regularPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getHighImg() {
        // The stored value is only a file name, and the full URL is built each time from the
        // current image base.
        return ServerUtil.Images.getBaseUrl() + "merch/" + highImg;
    }

    public String getLowImg() {
        return ServerUtil.Images.getBaseUrl() + "merch/" + lowImg;
    }

    public String getThumbnailImg() {
        return ServerUtil.Images.getBaseUrl() + "merch/" + thumbnail;
    }

    public int getSizeChart() {
        return sizeChart;
    }

    public String getSizeChartString() {
        return ConverterUtil.convertChartIndexToString(sizeChart);
    }

    public boolean showSizeChart() {
        // Only the value 1 enables the size chart; 0 or any other value hides it.
        return showSizeChart == 1;
    }

    public long getEndMillis() {
        return endMillis;
    }
}
