/*
 * Loads the leaderboard's users month by month from the server, in pages selected by an offset,
 * and keeps one MonthContent per loaded month in monthContentList. doTask with millisRetry 0
 * registers the selected month and always requests its first page; with a non-zero value it
 * throttles against the time stored on that month's entry. taskUsersWithOffset blocks further page
 * requests until a reply arrives, and a successful reply updates the entry for the month that was
 * requested, redrawing the fragment only if that month is still selected. getMoreUsersRequest is
 * the paging entry point and drops calls while a request is pending.
 */
package com.prilato.data;

import com.prilato.UnitClass;
import com.prilato.fragments.LeaderboardFragment;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnGetMoreUsersRequestListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.MonthContent;
import com.prilato.model.MonthYear;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardUsersHolder implements OnGetMoreUsersRequestListener {
    private LeaderboardFragment leaderboardFragment;
    /**
     * False from the moment a request is sent until its reply arrives, whatever the reply status.
     */
    private boolean allowGetMoreUsersWithOffset = true;

    private List<MonthContent> monthContentList;
    private MonthYear selectedMonthLeaderboard;

    public LeaderboardUsersHolder(LeaderboardFragment leaderboardFragment) {
        this.leaderboardFragment = leaderboardFragment;
        selectedMonthLeaderboard = MonthYear.getCurrent();
    }

    public void doTask(long millisRetry) {
        if (monthContentList == null)
            monthContentList = new ArrayList<>();

        // With millisRetry 0 this stays the raw current time, which is always greater than 0, so
        // the first load always sends a request.
        long subMillis = System.currentTimeMillis();

        if (millisRetry == 0) {
            //first load: register the selected month before requesting its users
            MonthContent newMonthContent = new MonthContent(selectedMonthLeaderboard);
            // Each call with 0 adds another entry, even for a month already present; lookups
            // return the first match.
            monthContentList.add(newMonthContent);
        } else
            subMillis = System.currentTimeMillis() - getSelectedMonthContent().getMillis();

        UnitClass.logMessage("subMillis: " + subMillis + " millisRetry: " + millisRetry);

        if (subMillis > millisRetry) {
            // Stamped before sending, so the throttle counts from the request, not the reply.
            getSelectedMonthContent().setMillis(System.currentTimeMillis());
            // A refresh always restarts from the first page.
            taskUsersWithOffset(0);
        } else {
            leaderboardFragment.stopRefresh();
        }
    }


    private void taskUsersWithOffset(final int offset) {
        allowGetMoreUsersWithOffset = false;

        final int month;
        final int year;
        // Month and year are captured at send time so the reply is stored under the month that was
        // requested, even if the selection changes while it is in flight.
        month = selectedMonthLeaderboard.getMonth();
        year = selectedMonthLeaderboard.getYear();

        UnitClass.logMessage("taskUsersWithOffset: " + offset);

        Map<String, Object> map = new HashMap<>();
        map.put("id", leaderboardFragment.getBaseActivity().getUserMain().getId());
        map.put("offset", offset);
        map.put("month", month);
        map.put("year", year);
        new ServerTask(leaderboardFragment.getBaseActivity(), ServerUtil.Php.id, "getUsersWithOffset.php", map)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse response) throws JSONException {
                        super.onPostExecute(response);
                        // Paging is re-enabled for every status, including a network error.
                        allowGetMoreUsersWithOffset = true;

                        if(leaderboardFragment != null && leaderboardFragment.getBaseActivity() != null)
                        leaderboardFragment.getBaseActivity().cancelAlertDialogOffline();

                        switch (response.getStatus()) {
                            case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK:
                                if (leaderboardFragment != null)
                                    DialogUtil.openOfflineDialog(leaderboardFragment.getBaseActivity(), new OnEmptyClickListener() {
                                        @Override
                                        public void onEmptyClick() {
                                            doTask(UnitClass.UPDATE_MILLIS_NO_NET);
                                        }
                                    });
                                break;
                            case ServerResponse.TASK_STATUS_SUCCESS_OK:
                                taskUsersWithOffsetSuccess(offset, month, year, response.getJsonResponse());
                                break;
                        }

                        if (leaderboardFragment != null)
                            leaderboardFragment.stopRefresh();
                    }
                });
    }

    private void taskUsersWithOffsetSuccess(int offset, final int month, final int year, JSONObject jsonObject) throws JSONException {
        int index = getIndexWithMonth(month, year);
        UnitClass.logMessage("taskUsersWithOffsetSuccess.index: " + index);
        // A reply for a month with no entry (index -1) is dropped.
        if (index != -1)
            monthContentList.get(index).update(offset, jsonObject.getJSONObject("monthContent"));

        // The fragment is only redrawn when the reply matches the month currently selected.
        if (selectedMonthLeaderboard.getMonth() == month && selectedMonthLeaderboard.getYear() == year) {
            leaderboardFragment.updateUsersArray();
        }
    }

    @Override
    public void getMoreUsersRequest(int offset) {
        // Requests arriving while one is pending are dropped, not queued.
        if (allowGetMoreUsersWithOffset)
            taskUsersWithOffset(offset);
    }

    public MonthContent getSelectedMonthContent() {
        // Returns null before the first doTask creates the list or when no entry matches the
        // selected month.
        if (monthContentList == null)
            return null;
        for (MonthContent monthContent : monthContentList) {
            if (selectedMonthLeaderboard.getMonth() == monthContent.getMonth() &&
                    selectedMonthLeaderboard.getYear() == monthContent.getYear())
                return monthContent;
        }
        return null;
    }

    private int getIndexWithMonth(int month, int year) {
        int index = 0;
        // Returns the position of the first matching entry, or -1 if none matches.
        for (MonthContent monthContent : monthContentList) {
            if (month == monthContent.getMonth() && year == monthContent.getYear())
                return index;
            index += 1;
        }
        return -1;
    }

    public void setSelectedMonthLeaderboard(MonthYear selectedMonth) {
        // Only changes the selection; no entry is added and no request is sent, so a throttled
        // doTask for the new month needs an entry registered first.
        this.selectedMonthLeaderboard = selectedMonth;
    }

    public MonthYear getSelectedMonthLeaderboard() {
        return selectedMonthLeaderboard;
    }
}
