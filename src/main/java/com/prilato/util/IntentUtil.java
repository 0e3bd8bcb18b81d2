/*
 * Builds and starts the app's activity intents, passing models as strings from
 * ConverterUtil.toString under UnitClass extra keys. openGame picks the target screen from the
 * game's mode, and the openActivity overloads can reset the task with clearIntent before starting.
 */
package com.prilato.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.prilato.BaseActivity;
import com.prilato.HangmanActivity;
import com.prilato.HomeActivity;
import com.prilato.LoginActivity;
import com.prilato.QuizActivity;
import com.prilato.ResultActivity;
import com.prilato.UnitClass;
import com.prilato.model.User;
import com.prilato.model.game.Game;
import com.prilato.model.game.GameFactory;

public class IntentUtil {

    /**
     * Makes the started activity begin a fresh task: NEW_TASK with CLEAR_TASK finishes every
     * activity already in that task, and NO_ANIMATION skips the transition. Flags are added, not
     * replaced, so any set earlier stay.
     */
    public static void clearIntent(Intent in) {
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }


    public static void openLoginActivity(Context context, boolean displayGoogleLogIn) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("displayGoogleLogIn", displayGoogleLogIn);
        context.startActivity(intent);
    }

    public static void openHome(Context context) {
        openHome(context, null);
    }

    /**
     * The rematch extra is put only when a user is given, so the plain overload starts the home
     * screen with no such extra.
     */
    public static void openHome(Context context, @Nullable User rematchUser) {
        Intent home = new Intent(context, HomeActivity.class);
        if (rematchUser != null) {
            home.putExtra(UnitClass.intentRematchUser, ConverterUtil.toString(rematchUser));
        }
        context.startActivity(home);
    }

    public static void openGame(Context context, Game game) {
        // Null games, games failing isPartOk and unknown modes all return without starting
        // anything or touching the stored request game.
        if (game == null || !game.isPartOk()) {
            return;
        }

        Class<?> activityToOpen;
        // Serialized once up front; the same string goes to whichever activity the mode selects.
        String gson = ConverterUtil.toString(game);
        switch (game.getGameMode()) {
            case Game.MODE_TWO_2PLAYERS:
                activityToOpen = QuizActivity.class;
                // Only the two-player mode clears the stored request game through GameFactory
                // before launching; the other quiz modes reach the same activity without it.
                GameFactory.removeReqGame(context);
                break;
            case Game.MODE_PITALICE:
                activityToOpen = QuizActivity.class;
                break;
            case Game.MODE_SOLO:
                activityToOpen = QuizActivity.class;
                break;
            case Game.MODE_HANGMAN:
                activityToOpen = HangmanActivity.class;
                break;
            default:
                return;
        }

        Intent intent = new Intent(context, activityToOpen);
        intent.putExtra(UnitClass.intentGame, gson);
        context.startActivity(intent);

    }


    public static void openResult(Context context, Game game) {
        String gson = ConverterUtil.toString(game);
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(UnitClass.intentGame, gson);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Class<? extends BaseActivity> activityClass) {
        openActivity(context,activityClass,false);
    }

    public static void openActivity(Context context, Class<? extends BaseActivity> activityClass, boolean clearIntent) {
        Intent intent = new Intent(context, activityClass );
        if (clearIntent) {
            clearIntent(intent);
        }
        context.startActivity(intent);
    }
}
