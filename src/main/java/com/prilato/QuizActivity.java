/*
 * Runs one timed multiple-choice quiz session in solo, two-player or pitalice mode, driven by the
 * inherited game object. startGame either begins at once when that game is already complete or
 * first fetches questions from the server. startGameSession then counts down, and
 * tryToOpenNextQuestion steps through the list, each question putting the true answer on a random
 * button and running a ten-second timer. A tap, timer expiry or the reveal help all end in
 * onTimerFinish_oneQAFinish, which records and scores the answer, then schedules the next question
 * or polls the server for the other player. cancelAll sets isCanceledAll, which the timers and
 * failure paths check.
 */
package com.prilato;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.ActivityQuizPrilatoBinding;
import com.prilato.databinding.DialogLoadingBinding;
import com.prilato.databinding.DialogTxtBinding;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.game.Game;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.tasks.UpdateTokens;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.ResultUtil;
import com.prilato.util.ViewUtil;
import com.race604.drawable.wave.WaveDrawable;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.extra.Scale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one quiz round; game, getUserMain, gameQuiz, gameSolo, game2Players, gamePitalica,
 * baseContext, baseActivity, volume, alertDialogMain, showToast, cancelAlertDialog and
 * cancelNetworkTask are inherited members used throughout.
 */
public class QuizActivity extends GameActivity
{
    /**
     * Inflated in onCreate and used for every screen view; the dialog methods declare a local with
     * the same name, so inside them QuizActivity.this.binding is needed to reach the activity's
     * views.
     */
    ActivityQuizPrilatoBinding binding;
    /**
     * Chooses the button slot of each question's true answer and which visible wrong button a
     * remove help hides.
     */
    Random random;
    /**
     * timeHandler runs the delayed step stored in runnableTimeHandler and handlerListener the
     * polling step stored in runnableListener, so cancelAll can remove each from its own handler.
     */
    Handler timeHandler, handlerListener, handlerFriendReq;

    /**
     * Holds whichever timer is live: first the pre-game countdown, then each question's ten-second
     * timer; it is replaced each time and cancelled on a tap, on the reveal help and in cancelAll.
     */
    CountDownTimer cTimer = null;
    /**
     * Pre-game countdown number, set to 3 in solo and 4 otherwise and decremented on each tick
     * before it is shown, so the first value displayed is 2 or 3.
     */
    int cdTime;
    /**
     * Created in onCreate and released in onDestroy; the int fields below are the sound ids
     * returned by load and later passed to UnitClass.playSound.
     */
    SoundPool soundPool;
    int sound_one_beep, sound_correct, sound_wrong, sound_start_game, sound_bonus_poen;

    /**
     * Button count used by every loop over buttonAnswerList; the reveal in openNextQuestion treats
     * index 3 as the last button, so the two must stay in step.
     */
    private final int numOfButtons = 4;
    /**
     * Children of gridAnswers in layout order; index i is answer slot i, compared against
     * getCorrectPos and getClickedPos.
     */
    List<Button> buttonAnswerList;
    /**
     * One status circle per question, indexed by question position; imageStatusList is the main
     * player's grid and imageStatusListOther the opponent's. Both stay null in pitalice mode and
     * the opponent list stays null in solo, which is why the status setters check for null.
     */
    List<ImageView> imageStatusList, imageStatusListOther;

    /**
     * Pixel sizes computed once from 16dp and 8dp; all three button style setters apply the same
     * values, so changing style does not change spacing.
     */
    int dpVerticalPaddingNormal, dpHorizontalPadding, dpMarginNormal;

    /**
     * Shared transition for restyling the buttons after an answer: they scale, fade and recolor
     * together.
     */
    TransitionSet set;

    /**
     * Drawn on timerImg; during a question its level is set to the remaining milliseconds, and
     * between questions an indeterminate animator moves the wave.
     */
    WaveDrawable mWaveDrawable;

    /**
     * Read by the loading dialog's dismiss listener: true sends the user home when the dialog
     * closes, while cancelDialog sets it false before a dismiss that should keep the game running.
     */
    private boolean exitActivityOnDismissDialog;

    /**
     * Sets up the screen for the current mode, loads sounds, prepares the timer wave and button
     * handlers, and finally calls startGame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityQuizPrilatoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        dpVerticalPaddingNormal = ConverterUtil.toPx(16);
        dpHorizontalPadding = ConverterUtil.toPx(8);
        dpMarginNormal = ConverterUtil.toPx(8);

        // Without a main user the method stops here, so no handlers are wired and no game starts.
        if(getUserMain() == null) return;

        // Mode decides the score views: solo shows a single status grid, two-player shows both
        // players with their own grids, and pitalice shows only a running score text and no status
        // circles.
        switch (game.getGameMode()){
            case Game.MODE_SOLO:
                binding.scoreMainPitalice.setVisibility(View.GONE);
                binding.gridStatusAnswers.setVisibility(View.VISIBLE);
                binding.twoPlayersLayout.setVisibility(View.GONE);
                imageStatusList = ViewUtil.getListOfChildren(binding.gridStatusAnswers);
                break;
            case Game.MODE_TWO_2PLAYERS:
                binding.scoreMainPitalice.setVisibility(View.GONE);
                binding.gridStatusAnswers.setVisibility(View.GONE);
                binding.twoPlayersLayout.setVisibility(View.VISIBLE);
                binding.mainUsername.setText(getUserMain().getNickname());
                ViewUtil.setGlideImg(baseContext, binding.mainProfileImg, getUserMain(), true);
                binding.mainProfileImg.setOnClickListener(view -> {

                });
                // Each list follows its grid's child order, and its size bounds which positions
                // setStatusImg and setStatusImgOther will mark.
                imageStatusListOther = ViewUtil.getListOfChildren(binding.gridStatusAnswersOther);
                imageStatusList = ViewUtil.getListOfChildren(binding.gridStatusAnswersMain);
                break;
            case Game.MODE_PITALICE:
                binding.scoreMainPitalice.setVisibility(View.VISIBLE);
                binding.gridStatusAnswers.setVisibility(View.GONE);
                binding.twoPlayersLayout.setVisibility(View.GONE);
                break;
        }

        // Token balance next to the helps; each help handler refreshes it after subtracting its
        // cost.
        binding.numOfTokensValue.setText(String.valueOf(getUserMain().getTokens()));
        binding.remove1Value.setText(String.valueOf(UnitClass.HELP_VALUE_1_ANSWERED));
        binding.remove2Value.setText(String.valueOf(UnitClass.HELP_VALUE_2_ANSWERED));
        binding.remove3Value.setText(String.valueOf(UnitClass.HELP_VALUE_3_ANSWERED));

        // setTooltipText exists only from API level 26, hence the version guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.remove1Layout.setTooltipText("Eliminiši 1 netačan odgovor za 100 žetona");
            binding.remove2Layout.setTooltipText("Eliminiši 2 netačana odgovora za 150 žetona");
            binding.remove3Layout.setTooltipText("Označi tačan odgovor za 300 žetona");
            binding.numOfTokensLayout.setTooltipText("Trenutno imaš " + getUserMain().getTokens());
        }

        // Helps start hidden; showHelpIcons slides them in once all answer buttons of a question
        // are on screen.
        binding.remove1Layout.setVisibility(View.GONE);
        binding.remove2Layout.setVisibility(View.GONE);
        binding.remove3Layout.setVisibility(View.GONE);
        
        random = new Random();
        timeHandler = new Handler();
        handlerListener = new Handler();

        // load returns a sound id at once and decodes the clip in the background, priority 1 for
        // every clip.
        soundPool = new SoundPool.Builder()
                .build();
        sound_one_beep = soundPool.load(this, R.raw.sound_one_beep, 1);
        sound_start_game = soundPool.load(this, R.raw.sound_start_game, 1);
        sound_correct = soundPool.load(this, R.raw.sound_correct, 1);
        sound_wrong = soundPool.load(this, R.raw.sound_wrong, 1);
        sound_bonus_poen = soundPool.load(this, R.raw.sound_bonus_poen, 1);

        buttonAnswerList = ViewUtil.getListOfChildren(binding.gridAnswers);

        // Scale(0.5f) makes changed views grow from or shrink to half size while they fade and
        // recolor.
        set = new TransitionSet()
                .addTransition(new Scale(0.5f))
                .addTransition(new Fade())
                .addTransition(new Recolor())
                .setInterpolator(new FastOutSlowInInterpolator());

        // Level 0 leaves the wave empty until the first question timer ticks.
        mWaveDrawable = new WaveDrawable(getDrawable(R.drawable.circle_png));
        mWaveDrawable.setWaveAmplitude(18);
        mWaveDrawable.setWaveLength(240);
        mWaveDrawable.setWaveSpeed(10);
        mWaveDrawable.setLevel(0);
        binding.timerImg.setImageDrawable(mWaveDrawable);

        // Placeholder logo shown whenever a question has no picture or its picture fails to load.
        ViewUtil.setGlideImg(baseContext, binding.imgQuestionPlaceholder, R.drawable.logo_white);
        // Handlers and initial button styles are set before startGame, since a game that is
        // already complete begins its countdown immediately.
        confClickableViews();
        startGame();
    }
    /**
     * True only from startNextQuestion until the question ends, so each question accepts one
     * answer; tap handlers and the reveal help clear it before acting.
     */
    boolean enableBtnClick = false;
    /**
     * Gate for the three helps: manageHelpIcons(false) clears it and openNextQuestion sets it
     * again while building the next answers, which allows one help per question.
     */
    boolean enableMagicClick = true;
    /**
     * Gives every answer button its normal style, a push-down animation and a tap handler, then
     * wires the three helps.
     */
    private void confClickableViews(){
        for(int i = 0; i < numOfButtons; i++)
        {

            // Copied into a final local so each listener keeps its own slot.
            final int clickedPos = i;
            setNormalBtnStyle(i);
            PushDownAnim.setPushDownAnimTo(buttonAnswerList.get(i));
            buttonAnswerList.get(i).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if(gameQuiz() == null) return;
                    // A second tap on the same question is ignored because the flag is already
                    // false.
                    if(enableBtnClick){
                        enableBtnClick = false;
                        // The chosen slot is stored on the user for isMainCorrect and
                        // setButtonStyleAfterAnswer; the timer is cancelled so its onFinish does
                        // not end the question a second time.
                        getUserMain().setClickedPos(clickedPos);
                        cTimer.cancel();
                        onTimerFinish_oneQAFinish();
                    }

                }
            });
        }

        // First help: hides one visible wrong answer for HELP_VALUE_1_ANSWERED tokens; the balance
        // check uses the local count, then both the server task and the local subtraction apply
        // the cost.
        binding.remove1Layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!enableMagicClick || gameQuiz() == null) return;
                if(getUserMain().getTokens() >= UnitClass.HELP_VALUE_1_ANSWERED){
                    // numClickedMagic counts helps used in the session; openNextQuestion offers
                    // the helps again only while it is between 0 and 6 in solo and two-player, or
                    // still 0 in pitalice.
                    numClickedMagic++;
                    // Hiding the help bar also clears enableMagicClick, so no further help works
                    // on this question.
                    manageHelpIcons(false);
                    // Animates the hidden wrong button fading out.
                    TransitionManager.beginDelayedTransition(binding.rootLayout);
                    hideOneWrongAnswer(false);
                    UpdateTokens.doTask(baseActivity, UnitClass.HELP_VALUE_1_ANSWERED);
                    getUserMain().subtractTokens(baseContext, UnitClass.HELP_VALUE_1_ANSWERED);
                    binding.numOfTokensValue.setText(String.valueOf(getUserMain().getTokens()));
                }else{
                    showToast("Nemate dovoljno žetona");
                }
            }
        });
        // Second help: hides two wrong answers, since hideOneWrongAnswer(true) hides one and then
        // calls itself once more.
        binding.remove2Layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!enableMagicClick || gameQuiz() == null) return;
                if(getUserMain().getTokens() >= UnitClass.HELP_VALUE_2_ANSWERED){
                    numClickedMagic++;
                    manageHelpIcons(false);
                    hideOneWrongAnswer(true);
                    UpdateTokens.doTask(baseActivity, UnitClass.HELP_VALUE_2_ANSWERED);
                    getUserMain().subtractTokens(baseContext, UnitClass.HELP_VALUE_2_ANSWERED);
                    binding.numOfTokensValue.setText(String.valueOf(getUserMain().getTokens()));
                }else{
                    showToast("Nemate dovoljno žetona");
                }
            }
        });
        // Third help: shows the correct answer and ends the question as if the user had tapped it,
        // so it is scored as correct and its time is recorded.
        binding.remove3Layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!enableMagicClick || gameQuiz() == null) return;
                if(getUserMain().getTokens() >= UnitClass.HELP_VALUE_3_ANSWERED){
                    // Taps are blocked first so an answer button cannot overwrite the slot set on
                    // the next line.
                    enableBtnClick = false;
                    getUserMain().setClickedPos(gameQuiz().getCurQA().getCorrectPos());
                    numClickedMagic++;
                    manageHelpIcons(false);
                    // The correct button is excluded from the transition, so only the other
                    // buttons animate out while it stays in place.
                    TransitionManager.beginDelayedTransition(binding.rootLayout, new TransitionSet().excludeTarget(buttonAnswerList.get(gameQuiz().getCurQA().getCorrectPos()), true));
                    // Wrong buttons become INVISIBLE rather than GONE, so the grid keeps its
                    // shape.
                    for(int i=0; i < numOfButtons; i++){ if(i != gameQuiz().getCurQA().getCorrectPos()) buttonAnswerList.get(i).setVisibility(View.INVISIBLE);}
                    setCorrectBtnStyle(gameQuiz().getCurQA().getCorrectPos());
                    // The question ends before the tokens are charged, so the answer and time are
                    // recorded first.
                    cTimer.cancel();
                    onTimerFinish_oneQAFinish();
                    UpdateTokens.doTask(baseActivity, UnitClass.HELP_VALUE_3_ANSWERED);
                    getUserMain().subtractTokens(baseContext, UnitClass.HELP_VALUE_3_ANSWERED);
                    binding.numOfTokensValue.setText(String.valueOf(getUserMain().getTokens()));
                }else{
                    showToast("Nemate dovoljno žetona");
                }
            }
        });

        binding.startCountdownTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
    }

    /**
     * Solo and two-player can arrive with a game already filled (isFullyOk) and start at once;
     * otherwise, and always in pitalice, questions are requested first through make7QA.
     */
    private void startGame(){
        switch(game.getGameMode()){

            case Game.MODE_SOLO:
                if(gameSolo().isFullyOk()){
                    // With a ready solo game the server is told the user plays alone; that
                    // request's response is not handled.
                    updatePlayingAlone();
                    startGameSession();
                }else{
                    make7QA();
                }
                break;

            case Game.MODE_TWO_2PLAYERS:
                if(game2Players().isFullyOk()){
                    setOtherUserUI();
                    startGameSession();
                }else{
                    make7QA();
                }
                break;

            case Game.MODE_PITALICE:
                make7QA();
                break;
        }
    }

    /**
     * Sends only the main user's id to updatePlayAlone.php and sets no response listener.
     */
    private void updatePlayingAlone(){
        Map<String, Object> connMap = new HashMap<>();
        connMap.put("idMain", getUserMain().getId());
        new ServerTask(baseActivity, ServerUtil.Php.id, "updatePlayAlone.php", connMap);
    }

    /**
     * Solo and pitalice show the countdown text while the request runs; solo and two-player fetch
     * from make7QA.php and pitalice from startPitalica.php.
     */
    private void make7QA(){
        switch(game.getGameMode()){

            case Game.MODE_SOLO:
                binding.startCountdownTxt.setVisibility(View.VISIBLE);
                make7QARequestTask();
                break;

            case Game.MODE_TWO_2PLAYERS:
                make7QARequestTask();
                break;

            case Game.MODE_PITALICE:
                binding.startCountdownTxt.setVisibility(View.VISIBLE);
                pitaliceRequestTask();
                break;

        }
    }

    /**
     * Requests a question set for the current mode; pitalicaId is 0 unless the mode is pitalice.
     * The task carries the cancelable tag, so cancelAll can stop it while pending.
     */
    private void make7QARequestTask(){
        int pitalicaId = game.getGameMode() == Game.MODE_PITALICE ? gamePitalica().getPitalica().getId() : 0;
        Map<String, Object> connMap = new HashMap<>();
        connMap.put("id", getUserMain().getId());
        connMap.put("mail", getUserMain().getMail());
        connMap.put("mode", game.getGameMode());
        connMap.put("pitalicaId", pitalicaId);

        new ServerTask(baseActivity, ServerUtil.Php.id, "make7QA.php", connMap, UnitClass.cancelableTaskTag)
        .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener(){

            @Override
            public void onPostExecute(ServerResponse response) throws JSONException{
                super.onPostExecute(response);
                // Closes any open loading dialog without leaving the game, because cancelDialog
                // clears exitActivityOnDismissDialog first.
                cancelDialog();
                if(response.isSuccess()){
                    // Position -1 makes the next increasePosition land on index 0.
                    gameQuiz().setPosOfQuestion(-1);
                    gameQuiz().update(response.getJsonResponse());

                    switch(game.getGameMode()){
                        case Game.MODE_SOLO:
                            startGameSession();
                            break;

                        // Two-player fills in the opponent's name and picture before the
                        // countdown.
                        case Game.MODE_TWO_2PLAYERS:
                            setOtherUserUI();
                            startGameSession();
                            break;

                        // In pitalice this request only runs from endOf7qa after a set is used up,
                        // so play continues with the new set without another countdown.
                        case Game.MODE_PITALICE:
                            tryToOpenNextQuestion();
                            break;
                    }
                }else{
                    // Once the activity has been cancelled a failed response is expected and
                    // ignored.
                    if(!isCanceledAll) {
                        showToast("Proverite internet konekciju");
                        exitActivity();
                    }
                }
            }
        });
    }

    /**
     * Shows the opponent's nickname, picture and the active indicator; needs game2Players to hold
     * the other user.
     */
    private void setOtherUserUI(){

        binding.otherUsername.setText(game2Players().getUserOther().getNickname());
        ViewUtil.setGlideImg(baseContext, binding.otherProfileImg, game2Players().getUserOther(), false);
        binding.activeOther.setImageDrawable(getDrawable(R.drawable.active_now));

        binding.otherProfileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Starts a pitalice game on the server with the pitalica id and its start date; on success the
     * questions are loaded and the countdown runs, on failure the user returns home unless the
     * activity was cancelled.
     */
    private void pitaliceRequestTask(){
        Map<String, Object> connMap = new HashMap<>();
        connMap.put("idMain", getUserMain().getId());
        connMap.put("pitalicaId", gamePitalica().getPitalica().getId());
        connMap.put("dateStarted", gamePitalica().getPitalica().getDateStarted());

        new ServerTask(baseActivity, ServerUtil.Php.id, "startPitalica.php", connMap)
        .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener(){

            @Override
            public void onPostExecute(ServerResponse response) throws JSONException{
                super.onPostExecute(response);
                cancelDialog();
                if(response.isSuccess()){
                    gameQuiz().update(response.getJsonResponse());
                    startGameSession();
                }else{
                    if(!isCanceledAll) {
                        showToast("Proverite internet konekciju");
                        exitActivity();
                    }
                }
            }
        });
    }
    /**
     * Resets all seven per-question answers and times to -1 (unanswered), then runs the pre-game
     * countdown of 2.5 s in solo or 3.5 s otherwise, beeping on each tick and opening the first
     * question when it finishes.
     */
    private void startGameSession(){
        // These fixed seven-slot lists are written at index posOfQuestion, so a question set may
        // hold at most seven questions.
        getUserMain().setAnswerList(Arrays.asList(-1,-1,-1,-1,-1,-1,-1));
        getUserMain().setTimeWhenAnsweredList(Arrays.asList(-1,-1,-1,-1,-1,-1,-1));
        long millis = 2500;
        switch(game.getGameMode()){
            case Game.MODE_SOLO:
                cdTime = 3;
                break;

            case Game.MODE_TWO_2PLAYERS: case Game.MODE_PITALICE:
                cdTime = 4;
                millis = 3500;
                break;
        }

        // Pitalice shows the sponsor's logo for the whole session.
        if(game.getGameMode() == Game.MODE_PITALICE) {
            binding.logoSponsorImg.setVisibility(View.VISIBLE);
            ViewUtil.setGlideImg(baseContext, binding.logoSponsorImg, gamePitalica().getPitalica().getSponsorImg(this), false);
        }

        binding.startCountdownTxt.setVisibility(View.VISIBLE);

        // No countdown starts if the activity was cancelled while the question request was in
        // flight.
        if(!isCanceledAll) {
            cTimer = new CountDownTimer(millis, 1000)
            {

                @Override
                public void onTick(long millisUntilFinished)
                {
                    UnitClass.playSound(soundPool, sound_one_beep, volume);
                    // Decrementing before display means a count of 3 is first shown as 2.
                    cdTime--;
                    if (cdTime >= 0)
                    {
                        binding.startCountdownTxt.setText(String.valueOf(cdTime));
                    }
                }

                @Override
                public void onFinish()
                {
                    if(!isCanceledAll) {
                        UnitClass.playSound(soundPool, sound_start_game, volume);

                        // Reset so tryToOpenNextQuestion opens index 0 of the fresh set.
                        gameQuiz().setPosOfQuestion(-1);
                        binding.startCountdownTxt.setVisibility(View.GONE);
                        tryToOpenNextQuestion();
                    }
                }
            }.start();
        }
    }

    /**
     * Advances the position and opens that question, or ends the set once the position passes the
     * last one; with seven questions, moving from 6 to 7 ends it.
     */
    private void tryToOpenNextQuestion(){
        gameQuiz().increasePosition();
        if(gameQuiz().getPosOfQuestion() < gameQuiz().getQaList().size()) {
            openNextQuestion();
        } else{
            endOf7qa();
        }
    }

    /**
     * Solo and two-player open the results after one second so the last answer's feedback stays
     * visible; pitalice shows a loading dialog and fetches another set to keep going.
     */
    private void endOf7qa(){
        switch(game.getGameMode()){

            case Game.MODE_SOLO: case Game.MODE_TWO_2PLAYERS:
                runnableTimeHandler = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        gameDoneFinally_openResultActivity();
                    }
                };
                timeHandler.postDelayed(runnableTimeHandler, 1000);
                break;

            case Game.MODE_PITALICE:
                openLoadingDialog();
                make7QARequestTask();
                break;
        }
    }

    /**
     * Moves to the next question in stages: visible answer buttons fade out 200 ms apart, the wave
     * idles, and the question text and picture appear. After 2 s the answers are assigned to
     * buttons and revealed one by one, and the last reveal starts the question timer and decides
     * on the helps.
     */
    private void openNextQuestion()
    {
        // From the second question on, a user who cannot afford the cheapest help gets
        // numClickedMagic -1, which swaps the help bar for the earn-tokens layout.
        if(gameQuiz().getPosOfQuestion() > 0 && getUserMain().getTokens() < UnitClass.HELP_VALUE_1_ANSWERED) {
            numClickedMagic = -1;
        }
        // k counts only visible buttons, so fade delays run 0, 200, 400 ms with no gaps for
        // buttons already hidden.
        int k = 0;
        for(int i=0; i< numOfButtons; i++)
        {
            if(buttonAnswerList.get(i).getVisibility() == View.VISIBLE){
                final int finalI = i;
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        TransitionManager.beginDelayedTransition(binding.rootLayout, new TransitionSet()
                                .addTransition(new Scale(0.5f))
                                .addTransition(new Fade())
                                .setInterpolator(new FastOutSlowInInterpolator()).addTarget(buttonAnswerList.get(finalI)));
                        buttonAnswerList.get(finalI).setVisibility(View.INVISIBLE);

                    }
                }, k * 200);
                k++;
            }
        }

        // Drives the wave's indeterminate motion during the 2 s pause until the delayed step calls
        // setIndeterminate(false).
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setDuration(2100);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mWaveDrawable.setIndeterminateAnimator(valueAnimator);
        mWaveDrawable.setIndeterminate(true);

        binding.tvQuestion.setText(gameQuiz().getCurQA().getQuestion());

        // A failure while setting the picture is printed and ignored, so the question still opens.
        try{
            setImgOfQuestion();
        }catch(Exception e) {
            e.printStackTrace();
        }

        // Kept in runnableTimeHandler so cancelAll can drop it if the player leaves during the
        // pause.
        runnableTimeHandler = new Runnable()
        {
            @Override
            public void run()
            {
                // Bonus markers from the previous question are hidden.
                if(game.getGameMode() == Game.MODE_TWO_2PLAYERS) {
                    binding.bonusScoreMain.setVisibility(View.INVISIBLE);
                    binding.bonusScoreOther.setVisibility(View.INVISIBLE);
                }
                mWaveDrawable.setIndeterminate(false);
                // The correct slot is chosen again for every question and the false answers fill
                // the other slots in order; for rand 2, button 2 gets the true answer and buttons
                // 0, 1 and 3 get false answers 0, 1 and 2.
                int rand = random.nextInt(numOfButtons);
                gameQuiz().getCurQA().setCorrectPos(rand);
                // -1 means no answer, so if the timer runs out isMainCorrect is false and every
                // wrong button is styled red.
                getUserMain().setClickedPos(-1);

                buttonAnswerList.get(rand).setText(gameQuiz().getCurQA().getTrueAnswer());
                int j = 0;
                for(int i=0; i < numOfButtons; i++)
                {
                    // Clears the red or green style left from the previous question.
                    setNormalBtnStyle(i);

                    if(rand != i) {
                        buttonAnswerList.get(i).setText(gameQuiz().getQaList().get(gameQuiz().getPosOfQuestion()).getFalseAnswersArray().get(j));
                        j++;
                    }

                    // Helps are allowed again before the reveal, giving one help per question.
                    enableMagicClick = true;
                    final int btnPos = i;
                    // Reveals are staggered by slot: 0, 200, 400 and 600 ms.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            TransitionManager.beginDelayedTransition(binding.rootLayout, new TransitionSet()
                                    .addTransition(new Scale(0.5f))
                                    .addTransition(new Fade())
                                    .setInterpolator(new FastOutSlowInInterpolator()).addTarget(buttonAnswerList.get(btnPos)));
                            buttonAnswerList.get(btnPos).setVisibility(View.VISIBLE);

                            // The timer starts only when the last button appears, so the ten
                            // seconds count from the full reveal.
                            if(btnPos == 3){
                                startNextQuestion();
                                // Pitalice offers helps only while none has been used in the
                                // session; other modes offer them until seven uses, or show the
                                // earn-tokens panel when numClickedMagic is -1.
                                if(game.getGameMode() == Game.MODE_PITALICE){
                                    if(numClickedMagic == 0) {
                                        showHelpIcons();
                                    }
                                }else{
                                    if (numClickedMagic < 7)
                                    {
                                        if (numClickedMagic > -1)
                                        {
                                            showHelpIcons();
                                        }
                                        else
                                        {
                                            // The earn-tokens panel slides in once and is not
                                            // animated again while already visible.
                                            if (binding.earnTokensLayout.getVisibility() == View.GONE)
                                            {
                                                binding.earnTokensLayout.setVisibility(View.VISIBLE);
                                                binding.earnTokensLayout.startAnimation(AnimationUtils.loadAnimation(QuizActivity.this, R.anim.magic_from_right));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, i * 200);

                }

            }
        };
        // The 2 s delay gives the fade-out and the question picture time to settle before the
        // answers appear.
        timeHandler.postDelayed(runnableTimeHandler, 2000);
    }

    /**
     * Loads the question picture when getPhotoUrl returns more than five characters, as a path
     * under the image server's uploads folder. The overlay alpha tracks the state: 0.8 while
     * loading, 0.3 once shown, and 1.0 with the placeholder when there is no picture or loading
     * fails.
     */
    private void setImgOfQuestion(){
        final String imgOfQuestionString = gameQuiz().getCurQA().getPhotoUrl();
        if(imgOfQuestionString != null && imgOfQuestionString.length() > 5){
            binding.overlayFilter.setAlpha(0.8f);
            binding.imgQuestionLayout.setVisibility(View.VISIBLE);
            binding.imgQuestionPlaceholder.setVisibility(View.VISIBLE);
            String image = ServerUtil.Images.getBaseUrl()+"uploads/"+imgOfQuestionString;

            // Glide.with throws for a destroyed activity, so the load is skipped once the activity
            // is closing.
            if(!isFinishing() && !isDestroyed()){
                // No disk caching, so each question picture is fetched again, with a 0.1-size
                // thumbnail shown first.
                Glide.with(QuizActivity.this)
                        .load(image)
                        .thumbnail(0.1f)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                binding.overlayFilter.setAlpha(1.0f);
                                binding.imgQuestionLayout.setVisibility(View.GONE);
                                binding.imgQuestionPlaceholder.setVisibility(View.VISIBLE);
                                // Returning false lets Glide go on with its normal handling of the
                                // failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                binding.overlayFilter.setAlpha(0.3f);
                                binding.imgQuestionPlaceholder.setVisibility(View.GONE);
                                // Returning false lets Glide place the drawable into imgQuestion
                                // itself.
                                return false;
                            }
                        }).into(binding.imgQuestion);

            }
        }else{
            // to prevent running this method if we're sure that we already did this
            if(binding.overlayFilter.getAlpha() != 1.0f){
                binding.overlayFilter.setAlpha(1.0f);
                binding.imgQuestionLayout.setVisibility(View.GONE);
                binding.imgQuestionPlaceholder.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Starts the ten-second question timer, whose 100 ms ticks update the seconds text and the
     * wave, and whose expiry ends the question unanswered. It then marks both status circles of
     * this question as pending, stamps the start time and only then allows taps.
     */
    private void startNextQuestion()
    {
        if(!isCanceledAll) {
            cTimer = new CountDownTimer(10050, 100)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Shows seconds with decimals, for example 9950 ms displays as 9.95.
                    binding.timerTV.setText(String.valueOf((double)millisUntilFinished / 1000));
                    mWaveDrawable.setLevel((int) millisUntilFinished);
                }

                @Override
                public void onFinish()
                {
                    if(!isCanceledAll) {
                        onTimerFinish_oneQAFinish();
                    }
                }
            }.start();
        }

        setStatusImg(R.drawable.circle_selected_answer);
        setStatusImgOther(R.drawable.circle_selected_answer);
        // Baseline for the answer time in onTimerFinish_oneQAFinish; a tap 3.4 s later records
        // 3400.
        millisWhenQuestionStarted = System.currentTimeMillis();
        enableBtnClick = true;
    }

    long millisWhenQuestionStarted;


    Runnable runnableTimeHandler, runnableListener, runnableFriendReq;
    /**
     * Counts one-second polls for the opponent, seeded with the main player's whole answer
     * seconds; above 7 the opponent shows as maybe active, and at 15 they are treated as gone.
     */
    int numCheckHasRun = 0;
    int numClickedMagic = 0;
    boolean enableStatusListener = true;

    /**
     * cancelAll runs first so no timer, poll or dialog acts after the results screen opens.
     */
    private void gameDoneFinally_openResultActivity(){
        cancelAll();
        IntentUtil.openResult(baseContext, game);
    }

    /**
     * Makes exitActivity run once, so a failed request and a dismissed dialog cannot both open the
     * home screen.
     */
    private boolean allowExit = true;
    private void exitActivity(){
        if(allowExit){
            allowExit = false;
            cancelAll();
            IntentUtil.openHome(baseContext);
        }
    }

    /**
     * Ends one question, reached by a tap, timer expiry or the reveal help, and does nothing while
     * the activity is closing. It records time and a 1 or 0 result at the question's index, styles
     * the buttons, plays a sound and scores, then either schedules the next step after one second
     * (solo, pitalice) or hands over to the server poll (two-player).
     */
    private void onTimerFinish_oneQAFinish(){
        if(isFinishing() || isDestroyed()) return;

        // Milliseconds since startNextQuestion; a timeout records about 10050.
        int currentTimeInMillis = (int)(System.currentTimeMillis() - millisWhenQuestionStarted);
        enableBtnClick = false;

        binding.timerTV.setText("");
        mWaveDrawable.setLevel(0);

        // Hiding the help bar also clears enableMagicClick, so helps stop working once the
        // question has ended.
        manageHelpIcons(false);
        setButtonStyleAfterAnswer();

        getUserMain().getTimeWhenAnsweredList().set(gameQuiz().getPosOfQuestion(), currentTimeInMillis);
        // An unanswered question (clicked slot -1) is stored as 0.
        getUserMain().getAnswerList().set(gameQuiz().getPosOfQuestion(), isMainCorrect() ? 1 : 0);

        if(isMainCorrect()) {
            setStatusImg(R.drawable.answer_correct);
            UnitClass.playSound(soundPool, sound_correct, volume);
            switch(game.getGameMode()){
                case Game.MODE_SOLO: case Game.MODE_TWO_2PLAYERS:
                    // Adds one point without a bonus marker; the time bonus is decided later in
                    // two-player.
                    mainWonPoen(false);
                    break;

                case Game.MODE_PITALICE:
                    // Pitalice keeps its score on the pitalica object and shows it in
                    // scoreMainPitalice.
                    gamePitalica().getPitalica().increasePoints();
                    binding.scoreMainPitalice.setText(String.valueOf(gamePitalica().getPitalica().getPoints()));
                    break;
            }
        }else{
            setStatusImg(R.drawable.answer_wrong);

            UnitClass.playSound(soundPool, sound_wrong, volume);
        }

        // Solo reports each question's result to the server as soon as it is answered.
        if(game.getGameMode() == Game.MODE_SOLO) {
            updateSoloQuizUserTask();
        }

        if(imageStatusList != null){
            Animation topDownAnim = AnimationUtils.loadAnimation(this, R.anim.pop_anim);
            imageStatusList.get(gameQuiz().getPosOfQuestion()).startAnimation(topDownAnim);
        }

        switch (game.getGameMode()){
            case Game.MODE_SOLO: case Game.MODE_PITALICE:
                // One full turn of the timer image over one second, matching the delay before the
                // next step.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setInterpolator(new LinearInterpolator());
                binding.timerImg.startAnimation(rotate);

                runnableTimeHandler = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // In pitalice a wrong or missing answer ends the session and opens the
                        // results.
                        if(game.getGameMode() == Game.MODE_PITALICE && !isMainCorrect()){
                            gameDoneFinally_openResultActivity();
                        }else{
                            tryToOpenNextQuestion();
                        }
                    }
                };
                timeHandler.postDelayed(runnableTimeHandler, 1000);
                break;

            case Game.MODE_TWO_2PLAYERS:
                // Seeds the poll counter with whole seconds already used; a 4300 ms answer seeds
                // 4, leaving polls at counts 5 to 14 before the fifteenth gives up.
                if(currentTimeInMillis < 1000) {
                        numCheckHasRun = 0;
                }else{
                    numCheckHasRun = currentTimeInMillis / 1000;
                }
                // Sends the answer just recorded; the follow-up polls pass 0.
                updateAndCheckTask(1);
                break;
        }
    }

    /**
     * Green for the correct button, with a pop when it was tapped; red for a tapped wrong button,
     * or for every wrong button when nothing was tapped; untapped wrong buttons are hidden. With
     * correct slot 1 and tap 3, button 1 turns green, 3 red, and 0 and 2 disappear.
     */
    private void setButtonStyleAfterAnswer(){
        TransitionManager.beginDelayedTransition(binding.rootLayout, set);
        // Returns when there is no current question, after the transition has begun.
        if(gameQuiz() == null || gameQuiz().getQaList() == null || gameQuiz().getPosOfQuestion() >= gameQuiz().getQaList().size()) return;
        int clickedPos = getUserMain().getClickedPos();
        for(int i=0; i < numOfButtons; i++){
            if(gameQuiz().getCurQA().getCorrectPos() == i){
                setCorrectBtnStyle(i);
                if(clickedPos == i) {
                    Animation topDownAnim = AnimationUtils.loadAnimation(this, R.anim.pop_anim_true_answer);
                    buttonAnswerList.get(i).startAnimation(topDownAnim);
                }
            }
            else if(clickedPos == i || clickedPos == -1) setFalseBtnStyle(i);
            else buttonAnswerList.get(i).setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Marks the current question's circle; nothing happens in pitalice (null list) or when the
     * position is past the grid's last circle.
     */
    private void setStatusImg(int resId){
        if(imageStatusList != null && gameQuiz().getPosOfQuestion() < imageStatusList.size()) {
            ViewUtil.setGlideImg(baseContext, imageStatusList.get(gameQuiz().getPosOfQuestion()), resId);
        }
    }
    private void setStatusImgOther(int resId){
        if(imageStatusListOther != null && gameQuiz().getPosOfQuestion() < imageStatusListOther.size()) {
            ViewUtil.setGlideImg(baseContext, imageStatusListOther.get(gameQuiz().getPosOfQuestion()), resId);
        }
    }

    // setOrListen: 1 = send own answer, 0 = only listen for the other player
    private void updateAndCheckTask(final int setOrListen){
        // All seven answers and times are sent, with -1 marking slots not yet answered, joined by
        // ConverterUtil.listToDashString.
        String strAllAnswers = ConverterUtil.listToDashString(getUserMain().getAnswerList());
        String strEverySecond = ConverterUtil.listToDashString(getUserMain().getTimeWhenAnsweredList());

        Map<String, Object> connMap = new HashMap<>();
        connMap.put("mainUserId", getUserMain().getId());
        // userId1 is always the duel's sender and userId2 the receiver, whichever side this device
        // plays.
        connMap.put("userId1", game2Players().isSender() ? getUserMain().getId() : game2Players().getUserOther().getId());
        connMap.put("userId2", game2Players().isSender() ? game2Players().getUserOther().getId() : getUserMain().getId());
        connMap.put("curGameId", game2Players().getDuelIzazovId());
        connMap.put("answersMainString", strAllAnswers);
        connMap.put("timeMainString", strEverySecond);
        connMap.put("setOrListen", setOrListen);

        connMap.put("points", getUserMain().getPoints());
        connMap.put("tokens", getUserMain().getTokens());
        connMap.put("posOfQuestion", gameQuiz().getPosOfQuestion());
        connMap.put("isMainUserCorrect", isMainCorrect() ? 1 : 0);

        // Tagged cancelable, so cancelAll can stop a pending poll; a canceled-game status ends the
        // match without the userLeftGame request, OK parses the opponent's data, and any other
        // status waits and polls again.
        new ServerTask(baseActivity, ServerUtil.Php.id, "playersGameListener.php", connMap, UnitClass.cancelableTaskTag)
        .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener()
        {

            @Override
            public void onPostExecute(ServerResponse response) throws JSONException
            {
                super.onPostExecute(response);

                enableStatusListener = true;

                switch(response.getStatus()){
                    case ServerResponse.TASK_STATUS_ERROR_IZAZOV_CANCELED:
                        userHasLeftTheGame(false);
                        break;

                    case ServerResponse.TASK_STATUS_SUCCESS_OK:
                        listenerToOtherUserOk(response.getJsonResponse());
                        break;

                    default:
                        listenForChange_otherUserHasntAnsweredYet();
                        break;

                }

            }
        });
    }

    /**
     * Reads the opponent's answers and times, split on underscores, and acts on their entry for
     * the current question: 1 marks correct, scores and, if both were right, gives the faster
     * player a bonus; 0 marks wrong; any other value, such as -1, keeps polling. Both answered
     * cases move straight to the next question.
     */
    private void listenerToOtherUserOk(JSONObject jsonResponse) throws JSONException
    {
        String strOtherUserAnswers = jsonResponse.getString("answersOther");
        String strOtherUserBonus = jsonResponse.getString("timeOther");

        String[] arrayOtherUserAnswers = strOtherUserAnswers.split("_");
        String[] arrayOtherUserBonus = strOtherUserBonus.split("_");

        game2Players().getUserOther().setAnswerList(ConverterUtil.stringListToIntList(arrayOtherUserAnswers));
        game2Players().getUserOther().setTimeWhenAnsweredList(ConverterUtil.stringListToIntList(arrayOtherUserBonus));

        switch(game2Players().getUserOther().getAnswerList().get(gameQuiz().getPosOfQuestion())){

            case 1:
                imageStatusListOther.get(gameQuiz().getPosOfQuestion()).setImageDrawable(getDrawable(R.drawable.answer_correct));
                // After a long wait the indicator showed maybe active; an arriving answer switches
                // it back to active.
                if(numCheckHasRun > 7) binding.activeOther.setImageDrawable(getDrawable(R.drawable.active_now));
                otherWonPoen(false);

                if(isMainCorrect()){
                    awardBonusPoen(getUserMain().getTimeWhenAnsweredList().get(gameQuiz().getPosOfQuestion()), game2Players().getUserOther().getTimeWhenAnsweredList().get(gameQuiz().getPosOfQuestion()));
                }
                tryToOpenNextQuestion();
                break;

            case 0:
                imageStatusListOther.get(gameQuiz().getPosOfQuestion()).setImageDrawable(getDrawable(R.drawable.answer_wrong));
                if(numCheckHasRun > 7) binding.activeOther.setImageDrawable(getDrawable(R.drawable.active_now));
                tryToOpenNextQuestion();
                break;

            default:
                listenForChange_otherUserHasntAnsweredYet();
        }
    }

    /**
     * The lower answer time wins the bonus and a tie gives it to both; 2300 ms against 4100 ms
     * rewards only the main player.
     */
    private void awardBonusPoen(int mainTime, int otherTime){
        if(mainTime == otherTime) {
            mainWonPoen(true);
            otherWonPoen(true);
        }else if(mainTime < otherTime) {
            mainWonPoen(true);
        } else {
            otherWonPoen(true);
        }
    }

    /**
     * The bonus marker and sound appear only for a bonus; in two-player the score label is
     * refreshed from ResultUtil.getQuizScore before increasePointsByOne runs.
     */
    private void mainWonPoen(boolean awardBonus){
        if(awardBonus){
            binding.bonusScoreMain.setVisibility(View.VISIBLE);
            UnitClass.playSound(soundPool, sound_bonus_poen, volume);
        }
        if(game.getGameMode() == Game.MODE_TWO_2PLAYERS) binding.scoreMain.setText(String.valueOf(ResultUtil.getQuizScore(getUserMain(), game2Players().getUserOther())));
        getUserMain().increasePointsByOne(baseContext);
    }

    /**
     * Called only in two-player, where game2Players holds the opponent.
     */
    private void otherWonPoen(boolean awardBonus){
        if(awardBonus) binding.bonusScoreOther.setVisibility(View.VISIBLE);
        binding.scoreOther.setText(String.valueOf(ResultUtil.getQuizScore(game2Players().getUserOther(), getUserMain())));
        game2Players().getUserOther().increasePointsByOne();
    }

    /**
     * Polls again one second later with setOrListen 0; over 7 checks the opponent shows as maybe
     * active, and at 15 they are treated as having left and the server is told. Stored in
     * runnableListener so cancelAll can remove it.
     */
    private void listenForChange_otherUserHasntAnsweredYet(){
        runnableListener = new Runnable()
        {
            @Override
            public void run()
            {
                numCheckHasRun++;

                if(numCheckHasRun < 15) {
                    if (numCheckHasRun > 7) {
                        binding.activeOther.setImageDrawable(getDrawable(R.drawable.active_maybe));
                    }
                   updateAndCheckTask(0);
                }else{
                    userHasLeftTheGame(true);
                }

            }
        };
        handlerListener.postDelayed(runnableListener, 1000);
    }

    /**
     * updateServer is true only when this side gave up after 15 polls; a canceled-game reply from
     * the server passes false.
     */
    private void userHasLeftTheGame(boolean updateServer){
        if(updateServer) userLeftGameTask();
        showToast("Igrač je napustio igru");
        game2Players().getUserOther().setHasLeftGame(true);
        gameDoneFinally_openResultActivity();
    }

    /**
     * Returns without a request when the user or opponent data is missing; otherwise sends the
     * game id, side and both user ids and ignores the response.
     */
    private void userLeftGameTask(){
        if(getUserMain() == null || game2Players() == null || game2Players().getUserOther() == null) return;

        Map<String, Object> connMap = new HashMap<>();
        connMap.put("gameId", game2Players().getDuelIzazovId());
        connMap.put("isSender", game2Players().isSender());
        connMap.put("idMain", getUserMain().getId());
        connMap.put("idOther", game2Players().getUserOther().getId());
        new ServerTask(baseActivity, ServerUtil.Php.id, "userLeftGame.php", connMap);
    }

    /**
     * The 200 ms delay and the enableMagicClick check at run time keep the bar hidden if the
     * question ended within that delay.
     */
    private void showHelpIcons(){
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if(enableMagicClick) {
                    manageHelpIcons(true);
                }
            }
        }, 200);
    }

    /**
     * Hiding clears enableMagicClick at once so no help works during the slide-out. When show is
     * true and the bar is GONE, the three slide in; otherwise, if the bar is visible, they slide
     * out and become GONE when the third animation ends.
     */
    private void manageHelpIcons(boolean show){
        if(!show) enableMagicClick = false;

        binding.remove1Layout.clearAnimation();
        binding.remove2Layout.clearAnimation();
        binding.remove3Layout.clearAnimation();
        if(show && binding.remove1Layout.getVisibility() ==View.GONE){

            binding.remove1Layout.setVisibility(View.VISIBLE);
            binding.remove2Layout.setVisibility(View.VISIBLE);
            binding.remove3Layout.setVisibility(View.VISIBLE);

            ViewUtil.startAnimator(baseContext, binding.remove1Layout, R.animator.magic_from_right);
            ViewUtil.startAnimator(baseContext, binding.remove2Layout, R.animator.magic_from_right);
            ViewUtil.startAnimator(baseContext, binding.remove3Layout, R.animator.magic_from_left);
            
        }else if(binding.remove1Layout.getVisibility() == View.VISIBLE){

            ViewUtil.startAnimator(baseContext, binding.remove1Layout, R.animator.magic_out_right);
            ViewUtil.startAnimator(baseContext, binding.remove2Layout, R.animator.magic_out_right);
            ViewUtil.startAnimator(baseContext, binding.remove3Layout, R.animator.magic_out_left).addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animator)
                {
                    super.onAnimationEnd(animator);

                    binding.remove1Layout.setVisibility(View.GONE);
                    binding.remove2Layout.setVisibility(View.GONE);
                    binding.remove3Layout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Collects the visible wrong buttons and hides one at random; with correct slot 2 and all
     * visible, candidates are 0, 1 and 3. hidingTwo repeats once, and the repeat rebuilds the
     * list, so the first hidden button is not chosen again.
     */
    private void hideOneWrongAnswer(boolean hidingTwo){
        List<Button> btnsNotTrue = new ArrayList<>();
        for(int i=0; i < buttonAnswerList.size(); i++){
            if(i != gameQuiz().getCurQA().getCorrectPos() && buttonAnswerList.get(i).getVisibility() == View.VISIBLE){
                btnsNotTrue.add(buttonAnswerList.get(i));
            }
        }
        btnsNotTrue.get(random.nextInt(btnsNotTrue.size())).setVisibility(View.INVISIBLE);
        if(hidingTwo) hideOneWrongAnswer(false);
    }

    /**
     * The three style setters differ only in text colour and background; padding and margins stay
     * the same.
     */
    private void setFalseBtnStyle(int pos){

        buttonAnswerList.get(pos).setTextColor(getColor(R.color.redColor));
        buttonAnswerList.get(pos).setBackground(getDrawable(R.drawable.bg_shadow_red));
        buttonAnswerList.get(pos).setPadding(dpHorizontalPadding, dpVerticalPaddingNormal, dpHorizontalPadding, dpVerticalPaddingNormal);
        ViewUtil.setMargins(buttonAnswerList.get(pos), dpMarginNormal);

    }
    private void setCorrectBtnStyle(int pos){

        buttonAnswerList.get(pos).setTextColor(getColor(R.color.greenColor));
        buttonAnswerList.get(pos).setBackground(getDrawable(R.drawable.bg_shadow_green));
        buttonAnswerList.get(pos).setPadding(dpHorizontalPadding, dpVerticalPaddingNormal, dpHorizontalPadding, dpVerticalPaddingNormal);
        ViewUtil.setMargins(buttonAnswerList.get(pos), dpMarginNormal);

    }
    private void setNormalBtnStyle(int pos){

        buttonAnswerList.get(pos).setTextColor(getColor(R.color.txtColorDark));
        buttonAnswerList.get(pos).setBackground(getDrawable(R.drawable.bg_shadow));
        buttonAnswerList.get(pos).setPadding(dpHorizontalPadding, dpVerticalPaddingNormal, dpHorizontalPadding, dpVerticalPaddingNormal);
        ViewUtil.setMargins(buttonAnswerList.get(pos), dpMarginNormal);

    }

    // set by cancelAll: stops the timers, the delayed handler tasks, the network tasks tagged "cancelableTaskTag" and the alert dialog
    private boolean isCanceledAll = false;
    /**
     * Closes the dialog without leaving the game.
     */
    private void cancelDialog(){
        exitActivityOnDismissDialog = false;
        cancelAlertDialog();
    }
    /**
     * The flag is set first so callbacks already queued see it; then the timer stops, pending
     * runnables are removed, tagged network tasks stop and the dialog closes.
     */
    private void cancelAll(){
        isCanceledAll = true;
        if(cTimer != null){
            cTimer.cancel();
        }
        if(runnableTimeHandler != null){
            timeHandler.removeCallbacks(runnableTimeHandler);
        }
        if(runnableListener != null){
            handlerListener.removeCallbacks(runnableListener);
        }
        if(runnableFriendReq != null){
            handlerFriendReq.removeCallbacks(runnableFriendReq);
        }

        cancelNetworkTask();
        cancelAlertDialog();
    }

    /*--------------------------- Dialogs ------------------------------*/
    private void openLoadingDialog(){
        // Any dismiss not made through cancelDialog leaves the game.
        exitActivityOnDismissDialog = true;

        DialogLoadingBinding binding = DialogLoadingBinding.inflate(getLayoutInflater());
        alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());

        binding.shareDialogTxt.setVisibility(View.GONE);
        binding.playAloneTxt.setVisibility(View.GONE);
        binding.playAloneTxtLine.setVisibility(View.GONE);
        binding.shareDialogTxtLine.setVisibility(View.GONE);
        binding.titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Solo and pitalice show a plain loading title without a cancel option; two-player keeps
        // the layout's defaults.
        switch(game.getGameMode()){
            case Game.MODE_PITALICE: case Game.MODE_SOLO:
                binding.titleTxt.setText(getString(R.string.loading));
                binding.cancelTxt.setVisibility(View.GONE);
                break;
        }

        binding.cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the game through the dismiss listener.
                exitActivityOnDismissDialog = true;
                cancelAlertDialog();
            }
        });

        alertDialogMain.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialogInterface){
                // Immersive mode is restored after every dismiss.
                ViewUtil.hideSystemUI(baseActivity);
                if(exitActivityOnDismissDialog) exitActivity();
            }
        });
    }
    /**
     * Back opens the leave-game dialog instead of finishing the activity.
     */
    @Override
    public void onBackPressed()
    {
        leaveGameDialog();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees the loaded sounds.
        if (soundPool != null) soundPool.release();
    }

    /**
     * Asks whether to leave, with texts per mode; stay only closes the dialog. Leaving goes home
     * when no questions are loaded or in solo, tells the server first in two-player, and in
     * pitalice ends the session like a wrong answer and opens the results.
     */
    private void leaveGameDialog(){
        DialogTxtBinding binding = DialogTxtBinding.inflate(getLayoutInflater());
        alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());
        binding.txtViewLittle.setVisibility(View.VISIBLE);

        binding.whiteItem.setVisibility(View.GONE);
        binding.whiteItemLine.setVisibility(View.GONE);
        binding.blueItem.setText(getString(R.string.stay_txt));

        switch (game.getGameMode()){
            case Game.MODE_SOLO:
                binding.txtView.setText(getString(R.string.resign_single_title));
                binding.txtViewLittle.setText(getString(R.string.resign_single_desc));
                binding.redItem.setText(getString(R.string.resign_single_btn_txt));
                break;

            case Game.MODE_TWO_2PLAYERS:
                binding.txtView.setText(getString(R.string.resign_title));
                binding.txtViewLittle.setText(getString(R.string.resign_desc));
                binding.redItem.setText(getString(R.string.resign_btn_txt));
                break;

            case Game.MODE_PITALICE:
                binding.txtView.setText(getString(R.string.resign_pitalica_title));
                binding.txtViewLittle.setText(getString(R.string.resign_pitalica_desc));
                binding.redItem.setText(getString(R.string.resign_pitalica_btn_txt));
                break;
        }

        binding.blueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAlertDialog();
            }
        });

        binding.redItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Questions not loaded yet: there is no result to record, so the user goes
                // straight home.
                if(gameQuiz() == null || gameQuiz().getQaList() == null) {
                    exitActivity();
                    return;
                }
                switch (game.getGameMode()){
                    case Game.MODE_SOLO:
                        exitActivity();
                        break;

                    case Game.MODE_TWO_2PLAYERS:
                        userLeftGameTask();
                        exitActivity();
                        break;

                    case Game.MODE_PITALICE:
                        // Repeats the question-ending cleanup without recording an answer, then
                        // shows the results.
                        enableBtnClick = false;
                        QuizActivity.this.binding.timerTV.setText("");
                        mWaveDrawable.setLevel(0);

                        manageHelpIcons(false);
                        UnitClass.playSound(soundPool, sound_wrong, volume);
                        gameDoneFinally_openResultActivity();
                        break;
                }
            }
        });

        alertDialogMain.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialogInterface){
                ViewUtil.hideSystemUI(baseActivity);
            }
        });
    }

    /**
     * An unanswered question (-1) never matches, since the correct slot is 0 to 3.
     */
    private boolean isMainCorrect(){
        return getUserMain().getClickedPos() == gameQuiz().getCurQA().getCorrectPos();
    }

    /**
     * Sends the question's id, its 1 or 0 result and the user's total points; the response is not
     * handled.
     */
    private void updateSoloQuizUserTask(){
        Map<String, Object> connMap = new HashMap<>();
        connMap.put("userId", getUserMain().getId());
        connMap.put("quizId", gameQuiz().getCurQA().getId());
        connMap.put("quizPoints", getUserMain().getAnswerList().get(gameQuiz().getPosOfQuestion()));
        connMap.put("userPoints", getUserMain().getPoints());
        new ServerTask(baseActivity, ServerUtil.Php.id, "updateQAUser.php", connMap);
    }
}
