/*
 * Collects a quiz question with one correct and three wrong answers and submits it to the server.
 * A shared TextWatcher refreshes the length counters under all five fields on every edit. The send
 * button validates the trimmed inputs, packs them into a OneQA and shows a consent dialog. Only
 * after the box is ticked are the fields posted, and a successful post raises the locally stored
 * quiz count and closes the screen.
 */
package com.prilato.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.DialogCheckBoxBinding;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.OneQA;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.CheckUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddQAFragment extends BaseFragment {
    /**
     * Guards postQA against re-entry while validation runs. Every branch of postQA sets it back to
     * true, including the one that opens the dialog.
     */
    private boolean allowClickPost = true;
    private int colorNormal = 0;
    private int colorRed = 0;
    private EditText etCorrect;
    private EditText etQuestion;
    private EditText etWrong1;
    private EditText etWrong2;
    private EditText etWrong3;
    HomeActivity homeActivity;
    private TextView txtQuestionNum;
    private TextView txtCorrectNum;
    private TextView txtWrong1Num;
    private TextView txtWrong2Num;
    private TextView txtWrong3Num;
    /**
     * Attached to all five inputs, so any edit recomputes all five counters, not only the one for
     * the changed field.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AddQAFragment.this.checkFieldsForEmptyValues();
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_qa, container, false);
        this.homeActivity = (HomeActivity) getActivity();
        // Without a HomeActivity, the layout is returned unbound: no fields, listeners or watchers
        // are set.
        if (this.homeActivity == null) {
            return root;
        }
        TextView sendBtn = root.findViewById(R.id.sendBtn);
        View infoBtn = root.findViewById(R.id.infoBtn);
        this.etQuestion = root.findViewById(R.id.etQuestion);
        this.etCorrect = root.findViewById(R.id.etCorrect);
        this.etWrong1 = root.findViewById(R.id.etWrong1);
        this.etWrong2 = root.findViewById(R.id.etWrong2);
        this.etWrong3 = root.findViewById(R.id.etWrong3);
        this.txtQuestionNum = root.findViewById(R.id.txtQuestionNum);
        this.txtCorrectNum = root.findViewById(R.id.txtCorrectNum);
        this.txtWrong1Num = root.findViewById(R.id.txtWrong1Num);
        this.txtWrong2Num = root.findViewById(R.id.txtWrong2Num);
        this.txtWrong3Num = root.findViewById(R.id.txtWrong3Num);
        if (getActivity() != null) {
            ViewUtil.setGradientToView(getActivity(), root.findViewById(R.id.descTxt));
            ViewUtil.setGradientToView(getActivity(), root.findViewById(R.id.descTxt2));
        }
        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogUtil.createCreativeInfoDialog(AddQAFragment.this.getBaseActivity(), DialogUtil.QUIZ);
            }
        });
        PushDownAnim.setPushDownAnimTo(sendBtn, infoBtn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddQAFragment.this.postQA();
            }
        });
        // Colors are read before the watchers are added, so a counter refresh never uses the zero
        // defaults.
        this.colorRed = requireActivity().getColor(R.color.redColor);
        this.colorNormal = requireActivity().getColor(R.color.txtColorDarkMiddle);
        this.etQuestion.addTextChangedListener(this.textWatcher);
        this.etCorrect.addTextChangedListener(this.textWatcher);
        this.etWrong1.addTextChangedListener(this.textWatcher);
        this.etWrong2.addTextChangedListener(this.textWatcher);
        this.etWrong3.addTextChangedListener(this.textWatcher);
        return root;
    }

    /**
     * Checks run in order: any empty field first, then characters rejected by
     * CheckUtil.isQAInputOk, then a length over 60 for the question or over 36 for an answer. Only
     * the first failing check shows its toast. Lengths are measured after trim, the same way the
     * counters measure them.
     */
    private void postQA() {
        if (this.allowClickPost) {
            this.allowClickPost = false;
            String question = this.etQuestion.getText().toString().trim();
            String correct = this.etCorrect.getText().toString().trim();
            String wrong1 = this.etWrong1.getText().toString().trim();
            String wrong2 = this.etWrong2.getText().toString().trim();
            String wrong3 = this.etWrong3.getText().toString().trim();
            if (question.equals("") || correct.equals("") || wrong1.equals("") || wrong2.equals("") || wrong3.equals("")) {
                this.allowClickPost = true;
                showToast("Popunite sva polja");
            } else if (!CheckUtil.isQAInputOk(question) || !CheckUtil.isQAInputOk(correct) || !CheckUtil.isQAInputOk(wrong1) || !CheckUtil.isQAInputOk(wrong2) || !CheckUtil.isQAInputOk(wrong3)) {
                this.allowClickPost = true;
                showToast(true, "Neki od unetih karaktera nije dozovljen.\nDozvoljeni su slova, brojevi, zarez, crta, upitnik i tačka.");
            } else if (question.length() > 60 || correct.length() > 36 || wrong1.length() > 36 || wrong2.length() > 36 || wrong3.length() > 36) {
                this.allowClickPost = true;
                showToast("Predugačak tekst.");
            } else {
                // The inputs go through a JSONObject into a OneQA, and a JSONException here is
                // reported as a character problem.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("question", question);
                    obj.put("correct", correct);
                    obj.put("wrong1", wrong1);
                    obj.put("wrong2", wrong2);
                    obj.put("wrong3", wrong3);
                    OneQA oneQA = new OneQA(obj);
                    // Hides the keyboard and moves focus to the question counter, so no input
                    // field keeps focus under the dialog.
                    clearAllFocus(this.txtQuestionNum);
                    acceptTermsDialog(oneQA);
                    this.allowClickPost = true;
                } catch (JSONException e) {
                    this.allowClickPost = true;
                    e.printStackTrace();
                    showToast("Neki od unetih karaktera nije dozovljen.");
                }
            }
        }
    }

    /**
     * Shows each trimmed length against the limit that postQA enforces; for example, 61 characters
     * in the question shows "61/60" in red.
     */
    private void checkFieldsForEmptyValues() {
        int ques = this.etQuestion.getText().toString().trim().length();
        this.txtQuestionNum.setText(ques + "/60");
        this.txtQuestionNum.setTextColor(ques > 60 ? this.colorRed : this.colorNormal);
        int corr = this.etCorrect.getText().toString().trim().length();
        this.txtCorrectNum.setText(corr + "/36");
        this.txtCorrectNum.setTextColor(corr > 36 ? this.colorRed : this.colorNormal);
        int wr1 = this.etWrong1.getText().toString().trim().length();
        this.txtWrong1Num.setText(wr1 + "/36");
        this.txtWrong1Num.setTextColor(wr1 > 36 ? this.colorRed : this.colorNormal);
        int wr2 = this.etWrong2.getText().toString().trim().length();
        this.txtWrong2Num.setText(wr2 + "/36");
        this.txtWrong2Num.setTextColor(wr2 > 36 ? this.colorRed : this.colorNormal);
        int wr3 = this.etWrong3.getText().toString().trim().length();
        this.txtWrong3Num.setText(wr3 + "/36");
        this.txtWrong3Num.setTextColor(wr3 > 36 ? this.colorRed : this.colorNormal);
    }

    /**
     * v is made focusable first because requestFocus has no effect on a view that cannot take
     * focus, and a plain TextView is not focusable by default.
     */
    private void clearAllFocus(View v) {
        if (getActivity() != null) {
            UnitClass.hideKeyboard(getActivity());
        }
        this.etQuestion.clearFocus();
        this.etCorrect.clearFocus();
        this.etWrong1.clearFocus();
        this.etWrong2.clearFocus();
        this.etWrong3.clearFocus();
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    /**
     * Clearing the text fires the watcher, so every counter goes back to 0.
     */
    public void clearAllInput() {
        this.etQuestion.getText().clear();
        this.etCorrect.getText().clear();
        this.etWrong1.getText().clear();
        this.etWrong2.getText().clear();
        this.etWrong3.getText().clear();
    }

    /**
     * The dialog is stored in alertDialogMain so cancelAlertDialog can close it from either
     * button. The blue item passes the prepared OneQA on to onAcceptClicked.
     */
    private void acceptTermsDialog(OneQA oneQA) {
        DialogCheckBoxBinding binding = DialogCheckBoxBinding.inflate(getLayoutInflater());
        getBaseActivity().alertDialogMain = DialogUtil.createDialog(getBaseActivity(), binding.getRoot());
        binding.blueItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddQAFragment.this.onAcceptClicked(binding, oneQA);
            }
        });
        binding.whiteItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddQAFragment.this.getBaseActivity().cancelAlertDialog();
            }
        });
    }

    /**
     * Only a ticked checkbox closes the dialog, turns the spinner on and posts; otherwise a toast
     * asks for consent and the dialog stays open.
     */
    private void onAcceptClicked(DialogCheckBoxBinding binding, OneQA oneQA) {
        if (binding.checkAccept.isChecked()) {
            getBaseActivity().cancelAlertDialog();
            getBaseActivity().setSpinVisible(true);
            postUserQA(oneQA);
            return;
        }
        showToast("Označite vašu saglasnost");
    }

    /**
     * Posts the user id and the five texts to postUserQA.php. The correct answer is sent under
     * "correct", taken from getTrueAnswer.
     */
    private void postUserQA(OneQA oneQA) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("idUser", getBaseActivity().getUserMain().getId());
        postParams.put("question", oneQA.getQuestion());
        postParams.put("correct", oneQA.getTrueAnswer());
        postParams.put("wrong1", oneQA.getWrong1());
        postParams.put("wrong2", oneQA.getWrong2());
        postParams.put("wrong3", oneQA.getWrong3());
        new ServerTask(getBaseActivity(), ServerUtil.Php.id, "postUserQA.php", postParams).setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            public void onPostExecute(ServerResponse response) throws JSONException {
                super.onPostExecute(response);
                // A logout status opens the login screen. Success adds one to numQa in the cached
                // creative stats, saves the stats, refreshes the stats text, clears the fields and
                // leaves the screen. Not-allowed revokes the adding permission locally and leaves.
                // Any other status asks the user to check the connection.
                switch (response.getStatus()) {
                    case ServerResponse.TASK_STATUS_ERROR_MUST_LOG_OUT_USER:
                        IntentUtil.openLoginActivity(AddQAFragment.this.getBaseActivity(), false);
                        break;
                    case ServerResponse.TASK_STATUS_SUCCESS_OK:
                        if (AddQAFragment.this.homeActivity.getCreativeStats() != null) {
                            AddQAFragment.this.homeActivity.getCreativeStats().setNumQa(AddQAFragment.this.homeActivity.getCreativeStats().getNumQa() + 1);
                            PrefUtil.putObjectAsString(AddQAFragment.this.getBaseActivity(), UnitClass.creativeStatsPref, AddQAFragment.this.homeActivity.getCreativeStats());
                            AddQAFragment.this.homeActivity.confStatsTxt();
                        }
                        AddQAFragment.this.showToast(AddQAFragment.this.getString(R.string.success_txt));
                        AddQAFragment.this.clearAllInput();
                        AddQAFragment.this.homeActivity.onBackPressed();
                        break;
                    case ServerResponse.TASK_STATUS_ERROR_NOT_ALLOWED:
                        AddQAFragment.this.showToast(true, "Dozvola za postavljanje vam je oduzeta.\nKontaktirajte nas ako mislite da je greška");
                        AddQAFragment.this.getBaseActivity().getUserMain().setAllowAddingQA(AddQAFragment.this.getBaseActivity(), 0);
                        AddQAFragment.this.homeActivity.onBackPressed();
                        break;
                    default:
                        AddQAFragment.this.showToast("Proverite internet konekciju i pokušajte ponovo");
                        break;
                }
                // Hides the spinner after every status, so it never stays visible after a
                // response.
                AddQAFragment.this.homeActivity.setSpinVisible(false);
            }
        });
    }
}
