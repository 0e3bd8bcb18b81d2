/*
 * Models an order: a cart of Merch items, the ordering user, a timestamp, a formatted date and a
 * total. A new order starts from a single item, and updateOrder stamps the time, formats the date,
 * attaches the user and stores the cart total. The JSON constructor restores user, date, millis
 * and cart, but not totalOrder.
 */
package com.prilato.model;

import com.prilato.util.ConverterUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Order
{
    List<Merch> cartList;
    UserOrder user;
    double totalOrder;
    String date;
    long millis;

    public Order(Merch merch) {
        cartList = new ArrayList<>();
        cartList.add(merch);
    }

    public Order(JSONObject o) throws JSONException {
        if (o.has("user")) user = new UserOrder(o.getJSONObject("user"));
        if (o.has("date")) date = o.getString("date");
        if (o.has("millis")) millis = o.getLong("millis");

        if (o.has("cartList")) cartList = ConverterUtil.jsonArrayToList(Merch.class, o, "cartList");
        else cartList = new ArrayList<>();
    }

    /**
     * Call once the cart is final, because totalOrder is a snapshot and is not recomputed when
     * cartList changes later.
     */
    public void updateOrder(UserOrder user) {
        this.millis = System.currentTimeMillis();
        this.date = ConverterUtil.millisToTime(millis);

        this.user = user;
        // getCalculatedTotal returns an int, so the stored double always holds a whole number.
        this.totalOrder = getCalculatedTotal();
    }

    public String getDate() { return date; }
    public long getMillis() { return millis; }
    public List<Merch> getCartList() { return cartList; }
    public UserOrder getUser() { return user; }
    /**
     * Sums getCalculatedPrice over every cart item; an empty cart gives 0.
     */
    public int getCalculatedTotal() {
        int total = 0;

        for (Merch merch : cartList)
            total += merch.getCalculatedPrice();

        return total;
    }

    /**
     * An item matches only when both its id and its size-chart index equal the arguments, so the
     * same merch in two sizes takes two positions. Returns the first match, or -1 when none is
     * found.
     */
    public int indexOfMerchInCart(int idClicked, int sizeChartIndexClicked) {
        int pos = 0;

        for (Merch merch : cartList) {
            if (merch.getId() == idClicked && merch.getSizeChart() == sizeChartIndexClicked)
                return pos;

            pos++;
        }
        return -1;
    }
}
