/*
 * Lists users the player can challenge to a duel. onCreateView starts a request to
 * getDuelUsers.php with the main user's id while the shimmer layout is in place. On success the
 * response's "users" array is converted to User objects, the shimmer is hidden and the list shown
 * through a DuelUsersAdapter. With no network an offline dialog offers a retry of the same
 * request; any other status sends the app back to the home screen with an error toast.
 */
package com.prilato.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.adapters.DuelUsersAdapter;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.User;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.FragmentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DuelFragment extends BaseFragment {

    HomeActivity homeActivity;
    ShimmerFrameLayout shimmerLayout;
    RecyclerView listViewDuel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout to use as dialog or embedded fragment
        View rootView = inflater.inflate(R.layout.fragment_duel, container, false);

        shimmerLayout = rootView.findViewById(R.id.shimmerLayout);

        listViewDuel = rootView.findViewById(R.id.listViewDuel);
        homeActivity = (HomeActivity) getActivity();
        // Without an activity the request is never made.
        if(homeActivity == null) return rootView;

        duelUsersTask();
        setBaseScrollView(listViewDuel);
        return rootView;
    }

    /**
     * Builds a new ServerTask on every call; the offline dialog's retry calls this method again,
     * so each retry sends a fresh request.
     */
    private void duelUsersTask() {

        Map<String, Object> params = new HashMap<>();
        params.put("id", homeActivity.getUserMain().getId());

        ServerTask serverTask = new ServerTask(homeActivity, ServerUtil.Php.id, "getDuelUsers.php", params);
        serverTask.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);

                // Called before branching on the status, so it runs for success, no-network and
                // error alike.
                homeActivity.cancelAlertDialogOffline();
                switch (serverResponse.getStatus()) {
                    case ServerResponse.TASK_STATUS_SUCCESS_OK:
                        duelUserSuccess(serverResponse.getJsonResponse());
                        break;
                    case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK:
                        DialogUtil.openOfflineDialog(homeActivity, new OnEmptyClickListener() {
                            @Override
                            public void onEmptyClick() {
                                duelUsersTask();
                            }
                        });
                        break;
                    default:
                        // Any status other than success or no network, including unlisted ones,
                        // returns to the home screen instead of leaving the shimmer running.
                        homeActivity.getHomeHolder().setOpenFragment(FragmentUtil.ID.HOME);
                        homeActivity.showToast("Error");
                        UnitClass.logMessage("duelUsersTask.err");
                        break;
                }
            }
        });
    }

    /**
     * A new adapter is built from the parsed users and replaces any earlier one, so a retry shows
     * only the latest list.
     */
    private void duelUserSuccess(JSONObject jsonObject) {
        List<User> userList = ConverterUtil.jsonArrayToList(User.class, jsonObject, "users");

        shimmerLayout.setVisibility(View.GONE);
        listViewDuel.setVisibility(View.VISIBLE);

        DuelUsersAdapter duelUsersAdapter = new DuelUsersAdapter(homeActivity, userList);
        listViewDuel.setAdapter(duelUsersAdapter);
    }


}
