/*
 * Conversion helpers: dp to pixels, lenient string-to-number parsing, Serbian singular and plural
 * labels for token and point counts, German-locale number and price formatting, fixed-pattern date
 * strings, and JSON conversions. The JSON list readers build each element through the class's
 * JSONObject constructor and fall back to Gson only when that constructor does not exist.
 * Size-chart codes S, M, L and XL map to the constants 1 to 4 and back, with -1 and "N/A" for
 * unknown values.
 */
package com.prilato.util;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.prilato.UnitClass;
import com.prilato.model.User;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConverterUtil {
    public static final int SIZE_CHART_S = 1;
    public static final int SIZE_CHART_M = 2;
    public static final int SIZE_CHART_L = 3;
    public static final int SIZE_CHART_XL = 4;

    /**
     * Multiplies by the system display density and truncates: 10 dp at density 2.625 gives 26.25,
     * so 26 px.
     */
    public static int toPx(float dps) {
        return (int) (dps * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Parses the text form of any object. Null becomes "null" and, like any non-integer, gives -1,
     * which cannot be told apart from a real -1; toLong behaves the same way.
     */
    public static int toInt(Object object) {
        int num;
        try {
            num = Integer.parseInt(String.valueOf(object));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            num = -1;
        }
        return num;
    }

    public static long toLong(Object object) {
        long num;
        try {
            num = Long.parseLong(String.valueOf(object));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            num = -1;
        }
        return num;
    }

    /**
     * Uses singular "žeton" only when the last digit is 1 and the number does not end in 11: 1 and
     * 21 are singular, while 11, 111 and 5 are plural. Digits are then grouped, so 1021 becomes
     * "1.021 žeton".
     */
    public static String toTokensReadableString(int tokens) {
        String suffix;
        if (String.valueOf(tokens).charAt(String.valueOf(tokens).length() - 1) == '1' && !String.valueOf(tokens).endsWith("11")) {
            suffix = " žeton";
        } else {
            suffix = " žetona";
        }
        return formatNumber(tokens) + suffix;
    }

    /**
     * Same rule as toTokensReadableString with "poen" and "poena": 31 gives "31 poen", and 11
     * gives "11 poena".
     */
    public static String toPointsReadableString(int points) {
        String suffix;
        if (String.valueOf(points).charAt(String.valueOf(points).length() - 1) == '1' && !String.valueOf(points).endsWith("11")) {
            suffix = " poen";
        } else {
            suffix = " poena";
        }
        return formatNumber(points) + suffix;
    }

    /**
     * The German locale groups thousands with dots and the pattern shows no decimals, so 1234567
     * becomes "1.234.567".
     */
    public static String formatNumber(int number) {
        return String.format(Locale.GERMAN, "%,.0f", (double) number);
    }

    /**
     * Both patterns use the device's default time zone. The first puts hour and minute before the
     * dotted date; the second packs day, month and four-digit year into eight digits with no
     * separators.
     */
    public static String millisToTime(long millis) {
        DateFormat sdf = new SimpleDateFormat("HH:mm - dd.MM.yyyy", Locale.ITALY);
        return sdf.format(millis);
    }

    public static String millisToTimeConcat(long millis) {
        DateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.ITALY);
        return sdf.format(millis);
    }

    public static String getTimeString() {
        DateFormat dateFormatNatural = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ITALY);
        Date now = Calendar.getInstance().getTime();
        return dateFormatNatural.format(now);
    }

    /**
     * Same grouping as formatNumber with " RSD" appended: 2500 becomes "2.500 RSD".
     */
    public static String formatPrice(int price) {
        return String.format(Locale.GERMAN, "%,.0f RSD", (double) price);
    }

    /**
     * Fields that are final, transient or static are left out of the JSON. A null object yields an
     * empty string rather than Gson's "null", and a new Gson is built on each call.
     */
    public static String toString(Object object) {

        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = builder.create();

        return object == null ? "" : gson.toJson(object);
    }

    /**
     * Returns null both for empty input and for text that is not a JSON object, so callers must
     * null-check.
     */
    public static JSONObject toJson(String objectString) {
        if (!CheckUtil.isStringOk(objectString)) return null;
        try {
            return new JSONObject(objectString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMsgString(String errorMessage, String defaultMessage) {
        String mess = errorMessage;
        if (!CheckUtil.isStringOk(mess)) {
            mess = defaultMessage;
        }
        return mess;
    }

    /**
     * Matching is exact and case-sensitive: "s" or "XXL" give -1, and a null size throws
     * NullPointerException from the string switch.
     */
    public static int convertChartStringToIndex(String size) {
        int result;
        switch (size) {
            case "S":
                result = SIZE_CHART_S;
                break;
            case "M":
                result = SIZE_CHART_M;
                break;
            case "L":
                result = SIZE_CHART_L;
                break;
            case "XL":
                result = SIZE_CHART_XL;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    /**
     * A null object, an empty field name or an absent field gives an empty list. getString returns
     * the field's JSON text, which the string overload then parses again.
     */
    public static <T> List<T> jsonArrayToList(Class<T> mClass, JSONObject jsonObject, String fieldName) {
        if (jsonObject == null || !CheckUtil.isStringOk(fieldName) || !jsonObject.has(fieldName)) {
            return new ArrayList<>();
        }
        try {
            String jsonArrayString = jsonObject.getString(fieldName);
            return jsonArrayToList(mClass, jsonArrayString);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Each element is built through mClass's JSONObject constructor, found even if it is not
     * public. If any element fails, the partial list is dropped and an empty list is returned.
     * Only a missing constructor switches to the Gson path, which parses the same string from
     * scratch.
     */
    public static <T> List<T> jsonArrayToList(Class<T> mClass, String jsonArrayString) {
        if (!CheckUtil.isStringOk(jsonArrayString)) return new ArrayList<>();
        try {
            List<T> lista = new ArrayList<>();
            JSONArray jsArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsArray.length(); i++) {
                T obj = mClass.getDeclaredConstructor(JSONObject.class).newInstance(jsArray.getJSONObject(i));
                lista.add(obj);
            }
            return lista;
        } catch (JSONException | IllegalAccessException | InstantiationException
                | InvocationTargetException | SecurityException e) {
            e.printStackTrace();
            return new ArrayList<>();
        } catch (NoSuchMethodException e) {
            UnitClass.logMessage("NoSuchMethodException");
            return jsonArrayToListGson(mClass, jsonArrayString);
        }
    }

    // Gson fallback for classes without a JSONObject constructor
    public static <T> List<T> jsonArrayToListGson(Class<T> mClass, String jsonArrayString) {
        // Gson receives an ArrayList-of-mClass type, so elements become mClass instances;
        // malformed JSON gives an empty list.
        Type listType = TypeToken.getParameterized(ArrayList.class, mClass).getType();
        try {
            return new Gson().fromJson(jsonArrayString, listType);
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public static List<User> jsonArrayToListUser(JSONObject userArrayJson, String fieldName) {
        return jsonArrayToList(User.class, userArrayJson, fieldName);
    }

    /**
     * Joins items with underscores: [3, 7, 9] gives "3_7_9". A "_" is added before every item and
     * the first one is then removed, so an empty list gives "".
     */
    public static <T> String listToDashString(List<T> list) {
        StringBuilder joined = new StringBuilder();
        for (T item : list) {
            joined.append("_").append(item);
        }
        if (joined.length() > 0) {
            joined.deleteCharAt(0);
        }
        return joined.toString();
    }

    /**
     * Items that are not integers become -1 through toInt, so the result keeps the input's length
     * and order.
     */
    public static List<Integer> stringListToIntList(String[] lista) {
        List<Integer> resList = new ArrayList<>();
        for (String item : lista) {
            resList.add(toInt(item));
        }
        return resList;
    }

    /**
     * Inverse of convertChartStringToIndex; any other value, including -1, gives "N/A".
     */
    public static String convertChartIndexToString(int sizeInt) {
        String resultSizeChart;
        switch (sizeInt) {
            case ConverterUtil.SIZE_CHART_S:
                resultSizeChart = "S";
                break;
            case ConverterUtil.SIZE_CHART_M:
                resultSizeChart = "M";
                break;
            case ConverterUtil.SIZE_CHART_L:
                resultSizeChart = "L";
                break;
            case ConverterUtil.SIZE_CHART_XL:
                resultSizeChart = "XL";
                break;
            default:
                resultSizeChart = "N/A";
                break;
        }
        return resultSizeChart;
    }

    /**
     * Month numbering follows the UnitClass constants; any value outside them gives an empty
     * string.
     */
    public static String convertMonthIndexToString(int monthIndex) {
        switch (monthIndex) {
            case UnitClass.MONTH_JANUAR:
                return "Januar";
            case UnitClass.MONTH_FEBRUAR:
                return "Februar";
            case UnitClass.MONTH_MART:
                return "Mart";
            case UnitClass.MONTH_APRIL:
                return "April";
            case UnitClass.MONTH_MAJ:
                return "Maj";
            case UnitClass.MONTH_JUN:
                return "Jun";
            case UnitClass.MONTH_JUL:
                return "Jul";
            case UnitClass.MONTH_AVGUST:
                return "Avgust";
            case UnitClass.MONTH_SEPTEMBAR:
                return "Septembar";
            case UnitClass.MONTH_OKTOBAR:
                return "Oktobar";
            case UnitClass.MONTH_NOVEMBAR:
                return "Novembar";
            case UnitClass.MONTH_DECEMBAR:
                return "Decembar";
            default:
                return "";
        }
    }
}
