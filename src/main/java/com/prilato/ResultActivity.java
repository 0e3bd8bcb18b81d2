/*
 * Shows the end-of-game screen for the mode stored in game, then lets the user go home, rematch or
 * share a screenshot of the result. onCreate builds a ResultHolder and picks one of several result
 * layouts through confLayout, which also assigns the button, message and share-layout fields. It
 * then shows the normal state with toggleShareState(true). Sharing takes two passes: the first tap
 * switches to the share layout, a global layout listener waits until that layout is visible,
 * captures the window into a cached PNG, restores the normal state and opens a share chooser.
 * Later taps reuse the saved file, and both back and the home button go to the home screen.
 */
package com.prilato;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.data.ResultHolder;
import com.prilato.databinding.ActivityResult2pDrawBinding;
import com.prilato.databinding.ActivityResult2pLostBinding;
import com.prilato.databinding.ActivityResult2pWinBinding;
import com.prilato.databinding.ActivityResultBaseBinding;
import com.prilato.databinding.ActivityResultBinding;
import com.prilato.databinding.DialogLoadingBinding;
import com.prilato.model.User;
import com.prilato.model.game.Game;
import com.prilato.model.game.GameHangman;
import com.prilato.model.game.quiz.GameSolo;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.ViewUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ResultActivity extends GameActivity {

    /**
     * Supplies the rematch permission read by toggleShareState and the rematch button.
     */
    ResultHolder resultHolder;
    /**
     * Null until the first screenshot is written; the share button uses it to choose between
     * capturing and sharing again.
     */
    File resultImgFile = null;
    ActivityResultBaseBinding resultBinding;

    /**
     * These view fields are assigned by whichever layout branch confLayout picks; sponsorImg only
     * by gameSingleCommon.
     */
    TextView resultMsgTxt;
    TextView rematchBtn;
    TextView homeBtn;
    TextView shareResultsBtn;
    ConstraintLayout shareLayout;
    ImageView sponsorImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultHolder = new ResultHolder(ResultActivity.this);
        resultHolder.task();
        // confLayout has to run before toggleShareState and clickableViews, since both dereference
        // the views it assigns.
        confLayout();
        toggleShareState(true);
        // Fires on every layout pass; it does nothing while shareLayout is hidden and unregisters
        // itself on the first pass where it is visible, so the capture happens once, after the
        // share view has been laid out.
        shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //Create bitmap
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The null check keeps an existing file from being written again.
                    if(resultImgFile == null) saveBitmapAndShare();
                }
            }
        });

        clickableViews();
    }

    private void clickableViews() {
        PushDownAnim.setPushDownAnimTo(homeBtn, shareResultsBtn, rematchBtn);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { openHomeActivity(); }
        });
        shareResultsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first tap only changes visibility; the layout listener does the capture once
                // layout completes.
                if(resultImgFile == null) toggleShareState(false);
                else shareIt(resultImgFile);
            }
        });
        rematchBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // toggleShareState hides the button when rematch is not allowed, and this check
                // ignores taps in that case as well.
                if(resultHolder.getAllowRematch()) {
                    // Disabled before navigating so a second tap cannot launch another game.
                    rematchBtn.setEnabled(false);
                    switch (game.getGameMode()) {
                        case Game.MODE_SOLO:
                            IntentUtil.openGame(baseContext, new GameSolo());
                            break;
                        case Game.MODE_TWO_2PLAYERS:
                            // A two-player rematch goes to the home screen with the opponent
                            // instead of straight into a game.
                            IntentUtil.openHome(baseContext, game2Players().getUserOther());
                            break;
                        // Pitalice has no rematch target, so in this mode a tap only disables the
                        // button.
                        case Game.MODE_PITALICE:
                            break;
                        case Game.MODE_HANGMAN:
                            IntentUtil.openGame(baseContext, new GameHangman());
                            break;
                    }
                }
            }
        });
    }

    private void confLayout() {
        // The base layout provides resultBaseFrameLayout, into which each branch inflates its
        // mode-specific layout.
        resultBinding = ActivityResultBaseBinding.inflate(getLayoutInflater(), getContentParent(), isAttachToRoot());

        switch (game.getGameMode()) {
            case Game.MODE_SOLO:
                gameSingleCommon();
                break;
            case Game.MODE_TWO_2PLAYERS:
                switch (game2Players().getResultStatus()) {
                    case Game.GAME_WON:
                        gameWon();
                        break;
                    case Game.GAME_LOST:
                        gameLost();
                        break;
                    case Game.GAME_DRAW:
                        gameDraw();
                        break;
                    case Game.GAME_WON_OTHER_LEFT:
                        gameWonOtherLeft();
                        break;
                }
                break;
            case Game.MODE_PITALICE:
                gameSingleCommon();
                // Pitalice relies on gameSingleCommon to assign sponsorImg before the image is
                // loaded into it.
                ViewUtil.setGlideImg(baseActivity, sponsorImg, gamePitalica().getPitalica().getSponsorImg(baseContext), false);
                break;
            case Game.MODE_HANGMAN:
                gameSingleCommon();
                break;
        }
    }

    private void gameSingleCommon() {
        // Used by solo, pitalice and hangman; it is the only layout that fills sponsorImg.
        ActivityResultBinding binding = ActivityResultBinding.inflate(getLayoutInflater(), resultBinding.resultBaseFrameLayout, isAttachToRoot());
        setUserUI(getUserMain(), binding.mainUsername, binding.mainProfileImg, binding.resultMainTxt, binding.totalPointsMain);
        rematchBtn = binding.rematchBtn;
        homeBtn = binding.homeBtn;
        shareResultsBtn = binding.shareResultsBtn;
        shareLayout = binding.shareLayout;
        resultMsgTxt = binding.resultMsgTxt;
        sponsorImg = binding.sponsorImg;

        // Round points choose the message tier through setMsgTitleSingle.
        setMsgTitleSingle(getUserMain().getResultPoints());

        // The sound uses its own threshold: more than 3 plays the win sound, so 4 points gets a
        // good message with the win sound, and 3 points plays the draw sound.
        if(getUserMain().getResultPoints() > 3)
            UnitClass.playSound(ResultActivity.this, R.raw.sresult_win2, volume);
        else UnitClass.playSound(ResultActivity.this, R.raw.sresult_draw1, volume);
    }

    /**
     * Shared by both win outcomes; callers only choose the message list afterwards.
     */
    private void gameWonCommon() {
        ActivityResult2pWinBinding binding = ActivityResult2pWinBinding.inflate(getLayoutInflater(), resultBinding.resultBaseFrameLayout, isAttachToRoot());
        UnitClass.playSound(ResultActivity.this, R.raw.sresult_win2, volume);
        rematchBtn = binding.rematchBtn;
        homeBtn = binding.homeBtn;
        shareResultsBtn = binding.shareResultsBtn;
        shareLayout = binding.shareLayout;
        resultMsgTxt = binding.resultMsgTxt;
        setUserUI(getUserMain(), binding.mainUsername, binding.mainProfileImg, binding.resultMainTxt, binding.totalPointsMain);
        setUserUI(game2Players().getUserOther(), binding.otherUsername, binding.otherProfileImg, binding.resultOtherTxt, binding.totalPointsOther);
    }

    private void gameWonOtherLeft() {
        gameWonCommon();
        setMsgTitle(ResultHolder.msgListWinOtherLeft);
    }

    private void gameWon() {
        gameWonCommon();
        setMsgTitle(ResultHolder.msgListWin);
    }

    private void gameLost() {
        ActivityResult2pLostBinding binding = ActivityResult2pLostBinding.inflate(getLayoutInflater(), resultBinding.resultBaseFrameLayout, isAttachToRoot());
        UnitClass.playSound(ResultActivity.this, R.raw.sresult_lost3, volume);
        rematchBtn = binding.rematchBtn;
        homeBtn = binding.homeBtn;
        shareResultsBtn = binding.shareResultsBtn;
        shareLayout = binding.shareLayout;
        resultMsgTxt = binding.resultMsgTxt;
        setMsgTitle(ResultHolder.msgListLost);
        setUserUI(getUserMain(), binding.mainUsername, binding.mainProfileImg, binding.resultMainTxt, binding.totalPointsMain);
        setUserUI(game2Players().getUserOther(), binding.otherUsername, binding.otherProfileImg, binding.resultOtherTxt, binding.totalPointsOther);
    }

    private void gameDraw() {
        ActivityResult2pDrawBinding binding = ActivityResult2pDrawBinding.inflate(getLayoutInflater(), resultBinding.resultBaseFrameLayout, isAttachToRoot());
        UnitClass.playSound(ResultActivity.this, R.raw.sresult_draw1, volume);
        rematchBtn = binding.rematchBtn;
        homeBtn = binding.homeBtn;
        shareResultsBtn = binding.shareResultsBtn;
        shareLayout = binding.shareLayout;
        resultMsgTxt = binding.resultMsgTxt;
        setMsgTitle(ResultHolder.msgListDraw);
        setUserUI(getUserMain(), binding.mainUsername, binding.mainProfileImg, binding.resultMainTxt, binding.totalPointsMain);
        setUserUI(game2Players().getUserOther(), binding.otherUsername, binding.otherProfileImg, binding.resultOtherTxt, binding.totalPointsOther);
    }

    /**
     * Fills one player's name, total points, formatted round points and profile picture.
     */
    private void setUserUI(User user, TextView nicknameTxt, ImageView profileImg, TextView resultTxt, TextView pointsTxt) {
        nicknameTxt.setText(user.getNickname());
        pointsTxt.setText(String.valueOf(user.getPoints()));
        resultTxt.setText(ConverterUtil.toPointsReadableString(user.getResultPoints()));
        ViewUtil.setGlideImg(baseContext, profileImg, user, true);
    }

    /**
     * true shows the buttons and message and hides the share area; false hides the buttons and
     * shows the share area so the screenshot holds only the result.
     */
    private void toggleShareState(boolean show) {
        // sponsorImg is touched only in pitalice; the two-player layouts never assign it.
        if(game.getGameMode() == Game.MODE_PITALICE) sponsorImg.setVisibility(show ? View.VISIBLE : View.GONE);

        if(show) {
            // Rematch visibility follows ResultHolder each time the normal state is restored.
            if(resultHolder.getAllowRematch()) rematchBtn.setVisibility(View.VISIBLE);
            else rematchBtn.setVisibility(View.GONE);
            shareResultsBtn.setVisibility(View.VISIBLE);
            homeBtn.setVisibility(View.VISIBLE);
            resultMsgTxt.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
        } else {
            rematchBtn.setVisibility(View.GONE);
            shareResultsBtn.setVisibility(View.GONE);
            homeBtn.setVisibility(View.GONE);
            // In pitalice the message stays in the shared screenshot.
            resultMsgTxt.setVisibility(game.getGameMode() == Game.MODE_PITALICE ? View.VISIBLE : View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps round points to a message list: 0 to 2 lost, 3 or 4 good, 5 very good, and any other
     * value, including 6 or more or a negative number, win.
     */
    private void setMsgTitleSingle(int resultPoints) {
        switch (resultPoints) {
            case 0:
            case 1:
            case 2:
                setMsgTitle(ResultHolder.msgListLost);
                break;
            case 3:
            case 4:
                setMsgTitle(ResultHolder.msgListGood);
                break;
            case 5:
                setMsgTitle(ResultHolder.msgListVeryGood);
                break;
            default:
                setMsgTitle(ResultHolder.msgListWin);
        }
    }

    private void setMsgTitle(String[] msgList) {
        // Picks one message with equal chance; an empty array would make nextInt throw.
        int rand = new Random().nextInt(msgList.length);
        resultMsgTxt.setText(msgList[rand]);
    }

    //region SHARE WITH FILE -------------------------------------------------------------
    private void saveBitmapAndShare() {
        // The image goes into the app cache under a fixed name, so each capture overwrites the
        // previous one.
        File fileCache = new File(getCacheDir(), "prilato");
        fileCache.mkdirs();
        resultImgFile = new File(fileCache, "rezultat.png");
        try {
            FileOutputStream out = new FileOutputStream(resultImgFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            getScreenShot().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The buttons return only after the file is written, so they do not appear in the
            // capture.
            toggleShareState(true);
            shareIt(resultImgFile);
        } catch (IOException e) {
            Log.e("Error", e.getMessage(), e);
        }
    }

    public Bitmap getScreenShot() {
        View screenView = getWindow().getDecorView().getRootView();
        screenView.setDrawingCacheEnabled(true);
        // Copies the drawing cache into a new Bitmap before the cache is disabled, since disabling
        // it can release the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void shareIt(File resultImgFile) {
        try {
            // The authority is the package name plus .fileprovider and has to match a FileProvider
            // declared for the app; an unmatched authority or a file outside its configured paths
            // raises IllegalArgumentException, handled below.
            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    getBaseContext().getApplicationContext().getPackageName() + ".fileprovider",
                    resultImgFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the provider, which derives it from the file name.
            shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Moj rezultat u kvizu Prilato");
            startActivity(Intent.createChooser(shareIntent, "Share via..."));
        } catch (IllegalArgumentException e) {
            Log.e("Error", e.getMessage(), e);
            showToast("Error");
        }
    }
    //endregion -------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Back never returns to the finished game; it opens home.
        openHomeActivity();
    }

    private void openHomeActivity() {
        IntentUtil.openHome(baseContext);
    }


    /**
     * Builds a waiting dialog with the share and play-alone rows hidden; its play-alone handler
     * starts a solo game with the same question list as the two-player game.
     */
    private void openLoadingDialog() {
        cancelAlertDialog();
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(getLayoutInflater());
        alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());
        binding.shareDialogTxt.setVisibility(View.GONE);
        binding.shareDialogTxtLine.setVisibility(View.GONE);
        binding.playAloneTxt.setVisibility(View.GONE);
        binding.playAloneTxtLine.setVisibility(View.GONE);
        binding.titleTxt.setText("Čekamo da drugi igrač prihvati");

        binding.playAloneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAlertDialog();
                IntentUtil.openGame(baseContext, new GameSolo(game2Players().getQaList()));
            }
        });

        binding.cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAlertDialog();
            }
        });

        alertDialogMain.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the system bars again after the dialog closes.
                ViewUtil.hideSystemUI(baseActivity);
            }
        });
    }
}
