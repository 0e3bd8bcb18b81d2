/*
 * Runs the main screen after login: bottom-bar buttons and section clicks switch fragments through
 * HomeHolder, and the back button steps between them. Tapping a user opens a profile dialog that
 * can page through the user's list and offers duel, block and unblock actions; the dialog reads
 * the pending duel from preferences. While the activity is resumed, a local broadcast receiver
 * reacts to duel status changes and updates the dialog, waiting screen and home list. Launch
 * extras are parsed before the layout is built, so a rematch user is ready when startup finishes.
 */
package com.prilato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.data.HomeHolder;
import com.prilato.databinding.ActivityHomeBinding;
import com.prilato.databinding.DialogProfileAllBinding;
import com.prilato.fragments.AddHangmanFragment;
import com.prilato.fragments.CreateFragment;
import com.prilato.fragments.HomeFragment;
import com.prilato.fragments.LeaderboardFragment;
import com.prilato.fragments.ShopFragment;
import com.prilato.fragments.WaitingFragment;
import com.prilato.interfaces.OnSectionClickListener;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.CreativeStats;
import com.prilato.model.MonthYear;
import com.prilato.model.Pitalica;
import com.prilato.model.PitalicaResult;
import com.prilato.model.User;
import com.prilato.model.UserDialog;
import com.prilato.model.game.GameFactory;
import com.prilato.model.game.GameHangman;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.model.game.quiz.GameSolo;
import com.prilato.remote.ServerResponse;
import com.prilato.tasks.UserRelTasks;
import com.prilato.util.CheckUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.FragmentUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.PieChartImg;
import com.prilato.util.PrefUtil;
import com.prilato.util.UpdateApp;
import com.prilato.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity
        implements OnUserClickListener, OnSectionClickListener
{
    /**
     * Assigned only in normalStartUp, so it stays null when startOperation sends the user to
     * login; navigation and fragment lookups all go through it.
     */
    HomeHolder homeHolder;
    ActivityHomeBinding binding;

    /**
     * Pending duel read from preferences, requested first and received second; compared with the
     * user on show to choose the duel button's label and enabled state.
     */
    Game2Players gmeDuringDialog;
    /**
     * Set true when a dialog opens and when a duel broadcast arrives; while true, each redraw of
     * the profile dialog reloads gmeDuringDialog from preferences.
     */
    boolean checkGmeDuringDialog;
    /**
     * Snapshot of isNotifEnabled taken when the dialog opens; the duel button's click handler
     * checks the live value again instead.
     */
    boolean isDuelEnabled;
    /**
     * Non-null exactly while registered; confDuelBroadcastReceiver and
     * unregisterDuelBroadcastReceiver use null as the registration flag.
     */
    private BroadcastReceiver duelUserAcceptedIzazov;
    /**
     * Filled by enterActivity from the launch extras and consumed at the end of normalStartUp;
     * stays null if the JSON is missing or fails to parse.
     */
    User userRematch = null;
    PitalicaResult pitalicaResult;
    /**
     * Created lazily by toggleShopHeaderTimer, so it is bound to the looper of the thread that
     * first starts the timer.
     */
    private Handler handlerShopHeader;
    ShopFragment shopFragment;
    /**
     * Self-repeating tick: each run updates the shop fragment if one was found, then schedules
     * itself again 1000 ms later, so the loop only stops when toggleShopHeaderTimer(false) removes
     * it.
     */
    private Runnable runnableShopHeader = new Runnable() {
        @Override
        public void run() {
            if (shopFragment != null)
                shopFragment.updateOnTick();
            handlerShopHeader.postDelayed(this, 1000);
        }
    };
    /**
     * Cached by the first changeTxt call that finds the fragment; a failed lookup is retried on
     * the next call.
     */
    AddHangmanFragment addHangmanFragment;

    /**
     * Reads launch extras: the notification channel is created first, even when there are no
     * extras, then the share flag and the rematch user are handled.
     */
    private void enterActivity(Bundle extras) {
        UnitClass.createNotificationChannel(this);

        if (extras == null)
            return;

        if (extras.getBoolean(UnitClass.intentOpenShareDialog, false))
            UnitClass.shareAppLink(this);

        String rematchUserJson = extras.getString(UnitClass.intentRematchUser, null);
        if ( CheckUtil.isStringOk(rematchUserJson) ) {
            // On a JSONException the stack trace is printed and userRematch keeps its null, so
            // startup simply skips the rematch.
            try {
                userRematch = new User(rematchUserJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startOperation, because normalStartUp checks userRematch, which this
        // call fills.
        enterActivity(getIntent().getExtras());

        // Inflated into BaseActivity's content parent; binding must exist before startOperation,
        // which hands it to HomeHolder.
        binding = ActivityHomeBinding.inflate(getLayoutInflater(), getContentParent(), isAttachToRoot());
        startOperation();
        confClickableViews();
    }

    /**
     * Wires the bottom bar: each button gets the press animation and opens its fragment through
     * homeHolder.
     */
    private void confClickableViews() {
        PushDownAnim.setPushDownAnimTo(
                binding.homeBtn,
                binding.accBtn,
                binding.leaderboardBtn,
                binding.addBtn,
                binding.shopBtn
        );

        binding.homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeHolder.setOpenFragment(FragmentUtil.ID.HOME);
            }
        });

        binding.accBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeHolder.setOpenFragment(FragmentUtil.ID.PROFILE);
            }
        });

        binding.leaderboardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the current month-year makes confNotifLeaderImg hide the leaderboard dot
                // on later starts until the month changes.
                binding.notiLeaderboardImg.setVisibility(View.GONE);
                PrefUtil.putObjectAsString(baseContext, UnitClass.prefCheckedMonthYear, MonthYear.getCurrent());
                homeHolder.setOpenFragment(FragmentUtil.ID.USERS_LEADERBOARD);
            }
        });

        binding.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeHolder.setOpenFragment(FragmentUtil.ID.CREATE);
            }
        });

        binding.shopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.notiShopImg.setVisibility(View.GONE);
                // Saves the current shop counter, so normalStartUp shows the shop dot again only
                // once the server counter rises above this stored value.
                PrefUtil.putInt(baseContext, UnitClass.prefShopCo, getBaseInfoHolder().getShopCo());
                homeHolder.setOpenFragment(FragmentUtil.ID.SHOP);
            }
        });
    }

    /**
     * Each section type opens its screen; SECTION_AD and any unknown value do nothing.
     */
    @Override
    public void OnSectionClick(int type) {
        switch (type) {
            case UnitClass.SECTION_DUEL:
                homeHolder.setOpenFragment(FragmentUtil.ID.DUEL_USERS);
                break;
            case UnitClass.SECTION_PITALICE:
                IntentUtil.openActivity(baseContext, PitaliceActivity.class);
                break;
            case UnitClass.SECTION_SINGLE:
                IntentUtil.openGame(baseContext, new GameSolo());
                break;
            case UnitClass.SECTION_BUY_TOKENS:
                homeHolder.setOpenFragment(FragmentUtil.ID.BUY_TOKENS);
                break;
            case UnitClass.SECTION_HANGMAN:
                IntentUtil.openGame(baseContext, new GameHangman());
                break;
            case UnitClass.SECTION_ADD_QA:
                // Adding content is allowed only when getAllowAddingQA() is exactly 1; any other
                // value shows an error toast and leaves the screen unchanged. The hangman case
                // below uses the same check.
                if (getUserMain().getAllowAddingQA()==1) {
                    homeHolder.setOpenFragment(FragmentUtil.ID.ADD_QA);
                } else {
                    String msg = "Dozvola za postavljanje vam je oduzeta.\nKontaktirajte nas ako mislite da je greška";
                    showToast(true, msg);
                }
                break;
            case UnitClass.SECTION_ADD_HANGMAN:
                if (getUserMain().getAllowAddingQA()==1) {
                    homeHolder.setOpenFragment(FragmentUtil.ID.ADD_HANGMAN);
                } else {
                    String msg = "Dozvola za postavljanje vam je oduzeta.\nKontaktirajte nas ako mislite da je greška";
                    showToast(true, msg);
                }
                break;
        }
    }

    /**
     * Logged-in users get the full startup; otherwise the login activity opens and homeHolder is
     * left unset.
     */
    private void startOperation() {
        if (CheckUtil.isLoggedIn(baseContext))
            normalStartUp();
        else
            IntentUtil.openLoginActivity(baseContext, false);
    }

    /**
     * Builds the holder and opens HOME first, then sets the notification dots, offers an update,
     * and finally starts a pending rematch, which needs homeHolder to open the waiting screen.
     */
    private void normalStartUp() {
        homeHolder = new HomeHolder(this, baseActivity, binding);
        homeHolder.setOpenFragment(FragmentUtil.ID.HOME);

        // Example: server counter 5 and stored value 3 makes the shop dot visible; if both are 5,
        // the dot keeps its layout visibility.
        if (getBaseInfoHolder().getShopCo() > PrefUtil.getInt(baseContext, UnitClass.prefShopCo))
            binding.notiShopImg.setVisibility(View.VISIBLE);

        confNotifLeaderImg();

        if (getBaseInfoHolder().shouldUpdate())
            UpdateApp.tryToUpdate(baseActivity);

        if (userRematch != null)
            tryToStartMatch(userRematch);
    }

    /**
     * The leaderboard dot is hidden only when the stored month and year both match the current
     * ones. A missing or unparsable value, or any difference, such as stored month 3 against
     * current month 4 of the same year, shows it.
     */
    private void confNotifLeaderImg() {
        String checkedMonthYearJson = PrefUtil.getString(baseContext, UnitClass.prefCheckedMonthYear);
        if (CheckUtil.isStringOk(checkedMonthYearJson)) {
            try {
                MonthYear curMonthYear = MonthYear.getCurrent();
                MonthYear checkedMonthYear = new MonthYear(new JSONObject(checkedMonthYearJson));
                if (checkedMonthYear.getMonth() == curMonthYear.getMonth() &&
                        checkedMonthYear.getYear() == curMonthYear.getYear())
                    binding.notiLeaderboardImg.setVisibility(View.GONE);
                else
                    binding.notiLeaderboardImg.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                binding.notiLeaderboardImg.setVisibility(View.VISIBLE);
            }
        } else {
            binding.notiLeaderboardImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Custom back handling that never calls super. HOME closes every activity in the task, add
        // screens return to CREATE, a Pitalica result returns to the leaderboard, and any other
        // screen returns to HOME.
        switch (homeHolder.getCurOpenFragment()) {
            case HOME:
                finishAffinity();
                break;
            case USERS_LEADERBOARD:
                LeaderboardFragment leaderboardFragment = homeHolder.getFrag(LeaderboardFragment.class);
                // The leaderboard gets a first chance to handle back; only when onTrophyIconClick
                // returns false does HOME open, and nothing happens if the fragment is not found.
                if (leaderboardFragment!=null && !leaderboardFragment.onTrophyIconClick())
                    homeHolder.setOpenFragment(FragmentUtil.ID.HOME);
                break;
            case ADD_QA:
            case ADD_HANGMAN:
                homeHolder.setOpenFragment(FragmentUtil.ID.CREATE);
                break;
            case PITALICA_RESULT:
                homeHolder.setOpenFragment(FragmentUtil.ID.USERS_LEADERBOARD);
                break;
            default:
                homeHolder.setOpenFragment(FragmentUtil.ID.HOME);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both null checks are needed because homeHolder is never created when the user was sent
        // to login.
        if (getHomeHolder()!=null && getHomeHolder().getInAppPurchaseHolder()!=null) {
            getHomeHolder().getInAppPurchaseHolder().cancelBillingClient();
        }

        // Repeats the onPause unregister; the method returns early if the receiver is already
        // null.
        unregisterDuelBroadcastReceiver();
    }


    @Override
    public void OnUserListClick(UserDialog userDialog) {
        openProfileBaseDialog(userDialog);
    }

    /**
     * Duels count as enabled only when system notifications are on and the user's duel flag equals
     * 1.
     */
    private boolean isNotifEnabled() {
        return UnitClass.areNotificationsEnabled(baseContext)
                && getUserMain().getDuelEnabled()==1;
    }

    private void openProfileBaseDialog(UserDialog userDialog) {
        DialogProfileAllBinding bind = DialogProfileAllBinding.inflate(getLayoutInflater());

        // Kept in BaseActivity's alertDialogMain so cancelAlertDialog, which the receiver and
        // tryToStartMatch also call, can close this dialog.
        alertDialogMain = DialogUtil.createDialog(
                baseActivity,
                bind.getRoot(),
                R.style.ProfileDialogSlideMain
        );

        // Forces the first redraw to load the pending duel game from preferences.
        checkGmeDuringDialog = true;
        isDuelEnabled = isNotifEnabled();
        // The explanation text is shown only when duels are disabled, for example when system
        // notifications are off.
        if (isDuelEnabled)
            bind.descDuelTxt.setVisibility(View.GONE);
        else
            bind.descDuelTxt.setVisibility(View.VISIBLE);

        changeProfDialogBasedOnUser(bind, userDialog);

        PushDownAnim.setPushDownAnimTo(bind.cancelBtn);
        bind.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAlertDialog();
            }
        });
    }



    /**
     * Redraws the whole dialog for one user and is reused by the prev/next buttons and by
     * block/unblock with the same binding, so every branch must set each view explicitly rather
     * than rely on earlier state.
     */
    private void changeProfDialogBasedOnUser(DialogProfileAllBinding bind, UserDialog userDialog) {
        // Load the pending requested or received duel game
        if (checkGmeDuringDialog) {
            // A requested game takes priority; the received game is loaded only when no request is
            // stored.
            if ((gmeDuringDialog = GameFactory.getRequestedGame(baseContext)) == null) {
                gmeDuringDialog = GameFactory.getReceivedGame(baseContext);
            }
        }
        bind.nicknameTxt.setText( userDialog.getUser().getNickname() );
        bind.totalPointsTxt.setText(
                ConverterUtil.toPointsReadableString(userDialog.getUser().getPoints())
        );

        // Left icon and position layout preparation
        int position = userDialog.getPosition()+1;
        // Displays icon and bg
        if (userDialog.getType() == UserDialog.Type.PITALICE) {
            // Pitalica rank icon: places 1 to 3 get their own colour, and any lower place hides
            // the icon again. Example: index 4 gives place 5, so the icon is hidden.
            bind.leftIconBg.setVisibility(View.VISIBLE);
            bind.leftIconImg.setVisibility(View.VISIBLE);
            bind.leftIconTxt.setText(String.valueOf(position));
            switch (position) {
                case 1:
                    ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.place1Color);
                    break;
                case 2:
                    ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.place2Color);
                    break;
                case 3:
                    ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.place3Color);
                    break;
                default:
                    bind.leftIconBg.setVisibility(View.GONE);
                    bind.leftIconImg.setVisibility(View.GONE);
                    bind.leftIconTxt.setText("");
                    break;
            }
        } else if (userDialog.getType() == UserDialog.Type.LEADERBOARD_CLASSIC) {
            // The icon shows when no month content exists or the place is within the rewarded
            // count. Example: with 10 rewarded, index 9 (place 10) shows and index 10 (place 11)
            // hides. Places after 3 alternate blues by parity: 4 uses blue1 and 5 uses blue2.
            if (userDialog.getMonthContent()==null || position <= userDialog.getMonthContent().getNumOfRewarded()) {
                bind.leftIconBg.setVisibility(View.VISIBLE);
                bind.leftIconImg.setVisibility(View.VISIBLE);
                bind.leftIconTxt.setText(String.valueOf(position));
                switch (position) {
                    case 1:
                        ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.place1Color);
                        break;
                    case 2:
                        ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.place2Color);
                        break;
                    case 3:
                        ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.place3Color);
                        break;
                    default:
                        if (position % 2 == 0)
                            ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.plasteline_blue1);
                        else
                            ViewUtil.setImgAndTxtSameColor(baseContext, bind.leftIconImg, bind.leftIconTxt, R.color.plasteline_blue2);
                        break;
                }
            }
            else {
                bind.leftIconBg.setVisibility(View.GONE);
                bind.leftIconImg.setVisibility(View.GONE);
                bind.leftIconTxt.setText("");
            }
        } else {
            // Any other dialog type, such as a story duel, shows no rank icon.
            bind.leftIconBg.setVisibility(View.GONE);
            bind.leftIconImg.setVisibility(View.GONE);
            bind.leftIconTxt.setText("");
        }

        // Display info depending on dialog type
        switch (userDialog.getType()) {
            case PITALICE:
                // The place is the zero-based position plus one, followed by the Pitalica name on
                // a second line; the Pitalica score gets its own text view.
                String pos = (userDialog.getPosition()+1) + ". mesto u Pitalici\n" + userDialog.getNamePitalica();
                bind.placeTxt.setText(pos);
                bind.placeTxt.setVisibility(View.VISIBLE);
                String pitalicaPoints = ConverterUtil.toPointsReadableString(userDialog.getPitalicaScore()) + " u Pitalici";
                bind.pointsPitalicaTxt.setText(pitalicaPoints);
                bind.pointsPitalicaTxt.setVisibility(View.VISIBLE);
                break;
            case LEADERBOARD_CLASSIC:
                bind.pointsPitalicaTxt.setVisibility(View.GONE);
                pos = (userDialog.getPosition()+1) + ". mesto";
                bind.placeTxt.setText(pos);
                bind.placeTxt.setVisibility(View.VISIBLE);
                break;
            // Story duel dialogs show neither place nor Pitalica score.
            case STORY_DUEL:
                bind.pointsPitalicaTxt.setVisibility(View.GONE);
                bind.placeTxt.setVisibility(View.GONE);
                break;
        }


        // For the signed-in user's own profile the duel button is disabled and both block buttons
        // are hidden.
        if (getUserMain().getId() == userDialog.getUser().getId()) {
            ViewUtil.setGlideImg(baseContext, bind.profImg, userDialog.getUser(), true);
            bind.activeImg.setVisibility(View.VISIBLE);
            ViewUtil.toggleBtnState(bind.duelBtn, false);
            bind.blockDuelBtn.setVisibility(View.GONE);
            bind.unblockDuelBtn.setVisibility(View.GONE);
        } else {
            ViewUtil.setGlideImg(baseContext, bind.profImg, userDialog.getUser(), false);
            bind.activeImg.setVisibility( userDialog.getUser().isActive() ? View.VISIBLE : View.INVISIBLE );
            // Label choice: when the pending game is against this user, the label depends on
            // isSender(); otherwise it is the plain challenge text.
            if (gmeDuringDialog == null) {
                bind.duelBtn.setText( getString(R.string.izazovi_na_duel) );
            } else if (gmeDuringDialog.getUserOther().getId() == userDialog.getUser().getId()) {
                bind.duelBtn.setText( getString(gmeDuringDialog.isSender() ? R.string.vidi_txt : R.string.igraj_txt) );
            } else {
                bind.duelBtn.setText( getString(R.string.izazovi_na_duel) );
            }
            switch (userDialog.getUser().getFriendsStatus()) {
                case UnitClass.USERS_REL_NORMAL:
                    // With duels enabled, the button is active when no game is pending, or only
                    // for the opponent of the pending game, so a second duel cannot be started
                    // with someone else.
                    if (!isDuelEnabled)
                        ViewUtil.toggleBtnState(bind.duelBtn, false);
                    else if (gmeDuringDialog == null)
                        ViewUtil.toggleBtnState(bind.duelBtn, true);
                    else
                        ViewUtil.toggleBtnState(bind.duelBtn, gmeDuringDialog.getUserOther().getId() == userDialog.getUser().getId());
                    bind.blockDuelBtn.setVisibility(View.VISIBLE);
                    bind.unblockDuelBtn.setVisibility(View.GONE);
                    break;
                // This user was blocked by the signed-in user, so only the unblock button shows
                // and the duel button is disabled.
                case UnitClass.USERS_REL_MUTE_DUEL_MAIN:
                    ViewUtil.toggleBtnState(bind.duelBtn, false);
                    bind.blockDuelBtn.setVisibility(View.GONE);
                    bind.unblockDuelBtn.setVisibility(View.VISIBLE);
                    break;
                // USERS_REL_MUTE_DUEL_OTHER shows the block button but disabled; no click listeners are attached
                // for it in the method that follows.
                case UnitClass.USERS_REL_MUTE_DUEL_OTHER:
                    ViewUtil.toggleBtnState(bind.duelBtn, false);
                    ViewUtil.toggleBtnState(bind.blockDuelBtn, false);
                    bind.blockDuelBtn.setVisibility(View.VISIBLE);
                    bind.unblockDuelBtn.setVisibility(View.GONE);
                    break;
            }
        }


        // The won/lost/draw string is split on underscores; for example "3_1_2_6" gives four
        // strings that go to the pie chart.
        String[] won = userDialog.getUser().getWonLostDrawTotal().split("_");
        PieChartImg.createPieChartProfileStats(
                false,
                this,
                userDialog.getUser().getPlayedWithPlayer(),
                won,
                bind.wonLegend,
                bind.lostLegend,
                bind.drawLegend,
                bind.pieChartImgDialog
        );

        // Listeners are attached after the views are set because they capture this userDialog;
        // each redraw replaces them on the shared binding.
        confClickableViews_profDialogBasedOnUser(bind, userDialog);
    }

    /**
     * Sets click handlers for the user now shown; calling setOnClickListener again replaces the
     * previous user's listener on the same view.
     */
    private void confClickableViews_profDialogBasedOnUser(DialogProfileAllBinding bind, UserDialog userDialog) {
        PushDownAnim.setPushDownAnimTo(
                bind.prevUserBtn,
                bind.nextUserBtn
        );

        switch (userDialog.getUser().getFriendsStatus()) {
            case UnitClass.USERS_REL_NORMAL:
                PushDownAnim.setPushDownAnimTo(bind.blockDuelBtn, bind.duelBtn);
                bind.blockDuelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blockUser(bind, userDialog);
                    }
                });
                bind.duelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the live notification state, since isDuelEnabled was only
                        // captured when the dialog opened.
                        if (isNotifEnabled())
                            tryToStartMatch(userDialog.getUser());
                        else
                            showToast(getString(R.string.notif_are_turned_off));
                    }
                });
                break;
            case UnitClass.USERS_REL_MUTE_DUEL_MAIN:
                PushDownAnim.setPushDownAnimTo(bind.unblockDuelBtn);
                bind.unblockDuelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unblockUser(bind, userDialog);
                    }
                });
                break;
        }

        // Config next, prev buttons
        final int prevPos = userDialog.getPosition() - 1;
        // Previous arrow shows only when an earlier entry exists. Example: index 0 gives prevPos
        // -1, so it is hidden.
        if (prevPos >= 0) {
            bind.prevUserBtn.setVisibility(View.VISIBLE);
            bind.prevUserBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a dialog model for the neighbouring position from the same list and
                    // redraws in place, without opening a new dialog.
                    UserDialog newUserDialog = new UserDialog(userDialog, prevPos);
                    changeProfDialogBasedOnUser(bind, newUserDialog);
                }
            });
        } else {
            bind.prevUserBtn.setVisibility(View.GONE);
        }
        final int nextPos = userDialog.getPosition() + 1;
        // Next arrow shows while nextPos stays inside the list. Example: with 5 users, index 4
        // gives nextPos 5, so it is hidden.
        if (nextPos < userDialog.getUserList().size()) {
            bind.nextUserBtn.setVisibility(View.VISIBLE);
            bind.nextUserBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDialog newUserDialog = new UserDialog(userDialog, nextPos);
                    changeProfDialogBasedOnUser(bind, newUserDialog);
                }
            });
        } else {
            bind.nextUserBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Needs the opponent's registration token. A pending received game takes priority and opens
     * SplashActivity instead. Otherwise a new request is saved only when none exists, so an
     * earlier request is kept, and the waiting screen opens.
     */
    private void tryToStartMatch(User user) {
        if ( CheckUtil.isStringOk(user.getFcmRegToken()) ) {
            if (GameFactory.getReceivedGame(baseContext) != null) {
                IntentUtil.openActivity(baseContext, SplashActivity.class, true);
                return;
            } else if (GameFactory.getRequestedGame(baseContext) == null) {
                Game2Players game2Players = new Game2Players(user);
                game2Players.setRequest(true);
                // Stored under pref_requested_game, where GameFactory.getRequestedGame later finds
                // it and the receiver's PLAY case opens it.
                PrefUtil.putObjectAsString(baseContext, UnitClass.pref_requested_game, game2Players);
            }
            cancelAlertDialog();
            homeHolder.setOpenFragment(FragmentUtil.ID.WAITING_IZAZOV);
        } else
            showToast("Izabarni takmičar nije skinuo najnoviju verziju Mozgoteke");
    }

    private void blockUser(DialogProfileAllBinding bind, UserDialog userDialog) {
        // The block task runs with the signed-in user's ID and the other user's ID; the dialog
        // does not wait for its outcome.
        UserRelTasks.blockUser(
                baseActivity,
                getUserMain().getId(),
                userDialog.getUser().getId()
        );

        // The local status change redraws the dialog at once, hiding the block button and showing
        // unblock with its listener.
        userDialog.getUser().setFriendsStatus(UnitClass.USERS_REL_MUTE_DUEL_MAIN);
        changeProfDialogBasedOnUser(bind, userDialog);
    }

    private void unblockUser(DialogProfileAllBinding bind, UserDialog userDialog) {
        UserRelTasks.unblockUser(
                baseActivity,
                getUserMain().getId(),
                userDialog.getUser().getId()
        );


        // USERS_REL_NORMAL is restored locally so the duel and block buttons return before the task
        // finishes.
        userDialog.getUser().setFriendsStatus(UnitClass.USERS_REL_NORMAL);
        changeProfDialogBasedOnUser(bind, userDialog);
    }

    /**
     * Registers once: the null check keeps repeated onResume calls from adding a second receiver
     * for the local "DuelStart" action.
     */
    public void confDuelBroadcastReceiver() {
        if (duelUserAcceptedIzazov != null)
            return;

        duelUserAcceptedIzazov = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UnitClass.logMessage("confDuelBroadcastReceiver.onReceive");

                // Broadcasts that arrive while the activity is closing are ignored.
                if (isFinishing() || isDestroyed())
                    return;

                // A missing status extra yields -1, which matches no case below, so only the
                // reload flag changes.
                int code = intent.getIntExtra(UnitClass.intentDuelHomeStatus, -1);
                UnitClass.logMessage("confDuelBroadcastReceiver.onReceive0: " + code);
                // Makes the next dialog redraw reload the pending game, which the cases below may
                // have changed.
                checkGmeDuringDialog = true;
                switch (code) {
                    case UnitClass.DUEL_STATUS_HOME_CANCEL:
                        // Decline: the stored request is removed, a visible waiting screen shows
                        // the decline message, and the home list refreshes.
                        GameFactory.removeReqGame(baseContext);
                        WaitingFragment waitingFragment = homeHolder.getFrag(WaitingFragment.class);
                        if (waitingFragment!=null && waitingFragment.isVisible()) {
                            waitingFragment.configIzazovMsg(ServerResponse.REQUEST_IZAZOV_USER_DECLINED, "Takmičar je odbio poziv");
                        }
                        updateHomeAdapter();
                        break;
                    case UnitClass.DUEL_STATUS_HOME_PLAY:
                        cancelAlertDialog();
                        UnitClass.logMessage("confDuelBroadcastReceiver.onReceive1");
                        // Acceptance: the dialog closes, the accepted-duel notification flag is
                        // cleared, and the stored requested game is opened.
                        PrefUtil.putBool(baseContext, UnitClass.pref_showNotif_DuelIzazovUserAccepted, false);
                        IntentUtil.openGame(baseContext, GameFactory.getRequestedGame(baseContext));
                        break;
                    // A new incoming request closes any open profile dialog and refreshes the home
                    // list.
                    case UnitClass.DUEL_STATUS_HOME_SHOW_REQUEST:
                        cancelAlertDialog();
                        updateHomeAdapter();
                        break;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(duelUserAcceptedIzazov, new IntentFilter("DuelStart"));
    }

    public void updateHomeAdapter() {
        // Only refreshes when HOME is the open fragment and it can be found; on other screens
        // nothing happens.
        if (homeHolder.getCurOpenFragment()==FragmentUtil.ID.HOME) {
            HomeFragment homeFragment = homeHolder.getFrag(HomeFragment.class);
            if (homeFragment != null)
                homeFragment.updateAdapter();
        }
    }

    /**
     * Returns early when nothing is registered, and clears the field so a later onResume can
     * register again.
     */
    public void unregisterDuelBroadcastReceiver() {
        UnitClass.logMessage("unregisterDuelBroadcastReceiver");
        if (duelUserAcceptedIzazov == null)
            return;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(duelUserAcceptedIzazov);
        duelUserAcceptedIzazov = null;
    }

    /**
     * The receiver is live only between onResume and onPause, so this activity misses duel
     * broadcasts sent while it is paused.
     */
    @Override public void onResume() {
        super.onResume();
        confDuelBroadcastReceiver();
    }
    @Override public void onPause() {
        super.onPause();
        unregisterDuelBroadcastReceiver();
    }


    /**
     * Forwards to the add-hangman fragment when it can be found; otherwise the call does nothing.
     */
    public void changeTxt(View view) {
        if (addHangmanFragment==null) {
            addHangmanFragment = homeHolder.getFrag(AddHangmanFragment.class);
        }
        if (addHangmanFragment!=null) {
            addHangmanFragment.changeTxt(view);
        }
    }

    /**
     * Returns null when no create fragment is found.
     */
    public CreativeStats getCreativeStats() {
        CreateFragment createFragment = homeHolder.getFrag(CreateFragment.class);
        if (createFragment != null)
            return createFragment.getCreativeStats();
        return null;
    }

    public void confStatsTxt() {
        CreateFragment createFragment = homeHolder.getFrag(CreateFragment.class);
        if (createFragment != null)
            createFragment.confStatsTxt();
    }

    /**
     * A null Pitalica is ignored. The result is stored before the screen switch, so
     * getPitalicaResult already returns it when PITALICA_RESULT opens.
     */
    public void openPitalicaComplexHistoryFragment(Pitalica pitalica) {
        if (pitalica != null) {
            pitalicaResult = new PitalicaResult(pitalica);
            homeHolder.setOpenFragment(FragmentUtil.ID.PITALICA_RESULT);
        }
    }

    public PitalicaResult getPitalicaResult() {
        return pitalicaResult;
    }

    /**
     * Passing true schedules the first tick 1000 ms later, with the shop fragment found once and
     * cached. Passing false removes pending ticks, which ends the repeating loop.
     */
    public void toggleShopHeaderTimer(boolean run) {
        if (run) {
            if (handlerShopHeader == null)
                handlerShopHeader = new Handler();
            if (shopFragment==null)
                shopFragment = homeHolder.getFrag(ShopFragment.class);
            handlerShopHeader.postDelayed(runnableShopHeader, 1000);
        } else {
            if (handlerShopHeader != null && runnableShopHeader != null)
                handlerShopHeader.removeCallbacks(runnableShopHeader);
        }
    }

    /**
     * Null until normalStartUp has run.
     */
    public HomeHolder getHomeHolder() {
        return homeHolder;
    }
}
