/*
 * Builds the app's alert dialogs on the activity's dialog fields. createDialog closes the
 * activity's current dialog, then shows a full-width dialog with a transparent background around
 * the given view and wires its two root views. The info and offline helpers inflate the shared
 * DialogTxtBinding layout, hide the parts they do not use, and store the dialog in alertDialogMain
 * or alertDialogMainOffline. openDialogKeyboard separately shows the soft keyboard for an
 * EditText.
 */
package com.prilato.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.prilato.BaseActivity;
import com.prilato.R;
import com.prilato.databinding.DialogTxtBinding;
import com.prilato.interfaces.OnEmptyClickListener;

import java.util.Objects;

public class DialogUtil {
    public static final int QUIZ = 0;
    public static final int POJAM = 1;

    public static AlertDialog createDialog(BaseActivity baseActivity, View dialogView) {
        return createDialog(baseActivity, dialogView, R.style.AlertDialogTheme);
    }

    /**
     * Returns null without showing anything when the activity is finishing or destroyed, so
     * callers must check the result. Width and height are set after show(), copying the window's
     * current attributes first so only those two values change.
     */
    public static AlertDialog createDialog(BaseActivity baseActivity, View dialogView, int alertDialogTheme) {
        baseActivity.cancelAlertDialog();
        if (baseActivity.isFinishing() || baseActivity.isDestroyed())
            return null;

        AlertDialog alertDialog = new AlertDialog.Builder(baseActivity, alertDialogTheme).setView(dialogView).create();
        alertDialog.show();
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setAttributes(wmlp);

        // The dialog view must contain both dialogNormalRoot and dialogCancelableRoot, or
        // findViewById returns null here. The empty listener makes the normal root clickable so
        // taps on it stop there, while a tap on the cancelable root closes the dialog.
        dialogView.findViewById(R.id.dialogNormalRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogView.findViewById(R.id.dialogCancelableRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.cancelAlertDialog();
            }
        });
        return alertDialog;
    }

    /**
     * The focus listener is installed before requestFocus so that the focus change it triggers
     * shows the keyboard. Posting to the view's queue runs the call after the current focus
     * handling. The listener also runs on focus loss and asks for the keyboard then too.
     */
    public static void openDialogKeyboard(Context context, EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editText.post(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        });
        editText.requestFocus();
    }

    /**
     * Shows the OK-only info text for QUIZ or POJAM; any other value leaves the layout's default
     * text. If createDialog returned null, the binding is still set up but nothing is shown.
     */
    public static void createCreativeInfoDialog(BaseActivity baseActivity, int whichInfo) {
        baseActivity.cancelAlertDialog();

        DialogTxtBinding binding = DialogTxtBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());
        binding.whiteItem.setText("OK");
        binding.whiteItem.setVisibility(View.VISIBLE);
        binding.txtViewLittle.setVisibility(View.VISIBLE);

        switch (whichInfo) {
            case QUIZ:
                binding.txtViewLittle.setText(baseActivity.getString(R.string.info_txt_zetoni));
                break;
            case POJAM:
                binding.txtViewLittle.setText(baseActivity.getString(R.string.info_txt_zetoni_pojam));
                break;
        }

        binding.txtView.setVisibility(View.GONE);
        binding.redItem.setVisibility(View.GONE);
        binding.blueItem.setVisibility(View.GONE);
        binding.blueItemLine.setVisibility(View.GONE);
        binding.redItemLine.setVisibility(View.GONE);

        binding.whiteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.cancelAlertDialog();
            }
        });
    }

    public static void openOfflineDialog(BaseActivity baseActivity, OnEmptyClickListener onEmptyClickListener) {
        DialogTxtBinding binding = DialogTxtBinding.inflate(baseActivity.getLayoutInflater());

        baseActivity.alertDialogMainOffline = createDialog(baseActivity, binding.getRoot());
        // no dialog when the activity is finishing or destroyed
        if (baseActivity.alertDialogMainOffline == null) return;
        // The dialog is not cancelable, so back presses and outside taps leave it open and the
        // retry button is the only way forward.
        baseActivity.alertDialogMainOffline.setCancelable(false);
        binding.txtView.setVisibility(View.GONE);
        binding.redItem.setVisibility(View.GONE);
        binding.redItemLine.setVisibility(View.GONE);
        binding.whiteItem.setVisibility(View.GONE);
        binding.whiteItemLine.setVisibility(View.GONE);
        binding.blueItem.setText("Pokušaj ponovo");
        binding.txtViewLittle.setText(baseActivity.getString(R.string.check_net_txt));

        binding.blueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and dimmed before the retry runs, so repeated taps during
                // one attempt do not start more requests. The dialog itself stays open until other
                // code closes it.
                binding.blueItem.setEnabled(false);
                binding.blueItem.setAlpha(0.5f);
                onEmptyClickListener.onEmptyClick();
            }
        });
    }
}
