/*
 * Fetches the main user's pitalice history from the server at most once per retry interval and
 * hands a reordered list to the leaderboard fragment. doTask compares the current time with the
 * stamp in millis and either starts a request or just stops the fragment's refresh indicator. The
 * reply handler opens an offline dialog whose button calls doTask again, or on success builds the
 * list, and in both cases stops the refresh if the fragment is set. Item clicks are passed to the
 * activity to open a detail fragment.
 */
package com.prilato.data;

import com.prilato.HomeActivity;
import com.prilato.UnitClass;
import com.prilato.fragments.LeaderboardFragment;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnPitalicaClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.Pitalica;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardPitaliceHolder implements OnPitalicaClickListener {
    private LeaderboardFragment leaderboardFragment;
    private HomeActivity homeActivity;
    private List<Pitalica> pitaliceHistoryList;
    /**
     * Start time of the last request; 0 means none yet, so the first doTask sees the full current
     * time as elapsed and sends a request.
     */
    long millis = 0;

    public LeaderboardPitaliceHolder(HomeActivity homeActivity, LeaderboardFragment leaderboardFragment) {
        this.homeActivity = homeActivity;
        this.leaderboardFragment = leaderboardFragment;
    }

    public void doTask(long millisRetry) {
        // Example: millisRetry 60000, last request at t, call at t+30000 gives 30000 > 60000,
        // false, so no request is sent and only the refresh is stopped.
        if (System.currentTimeMillis() - millis > millisRetry) {
            // Stamped before the request is sent, so the interval counts from sending, and a
            // request that fails still counts.
            millis = System.currentTimeMillis();
            taskPitaliceHistory();

        } else {
            if (leaderboardFragment != null)
                leaderboardFragment.stopRefresh();
        }
    }

    private void taskPitaliceHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("idMain", leaderboardFragment.getBaseActivity().getUserMain().getId());

        new ServerTask(leaderboardFragment.getBaseActivity(), ServerUtil.Php.id, "getPitaliceHistoryV2.php", map)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse response) throws JSONException {
                        super.onPostExecute(response);

                        // Runs for every reply status, before the status is examined.
                        homeActivity.cancelAlertDialogOffline();

                        switch (response.getStatus()) {
                            case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK:
                                DialogUtil.openOfflineDialog(leaderboardFragment.getBaseActivity(), new OnEmptyClickListener() {
                                    @Override
                                    public void onEmptyClick() {
                                        // The retry goes through the throttle with
                                        // UPDATE_MILLIS_NO_NET as the interval, so it only sends a
                                        // request if that much time has passed since the last
                                        // stamp.
                                        doTask(UnitClass.UPDATE_MILLIS_NO_NET);
                                    }
                                });
                                break;
                            // Statuses other than these two only reach the refresh stop below.
                            case ServerResponse.TASK_STATUS_SUCCESS_OK:
                                taskPitaliceHistorySuccess(response.getJsonResponse());
                                break;
                        }
                        if (leaderboardFragment != null)
                            leaderboardFragment.stopRefresh();
                    }
                });
    }

    private void taskPitaliceHistorySuccess(JSONObject jsonObject) {
        // A new list per reply, so two replies in flight never fill the same list.
        pitaliceHistoryList = new ArrayList<>();
        if (jsonObject.has("pitalice")) {
            List<Pitalica> pitaliceList;
            long now = System.currentTimeMillis();
            pitaliceList = ConverterUtil.jsonArrayToList(Pitalica.class, jsonObject, "pitalice");
            List<Pitalica> pitaliceListStopped = new ArrayList<>();
            // Items not yet due (now not past dueMillis) are each inserted at the front, which
            // reverses their server order; past-due items follow in server order. Example: server
            // order A (future), B (past), C (future) gives C, A, B.
            for (Pitalica pitalica : pitaliceList) {
                if (now > pitalica.getDueMillis())
                    pitaliceListStopped.add(pitalica);
                else
                    pitaliceHistoryList.add(0, pitalica);
            }
            pitaliceHistoryList.addAll(pitaliceListStopped);
        }
        if (leaderboardFragment != null)
            leaderboardFragment.updatePitaliceHistoryArray(pitaliceHistoryList);
    }

    @Override
    public void OnPitalicaClick(Pitalica pitalica) {
        homeActivity.openPitalicaComplexHistoryFragment(pitalica);
    }
}
