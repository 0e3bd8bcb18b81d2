/*
 * Shows the user's counts of approved, rejected and pending question-and-answer and hangman
 * submissions, with a pie chart for each, plus two buttons that open the matching add-content
 * sections. Stats are first read from a JSON string cached in preferences so the screen fills at
 * once. They are then fetched from getUserInputStats.php when the cache is unreadable or more than
 * a minute old. A successful response replaces creativeStats, is stamped with the current time,
 * written back to preferences and redrawn by confStatsTxt.
 */
package com.prilato.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.FragmentCreate2Binding;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.CreativeStats;
import com.prilato.model.game.Game;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.CheckUtil;
import com.prilato.util.PieChartImg;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CreateFragment extends BaseFragment {

    HomeActivity homeActivity;

    FragmentCreate2Binding binding;

    /**
     * Last known stats; null when no parse has yet succeeded, and from then on replaced only by a
     * parsed cache or a successful server response.
     */
    CreativeStats creativeStats;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCreate2Binding.inflate(inflater, container, false);

        homeActivity = (HomeActivity) getActivity();

        // Without an activity no listeners or stats are set up; the bare layout is returned.
        if(homeActivity == null) return binding.getRoot();

        ViewUtil.setGradientToView(homeActivity, binding.descTxt);

        PushDownAnim.setPushDownAnimTo(binding.addQABtn, binding.addHangmanCardView);

        binding.addQABtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.OnSectionClick(UnitClass.SECTION_ADD_QA);
            }
        });

        binding.addHangmanCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.OnSectionClick(UnitClass.SECTION_ADD_HANGMAN);
            }
        });

        // Runs after binding is assigned because confStatsTxt writes into its views.
        initStats();

        setBaseScrollView(binding.scrollViewLayout);
        return binding.getRoot();
    }

    public void initStats() {
        String creativeStatsJson = PrefUtil.getString(getBaseActivity(), UnitClass.creativeStatsPref);

        // A missing or empty cache becomes a valid empty JSON object, so first-time users still
        // get a stats object.
        if(!CheckUtil.isStringOk(creativeStatsJson)) creativeStatsJson = "{}";

        try {
            creativeStats = new CreativeStats(creativeStatsJson);
        } catch (JSONException e) {
            // On a parse error creativeStats keeps its previous value, null on the first call, and
            // a null value makes tryToUpdate fetch from the server.
            e.printStackTrace();
        }

        confStatsTxt();
        tryToUpdate();
    }

    private void tryToUpdate() {
        // 1000 * 60 = 60,000 ms, so stats fetched less than a minute ago are not requested again.
        // Cached stats that could not be read are always requested.
        if(creativeStats == null || System.currentTimeMillis() - creativeStats.getTimeUpdated() > 1000 * 60) {
            checkStats();
        }
    }

    private void checkStats() {
        // The request needs the activity and its main user's id; without either the fetch is
        // skipped silently.
        if(getBaseActivity() == null) return;
        if(getBaseActivity().getUserMain() == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put("id", getBaseActivity().getUserMain().getId());

        ServerTask serverTask = new ServerTask(getBaseActivity(), ServerUtil.Php.id, "getUserInputStats.php", params);
        serverTask.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);

                // Failed responses are ignored, leaving the cached stats on screen.
                if(serverResponse.isSuccess()) {
                    creativeStats = new CreativeStats(serverResponse.getJsonResponse().getJSONObject("creativeStats"));
                    // The stamp is the local time of receipt, which tryToUpdate later compares
                    // against its one-minute threshold.
                    creativeStats.setTimeUpdated(System.currentTimeMillis());
                    PrefUtil.putObjectAsString(getBaseActivity(), UnitClass.creativeStatsPref, creativeStats);
                    confStatsTxt();
                }
            }
        });
    }

    /**
     * Does nothing until stats exist. For each content type it fills the three legends, then draws
     * the pie chart when the display check passes, or shows an empty outline circle instead.
     */
    public void confStatsTxt() {
        if(creativeStats == null) return;

        binding.numQaOkLegend.setText("Odobreno: " + creativeStats.getNumQaOk());
        binding.numQaNotOkLegend.setText("Nije odobreno: " + creativeStats.getNumQaNotOk());
        binding.numQaPendingLegend.setText("Na čekanju: " + creativeStats.getNumQaPending());
        if(creativeStats.displayNumQa())
            PieChartImg.createPieChartCreativeStats(homeActivity, creativeStats, binding.qaGraph, Game.MODE_SOLO);
        else
            binding.qaGraph.setImageDrawable(homeActivity.getDrawable(R.drawable.circle_dark_outline));

        binding.numHangmanOkLegend.setText("Odobreno: " + creativeStats.getNumHangmanOk());
        binding.numHangmanNotOkLegend.setText("Nije odobreno: " + creativeStats.getNumHangmanNotOk());
        binding.numHangmanPendingLegend.setText("Na čekanju: " + creativeStats.getNumHangmanPending());
        if(creativeStats.displayNumHangman()) PieChartImg.createPieChartCreativeStats(homeActivity, creativeStats, binding.hangmanGraph, Game.MODE_HANGMAN);
        else binding.hangmanGraph.setImageDrawable(homeActivity.getDrawable(R.drawable.circle_dark_outline));
    }

    /**
     * Returns null before initStats has run or while no stats could be parsed.
     */
    public CreativeStats getCreativeStats() {
        return creativeStats;
    }
}
