/*
 * Holds an order's contact and delivery fields. They are built either from the six form values or
 * from a JSON object or string that uses the same key names as the fields.
 */
package com.prilato.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buyer's checkout details. Gson stores the fields under their own names, and those are the
 * keys the JSON constructors read back. Missing keys leave strings null and userId 0.
 */
public class UserOrder
{
    private String fullName, mail, phone, zipCode, city, address;
    /**
     * The six-value constructor leaves this at 0 until setUserId is called.
     */
    private int userId;

    public UserOrder(String fullName, String mail, String phone, String zipCode, String city, String address) {
        this.fullName = fullName;
        this.mail = mail;
        this.phone = phone;
        this.zipCode = zipCode;
        this.city = city;
        this.address = address;
    }

    public UserOrder(JSONObject o) throws JSONException {
        if (o.has("fullName")) this.fullName = o.getString("fullName");
        if (o.has("mail")) this.mail = o.getString("mail");
        if (o.has("phone")) this.phone = o.getString("phone");
        if (o.has("zipCode")) this.zipCode = o.getString("zipCode");
        if (o.has("city")) this.city = o.getString("city");
        if (o.has("address")) this.address = o.getString("address");
        // getInt throws JSONException when the value can't be read as an int, which ends the whole
        // parse.
        if (o.has("userId")) this.userId = o.getInt("userId");
    }

    public UserOrder(String str) throws JSONException {
        // Malformed JSON text throws JSONException before any field is set.
        this(new JSONObject(str));
    }

    public String getFullName() { return fullName; }
    public String getMail() { return mail; }
    public String getPhone() { return phone; }
    public String getZipCode() { return zipCode; }
    public String getCity() { return city; }
    public String getAddress() { return address; }

    public void setUserId(int userId) { this.userId = userId; }
}
