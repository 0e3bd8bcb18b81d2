/*
 * Runs a timed word-guessing round. A list of words is fetched from the server and a short
 * countdown plays. Each word is then shown as empty letter boxes that the player fills one guess
 * at a time, and each wrong guess or expired 10-second timer costs a life. Guesses and the paid
 * reveal both end in changeTxt, which updates the boxes, lives and timer. When a word is solved or
 * its lives run out, changeTxt hands over to goToNextHangman, which records the result, reports it
 * to the server and, after a pause, calls openNextHangman for the next index. posOfHangman,
 * inputViewsArray and the current word's model are the state these steps share, and
 * inputViewsArray must stay index-aligned with the word's split letters. After the last word the
 * result screen opens, and cancelAll sets isCanceledAll, which the timers, the server callback and
 * the next-word step check before doing anything.
 */
package com.prilato;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.ActivityHangmanBinding;
import com.prilato.databinding.DialogTxtBinding;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.Hangman;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.tasks.UpdateTokens;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.ViewUtil;
import com.race604.drawable.wave.WaveDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members used here but not declared here, such as getUserMain, gameHangman, baseActivity, volume,
 * doOnResume and cancelNetworkTask, come from GameActivity or its ancestors.
 */
public class HangmanActivity extends GameActivity {

    ActivityHangmanBinding binding;

    /**
     * One status image per word of the session, indexed by posOfHangman and switched to selected,
     * correct or wrong as the round proceeds.
     */
    List<ImageView> imageStatusList;
    /**
     * Keyboard key views; keyboardLetterList holds their texts in the same order, so indexOf on a
     * letter gives the position of its key here.
     */
    List<TextView> keyboardTextViewList;
    List<String> keyboardLetterList;
    /**
     * One entry per element of the current word's getMainWordSplit: a TextView for a letter box,
     * null for a space or a row break, so index i in both lists refers to the same element.
     */
    List<View> inputViewsArray;

    /**
     * Row being filled while a word is laid out; addDynamicLayout replaces it and
     * addInputLetterView and addSpaceView append to it.
     */
    LinearLayout dynamicLayout;

    Random random;
    WaveDrawable mWaveDrawable;
    int redColor, greenColor;
    int txtColorDark;

    boolean enableBtnClick = false;

    /**
     * Index of the word in play; -1 before the first word, so the increment in openNextHangman
     * lands on 0.
     */
    int posOfHangman = -1;
    /**
     * Index of the cover shown last, which setCoverImg refuses to pick again.
     */
    int randomCoverPos = -1;

    SoundPool soundPool;
    int sound_wrong_letter;
    int sound_one_letter_ok;
    int sound_correct_hangman;


    /**
     * Digit shown by the start countdown, starting at 3.
     */
    int cdTime;
    int sound_one_beep, sound_start_game;

    int dp4;
    int dpHangmanWidth;

    /**
     * Holds either the start countdown or the per-word timer; startTimerStuff cancels whatever it
     * holds before replacing it.
     */
    CountDownTimer cTimer = null;
    /**
     * True while the per-word timer runs; onPause leaves it set so onResume knows to restart the
     * timer with the saved remaining time.
     */
    boolean isCTimerRunning = false;
    /**
     * 0 normally and -1 once the player can't afford a reveal, which switches the reveal icon for
     * the earn-tokens panel.
     */
    int numClickedMagic = 0;

    /**
     * Cleared by manageHelpIcons(false); the delayed show in showHelpIcons checks it so the icon
     * doesn't appear after the word has already ended.
     */
    boolean enableMagicClick = true;
    int[] undrawArtArray;

    /**
     * Lets exitActivity run its body once only.
     */
    private boolean allowExit = true;

    /**
     * Set once by cancelAll; checked before timers start and before the next word opens, so
     * nothing restarts while the screen is leaving.
     */
    private boolean isCanceledAll = false;
    /**
     * Remaining milliseconds at the latest tick of the per-word timer, used by onResume.
     */
    long millisInFuturePause = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHangmanBinding.inflate(getLayoutInflater(), getContentParent(), isAttachToRoot());

        greenColor = getColor(R.color.greenColor);
        redColor = getColor(R.color.redColor);
        txtColorDark = getColor(R.color.txtColorDark);

        dp4 = ConverterUtil.toPx(4);
        dpHangmanWidth = ConverterUtil.toPx(21);

        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_GAME).build();
        // Up to 10 sounds can play at once; cancelAll releases the pool, after which none of the
        // loaded sound ids can be played.
        soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(10).build();

        sound_wrong_letter = soundPool.load(this, R.raw.sound_wrong_letter, 1);
        sound_one_letter_ok = soundPool.load(this, R.raw.sound_one_letter_ok, 1);
        sound_correct_hangman = soundPool.load(this, R.raw.sound_correct, 1);

        sound_one_beep = soundPool.load(this, R.raw.sound_one_beep, 1);
        sound_start_game = soundPool.load(this, R.raw.sound_start_game, 1);

        binding.numOfTokensValue.setText(String.valueOf(getUserMain().getTokens()));

        // Price of one revealed letter, also checked or charged in openNextHangman,
        // revealOneLetter and changeTxtCheck.
        binding.remove1Value.setText(String.valueOf(UnitClass.HELP_1_LETTER_HANGMAN));
        // setTooltipText exists only from API level 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.remove1Layout.setTooltipText("Otkrij 1 slovo za 50 žetona");
        }

        // The reveal icon stays hidden until the first word opens.
        manageHelpIcons(false);

        mWaveDrawable = new WaveDrawable(getDrawable(R.drawable.circle_png));
        binding.timerImg.setImageDrawable(mWaveDrawable);
        // Level 0 is empty; startTimerStuff sets the level to the remaining milliseconds, and
        // Drawable levels span 0 to 10000, so a fresh 10-second timer fills the circle.
        mWaveDrawable.setWaveAmplitude(18);
        mWaveDrawable.setWaveLength(240);
        mWaveDrawable.setWaveSpeed(10);
        mWaveDrawable.setLevel(0);

        imageStatusList = ViewUtil.getListOfChildren(binding.gridStatusAnswers);

        keyboardTextViewList = ViewUtil.getListOfChildren(binding.gridKeyboardLayout);
        // Read from the key views in order, so the two keyboard lists stay parallel.
        keyboardLetterList = ViewUtil.getListOfChildrenText(keyboardTextViewList);

        for(View vv : keyboardTextViewList){
            PushDownAnim.setPushDownAnimTo(vv);
        }

        // The countdown overlay stays up while the word list loads.
        binding.startCountdownTxt.setVisibility(View.VISIBLE);
        // Only sends the request; play begins from its success callback.
        get7Hangman();

        random = new Random();

        undrawArtArray = new int[]{R.drawable.undraw_a_day_at_the_park_owg1, R.drawable.undraw_adventure_4hum, R.drawable.undraw_among_nature_p1xb, R.drawable.undraw_best_place_r685, R.drawable.undraw_city_girl_ccpd, R.drawable.undraw_empty_street_sfxm, R.drawable.undraw_friendship_mni7, R.drawable.undraw_into_the_night_vumi, R.drawable.undraw_journey_lwlj, R.drawable.undraw_nature_fun_n9lv, R.drawable.undraw_off_road_9oae, R.drawable.undraw_quite_town_mg2q, R.drawable.undraw_ride_till_i_can_no_more_44wq, R.drawable.undraw_urban_design_kpu8, R.drawable.undraw_walk_in_the_city_1ma6, R.drawable.undraw_walking_outside_5ueb};

        setCoverImg();

        binding.remove1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealOneLetter();
            }
        });
        // An empty listener still makes the overlay clickable, so taps on it are handled by the
        // overlay instead of reaching views behind it.
        binding.startCountdownTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Draws again whenever the draw equals the previous cover. Example: with 16 covers and cover 5
     * last shown, a draw of 5 recurses, and a draw of 9 shows cover 9 and stores 9.
     */
    private void setCoverImg() {
        int curCover = random.nextInt(undrawArtArray.length);
        if (randomCoverPos == curCover) {
            setCoverImg();
        } else {
            randomCoverPos = curCover;
            binding.coverImg.setImageResource(undrawArtArray[randomCoverPos]);
        }
    }


    /**
     * Requests this user's words; the callback either starts the session or leaves for the home
     * screen.
     */
    private void get7Hangman() {
        Map<String, Object> map = new HashMap<>();
        map.put("idUser", getUserMain().getId());
        new ServerTask(baseActivity, ServerUtil.Php.id, "get7Hangman.php", map, UnitClass.cancelableTaskTag).setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);
                switch (serverResponse.getStatus()) {
                    // A database error leaves at once, since there are no words to play.
                    case ServerResponse.TASK_STATUS_ERROR_DATABASE:
                        showToast("Greška");
                        exitActivity();
                        break;
                    case ServerResponse.TASK_STATUS_SUCCESS_OK:
                        get7HangmanSuccess(serverResponse.getJsonResponse());
                        break;

                    default:
                        // Any other status is treated as a connection failure. The
                        // exception is after cancelAll has run, when the screen is already
                        // leaving.
                        if (!isCanceledAll) {
                            showToast("Proverite internet konekciju");
                            exitActivity();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Parses the hangmanArray list into Hangman models on the game object and starts the countdown
     * from the first word.
     */
    private void get7HangmanSuccess(JSONObject jsonResponse) {
        gameHangman().setHangmanList(ConverterUtil.jsonArrayToList(Hangman.class, jsonResponse, "hangmanArray"));
        posOfHangman = -1;
        startGameSession();
    }

    /**
     * A 2.5-second countdown with 1-second ticks. Each tick beeps and lowers cdTime from 3, and
     * the guard keeps a negative value off screen; the finish plays the start sound and opens the
     * first word.
     */
    private void startGameSession() {
        binding.startCountdownTxt.setVisibility(View.VISIBLE);
        cdTime = 3;
        if (!isCanceledAll) {
            cTimer = new CountDownTimer(2500L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    UnitClass.playSound(soundPool, sound_one_beep, volume);
                    cdTime--;
                    if (cdTime >= 0) {
                        binding.startCountdownTxt.setText(String.valueOf(cdTime));
                    }
                }

                @Override
                public void onFinish() {
                    if (!isCanceledAll) {
                        UnitClass.playSound(soundPool, sound_start_game, volume);
                        // Back to -1 so openNextHangman opens index 0.
                        posOfHangman = -1;
                        binding.startCountdownTxt.setVisibility(View.GONE);
                        openNextHangman();
                    }
                }
            };
            cTimer.start();
        }
    }

    /**
     * Advances to the next word, or to the result screen past the last one, then rebuilds the
     * letter boxes, lives, hints and keyboard and starts a fresh 10-second timer. Example: with 7
     * words, the call that moves posOfHangman from 6 to 7 opens the result screen instead.
     */
    private void openNextHangman() {
        posOfHangman++;
        if (posOfHangman >= gameHangman().getHangmanList().size()) {
            gameDoneFinally_openResultActivity();
        } else {
            if (posOfHangman > 0) {
                // From the second word on, too few tokens for a letter sets numClickedMagic to -1.
                // Nothing in this class sets it back, so for the rest of the session the reveal
                // icon stays hidden and the earn-tokens panel is shown.
                if (getUserMain().getTokens() < UnitClass.HELP_1_LETTER_HANGMAN) {
                    numClickedMagic = -1;
                }
            }

            if (posOfHangman == 0) {
                // The first word gets a new list; later words remove the previous boxes and
                // entries before building.
                inputViewsArray = new ArrayList<>();
            } else {
                binding.gridMainAnswer.removeAllViews();
                inputViewsArray.clear();

                setCoverImg();
                // A key's background tint is what changeTxt and changeTxtCheck test to skip keys
                // already used, so it has to be reset for every new word.
                for (TextView txtV : keyboardTextViewList) {
                    ViewUtil.resetBgTint(txtV);
                    txtV.setTextColor(txtColorDark);
                }
            }

            //reset lives
            binding.livesNumTxt.setVisibility(View.VISIBLE);
            // Undoes the bold red style doLoseHeartAnim applies when few lives remain.
            binding.livesNumTxt.setTypeface(Typeface.create(binding.livesNumTxt.getTypeface(), Typeface.NORMAL));
            binding.livesNumTxt.setTextColor(txtColorDark);
            binding.livesNumTxt.setText(String.valueOf(gameHangman().getHangmanList().get(posOfHangman).getLives()));

            // Shown only when longer than one character; an empty or single-character category
            // hides the view.
            if (gameHangman().getHangmanList().get(posOfHangman).getCategory().length() > 1) {
                binding.categoryTxt.setText(gameHangman().getHangmanList().get(posOfHangman).getCategory());
                binding.categoryTxt.setVisibility(View.VISIBLE);
            } else {
                binding.categoryTxt.setVisibility(View.GONE);
            }

            if (gameHangman().getHangmanList().get(posOfHangman).getShortDesc().length() > 1) {
                binding.shortDescTxt.setText(gameHangman().getHangmanList().get(posOfHangman).getShortDesc());
                binding.shortDescTxt.setVisibility(View.VISIBLE);
            } else {
                binding.shortDescTxt.setVisibility(View.GONE);
            }

            // First row of the word; no null entry is added because this row stands for no element
            // of the split.
            addDynamicLayout(false);

            // Every element adds exactly one entry to inputViewsArray, keeping it aligned with the
            // split. Example: ["N","E","","B","O"] gives box, box, null, box, box.
            for (String letter : gameHangman().getHangmanList().get(posOfHangman).getMainWordSplit()) {
                switch (letter) {
                    case "":
                        //show space
                        addSpaceView();
                        break;
                    case "*":
                        //next word: start a new layout
                        addDynamicLayout(true);
                        break;
                    default:
                        addInputLetterView();
                        break;
                }
            }

            // Re-armed so the delayed show in showHelpIcons can act for this word.
            enableMagicClick = true;
            if (numClickedMagic > -1) {
                showHelpIcons();
            } else {
                if (binding.earnTokensLayout.getVisibility() == View.GONE) {
                    binding.earnTokensLayout.setVisibility(View.VISIBLE);
                    binding.earnTokensLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.magic_from_right));
                }
            }

            imageStatusList.get(posOfHangman).setImageDrawable(HangmanActivity.this.getDrawable(R.drawable.circle_selected_answer));

            startTimerStuff(10000);
            // Input opens only after the boxes and timer exist; goToNextHangman closes it again.
            enableBtnClick = true;
        }
    }

    /**
     * Shows the reveal icon after 200 ms, but only if manageHelpIcons(false) hasn't cleared
     * enableMagicClick in the meantime.
     */
    private void showHelpIcons() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enableMagicClick) {
                    manageHelpIcons(true);
                }
            }
        }, 200);
    }

    /**
     * Replaces any running timer with one of the given length that ticks every 100 ms. Example: at
     * 7350 ms left the text reads 7.35 and the wave level is 7350 of 10000.
     */
    private void startTimerStuff(long millsLeftInFuture) {
        if (!isCanceledAll) {
            cancelCTimer();
            isCTimerRunning = true;
            cTimer = new CountDownTimer(millsLeftInFuture, 100) {
                public void onTick(long millsLeft) {
                    millisInFuturePause = millsLeft;

                    binding.timerTV.setText(String.valueOf(millsLeft / 1000.0));
                    mWaveDrawable.setLevel((int) millsLeft);
                }

                public void onFinish() {
                    isCTimerRunning = false;
                    if (!isCanceledAll) {
                        // With a null view letterHangman stays null, so changeTxt takes the
                        // wrong-guess branch and costs a life without tinting any key.
                        changeTxt(null);  //time ran out: counts as a wrong guess
                    }
                }
            };
            cTimer.start();
        }
    }

    /**
     * Clears the running flag and stops whichever timer cTimer holds, countdown or per-word.
     */
    private void cancelCTimer() {
        isCTimerRunning = false;
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    /**
     * Starts a new row; with addSpace, a null entry stands for the "*" element so the index
     * alignment holds.
     */
    private void addDynamicLayout(boolean addSpace) {

        dynamicLayout = (LinearLayout) LayoutInflater.from(HangmanActivity.this).inflate(R.layout.linear_layout_horizontal, binding.gridMainAnswer, false);

        binding.gridMainAnswer.addView(dynamicLayout);

        if (addSpace) {
            inputViewsArray.add(null);
        }
    }

    /**
     * Letter boxes start empty; changeTxt and goToNextHangman fill them.
     */
    private void addInputLetterView() {
        TextView txtViewGrid = (TextView) LayoutInflater.from(HangmanActivity.this).inflate(R.layout.item_hangman_answer, dynamicLayout, false);

        dynamicLayout.addView(txtViewGrid);

        inputViewsArray.add(txtViewGrid);
    }

    /**
     * The space view gets a null entry so it never counts as an unfilled box.
     */
    private void addSpaceView() {
        View v = LayoutInflater.from(HangmanActivity.this).inflate(R.layout.item_hangman_space, dynamicLayout, false);
        dynamicLayout.addView(v);

        inputViewsArray.add(null);
    }


    ///////////////////////////////////////////////
    ///////////////////////////////////////////////
    /// Helper
    private void revealOneLetter() {
        // Buys one letter: picks a random letter still unsolved in the current word, finds the key
        // with that text and passes it to changeTxtCheck, which charges the price.
        if (enableBtnClick && gameHangman().getHangmanList() != null && posOfHangman >= 0) {
            if (getUserMain().getTokens() >= UnitClass.HELP_1_LETTER_HANGMAN) {

                int sizeOfList = gameHangman().getHangmanList().get(posOfHangman).getLettersLeftToAnswerList().size();
                // Nothing left to reveal, so nothing is charged.
                if (sizeOfList <= 0) {
                    return;
                }
                String selectedLetter = gameHangman().getHangmanList().get(posOfHangman).getLettersLeftToAnswerList().get(random.nextInt(sizeOfList));
                int posKeyBoard = keyboardLetterList.indexOf(selectedLetter);
                changeTxtCheck(keyboardTextViewList.get(posKeyBoard));
            } else {
                showToast("Nemate dovoljno žetona");
            }
        }
    }

    /**
     * Charges the reveal price only when the key hasn't been used and its letter is in the word.
     * The price goes to UpdateTokens.doTask, is subtracted locally and the display is refreshed,
     * then the key is applied as a normal guess.
     */
    public void changeTxtCheck(View view) {
        if (view != null) {
            TextView txtView = (TextView) view;
            if (txtView.getBackgroundTintList() != null) {
                return;
            }

            String clickedLetter = txtView.getText().toString();

            if (gameHangman().getHangmanList().get(posOfHangman).getMainWordSplit().contains(clickedLetter)) {
                UpdateTokens.doTask(baseActivity, UnitClass.HELP_1_LETTER_HANGMAN);
                getUserMain().subtractTokens(baseContext, UnitClass.HELP_1_LETTER_HANGMAN);
                binding.numOfTokensValue.setText(String.valueOf(getUserMain().getTokens()));
                changeTxt(view);
            }
        }
    }

    /**
     * Applies one guess from a key view, or a timeout when the view is null. It returns early when
     * input is disabled, the index is past the list or the key is already tinted.
     */
    public void changeTxt(View view) {
        if (!enableBtnClick) {
            return;
        }

        if (posOfHangman >= gameHangman().getHangmanList().size()) {
            return;
        }
        TextView txtV = null;
        String letterHangman = null;

        if (view != null) {
            txtV = (TextView) view;

            if (txtV.getBackgroundTintList() != null) {
                return;
            }

            letterHangman = txtV.getText().toString();
        }

        // The timer stops before the outcome is worked out; each branch below either restarts it
        // with a full 10 seconds or ends the word.
        cancelCTimer();

        if (letterHangman != null && gameHangman().getHangmanList().get(posOfHangman).getMainWordSplit().contains(letterHangman)) //ok
        {
            UnitClass.playSound(soundPool, sound_one_letter_ok, volume);

            // Solved letters leave this list so revealOneLetter never picks one already shown;
            // List.remove(Object) drops only the first equal element.
            gameHangman().getHangmanList().get(posOfHangman).getLettersLeftToAnswerList().remove(letterHangman);
            txtV.setTextColor(getColor(R.color.txtColorLight));

            ViewUtil.setBgTint(HangmanActivity.this, txtV, R.color.greenSoftColor);

            Animation animShowLetter = AnimationUtils.loadAnimation(HangmanActivity.this, R.anim.anim_show_letter);

            // Fills every box whose split element equals the guess and checks that all other
            // letter boxes already hold text. Example: in "MAMA" with M shown at 0 and 2, guessing
            // A fills 1 and 3, no box is left empty, and the word is solved.
            boolean allInputL = true;
            for (int i = 0; i < gameHangman().getHangmanList().get(posOfHangman).getMainWordSplit().size(); i++) {
                if (letterHangman.equals(gameHangman().getHangmanList().get(posOfHangman).getMainWordSplit().get(i))) {
                    if (inputViewsArray.get(i) instanceof TextView) {
                        inputViewsArray.get(i).startAnimation(animShowLetter);
                        ((TextView) inputViewsArray.get(i)).setText(letterHangman);
                    }
                } else {
                    if (inputViewsArray.get(i) instanceof TextView) {
                        TextView inputL = (TextView) inputViewsArray.get(i);
                        if (inputL.getText().toString().isEmpty()) {
                            allInputL = false;
                        }
                    }
                }
            }
            if (allInputL) { //reveal: ok
                UnitClass.playSound(soundPool, sound_correct_hangman, volume);
                goToNextHangman(true);
            } else {
                startTimerStuff(10000);
            }

        } else { //not ok
            UnitClass.playSound(soundPool, sound_wrong_letter, volume);

            if (txtV != null) {
                txtV.setTextColor(getColor(R.color.txtColorLight));
                ViewUtil.setBgTint(HangmanActivity.this, txtV, R.color.redSoftColor);
            }

            // Example: 2 lives become 1 and the timer restarts; 1 becomes 0 and the word ends as
            // lost.
            int lives = gameHangman().getHangmanList().get(posOfHangman).getLives();
            lives--;
            gameHangman().getHangmanList().get(posOfHangman).setLives(lives);

            doLoseHeartAnim();

            if (lives > 0) {
                startTimerStuff(10000);
            } else {
                goToNextHangman(false);
            }
        }
    }

    /**
     * Plays the lose animation, then 200 ms later shows the new count, in bold red below 3, or
     * hides the counter when no lives are left.
     */
    private void doLoseHeartAnim() {
        Animation anim_lose_heart = AnimationUtils.loadAnimation(HangmanActivity.this, R.anim.anim_lose_heart);
        binding.livesNumTxt.startAnimation(anim_lose_heart);

        final Animation anim_show_heart = AnimationUtils.loadAnimation(HangmanActivity.this, R.anim.anim_show_heart);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                boolean mShow = false;
                // Bounds check on the index before reading the model when the delayed step runs.
                if (posOfHangman < gameHangman().getHangmanList().size()) {
                    if (gameHangman().getHangmanList().get(posOfHangman).getLives() > 0) {
                        mShow = true;
                    }
                }
                if (mShow) {
                    if (gameHangman().getHangmanList().get(posOfHangman).getLives() < 3) {
                        binding.livesNumTxt.setTypeface(binding.livesNumTxt.getTypeface(), Typeface.BOLD);
                        binding.livesNumTxt.setTextColor(redColor);
                    }
                    binding.livesNumTxt.setText(String.valueOf(gameHangman().getHangmanList().get(posOfHangman).getLives()));
                    binding.livesNumTxt.startAnimation(anim_show_heart);
                } else {
                    binding.livesNumTxt.setVisibility(View.INVISIBLE);
                }
            }
        }, 200);
    }

    /**
     * Ends the current word: closes input, clears the timer display, hides the reveal icon, shows
     * and records the outcome, reports it, and opens the next word after 1850 ms.
     */
    private void goToNextHangman(boolean isCorrect) {
        enableBtnClick = false;

        binding.timerTV.setText("");
        mWaveDrawable.setLevel(0);

        manageHelpIcons(false);

        if (posOfHangman >= gameHangman().getHangmanList().size()) {
            return;
        }

        if (isCorrect) {
            gameHangman().getHangmanList().get(posOfHangman).setCorrectAnswered();
            // The word is marked correct on its model and the user gains one point before the
            // report is built.
            getUserMain().increasePointsByOne(baseContext);

            imageStatusList.get(posOfHangman).setImageDrawable(HangmanActivity.this.getDrawable(R.drawable.answer_correct));
            for (View v : inputViewsArray) {
                if (v instanceof TextView) {
                    v.setBackgroundResource(0);
                    ((TextView) v).setTextColor(greenColor);
                }
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A small bounce, 1.1 then 0.95 then 1. A view's ViewPropertyAnimator is
                    // reused across animate() calls and keeps its listener, so the last step sets
                    // null; otherwise the previous listener would run again when the last step
                    // ends.
                    binding.gridMainAnswer.animate()
                            .scaleX(1.1f).scaleY(1.1f)
                            .setDuration(150)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    binding.gridMainAnswer.animate()
                                            .scaleX(0.95f).scaleY(0.95f)
                                            .setDuration(150)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    binding.gridMainAnswer.animate()
                                                            .scaleX(1f).scaleY(1f)
                                                            .setDuration(75)
                                                            .setListener(null);
                                                }
                                            });

                                }
                            });
                }
            }, 120);

        } else {
            imageStatusList.get(posOfHangman).setImageDrawable(HangmanActivity.this.getDrawable(R.drawable.answer_wrong));

            // Counts every entry, nulls included, so it stays aligned with getMainWordSplit while
            // the answer is written out.
            int posOfView = 0;

            Animation anim_show_letter = AnimationUtils.loadAnimation(HangmanActivity.this, R.anim.anim_show_letter2);
            for (View v : inputViewsArray) {
                if (v instanceof TextView) {
                    TextView tvv = (TextView) v;
                    tvv.setBackgroundResource(0);
                    tvv.setTextColor(redColor);
                    // Only boxes the player hadn't solved get the reveal animation.
                    if (tvv.getText().toString().isEmpty()) {
                        tvv.startAnimation(anim_show_letter);
                    }

                    tvv.setText(gameHangman().getHangmanList().get(posOfHangman).getMainWordSplit().get(posOfView));
                }
                posOfView++;
            }
        }
        // Sent after the model and user points are updated, so the report carries this word's
        // result.
        updateHangmanTask();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Not after the player has left through cancelAll.
                if (!isCanceledAll) openNextHangman();
            }
        }, 1850);
    }

    /**
     * Reports the user id, the word id, the word's points and the user's total points without
     * waiting for the result.
     */
    private void updateHangmanTask() {
        if (posOfHangman >= gameHangman().getHangmanList().size()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("idMain", baseActivity.getUserMain().getId());
        map.put("idHangman", gameHangman().getHangmanList().get(posOfHangman).getId());
        map.put("pointsHangman", gameHangman().getHangmanList().get(posOfHangman).getPoints());
        map.put("pointsUser", baseActivity.getUserMain().getPoints());

        new ServerTask(baseActivity, ServerUtil.Php.id, "updateHangman.php", map);   //no need to wait for result
    }

    /**
     * false hides the icon and disables the delayed show; true slides the icon in when it is
     * hidden. clearAnimation stops any running slide before the visibility changes.
     */
    private void manageHelpIcons(boolean showRemoveOne) {
        if (!showRemoveOne) {
            enableMagicClick = false;
        }
        binding.remove1Layout.clearAnimation();

        if (showRemoveOne && binding.remove1Layout.getVisibility() == View.GONE) {
            binding.remove1Layout.setVisibility(View.VISIBLE);
            binding.remove1Layout.startAnimation(AnimationUtils.loadAnimation(HangmanActivity.this, R.anim.magic_from_right));
        } else if (binding.remove1Layout.getVisibility() == View.VISIBLE) {
            binding.remove1Layout.setVisibility(View.GONE);
            binding.remove1Layout.startAnimation(AnimationUtils.loadAnimation(HangmanActivity.this, R.anim.magic_out_right));
        }
    }

    //////////////////////////////////////
    /// LifeCycle
    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving.
        openLeaveGameDialog();
    }

    /**
     * The local binding hides the activity's field. Stay closes the dialog, leave goes home
     * through exitActivity, and any dismissal hides the system UI again.
     */
    private void openLeaveGameDialog(){
        DialogTxtBinding binding = DialogTxtBinding.inflate(getLayoutInflater());
        alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());

        binding.txtViewLittle.setVisibility(View.VISIBLE);

        binding.whiteItem.setVisibility(View.GONE);
        binding.whiteItemLine.setVisibility(View.GONE);

        binding.blueItem.setText(getString(R.string.stay_txt));

        binding.txtView.setText("Napusti igru Pojam?");
        binding.txtViewLittle.setText(getString(R.string.resign_single_desc));
        binding.redItem.setText("Napusti");

        binding.blueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAlertDialog();
            }
        });

        binding.redItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });

        alertDialogMain.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ViewUtil.hideSystemUI(baseActivity);
            }
        });
    }

    private void gameDoneFinally_openResultActivity(){
        // Stops timers, sound and network work before switching screens, so nothing from this
        // round runs afterwards.
        cancelAll();
        IntentUtil.openResult(baseContext,game);
    }

    private void exitActivity(){
        // Once only, even if the error callback and the leave button both call this method.
        if(allowExit) {
            allowExit = false;

            cancelAll();

            IntentUtil.openHome(baseContext);
        }
    }

    private void cancelAll(){
        // The flag is set first, so callbacks that arrive during teardown already see it.
        isCanceledAll = true;
        soundPool.release();
        cancelCTimer();
        cancelNetworkTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (doOnResume) {
            // Restarts only a per-word timer that was running when paused, using the saved
            // remaining time. Example: paused at 6400 ms, it resumes with 6400 ms.
            if (isCTimerRunning) {
               startTimerStuff(millisInFuturePause);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels directly instead of through cancelCTimer, so isCTimerRunning stays true for
        // onResume.
        if (cTimer != null && isCTimerRunning) {
            cTimer.cancel();
        }
    }
}
