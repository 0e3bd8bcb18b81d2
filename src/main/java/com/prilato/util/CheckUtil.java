/*
 * Static checks used across the app: login state from the user JSON stored in prefs, network
 * state, username and free-text character rules, and date and month comparisons. Each check
 * returns a boolean except checkUsername, which throws a PrilatoExcpt carrying the user-facing
 * message of the first rule broken.
 */
package com.prilato.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.prilato.UnitClass;
import com.prilato.customClasses.PrilatoExcpt;
import com.prilato.model.MonthYear;
import com.prilato.model.User;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class CheckUtil {
    public static boolean isLoggedIn(Context context) {
        String userObjectPref = PrefUtil.getString(context, UnitClass.userObjectPref);
        return isUserOk(userObjectPref);
    }

    /**
     * A parse failure counts as not logged in. Otherwise only a positive id passes, so a parsed
     * user with id 0 is rejected.
     */
    public static boolean isUserOk(String userObject) {
        try {
            return new User(userObject).getId() > 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isStringOk(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the service is missing or there is no active network. The active network is
        // looked up twice.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Rules are checked in order, and the first failure decides the message. "." fails the start
     * rule before the letter rule, "_1" passes the dot rules but fails the letter rule, and "ab-c"
     * fails only the character rule. Null throws NullPointerException at the first check, and
     * success always returns true.
     */
    public static boolean checkUsername(String username) throws PrilatoExcpt {
        if (username.equals("")) {
            throw new PrilatoExcpt("Polje ne sme biti prazno.");
        } else if (username.startsWith(".")) {
            throw new PrilatoExcpt("Ime ne može početi sa tačkom.");
        } else if (username.endsWith(".")) {
            throw new PrilatoExcpt("Ime se ne može završiti sa tačkom.");
        } else if (!haveAtLeastOneLetter(username)) {
            throw new PrilatoExcpt("Unesi minimum jedno slovo.");
        } else if (!isNicknameInputOk(username)) {
            throw new PrilatoExcpt("Dozvoljeni su slova, brojevi, donja crta i tačka.");
        }
        return true;
    }

    /**
     * Allows letters and digits of any script, as judged by Character, plus '.' and '_'. An empty
     * string passes here, which is why checkUsername rejects it first.
     */
    public static boolean isNicknameInputOk(String input) {
        boolean isInputOk = true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '.' && c != '_') {
                isInputOk = false;
                break;
            }
        }
        return isInputOk;
    }

    public static boolean haveAtLeastOneLetter(String input) {
        boolean atLeastOne = false;
        for (int i = 0; i < input.length(); i++) {
            if (Character.isLetter(input.charAt(i))) {
                atLeastOne = true;
                break;
            }
        }
        return atLeastOne;
    }
    /**
     * Same scan as isNicknameInputOk, but allowing space, '.', ',', '?' and '-' instead; empty
     * input passes.
     */
    public static boolean isQAInputOk(String input) {
        boolean isInputOk = true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != ' ' && c != '.' && c != ',' && c != '?' && c!= '-') {
                isInputOk = false;
                break;
            }
        }
        return isInputOk;
    }
    /**
     * True only when newerDate is strictly later; equal times give false.
     */
    public static boolean checkDateOk(Date olderDate, Date newerDate) {
        return newerDate.getTime() - olderDate.getTime() > 0;
    }
    /**
     * Calendar.MONTH counts January as 0, so this matches only if MonthYear stores months the same
     * way.
     */
    public static boolean isSelectedMonthCurrent(MonthYear selectedDate) {
        Calendar calendar = Calendar.getInstance();
        return selectedDate.getYear() == calendar.get(Calendar.YEAR) && selectedDate.getMonth() == calendar.get(Calendar.MONTH);
    }
}
