/*
 * Wraps the app-wide SecurePreferences instance from BaseApp with typed get and put helpers, and
 * keeps the shopping cart and order history as JSON strings in it. Every helper goes through
 * getSecurePref, so a null context turns reads into fixed defaults and writes into no-ops. The
 * cart helpers chain these: addToCart reads the stored Order through getOrderOrNull, changes it
 * and writes it back with putObjectAsString.
 */
package com.prilato.util;

import android.content.Context;

import com.prilato.BaseApp;
import com.prilato.UnitClass;
import com.prilato.model.Merch;
import com.prilato.model.Order;
import com.securepreferences.SecurePreferences;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefUtil {

    /**
     * Returns null only for a null context; otherwise the shared store held by BaseApp.
     */
    public static SecurePreferences getSecurePref(Context context) {
        if (context == null) {
            return null;
        }
        return BaseApp.getInstance(context).getSecurePref();
    }

    public static void removeSecurePref(Context context, String prefKey) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return;
        }
        prefs.edit().remove(prefKey).apply();
    }

    /**
     * There are two different empty results: an empty string when there is no context, but null
     * when the key is absent from the store.
     */
    public static String getString(Context context, String key) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static void putObjectAsString(Context context, String key, Object object) {
        if (context == null) {
            return;
        }
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return;
        }
        prefs.edit().putString(key, ConverterUtil.toString(object)).apply();
    }

    /**
     * A missing key and a missing context both give -1, so a stored -1 cannot be told apart from
     * no value.
     */
    public static int getInt(Context context, String key) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return -1;
        }
        return prefs.getInt(key, -1);
    }

    public static void putInt(Context context, String key, int value) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return -1;
        }
        return prefs.getLong(key, -1);
    }

    public static void putLong(Context context, String key, long value) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return;
        }
        prefs.edit().putLong(key, value).apply();
    }


    public static boolean getBool(Context context, String key) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }


    public static void putBool(Context context, String key, boolean value) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return;
        }
        prefs.edit().putBoolean(key, value).apply();
    }


    /**
     * Unlike the int, long and boolean getters, here the caller supplies the default, used both
     * for a missing context and a missing key.
     */
    public static float getFloat(Context context, String key, float defaultVal) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return defaultVal;
        }
        return prefs.getFloat(key, defaultVal);
    }

    public static void putFloat(Context context, String key, float value) {
        SecurePreferences prefs = getSecurePref(context);
        if (prefs == null) {
            return;
        }
        prefs.edit().putFloat(key, value).apply();
    }


    /**
     * Loads the cart, changes it, and saves it back under "prefOrderData" on every call. A merch
     * not yet in the cart is added as given, and amount only applies to entries already present.
     * For example, amount 4 plus amount 3 is capped at 5.
     */
    public static Order addToCart(Context context, Merch merch, int amount) {
        // With no stored cart, or one that CheckUtil.isStringOk rejects or that fails to parse, a
        // fresh Order holding only this merch is started, and the save below then overwrites the
        // old value.
        Order order = getOrderOrNull(context);
        if (order == null) {
            order = new Order(merch);
        } else {
            // if we have this size, we are incrementing, otherwise adding new merch to cart
            int index = order.indexOfMerchInCart(merch.getId(), merch.getSizeChart());
            if (index == -1) {
                order.getCartList().add(merch);
            } else {
                int newAmount = order.getCartList().get(index).getAmount() + amount;
                if (newAmount > UnitClass.AMOUNT_MAX) {
                    newAmount = UnitClass.AMOUNT_MAX;
                }
                order.getCartList().get(index).setAmount(newAmount);
            }
        }

        // Saved in every branch, including when the amount was already at the cap.
        putObjectAsString(context, UnitClass.prefOrderData, order);
        return order;
    }


    /**
     * Parses the stored cart string into an Order; a JSONException is printed and reported as
     * null, the same result as an empty or missing value.
     */
    public static Order getOrderOrNull(Context context) {
        String orderFromPref = PrefUtil.getString(context, UnitClass.prefOrderData);
        if (CheckUtil.isStringOk(orderFromPref)) {
            try {
                return new Order(new JSONObject(orderFromPref));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * The raw stored string, which is null when the key is absent, goes straight to
     * ConverterUtil.jsonArrayToList to become Order objects.
     */
    public static List<Order> getOrderHistory(Context context) {
        String jsonOldOrders = PrefUtil.getString(context, UnitClass.prefOrderHistoryList);

        return ConverterUtil.jsonArrayToList(Order.class, jsonOldOrders);
    }

    /**
     * Falls back to 0.4 when no volume has been saved or there is no context.
     */
    public static float getVolume(Context context) {
        return PrefUtil.getFloat(context, UnitClass.prefVolume, 0.4F);
    }
}
