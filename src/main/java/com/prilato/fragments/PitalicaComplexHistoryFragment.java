/*
 * Shows the results of one item together with its user ranking, loaded from the server.
 * onCreateView takes the PitalicaResult held by HomeActivity and starts taskPitaliceHistory, which
 * sets up the list adapter and then requests the user list. On success the parsed users are stored
 * in the result and pushed to the adapter; when offline, a dialog lets the user retry the whole
 * request. HomeActivity also serves as the click listener for users in the list.
 */
package com.prilato.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.adapters.PitalicaResultWithUsersAdapter;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.PitalicaResult;
import com.prilato.model.User;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PitalicaComplexHistoryFragment extends BaseFragment {

    private RecyclerView recyclerViewUsers;
    private PitalicaResultWithUsersAdapter pitalicaResultListAdapter;
    private PitalicaResult pitalicaResult;
    private OnUserClickListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pitalica_result, container, false);
        recyclerViewUsers = view.findViewById(R.id.recyclerViewUsers);

        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity == null) {
            return view;
        }

        // The result comes from the activity; if it is null, taskPitaliceHistory returns at once
        // and the list stays empty.
        pitalicaResult = homeActivity.getPitalicaResult();
        mListener = homeActivity;

        taskPitaliceHistory();

        setBaseScrollView(recyclerViewUsers);

        return view;
    }

    private void taskPitaliceHistory() {

        if (pitalicaResult == null) return;

        // The adapter is created before the request, so updateResultPitalice always has an adapter
        // when the response arrives; a retry builds a fresh one.
        confResultFragment();

        // The request sends the main user's id and the item's id.
        Map<String, Object> post = new HashMap<>();
        post.put("idMain", getBaseActivity().getUserMain().getId());
        post.put("pitalicaId", pitalicaResult.getPitalica().getId());

        ServerTask serverTask = new ServerTask(getBaseActivity(), ServerUtil.Php.id,"getPitaliceResult.php",post);
        serverTask.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);

                // Any offline alert is dismissed before handling the status, so a retry does not
                // stack dialogs.
                getBaseActivity().cancelAlertDialogOffline();
                // Only offline and success are handled. Any other status is ignored.
                switch (serverResponse.getStatus()) {
                    case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK: {

                        showToast(getString(R.string.check_net_txt));

                        DialogUtil.openOfflineDialog(getBaseActivity(), new OnEmptyClickListener() {
                            @Override
                            public void onEmptyClick() {
                                // Retrying repeats the whole method, including adapter creation.
                                taskPitaliceHistory();
                            }
                        });

                        break;
                    }
                    case ServerResponse.TASK_STATUS_SUCCESS_OK: {
                        taskPitaliceHistorySuccess(pitalicaResult,serverResponse.getJsonResponse());
                        break;
                    }
                }
            }
        });
    }

    /**
     * getBoolean throws JSONException when either flag is missing, and that exception propagates
     * out of onPostExecute.
     */
    private void taskPitaliceHistorySuccess(PitalicaResult pitalicaResult, JSONObject jsonObject) throws JSONException {

        boolean mainPlayed = jsonObject.getBoolean("mainPlayed");
        boolean mainWasLast = jsonObject.getBoolean("mainWasLast");
        final List<User> userList = ConverterUtil.jsonArrayToList(User.class, jsonObject, "users");
        // Only when mainWasLast is true and the list has exactly 26 entries are the points of
        // index 25 overwritten with the main user's locally stored points; any other size leaves
        // the list unchanged.
        if (mainWasLast && userList.size() == 26) {
            userList.get(25).setPoints(getBaseActivity().getUserMain().getPoints());
        }
        // The users are stored in the shared result object before the adapter is told to redraw
        // from it.
        pitalicaResult.setUserList(userList);
        updateResultPitalice(pitalicaResult, mainPlayed);
    }

    public void confResultFragment() {

        if (pitalicaResult == null) return;
        pitalicaResultListAdapter = new PitalicaResultWithUsersAdapter(getBaseActivity(),getBaseActivity().getUserMain().getId(), pitalicaResult, mListener);
        recyclerViewUsers.setAdapter(pitalicaResultListAdapter);
    }

    public void updateResultPitalice(PitalicaResult pitalicaResult, boolean mainPlayed) {

        pitalicaResultListAdapter.updateResultList(pitalicaResult, mainPlayed);
    }

}
