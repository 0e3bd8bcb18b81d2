/*
 * Holds app-wide constants and static helpers, with no instance state: preference and intent-extra
 * keys, numeric codes for sections, friendship, duel and notification states, and utilities for
 * logging, app version lookup, image-to-Base64 encoding, readable time spans and countdowns,
 * opening links and settings screens, sound playback, keyboard hiding and notification channels.
 * Some helpers depend on each other: convertToBase64 scales through resizeBitmap, and both
 * printDifference overloads build their unit words through getDifDueTxt. createNotificationChannel
 * registers the channel IDs that areNotificationsEnabled later looks up.
 */
package com.prilato;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.prilato.model.Merch;
import com.prilato.model.Section;
import com.prilato.util.ConverterUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UnitClass {
    /**
     * These strings are keys for stored preferences and intent extras, so both the writer and the
     * reader must use the same constant. Changing a value leaves data already stored under the old
     * key unreadable.
     */
    public static final String userObjectPref = "userObjectPref";
    public static final String cancelableTaskTag = "cancelableTaskTag";
    public static final String creativeStatsPref = "creativeStatsPref";
    public static final String prefFcmToken = "prefFcmToken";
    public static final String prefPrefixHomeRed = "prefhomered";
    public static final String lastTimeCheckedForUpdatePref = "lastTimeCheckedForUpdatePref";
    public static final String prefShopCo = "prefShopCo";
    public static final String prefOrderData = "prefOrderData";
    public static final String prefOrderHistoryList = "prefOldOrderList";
    public static final String prefCheckedMonthYear = "prefCheckedMonthYear";
    public static final String prefVolume = "musicVolume";
    public static final String intentNotifReceiverType = "intentNotifReceiverType";
    public static final String intentDuelHomeStatus = "intentDuelHomeStatus";
    public static final String intentRematchUser = "intentRematchUser";
    public static final String intentOpenShareDialog = "intentOpenShareDialog";
    public static final String intentGame = "intentGame";
    public static final String intentId = "intentId";
    public static final String intentFreeShipping = "intentFreeShipping";
    public static final String intentExtraMerch = "intentExtraMerch";
    public static final String intentMerchList = "intentMerchList";
    public static final String intentHangmanMainList = "intentHangmanMainList";
    public static final boolean isAppProd = true;
    public static final String orderUserPref = "orderUserPref";
    public static final String internalSaltCheck = "INTERNAL_SALT_PLACEHOLDER";
    public static final String internalPassCheck = "INTERNAL_PASS_PLACEHOLDER";
    /**
     * The numeric codes below are plain int values compared elsewhere, so two codes in the same
     * group must stay distinct.
     */
    public static final int LMETHOD_CUSTOM = 0;
    public static final int LMETHOD_GOOGLE = 1;
    public static final int LMETHOD_FACEBOOK = 2;
    public static final int USERS_REL_NORMAL = 0;
    public static final int OPEN_DETAILS_ACTIVITY = 1;
    public static final int OPEN_CART_ACTIVITY = 2;
    /**
     * Section IDs: getSectionList uses SECTION_PITALICE, SECTION_SINGLE, SECTION_HANGMAN and
     * SECTION_BUY_TOKENS when it builds Section entries.
     */
    public static final int SECTION_DUEL = 0;
    public static final int SECTION_PITALICE = 1;
    public static final int SECTION_SINGLE = 2;
    public static final int NUM_OF_QUESTIONS = 7;
    public static final int NUM_OF_LIVES_HANGMAN = 7;
    public static final int AMOUNT_MIN = 1;
    public static final int AMOUNT_MAX = 5;
    public static final int HELP_1_LETTER_HANGMAN = 50;
    public static final int HELP_VALUE_1_ANSWERED = 100;
    public static final int HELP_VALUE_2_ANSWERED = 150;
    public static final int HELP_VALUE_3_ANSWERED = 300;
    /**
     * Gates logMessage; while this is false, logMessage writes nothing.
     */
    public static final boolean showLogMessage = false;

    public static final String pref_received_game = "pref_received_game";
    public static final String pref_requested_game = "pref_requested_game";

    public static final String pref_requestIzazov_duelIzazovId = "requestIzazov_duelIzazovId";
    public static final String pref_showNotif_DuelIzazovUserAccepted = "showNotif_DuelIzazovUserAccepted";
    public static final String pitalicaIntent = "pitalicaIntent";
    /**
     * Month indexes run 0 to 11, which matches the zero-based month numbering of
     * java.util.Calendar.
     */
    public static final int MONTH_JANUAR = 0;
    public static final int MONTH_FEBRUAR = 1;
    public static final int MONTH_MART = 2;
    public static final int MONTH_APRIL = 3;
    public static final int MONTH_MAJ = 4;
    public static final int MONTH_JUN = 5;
    public static final int MONTH_JUL = 6;
    public static final int MONTH_AVGUST = 7;
    public static final int MONTH_SEPTEMBAR = 8;
    public static final int MONTH_OKTOBAR = 9;
    public static final int MONTH_NOVEMBAR = 10;
    public static final int MONTH_DECEMBAR = 11;
    public static final String APP_PREFS = "userPref";
    public static final int USERS_REL_MUTE_DUEL_MAIN = 1;
    public static final int USERS_REL_MUTE_DUEL_OTHER = 2;
    public static final int FRIENDS_MAIN_DIDNOT_ACCEPT = 0;
    public static final int FRIENDS_OTHER_DIDNOT_ACCEPT = 1;
    public static final int FRIENDS_MAIN_DONOT_ALLOW = 10;
    public static final int FRIENDS_OTHER_DONOT_ALLOW = 20;
    public static final int FRIENDS_NOT = -1;
    public static final int FRIENDS_YES = 2;
    public static final int ALL_CORRECT_VALUE = 5;
    public static final int IZAZOV_STATUS_DECLINE = -1;
    public static final int IZAZOV_STATUS_SENT = 1;
    public static final int IZAZOV_STATUS_PLAYING = 2;
    public static final int WON_VALUE = 3;
    public static final int DUEL_STATUS_HOME_PLAY = 0;
    public static final int DUEL_STATUS_HOME_CANCEL = 1;
    public static final int DUEL_STATUS_HOME_SHOW_REQUEST = 2;
    public static final int HOME_INTENT_CHECK_USER = 1;
    public static final int HOME_INTENT_DONT_CHECK = 10;
    public static final int HOME_INTENT_LOG_OUT = -1;
    /**
     * Channel ID strings are registered in createNotificationChannel, and CHANNEL_DUEL is looked
     * up again in areNotificationsEnabled, so renaming one affects both methods.
     */
    public static final String CHANNEL_DUEL = "channel_duel";
    public static final String CHANNEL_BASIC = "channel_basic";
    public static final String CHANNEL_SHOP = "channel_shop";
    public static final int CHANNEL_DUEL_ID = 0;
    public static final int CHANNEL_BASIC_ID = 1;
    public static final int CHANNEL_SHOP_ID = 2;
    public static final int SECTION_ADD_QA = 4;
    public static final int SECTION_ADD_HANGMAN = 6;
    public static final int SECTION_HANGMAN = 5;
    public static final int SECTION_AD = 3;
    public static final int SECTION_BUY_TOKENS = 7;
    public static final int PENDING_INTENT_QUIZ = 1;
    public static final int PENDING_INTENT_BLOCK = 2;
    public static final int PENDING_INTENT_DECLINE = 3;
    /**
     * Interval values in milliseconds.
     */
    public static final int UPDATE_MILLIS_NO_NET = 2000;
    public static final int UPDATE_MILLIS_NORMAL = 15000;
    public static final int UPDATE_MILLIS_REFRESH = 8000;
    public static final float VOLUME_MIN_LIMIT = 0.05f;

    /**
     * Appending "" turns a null argument into the text "null" before it reaches Log.e.
     */
    public static void logMessage(String logText) {
        if (showLogMessage) {
            Log.e("$PrilatoLog$", logText + "");
        }
    }

    /**
     * Returns the versionName from the package manager, or "UnknownVersion" if the app's own
     * package lookup throws NameNotFoundException.
     */
    public static String getVersion(Context context) {
        String versionName = "UnknownVersion";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

    /**
     * Returns "" when the uri cannot be opened or read as an image. The image is shrunk so its
     * shorter side is at most 300 px, then stored as JPEG at quality 40. Base64.DEFAULT wraps the
     * output with line breaks.
     */
    public static String convertToBase64(Context context, Uri uri) {
        String encodedImage = "";
        // Try-with-resources closes the stream on every path, including the early return and the
        // catch. A uri that cannot be opened throws FileNotFoundException, which is an
        // IOException, so the method returns "".
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            Bitmap pic = BitmapFactory.decodeStream(is);
            // decodeStream yields null for data it cannot decode, so the method returns "" before
            // any scaling or compression.
            if (pic == null) return encodedImage;
            // resize, then compress as JPEG
            int IMAGE_SIZE = 300;
            int compressQuality = 40;
            Bitmap pic2 = resizeBitmap(pic, IMAGE_SIZE, IMAGE_SIZE);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            pic2.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);
            byte[] b = baos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return encodedImage;
    }

    /**
     * Scales so the shorter side equals min(w, h) and keeps the aspect ratio; it only ever
     * shrinks. Example with w = h = 300: a 1200x800 image has height 800 <= width 1200 and 800 >
     * 300, so it becomes 450x300 (1200/800*300 = 450). A 600x900 image has width 600 > 300, so it
     * becomes 300x450. An image whose shorter side is already 300 or less is returned as an
     * unscaled mutable copy.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        // An image already exactly w by h is returned as the same object, with no copy made.
        if (bitmap.getHeight() == h && bitmap.getWidth() == w) {
            return bitmap;
        }
        Bitmap bitmap1 = bitmap;
        int newDimension = Math.min(w, h);
        // Any exception from copying or scaling is swallowed, and the method returns whatever
        // bitmap1 holds at that moment.
        try {
            bitmap1 = bitmap.copy(bitmap.getConfig(), true);
            if (bitmap1.getHeight() <= bitmap1.getWidth()) { // if image height < = width
                if (bitmap1.getHeight() > newDimension) {
                    // resize
                    double scaleHeight = newDimension;
                    // The double cast prevents integer division; without it, 1200/800 would give 1
                    // and the width would come out as 300 instead of 450.
                    double scaleWidth = (double) bitmap1.getWidth() / bitmap1.getHeight() * newDimension;

                    return Bitmap.createScaledBitmap(bitmap1, (int) scaleWidth, (int) scaleHeight, false);
                }

            } else {
                if (bitmap1.getWidth() > newDimension) {
                    // resize
                    double scaleWidth = newDimension;
                    double scaleHeight = (double) bitmap1.getHeight() / bitmap1.getWidth() * newDimension;

                    return Bitmap.createScaledBitmap(bitmap1, (int) scaleWidth, (int) scaleHeight, false);
                }
            }
        } catch (Exception e) {
        }

        return bitmap1;

    }

    /**
     * The difference is endDate minus startDate in milliseconds, so an end before the start gives
     * a negative value, which the other overload turns into "".
     */
    public static String printDifference(Date startDate, Date endDate) {

        //milliseconds
        long difference = (endDate.getTime() - startDate.getTime());
        return printDifference(difference);
    }

    /**
     * Takes milliseconds and returns at most two units, chosen by size. More than 7 days gives
     * days only. 1 to 7 days gives days plus hours when hours are nonzero. Under a day gives hours
     * plus nonzero minutes. Under an hour gives minutes, plus seconds only below 3 minutes.
     * Anything less gives seconds alone.
     */
    public static String printDifference(long difference) {
        String retVal = "";
        if (difference < 0) {
            return retVal;
        }

        // Each smaller unit is the remainder left after removing every larger unit. Example:
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long differenceDays = difference / (24 * 60 * 60 * 1000);

        long differenceHours = difference % (24 * 60 * 60 * 1000);
        differenceHours = differenceHours / (60 * 60 * 1000);

        long differenceMinutes = difference % (24 * 60 * 60 * 1000);
        differenceMinutes = differenceMinutes % (60 * 60 * 1000);
        differenceMinutes = differenceMinutes / (60 * 1000);

        long differenceSeconds = difference % (24 * 60 * 60 * 1000);
        differenceSeconds = differenceSeconds % (60 * 60 * 1000);
        differenceSeconds = differenceSeconds % (60 * 1000);
        differenceSeconds = differenceSeconds / (1000);

        if (differenceDays > 7) {
            // The case above 7 days drops hours entirely, so 10 days and 5 hours prints just the
            // day count with its unit word.
            retVal = differenceDays + getDifDueTxt(0, differenceDays);
        } else if (differenceDays > 0) {
            // Example: 90061000 ms has 1 day and 1 hour, so the result is "1 dan i 1 sat".
            retVal = differenceDays + getDifDueTxt(0, differenceDays);
            if (differenceHours > 0) {
                retVal = retVal + " i " + differenceHours + getDifDueTxt(1, differenceHours);
            }
        } else if (differenceHours > 0) {
            retVal = differenceHours + getDifDueTxt(1, differenceHours);
            if (differenceMinutes > 0) {
                retVal = retVal + " i " + differenceMinutes + getDifDueTxt(2, differenceMinutes);
            }

        } else if (differenceMinutes > 0) {
            retVal = differenceMinutes + getDifDueTxt(2, differenceMinutes);
            // Seconds are added only for 1 or 2 minutes. Example: 150000 ms gives 2 minutes and 30
            // seconds, so the result is "2 minuta i 30 sekunde". 200000 ms gives 3 minutes and no
            // seconds.
            if (differenceMinutes < 3) {
                retVal = retVal + " i " + differenceSeconds + getDifDueTxt(3, differenceSeconds);
            }
        } else {
            // Below one minute, including zero, only seconds are shown. 0 ms gives "0 sekunde".
            retVal = differenceSeconds + getDifDueTxt(3, differenceSeconds);
        }

        return retVal;
    }

    /**
     * Formats milliseconds as a countdown. Under a day it returns zero-padded "HH:MM:SS", for
     * example 3723000 gives "01:02:03". From one day up it returns "Nd HHh MMm SSs " with a
     * trailing space and unpadded days, for example 90061000 gives "1d 01h 01m 01s ".
     */
    public static String countDownConf(long time) {

        String retVal = "";

        // Converting to double makes the divisions fractional so that Math.floor decides the whole
        // units; the results are then cast back to int.
        double timeMillis = time;

        int days = (int) Math.floor(timeMillis / (1000 * 60 * 60 * 24));
        int hours = (int) Math.floor((timeMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int mins = (int) Math.floor((timeMillis % (1000 * 60 * 60)) / (1000 * 60));
        int secs = (int) Math.floor((timeMillis % (1000 * 60)) / 1000);

        String daysS = String.valueOf(days);
        String hoursS = String.valueOf(hours);
        String minsS = String.valueOf(mins);
        String secsS = String.valueOf(secs);

        // Only hours, minutes and seconds are padded to two digits; days keep their natural width.
        if (secs < 10) {
            secsS = "0" + secs;
        }
        if (mins < 10) {
            minsS = "0" + mins;
        }
        if (hours < 10) {
            hoursS = "0" + hours;
        }

        if (days == 0) {
            retVal = hoursS + ":"
                    + minsS + ":"
                    + secsS;
        } else {
            retVal = daysS + "d "
                    + hoursS + "h "
                    + minsS + "m "
                    + secsS + "s ";
        }

        return retVal;
    }

    // unit: 0 = days, 1 = hours, 2 = minutes, 3 = seconds
    public static String getDifDueTxt(int unit, long number) {

        String difTxt = "";
        // Reads the last character of the decimal string, so 21 and 1 both give '1'.
        char lastChar = String.valueOf(number).charAt(String.valueOf(number).length() - 1);
        switch (unit) {
            case 0:
                if (lastChar == '1' && number != 11) {
                    difTxt = " dan";
                } else {
                    difTxt = " dana";
                }
                break;
            case 1:
                // if number between 11 and 19 we don't eval last char
                if (number >= 11 && number <= 19) {
                    difTxt = " sati";
                } else {
                    switch (lastChar) {
                        case '2':
                        case '3':
                        case '4':
                            difTxt = " sata";
                            break;
                        case '1':
                            difTxt = " sat";
                            break;
                        case '0':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            difTxt = " sati";
                            break;
                    }
                }
                break;
            case 2:
                if (lastChar == '1' && number != 11) {
                    difTxt = " minut";
                } else {
                    difTxt = " minuta";
                }
                break;
            case 3:
                if (lastChar == '1' && number != 11) {
                    difTxt = " sekunda";
                } else {
                    difTxt = " sekunde";
                }
        }

        return difTxt;
    }

    /**
     * Parses any string into a view intent. Only ActivityNotFoundException and
     * IllegalArgumentException from starting the activity are caught and printed; a failure to
     * open leaves the caller unaffected.
     */
    public static void openWebPage(Context openActivity, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        try {
            openActivity.startActivity(intent);

        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context does nothing. Otherwise it sends a plain-text send intent carrying a fixed
     * app listing link, and a missing handler is caught and printed.
     */
    public static void shareAppLink(Context openActivity) {
        // share intent
        if (openActivity != null) {
            Intent sendIntent = new Intent();
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.prilato");
            sendIntent.setAction(Intent.ACTION_SEND);
            try {
                openActivity.startActivity(sendIntent);
            } catch (ActivityNotFoundException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 3 entries, or 4 when isPitalice is true, in which case the pitalice section comes
     * first. The other three always follow in this order: single quiz, hangman, buy tokens.
     */
    public static List<Section> getSectionList(boolean isPitalice) {
        List<Section> sectionList = new ArrayList<>();

        if (isPitalice) {
            sectionList.add(new Section(SECTION_PITALICE, R.drawable.icon_diamon3a, R.drawable.placeholder, R.drawable.placeholder, "Pitalice", "Osvoji poklone", true));

        }
        sectionList.add(new Section(SECTION_SINGLE, R.drawable.icon_light2, R.drawable.placeholder, R.drawable.placeholder, "Kviz", "Unapredi znanje", true));
        sectionList.add(new Section(SECTION_HANGMAN, R.drawable.icon_hangman3a, R.drawable.placeholder, R.drawable.placeholder, "Pojam", "Hangman", true));
        sectionList.add(new Section(SECTION_BUY_TOKENS, R.drawable.icon_badge_big_trans, R.drawable.placeholder, R.drawable.placeholder, "Kupi žetone", "", true));

        return sectionList;
    }

    /**
     * Plays a sound already loaded into soundPool at the same left and right volume, with priority
     * 1, no looping (loop 0) and normal rate 1.
     */
    public static void playSound(SoundPool soundPool, int soundId, float soundVolume) {
        soundPool.play(soundId, soundVolume, soundVolume, 1, 0, 1F);
    }

    public static void playSound(Context context, int soundResId, float soundVolume) {

        // MediaPlayer.create returns null when the resource cannot be set up, in which case
        // nothing happens.
        MediaPlayer jingle = MediaPlayer.create(context, soundResId);
        if (jingle != null) {
            jingle.setVolume(soundVolume, soundVolume);
            jingle.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // Each call creates its own player, and releasing it on completion frees that player
            // once playback ends.
            jingle.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        }

    }

    /**
     * When no view has focus, a newly created View is used so that getWindowToken has a view to
     * read from. A null input service is skipped.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads the JSON string stored under intentMerchList, with null when the key is absent, and
     * hands it to ConverterUtil for conversion into Merch objects. extras itself must not be null.
     */
    public static List<Merch> getMerchListFromBundle(Bundle extras) {
        return ConverterUtil.jsonArrayToList(Merch.class, extras.getString(intentMerchList, null));
    }

    /**
     * Runs only on API 26 and above, where channels exist. The duel channel gets high importance
     * with vibration, while the basic and shop channels get default importance without vibration;
     * all three use the default notification sound and lights. Registering an existing channel ID
     * again does not override an importance the user has changed.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Duel";
            String description = "Neophodno ako želite da igrate Duel";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channelDuel = new NotificationChannel(CHANNEL_DUEL, name, importance);
            channelDuel.setDescription(description);
            channelDuel.enableLights(true);
            channelDuel.enableVibration(true);
            channelDuel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);

            NotificationChannel channelBasic = new NotificationChannel(CHANNEL_BASIC, "Osnovno", NotificationManager.IMPORTANCE_DEFAULT);
            channelBasic.enableLights(true);
            channelBasic.enableVibration(false);
            channelBasic.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);

            NotificationChannel channelShop = new NotificationChannel(CHANNEL_SHOP, "Shop", NotificationManager.IMPORTANCE_DEFAULT);
            channelShop.enableLights(true);
            channelShop.enableVibration(false);
            channelShop.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            List<NotificationChannel> channelList = new ArrayList<>();
            channelList.add(channelDuel);
            channelList.add(channelBasic);
            channelList.add(channelShop);

            notificationManager.createNotificationChannels(channelList);
        }
    }

    /**
     * On API 26 and above, returns true only when the app's notifications are on and the duel
     * channel importance is exactly IMPORTANCE_HIGH, so a user who lowers that channel makes this
     * return false. It expects createNotificationChannel to have run, so that the duel channel
     * exists. Below API 26, only the app-wide switch is checked.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager.areNotificationsEnabled()) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_DUEL);
                if (notificationChannel.getImportance() != NotificationManager.IMPORTANCE_HIGH) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }
    }

    /**
     * Both branches use the same settings action; they differ only in extras. API 26 and above
     * pass the package through Settings.EXTRA_APP_PACKAGE, while older versions pass "app_package"
     * and "app_uid". A missing settings screen is caught and printed.
     */
    public static void openSystemNotif(Context context) {
        Intent i = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra("app_package", context.getPackageName());
            i.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

}
