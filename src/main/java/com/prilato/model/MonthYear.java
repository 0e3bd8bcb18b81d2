/*
 * Holds a month and year pair, built from the current calendar, from optional JSON keys or from
 * explicit values, with no conversion between their conventions.
 */
package com.prilato.model;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthYear
{
    int year;
    int month;

    public static MonthYear getCurrent() {
        return new MonthYear();
    }

    public MonthYear(JSONObject o) throws JSONException {
        if (o.has("year")) this.year = o.getInt("year");
        if (o.has("month")) this.month = o.getInt("month");
    }

    public MonthYear() {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so January gives 0, while values from JSON or the int
        // constructor are stored as given.
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
    }

    /**
     * Arguments come month first, then year, the reverse of the field order.
     */
    public MonthYear(int month, int year) {
        this.year = year;
        this.month = month;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
}
