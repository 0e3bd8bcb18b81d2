/*
 * Shows the user's list of pitalice fetched from the server and lets them open one in a detail
 * fragment or start it as a game. onCreate calls getPitalice, whose server callback hides the
 * shimmer placeholder and fills the RecyclerView with an adapter that calls back into this
 * activity through OnPitalicaClick and OnStartPitalicaClick. Both callbacks compare the current
 * time with the item's due date before acting. A click opens PitalicaActiveFragment in
 * pitalicaFrameLayout, and a start click shows a confirm dialog whose button records the start
 * time and launches the game. Back removes the fragment first if it is visible, and an intro
 * dialog appears until its button sets a preference flag.
 */
package com.prilato;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prilato.adapters.PitaliceActiveListAdapter;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.fragments.PitalicaActiveFragment;
import com.prilato.interfaces.OnPitalicaClickListener;
import com.prilato.interfaces.OnStartPitalicaClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.Pitalica;
import com.prilato.model.game.quiz.GamePitalica;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.CheckUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.IntentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class PitaliceActivity extends BaseActivity implements OnPitalicaClickListener, OnStartPitalicaClickListener {

    RecyclerView pitaliceListView;
    TextView msgTxt;
    FrameLayout pitalicaFrameLayout;
    ShimmerFrameLayout shimmerPitaliceLayout;

    /**
     * Last fragment opened by OnPitalicaClick; onBackPressed checks it to decide whether back
     * closes the detail view or the activity.
     */
    PitalicaActiveFragment pitalicaFragment;
    /**
     * Assigned only in the server callback, so it stays null until a successful response arrives.
     */
    List<Pitalica> pitaliceList;
    SharedPreferences userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pitalice);
        pitalicaFrameLayout = findViewById(R.id.pitalicaFrameLayout);
        msgTxt = findViewById(R.id.msgTxt);
        pitaliceListView = findViewById(R.id.pitaliceListView);
        shimmerPitaliceLayout = findViewById(R.id.shimmerPitaliceLayout);

        ImageView backBtn = findViewById(R.id.backBtn);
        PushDownAnim.setPushDownAnimTo(backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onBackPressed(); }
        });

        getPitalice();
        userPref = getSharedPreferences(UnitClass.APP_PREFS, MODE_PRIVATE);

        // The flag defaults to true, so the intro dialog appears on first launch and on every
        // launch until the Ok button writes false.
        if (userPref.getBoolean("firstTimePitalica", true)) {
            openFirstPitalicaDialog();
        }
    }

    /**
     * Reuses the generic dialog_txt layout, hiding the red and white buttons and their dividers so
     * only the blue Ok button remains, and stores the dialog in alertDialogMain so
     * cancelAlertDialog can close it.
     */
    private void openFirstPitalicaDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        final View inflateView = View.inflate(PitaliceActivity.this, R.layout.dialog_txt, null);
        TextView titleTxt = inflateView.findViewById(R.id.txtView);
        TextView txtViewLittle = inflateView.findViewById(R.id.txtViewLittle);
        TextView redItem = inflateView.findViewById(R.id.redItem);
        TextView blueItem = inflateView.findViewById(R.id.blueItem);
        TextView whiteItem = inflateView.findViewById(R.id.whiteItem);
        View whiteItemLine = inflateView.findViewById(R.id.whiteItemLine);
        View redItemLine = inflateView.findViewById(R.id.redItemLine);

        titleTxt.setText("Pitalice");
        blueItem.setText("Ok");
        txtViewLittle.setText(getString(R.string.home_info_txt3b));
        txtViewLittle.setGravity(Gravity.START);

        redItem.setVisibility(View.GONE);
        whiteItem.setVisibility(View.GONE);
        whiteItemLine.setVisibility(View.GONE);
        redItemLine.setVisibility(View.GONE);


        blueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPref.edit().putBoolean("firstTimePitalica", false).apply();
                cancelAlertDialog();
            }
        });

        alertDialogBuilder.setView(inflateView);
        alertDialogMain = alertDialogBuilder.create();
        alertDialogMain.show();

        // Copies the shown window's current attributes and widens them to full width, keeping
        // height to content; the transparent background removes the default dialog frame around
        // the inflated layout.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(Objects.requireNonNull(alertDialogMain.getWindow()).getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        alertDialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogMain.getWindow().setAttributes(params);
    }

    /**
     * Opens the detail fragment for a list item, but only if the due date still passes
     * CheckUtil.checkDateOk at the moment of the tap.
     */
    @Override
    public void OnPitalicaClick(Pitalica pitalica) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ITALY);
            // Formatting and then parsing now drops milliseconds, so 14:03:07.842 becomes
            // 14:03:07.000 and compares at the same second precision as the due date string.
            String nowDateString = sdf.format(Calendar.getInstance().getTime());
            Date nowDate = sdf.parse(nowDateString);
            // The due date string has to start in dd.MM.yyyy HH:mm:ss form; otherwise
            // ParseException is thrown and the catch below shows a retry toast.
            Date dueDate = sdf.parse(pitalica.getDueDate());

            // Routes a null result into the same catch path as a parse failure.
            if(dueDate == null || nowDate == null) {
                throw new ParseException("Error: dueDate or nowDate is null", 0);
            }

            boolean checkTime = CheckUtil.checkDateOk(nowDate, dueDate);

            if (checkTime) {
                // The fragment receives the item as the string from toPitalicaString rather than
                // as the object.
                pitalicaFragment = PitalicaActiveFragment.newInstance(pitalica.toPitalicaString());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_out_right);
                // replace swaps out whatever fragment the container held, so repeated taps leave a
                // single detail fragment.
                transaction.replace(R.id.pitalicaFrameLayout, pitalicaFragment, "pitalicaFragment");
                transaction.show(pitalicaFragment);
                transaction.commit();
                // hidePitalicaFragment removes only the fragment and leaves this visibility as
                // set.
                pitalicaFrameLayout.setVisibility(View.VISIBLE);
            } else {
                showToast("Rok je upravo istekao");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("Pokušajte ponovo kasnije");
        }
    }

    @Override
    public void onBackPressed() {
        // isVisible turns false once the fragment has been removed, so the next back press falls
        // through to the default behavior.
        if (pitalicaFragment != null && pitalicaFragment.isVisible()) {
            hidePitalicaFragment(pitalicaFragment);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses the same animation pair as opening; pitalicaFragment still references the removed
     * fragment afterwards.
     */
    private void hidePitalicaFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_out_right);
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Same due-date gate as OnPitalicaClick, but on success it passes along the formatted now
     * string, so the start time recorded later is the time of this tap, not of the dialog button
     * press.
     */
    @Override
    public void OnStartPitalicaClick(final Pitalica pitalica) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ITALY);
            final String nowDateString = sdf.format(Calendar.getInstance().getTime());
            Date nowDate = sdf.parse(nowDateString);
            Date dueDate = sdf.parse(pitalica.getDueDate());

            if(dueDate == null || nowDate == null) {
                throw new ParseException("Error: dueDate or nowDate is null", 0);
            }

            boolean checkTime = CheckUtil.checkDateOk(nowDate, dueDate);

            if (checkTime) {
                openStartPitalicaDialog(pitalica, nowDateString);
            } else {
                showToast("Rok je upravo istekao");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("Pokušajte ponovo kasnije");
        }
    }

    /**
     * Opens nothing while a dialog held in alertDialogMain is on screen, so a double tap or the
     * open intro dialog does not stack a second dialog.
     */
    private void openStartPitalicaDialog(final Pitalica pitalica, final String nowDateString) {
        if(alertDialogMain == null) startPitalicaDialog(pitalica, nowDateString);
        else if(!alertDialogMain.isShowing()) startPitalicaDialog(pitalica, nowDateString);
    }

    private void startPitalicaDialog(final Pitalica pitalica, final String nowDateString) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        final View inflateView = View.inflate(PitaliceActivity.this, R.layout.dialog_txt_run, null);
        TextView coloredItem = inflateView.findViewById(R.id.coloredItem);
        PushDownAnim.setPushDownAnimTo(coloredItem);
        coloredItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stamps the start time captured when the start was tapped before handing the item
                // to the game.
                pitalica.setDateStarted(nowDateString);
                IntentUtil.openGame(baseContext, new GamePitalica(pitalica));
            }
        });

        alertDialogBuilder.setView(inflateView);
        alertDialogMain = alertDialogBuilder.create();
        alertDialogMain.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(Objects.requireNonNull(alertDialogMain.getWindow()).getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        alertDialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogMain.getWindow().setAttributes(params);
    }

    /**
     * Requests the list for the logged-in user by idMain; the listener receives the server
     * response and builds the list from it.
     */
    private void getPitalice() {
        Map<String, Object> post = new HashMap<>();
        post.put("idMain", getUserMain().getId());

        new ServerTask(this, ServerUtil.Php.id, "getPitalice.php", post).setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);

                // The shimmer placeholder is removed for both outcomes, before the status check.
                shimmerPitaliceLayout.stopShimmer();
                shimmerPitaliceLayout.setVisibility(View.GONE);
                // Any status other than success shows the network message and leaves the list view
                // and pitaliceList untouched.
                if (serverResponse.getStatus() != ServerResponse.TASK_STATUS_SUCCESS_OK) {
                    msgTxt.setText(getString(R.string.check_net_txt));
                    msgTxt.setVisibility(View.VISIBLE);
                    return;
                }
                // Parses the pitalice array in the JSON response into Pitalica objects.
                pitaliceList = ConverterUtil.jsonArrayToList(Pitalica.class, serverResponse.getJsonResponse(), "pitalice");
                try {
                    // The adapter constructor may throw ParseException; in that case no adapter is
                    // set, but the empty check below still runs.
                    pitaliceListView.setAdapter(new PitaliceActiveListAdapter(baseContext, pitaliceList, PitaliceActivity.this));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An empty list still gets its adapter and also shows the no-items message.
                if (pitaliceList.isEmpty()) {
                    msgTxt.setText("Trenutno nema pitalica");
                    msgTxt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void enterActivity(Bundle savedInstanceState) {}

    private void exitActivity(int exitFlag) {
        IntentUtil.openHome(baseContext);
    }


}
