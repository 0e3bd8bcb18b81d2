/*
 * Base screen for the app's activities. onCreate installs a layout with a loading overlay, locks
 * portrait orientation, applies the theme and clears any leftover dialog. Subclasses reach the
 * shared application state (user, info holder, HTTP client) through getBaseApp, which needs the
 * manifest's application class to be BaseApp for its cast to succeed. Once hideSystemUI has been
 * called, immersive mode is applied again on each resume that follows a pause. Destroying any
 * subclass cancels every tagged network call on the shared client, not only the calls this screen
 * started.
 */
package com.prilato;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prilato.data.BaseInfoHolder;
import com.prilato.databinding.ActivityBaseBinding;
import com.prilato.model.User;
import com.prilato.util.ViewUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Both are set to this activity in onCreate and are null before it runs.
     */
    protected BaseActivity baseActivity;
    protected Context baseContext;
    public AlertDialog alertDialogMainOffline;
    public AlertDialog alertDialogMain;
    private ActivityBaseBinding binding;
    private boolean hideSystemUI = false;

    public float volume = 1.0f;
    /**
     * Becomes true on the first pause and stays true, so onResume skips only the very first resume
     * after creation.
     */
    protected boolean doOnResume = false;
    private Toast toastMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseBinding.inflate(getLayoutInflater());
        ViewGroup rootLayout = binding.getRoot();
        // A subclass that calls setContentView again replaces this root, and the loading overlay
        // that setSpinVisible toggles goes with it.
        setContentView(rootLayout);
        baseContext = this;
        baseActivity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewUtil.setTheme(BaseActivity.this);
        cancelAlertDialog();
        setSpinVisible(false);
    }

    public void hideSystemUI() {
        hideSystemUI = true;
        ViewUtil.hideSystemUI(BaseActivity.this);
    }

    /**
     * Toggles the overlay from the base layout; onCreate starts it hidden.
     */
    public void setSpinVisible(boolean show) {
        binding.loadingOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected ViewGroup getContentParent() {
        return binding.getRoot();
    }

    public BaseApp getBaseApp() {return BaseApp.getInstance(baseActivity);}

    public User getUserMain() {return getBaseApp().getUserMain();}

    public BaseInfoHolder getBaseInfoHolder() {return getBaseApp().getBaseInfoHolder();}

    public void showToast(String text) {showToast(false, text);}

    /**
     * Only one toast shows at a time, because the previous one is cancelled first.
     */
    public void showToast(boolean isLong, String text) {
        if(toastMain != null) {
            toastMain.cancel();
            toastMain = null;
        }
        toastMain = Toast.makeText(baseActivity, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toastMain.show();
    }

    protected void cancelNetworkTask() {
        getBaseApp().cancelNetworkTask();
    }

    protected boolean isAttachToRoot() {return true;}

    public void cancelAlertDialog() {
        if(alertDialogMain != null) alertDialogMain.dismiss();
        alertDialogMain=null;
    }

    public void cancelAlertDialogOffline() {
        if(alertDialogMainOffline != null) alertDialogMainOffline.dismiss();
        alertDialogMainOffline=null;
    }

    @Override
    protected void onDestroy() {
        // Cancellation happens before super.onDestroy, while the activity and its application are
        // still reachable.
        cancelNetworkTask();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(doOnResume && hideSystemUI) ViewUtil.hideSystemUI(BaseActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        doOnResume = true;
    }
}
