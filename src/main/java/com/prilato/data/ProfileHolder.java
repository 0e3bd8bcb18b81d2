/*
 * Runs the profile settings menu and the dialogs it opens, working through the BaseActivity of the
 * given ProfileFragment. openSettingsDialog is the entry point. Its buttons cancel the menu and
 * then open the nickname, notification or log-out dialog, the privacy policy, or the image picker,
 * and each new dialog is stored in the activity's alertDialogMain. Nickname, notification and
 * image changes each send a map of values to a server script through ServerTask, then react to the
 * response status in a listener. On success they update the local user object and, where needed,
 * refresh the fragment. The volume slider writes to preferences on every move, and uploadNewImg
 * receives its image data as a string from its caller.
 */
package com.prilato.data;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.prilato.BaseActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.PrilatoExcpt;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.DialogEditTextBinding;
import com.prilato.databinding.DialogSettingsBinding;
import com.prilato.databinding.DialogSettingsNotifBinding;
import com.prilato.databinding.DialogTxtBinding;
import com.prilato.fragments.ProfileFragment;
import com.prilato.helpers.PrivacyPolicyHelper;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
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

/**
 * Keeps only the fragment, its activity, the name dialog binding and the slider scale, so user
 * data is read fresh from baseActivity.getUserMain() at each use.
 */
public class ProfileHolder {

    /**
     * Request code for the picker started in chooseImage; since the fragment starts it, the result
     * comes back to the fragment's onActivityResult.
     */
    public static final int RESULT_CHOOSE_IMG = 0;
    /**
     * Shares the value 0 with RESULT_CHOOSE_IMG without clashing, because permission results
     * arrive in onRequestPermissionsResult, a separate callback from activity results.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0;

    ProfileFragment profileFragment;
    BaseActivity baseActivity;

    /**
     * Set by openChangeNameDialog and read by setNicknameDialogContent, also from the server
     * callback in updateNickname, so those calls need a name dialog to have been opened first;
     * each new name dialog replaces it.
     */
    DialogEditTextBinding dialogEditTextBinding;

    /**
     * Scale of the volume slider while the stored preference is a fraction; a stored 0.375 becomes
     * progress 37 after the int cast, and 37 is stored back as 0.37.
     */
    int vol_max = 100;

    public ProfileHolder(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
        this.baseActivity = profileFragment.getBaseActivity();
    }

    public void openSettingsDialog() {
        // The settings button image is switched on here and switched back by the dismiss listener
        // below, so it tracks the menu being open.
        profileFragment.setSettingsBtnImg(true);
        final DialogSettingsBinding binding = DialogSettingsBinding.inflate(baseActivity.getLayoutInflater());
        // The menu becomes the activity's alertDialogMain; the handlers below cancel it before
        // anything else is opened.
        baseActivity.alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());

        binding.changeProfImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is cancelled first, before chooseImage or the next dialog method stores
                // a new dialog in alertDialogMain.
                baseActivity.cancelAlertDialog();
                chooseImage();
            }
        });
        binding.changeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.cancelAlertDialog();
                openChangeNameDialog();
            }
        });
        binding.notifSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.cancelAlertDialog();
                openNotifDialog();
            }
        });
        binding.privacyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.cancelAlertDialog();
                PrivacyPolicyHelper.show(baseActivity, false, null);
            }
        });
        binding.logOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.cancelAlertDialog();
                openLogOutDialog();
            }
        });
        // whiteItem only closes the menu.
        binding.whiteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.cancelAlertDialog();
            }
        });
        binding.seekBarVolume.setMax(vol_max);
        // This first call also writes the truncated value back to preferences and picks the
        // speaker icon before any touch.
        setProgressSeekBar(binding, (int) (PrefUtil.getVolume(baseActivity) * vol_max));
        binding.seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is saved at once, so there is no separate save step when tracking
                // stops.
                setProgressSeekBar(binding, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A cancelled dialog is also dismissed, so this runs whichever button or back action
        // closes the menu.
        baseActivity.alertDialogMain.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                profileFragment.setSettingsBtnImg(false);
            }
        });
    }

    private void setProgressSeekBar(DialogSettingsBinding binding, int progress) {
        // Progress 37 gives 0.37, which is saved under prefVolume before the slider and icon are
        // updated.
        float vol_f_value = (float) progress / (float) vol_max;
        PrefUtil.putFloat(baseActivity, UnitClass.prefVolume, vol_f_value);
        binding.seekBarVolume.setProgress(progress);

        // Below 5 of 100 the speaker shows as off. From 5 to 49 it shows one wave, and from 50 it
        // shows full.
        if (vol_f_value < UnitClass.VOLUME_MIN_LIMIT) {
            binding.volumeToggle.setImageResource(R.drawable.ic_fluent_speaker_off_24_regular);
        } else if (progress < vol_max/2) {
            binding.volumeToggle.setImageResource(R.drawable.ic_fluent_speaker_1_24_regular);
        } else if (progress >= vol_max/2) {
            binding.volumeToggle.setImageResource(R.drawable.ic_fluent_speaker_24_regular);
        }
    }

    /**
     * true shows the action buttons and hides the loading view; false does the reverse while a
     * nickname request runs, so the same name cannot be submitted twice.
     */
    private void setNicknameDialogContent(boolean showButtons) {
        if (showButtons) {
            dialogEditTextBinding.loadingView.setVisibility(View.GONE);
            dialogEditTextBinding.buttonsEditLayout.setVisibility(View.VISIBLE);
        } else {
            dialogEditTextBinding.loadingView.setVisibility(View.VISIBLE);
            dialogEditTextBinding.buttonsEditLayout.setVisibility(View.GONE);
        }
    }

    private void openChangeNameDialog() {
        // The binding is kept in the field so the later server callback reaches this same dialog.
        dialogEditTextBinding = DialogEditTextBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.alertDialogMain = DialogUtil.createDialog(baseActivity, dialogEditTextBinding.getRoot());
        setNicknameDialogContent(true);
        DialogUtil.openDialogKeyboard(baseActivity, dialogEditTextBinding.inputEditText);
        // String.valueOf turns a null nickname into the text null instead of failing.
        dialogEditTextBinding.inputEditText.setText(String.valueOf(baseActivity.getUserMain().getNickname()));

        dialogEditTextBinding.blueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null text means the tap is ignored and the dialog stays open.
                if (dialogEditTextBinding.inputEditText.getText() == null) return;

                // The name is trimmed and lowercased before comparing, so typing " abc " while the
                // stored nickname is "abc" just closes the dialog without a request.
                String username = dialogEditTextBinding.inputEditText.getText().toString().trim().toLowerCase();
                if (username.equals(baseActivity.getUserMain().getNickname())) {
                    baseActivity.cancelAlertDialog();
                } else {
                    try {
                        // A false result does nothing. A rejected name throws PrilatoExcpt, and
                        // its message is shown as a toast.
                        if (CheckUtil.checkUsername(username)) {
                            // Buttons are hidden before the request, so only the response listener
                            // can bring them back.
                            setNicknameDialogContent(false);
                            updateNickname(username);
                        }
                    } catch (PrilatoExcpt prilatoExcpt) {
                        prilatoExcpt.printStackTrace();
                        baseActivity.showToast("" + prilatoExcpt.getMessage());
                    }
                }
            }
        });
        dialogEditTextBinding.whiteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.cancelAlertDialog();
            }
        });
    }

    private void updateNickname(final String newUsername) {
        // The server gets the user id and the cleaned name; the local nickname changes only on
        // success.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", baseActivity.getUserMain().getId());
        hashMap.put("nickname", newUsername);
        new ServerTask(baseActivity, ServerUtil.Php.id, "updateNickname.php", hashMap)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse response) throws JSONException {
                        super.onPostExecute(response);
                        // Every answer but success brings the buttons back for another try.
                        switch (response.getStatus()) {
                            case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK:
                                setNicknameDialogContent(true);
                                baseActivity.showToast(baseActivity.getString(R.string.check_net_txt));
                                break;
                            case ServerResponse.TASK_STATUS_SUCCESS_OK:
                                // The local user gets the new name before the fragment is redrawn,
                                // so updateProfileLayout reads the new value.
                                baseActivity.getUserMain().setNickname(baseActivity, newUsername);
                                if (profileFragment != null) profileFragment.updateProfileLayout();
                                baseActivity.cancelAlertDialog();
                                baseActivity.showToast(baseActivity.getString(R.string.success_txt));
                                break;
                            case ServerResponse.TASK_STATUS_ERROR_USERNAME_EXIST:
                                setNicknameDialogContent(true);
                                baseActivity.showToast("Ime već postoji");
                                break;
                            default:
                                setNicknameDialogContent(true);
                                baseActivity.showToast("Error, pokusajte kasnije.");
                        }
                    }
                });
    }

    /**
     * Built as a new alertDialogMain after the settings menu was cancelled.
     */
    private void openNotifDialog() {
        final DialogSettingsNotifBinding binding = DialogSettingsNotifBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());

        // The hint about system settings shows only while the app's notifications are off, and
        // tapping it passes on to UnitClass.openSystemNotif.
        boolean notifEnabled = UnitClass.areNotificationsEnabled(baseActivity);
        if (notifEnabled) {
            binding.descSystemTxt.setVisibility(View.GONE);
            binding.systemLine.setVisibility(View.GONE);
        } else {
            binding.descSystemTxt.setVisibility(View.VISIBLE);
            binding.systemLine.setVisibility(View.VISIBLE);
            PushDownAnim.setPushDownAnimTo(binding.descSystemTxt);
            binding.descSystemTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnitClass.openSystemNotif(baseActivity);
                }
            });
        }

        // Toggles are set from the stored flags, where 1 means on, before any listener is
        // attached, so these setChecked calls send no requests.
        binding.duelToggleView.setChecked(baseActivity.getUserMain().getDuelEnabled() == 1);
        binding.basicToggleView.setChecked(baseActivity.getUserMain().getBasicEnabled() == 1);
        binding.shopToggleView.setChecked(baseActivity.getUserMain().getShopEnabled() == 1);

        setDescDuelTxt(binding.descDuelTxt, baseActivity.getUserMain().getDuelEnabled() == 1);
        binding.duelToggleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int bool_int = isChecked ? 1 : 0;
                // The local flag changes at once, before the server answers.
                baseActivity.getUserMain().setDuelEnabled(bool_int);

                setDescDuelTxt(binding.descDuelTxt, isChecked);
                // Each flip sends its own request for the duel channel; the listener passes the
                // toggle view so the response can act on it.
                setEnableTask(binding.duelToggleView, UnitClass.CHANNEL_DUEL_ID, isChecked);
            }
        });
        binding.basicToggleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int bool_int = isChecked ? 1 : 0;
                baseActivity.getUserMain().setBasicEnabled(bool_int);
                // Same pattern as the duel toggle, but without a description text to update.
                setEnableTask(binding.basicToggleView, UnitClass.CHANNEL_BASIC_ID, isChecked);
            }
        });
        binding.shopToggleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int bool_int = isChecked ? 1 : 0;
                baseActivity.getUserMain().setShopEnabled(bool_int);
                setEnableTask(binding.shopToggleView, UnitClass.CHANNEL_SHOP_ID, isChecked);
            }
        });

    }

    /**
     * On shows the normal description in dark text; off shows the off description in red.
     */
    private void setDescDuelTxt(TextView textView, boolean isChecked) {
        ViewUtil.setTextColor(baseActivity, textView,
                isChecked ? R.color.txtColorDarkTrans : R.color.txtColorRedTrans);
        textView.setText(isChecked ? baseActivity.getString(R.string.duel_desc_notif_txt)
                : baseActivity.getString(R.string.duel_desc_notif_off_txt));
    }

    /**
     * Sends the user id, the channel id and 1 or 0, while the toggle and user flag already show
     * the new state.
     */
    private void setEnableTask(View toggleView, int channelId, boolean isEnabled) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("idMain", baseActivity.getUserMain().getId());
        hashMap.put("channelId", channelId);
        hashMap.put("enabled", isEnabled ? 1 : 0);

        new ServerTask(baseActivity, ServerUtil.Php.id, "notifSettingsUser.php", hashMap)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse response) throws JSONException {
                        super.onPostExecute(response);
                        // Any earlier offline dialog is closed first, before another may be opened
                        // below.
                        baseActivity.cancelAlertDialogOffline();
                        switch (response.getStatus()) {
                            case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK:
                                DialogUtil.openOfflineDialog(baseActivity, new OnEmptyClickListener() {
                                    @Override
                                    public void onEmptyClick() {
                                        // Retry repeats the same request with the same view,
                                        // channel and state, and comes back through this listener,
                                        // so it can offer the offline dialog again.
                                        setEnableTask(toggleView, channelId, isEnabled);
                                    }
                                });
                                break;
                            case ServerResponse.TASK_STATUS_SUCCESS_OK:
                                // Success only re-enables the toggle view; the user flag was
                                // already set by the toggle listener.
                                toggleView.setEnabled(true);
                                break;
                            default:
                                baseActivity.showToast("Error: Pokušajte kasnije");
                        }
                    }
                });
    }

    // Permission check and image choose intent.
    public void chooseImage() {
        // Storage read permission is checked against the activity before the picker opens.
        if (ActivityCompat.checkSelfPermission(profileFragment.getBaseActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // Permission is already available, start.
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                profileFragment.startActivityForResult(Intent.createChooser(intent, "Izaberi sliku"), RESULT_CHOOSE_IMG);
            } catch (ActivityNotFoundException | IllegalArgumentException ex) {
                ex.printStackTrace();
                baseActivity.showToast("Aplikacija za biranje slike nije pronađena");
            }
        } else {
            // Permission is missing and must be requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request the permission. A callback method onRequestPermissionsResult()
                // will provide the result of the request.
                profileFragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
            }
        }
    }

    /**
     * Sends the user id with the image data string; on success the server's JSON holds the saved
     * image name under customImgName.
     */
    public void uploadNewImg(String imgByteCode) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", baseActivity.getUserMain().getId());
        hashMap.put("imageBytes", imgByteCode);
        new ServerTask(baseActivity, ServerUtil.Php.id, "uploadNewProfImg.php", hashMap)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse response) throws JSONException {
                        super.onPostExecute(response);
                        switch (response.getStatus()) {
                            case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK:
                                baseActivity.showToast(baseActivity.getString(R.string.check_net_txt));
                                break;
                            case ServerResponse.TASK_STATUS_SUCCESS_OK:
                                // getString throws JSONException if the key is missing, which
                                // onPostExecute passes on, so the local image and layout are then
                                // left unchanged.
                                final String filePath = response.getJsonResponse().getString("customImgName");
                                // The name is stored on the local user before the layout refresh
                                // below reads it.
                                baseActivity.getUserMain().setCustomImg(baseActivity, filePath);

                                baseActivity.showToast(baseActivity.getString(R.string.success_txt));
                                if (profileFragment != null) profileFragment.updateProfileLayout();
                                break;
                            default:
                                baseActivity.showToast("Error. Pokušajte kasnije.");
                        }
                    }
                });
    }

    /**
     * Reuses the text dialog layout, keeping only the small title and the blue and red buttons
     * visible.
     */
    private void openLogOutDialog() {
        final DialogTxtBinding binding = DialogTxtBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.alertDialogMain = DialogUtil.createDialog(baseActivity, binding.getRoot());

        binding.txtViewLittle.setVisibility(View.VISIBLE);
        binding.txtView.setVisibility(View.GONE);
        binding.whiteItem.setVisibility(View.GONE);
        binding.whiteItemLine.setVisibility(View.GONE);

        // Blue keeps the user signed in and just closes; red logs out.
        binding.blueItem.setText(baseActivity.getString(R.string.stay_txt));
        binding.txtViewLittle.setText(baseActivity.getString(R.string.log_out_title));
        binding.redItem.setText(baseActivity.getString(R.string.log_out_btn));

        binding.blueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.cancelAlertDialog();
            }
        });
        binding.redItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.cancelAlertDialog();
                // Log-out makes no server call here: it cancels the dialog and opens the login
                // activity through IntentUtil.
                IntentUtil.openLoginActivity(baseActivity, false);
            }
        });
    }

}
