/*
 * Lets the user build a hangman phrase on an in-app keyboard and submit it to the server. The
 * phrase is kept in the word field as dot-separated tokens: a letter, an empty token for a space,
 * or "*" for a space that wraps to a new row. Keyboard taps go through changeTxt into insertLetter
 * or backspace. Both edit word and then call butifyLetters, which recomputes the row breaks, and
 * confMainWordLetters, which rebuilds the preview rows from scratch. Sending checks the token
 * count and asks for consent in a dialog. It then posts the phrase and, on success, updates the
 * locally stored creative stats.
 */
package com.prilato.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilato.BaseActivity;
import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.DialogCheckBoxBinding;
import com.prilato.databinding.FragmentAddHangmanBinding;
import com.prilato.databinding.ItemHangmanAnswerSmallBinding;
import com.prilato.databinding.ItemHangmanSpaceBinding;
import com.prilato.databinding.LinearLayoutHorizontalBinding;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.CheckUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AddHangmanFragment extends BaseFragment {
    FragmentAddHangmanBinding binding;
    /**
     * The row that currently receives letter and space cells. Each addDynamicLayout call replaces
     * it, so the add methods always append to the newest row.
     */
    LinearLayout dynamicLayout;
    HomeActivity homeActivity;
    int colorRed = 0;
    int colorNormal = 0;
    /**
     * A dot-joined token string. For example, "M.A..N.E" is M, A, a space, N, E, and an empty
     * string means nothing has been typed.
     */
    String word = "";

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentAddHangmanBinding.inflate(getLayoutInflater(), container, isAttachToRoot());
        this.homeActivity = (HomeActivity) getActivity();
        // Without a HomeActivity, the bare layout is returned and no keyboard, preview or
        // listeners are set up.
        if (this.homeActivity == null) {
            return this.binding.getRoot();
        }
        this.colorRed = getBaseActivity().getColor(R.color.redColor);
        this.colorNormal = getBaseActivity().getColor(R.color.txtColorDarkMiddle);
        if (getActivity() != null) {
            ViewUtil.setGradientToView(getBaseActivity(), this.binding.descTxt);
            ViewUtil.setGradientToView(getBaseActivity(), this.binding.descTxt2);
        }
        // Shows one blank cell as a placeholder row. butifyLetters then redraws only if word
        // already holds a string that CheckUtil accepts.
        emptyMainWord();
        butifyLetters();
        confClickableViews();
        return this.binding.getRoot();
    }

    private void confClickableViews() {
        PushDownAnim.setPushDownAnimTo(this.binding.infoBtn, this.binding.sendBtn);
        PushDownAnim.setPushDownAnimTo(ViewUtil.getListOfChildren(this.binding.gridKeyboardLayout));
        this.binding.infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogUtil.createCreativeInfoDialog(AddHangmanFragment.this.getBaseActivity(), DialogUtil.POJAM);
            }
        });
        this.binding.sendBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // split without -1 drops trailing empty tokens, so a trailing space is not
                // counted. At least four tokens are required; for example, "K.U.C.A" passes with 4
                // and "K.U.C." fails with 3.
                if (AddHangmanFragment.this.word.split("\\.").length > 3) {
                    AddHangmanFragment.this.acceptTermsDialog(AddHangmanFragment.this.word);
                } else {
                    AddHangmanFragment.this.showToast("Unesite više od 3 slova");
                }
            }
        });
    }

    /**
     * Resets the phrase and the preview to the same state as a freshly created view; it is called
     * after a successful post.
     */
    public void clearAllInput() {
        this.word = "";
        this.binding.gridMainAnswer.removeAllViews();
        emptyMainWord();
    }

    private void emptyMainWord() {
        addDynamicLayout();
        addInputLetterView(" ");
    }

    /**
     * size is the token count after butifyLetters. At 31 or more the limit notice is shown, which
     * matches insertLetter refusing input once 31 tokens exist.
     */
    private void setTxtHangmanNum(int size) {
        if (size >= 31) {
            this.binding.txtHangmanNum.setText("Dostigli ste limit");
            this.binding.txtHangmanNum.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.txtHangmanNum.setVisibility(View.GONE);
    }

    /**
     * Entry point for keyboard taps. Text keys insert their own label, and image keys are told
     * apart by tag: BACKSPACE removes the last token, and ENTER inserts an empty token, which is a
     * space.
     */
    public void changeTxt(View v) {
        UnitClass.logMessage("changeTxt.fragment.v: " + v);
        if (v instanceof TextView) {
            insertLetter(((TextView) v).getText().toString(), true);
        } else if (v instanceof ImageView) {
            String text = v.getTag().toString();
            if (text.equals("BACKSPACE")) {
                backspace();
            } else if (text.equals("ENTER")) {
                insertLetter("", true);
            }
        }
    }

    /**
     * Appends one token to word. With userClick true, the token limit, the double-space rule and
     * automatic spacing apply and the preview is redrawn; with false, the token is appended
     * without those checks or a redraw.
     */
    public void insertLetter(String letter, boolean userClick) {
        boolean refresh = false;
        String afterLetter;
        if (userClick) {
            // Stops at 31 tokens. Splitting with -1 keeps trailing empty tokens, so a trailing
            // space counts toward the limit.
            if (this.word.split("\\.", -1).length > 30) {
                return;
            }
            boolean isFirstOnNewParagraph = false;
            // True when the last token is a space; for example, "A.B." ends with an empty token.
            if (this.word.length() > 1 && this.word.charAt(this.word.length() - 1) == '.') {
                isFirstOnNewParagraph = true;
            }
            // Refuses a second space directly after a space.
            if (isFirstOnNewParagraph && letter.equals("")) {
                return;
            }
            // Counts the tokens since the last row break (".*.") and since the last plain space
            // (".."). When both exceed 9, the current word already fills a 10-cell row.
            String[] splitByStars = this.word.split("\\.\\*\\.", -1);
            String[] splitByPairs = this.word.split("\\.\\.", -1);
            int lengthByStars = splitByStars[splitByStars.length - 1].split("\\.", -1).length;
            int lengthBySpaces = splitByPairs[splitByPairs.length - 1].split("\\.", -1).length;
            // Row is full: insert a space first, then add the letter in a second call
            if (!letter.equals("") && !isFirstOnNewParagraph && lengthByStars > 9 && lengthBySpaces > 9) {
                afterLetter = letter;
                letter = "";
                // Drawn, so a space that reaches the limit shows it.
                refresh = userClick;
            } else {
                refresh = userClick;
                afterLetter = "";
            }
        } else {
            refresh = userClick;
            afterLetter = "";
        }
        // An empty word takes the letter without a leading dot, and a space typed as the first
        // token is dropped.
        if (this.word.equals("")) {
            if (letter.equals("")) {
                return;
            }
            this.word = letter;
        } else {
            this.word = this.word + "." + letter;
        }
        if (refresh) {
            butifyLetters();
        }
        // The deferred letter goes through a second full pass after the automatic space, so all
        // checks run again, including the 31-token limit.
        if (!afterLetter.equals("")) {
            insertLetter(afterLetter, true);
        }
    }

    /**
     * Removes the last token, whether it is a letter, a space or a row break, by splitting with -1
     * and rejoining the rest. A one-token phrase falls back to the empty placeholder row.
     */
    private void backspace() {
        List<String> oldMain = Arrays.asList(this.word.split("\\.", -1));
        this.word = "";
        // The preview is cleared first, so if butifyLetters returns early, no stale cells remain
        // on screen.
        this.binding.gridMainAnswer.removeAllViews();
        if (oldMain.size() > 1) {
            this.word = TextUtils.join(".", oldMain.subList(0, oldMain.size() - 1));
            butifyLetters();
            return;
        }
        emptyMainWord();
    }

    /**
     * Turns spaces into row breaks. Every "*" is first reset to a space, then a counter of cells
     * since the last space runs over the tokens. When the counter passes 10, the latest space
     * becomes "*" and counting restarts from it. Example: for A.B.C.D.E..F.G.H.I.J.K the counter
     * reaches 11 at index 10, so the space at index 5 becomes "*" and the counter becomes 5. A row
     * with no space is never broken.
     */
    private void butifyLetters() {
        if (!CheckUtil.isStringOk(this.word)) {
            return;
        }
        String[] splits = this.word.split("\\.", -1);
        int counter = 0;
        int lastSpaceIndex = -1;
        for (int i = 0; i < splits.length; i++) {
            counter++;
            if (splits[i].equals("") || splits[i].equals("*")) {
                splits[i] = "";
                lastSpaceIndex = i;
            } else if (counter > 10 && lastSpaceIndex != -1) {
                counter = i - lastSpaceIndex;
                splits[lastSpaceIndex] = "*";
            }
        }
        this.word = TextUtils.join(".", splits);
        // Passes the token count after rewriting, which drives the limit notice.
        setTxtHangmanNum(splits.length);
        confMainWordLetters();
    }

    /**
     * Rebuilds the whole preview: it adds a first row, then one letter cell per letter token, one
     * space cell per empty token, and a new row for each "*".
     */
    private void confMainWordLetters() {
        if (getActivity() == null) {
            return;
        }
        this.binding.gridMainAnswer.removeAllViews();
        addDynamicLayout();
        for (String l : this.word.split("\\.", -1)) {
            switch (l) {
                case "*":
                    addDynamicLayout();
                    break;
                case "":
                    addSpaceView();
                    break;
                default:
                    addInputLetterView(l);
                    break;
            }
        }
    }

    /**
     * Inflates a horizontal row attached to gridMainAnswer and makes it the target for the cells
     * that follow.
     */
    private void addDynamicLayout() {
        this.dynamicLayout = LinearLayoutHorizontalBinding.inflate(getLayoutInflater(), this.binding.gridMainAnswer, true).getRoot();
    }

    /**
     * addDynamicLayout must have run before this call, so that dynamicLayout holds the row the
     * cell is attached to.
     */
    private void addInputLetterView(String letter) {
        ItemHangmanAnswerSmallBinding holder = ItemHangmanAnswerSmallBinding.inflate(getLayoutInflater(), this.dynamicLayout, true);
        TextView txt = holder.getRoot();
        txt.setText(letter);
    }

    private void addSpaceView() {
        ItemHangmanSpaceBinding.inflate(getLayoutInflater(), this.dynamicLayout, true).getRoot();
    }

    /**
     * Builds the consent dialog and stores it in alertDialogMain, so cancelAlertDialog on the
     * activity can close it from either button. The blue item passes the phrase on to
     * onAcceptClicked.
     */
    private void acceptTermsDialog(String mainWordHangman) {
        DialogCheckBoxBinding binding = DialogCheckBoxBinding.inflate(getLayoutInflater());
        getBaseActivity().alertDialogMain = DialogUtil.createDialog(getBaseActivity(), binding.getRoot());
        binding.blueItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddHangmanFragment.this.onAcceptClicked(binding, mainWordHangman);
            }
        });
        binding.whiteItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddHangmanFragment.this.getBaseActivity().cancelAlertDialog();
            }
        });
    }

    /**
     * Posts only when the checkbox is ticked; otherwise the dialog stays open and a toast asks for
     * consent. The spinner is turned on here and turned off in the post callback.
     */
    private void onAcceptClicked(DialogCheckBoxBinding binding, String mainWordHangman) {
        if (binding.checkAccept.isChecked()) {
            getBaseActivity().cancelAlertDialog();
            getBaseActivity().setSpinVisible(true);
            postPojam(mainWordHangman);
            return;
        }
        showToast("Označite vašu saglasnost");
    }

    /**
     * Sends the user id and the dot-token phrase to postUserHangman.php, so row breaks reach the
     * server as "*" tokens.
     */
    private void postPojam(String mainWord) {
        BaseActivity activity = getBaseActivity();
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("idUser", activity.getUserMain().getId());
        postParams.put("mainWord", mainWord);
        new ServerTask(activity, ServerUtil.Php.id, "postUserHangman.php", postParams).setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            public void onPostExecute(ServerResponse response) throws JSONException {
                super.onPostExecute(response);
                // A logout status opens the login screen. Success adds one to the hangman count in
                // the cached creative stats, saves the stats to preferences, refreshes the stats
                // text, clears the input and leaves the screen. Not-allowed revokes the adding
                // permission locally and leaves. Any other status asks the user to check the
                // connection.
                switch (response.getStatus()) {
                    case ServerResponse.TASK_STATUS_ERROR_MUST_LOG_OUT_USER:
                        IntentUtil.openLoginActivity(activity, false);
                        break;
                    case ServerResponse.TASK_STATUS_SUCCESS_OK:
                        if (AddHangmanFragment.this.homeActivity.getCreativeStats() != null) {
                            AddHangmanFragment.this.homeActivity.getCreativeStats().setNumHangman(AddHangmanFragment.this.homeActivity.getCreativeStats().getNumHangman() + 1);
                            PrefUtil.putObjectAsString(activity, UnitClass.creativeStatsPref, AddHangmanFragment.this.homeActivity.getCreativeStats());
                            AddHangmanFragment.this.homeActivity.confStatsTxt();
                        }
                        AddHangmanFragment.this.showToast(AddHangmanFragment.this.getString(R.string.success_txt));
                        AddHangmanFragment.this.clearAllInput();
                        AddHangmanFragment.this.homeActivity.onBackPressed();
                        break;
                    case ServerResponse.TASK_STATUS_ERROR_NOT_ALLOWED:
                        AddHangmanFragment.this.showToast(true, "Dozvola za postavljanje vam je oduzeta.\nKontaktirajte nas ako mislite da je greška");
                        activity.getUserMain().setAllowAddingQA(activity, 0);
                        AddHangmanFragment.this.homeActivity.onBackPressed();
                        break;
                    default:
                        AddHangmanFragment.this.showToast("Proverite internet konekciju i pokušajte ponovo");
                        break;
                }
                // Runs after every status, so the spinner is turned off whatever the outcome.
                activity.setSpinVisible(false);
            }
        });
    }
}
