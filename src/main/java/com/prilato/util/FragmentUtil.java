/*
 * Applies one show, hide or remove action to a fragment through a single support-library
 * transaction on the given activity, and declares action codes and a set of enum identifiers
 * alongside. The transaction is committed synchronously, so the fragment's state has changed by
 * the time the call returns, unless the activity is finishing or destroyed.
 */
package com.prilato.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilato.UnitClass;

public class FragmentUtil {

    /**
     * Action codes accepted by setFragmentVisibility; any other value makes it return without
     * committing anything.
     */
    public static final int ACTION_SHOW = 1;
    public static final int ACTION_HIDE = 2;
    public static final int ACTION_REMOVE = 3;

    public enum ID {
        NONE,
        HOME,
        USERS_LEADERBOARD,
        PITALICA_RESULT,
        PROFILE,
        INFO,
        ADD_QA,
        ADD_HANGMAN,
        NOTIFICATION,
        CREATE,
        SHOP,
        BUY_TOKENS,
        DUEL_USERS,
        WAITING_IZAZOV
    }


    public static void setFragmentVisibility(int actionNumber, FragmentActivity activity, Fragment fragment, View parentFragmentHome) {
        if (fragment == null || parentFragmentHome == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        UnitClass.logMessage("setFragmentVisibility.setFragmentVisibility.0");
        switch (actionNumber) {
            case FragmentUtil.ACTION_SHOW:
                // Replace removes whatever fragments the container view holds before adding this
                // one, so the container ends up with just this fragment; show also clears a hidden
                // flag left by an earlier ACTION_HIDE.
                ft.replace(parentFragmentHome.getId(), fragment);
                ft.show(fragment);
                break;
            case FragmentUtil.ACTION_HIDE:
                ft.hide(fragment);
                break;
            case FragmentUtil.ACTION_REMOVE:
                ft.remove(fragment);
                break;
            default:
                return;
        }

        UnitClass.logMessage("setFragmentVisibility.setFragmentVisibility.1");
        // When the activity is finishing or destroyed, the built transaction is dropped
        // uncommitted.
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                UnitClass.logMessage("setFragmentVisibility.setFragmentVisibility.2");
                ft.commitNow();
            }
        }
    }


}
