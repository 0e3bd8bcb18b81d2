/*
 * Shows the home screen as a grid of sections that HomeSectionAdapter builds from the activity's
 * base info holder, with pull-to-refresh. Pulling runs CheckUserStartTask; when it responds the
 * spinner stops and updateAdapter reloads the adapter from the holder. Section and user clicks go
 * to the hosting context, which onAttach requires to implement the listener interface, and
 * onDetach clears both listeners. The span lookup gives the first item, the second when
 * showPitalica is true, and the last two items the full grid width.
 */
package com.prilato.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilato.BaseFragment;
import com.prilato.adapters.HomeSectionAdapter;
import com.prilato.databinding.FragmentHomeBinding;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnSectionClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.remote.ServerResponse;
import com.prilato.tasks.CheckUserStartTask;
import com.prilato.util.ViewUtil;

import org.json.JSONException;

public class HomeFragment extends BaseFragment implements OnEmptyClickListener {

    /**
     * Assigned in onAttach and cleared in onDetach; setHomeList hands the current values to each
     * new adapter.
     */
    private OnSectionClickListener sectionClickListener;
    private OnUserClickListener onUserClickListener;

    HomeSectionAdapter sectionListAdapter;
    LinearLayoutManager homeLayoutManager;

    FragmentHomeBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(getLayoutInflater(), container, false);

        // Read as a LinearLayoutManager here while setHomeList casts the same manager to
        // GridLayoutManager, which extends it.
        homeLayoutManager = (LinearLayoutManager) binding.listViewHomeLayout.getLayoutManager();

        setBaseScrollView(binding.listViewHomeLayout);

        // Needs binding assigned just above; its own null checks cover calls made before the view
        // exists.
        setHomeList();

        ViewUtil.setRefreshColors(getBaseActivity(), binding.pullToRefresh);

        binding.pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshBaseInfo();
            }
        });

        return binding.getRoot();
    }

    private void refreshBaseInfo() {
        CheckUserStartTask checkUserStartTask = new CheckUserStartTask(getBaseActivity(), false, true);
        checkUserStartTask.doTask();
        checkUserStartTask.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);

                // The spinner stops on every response, successful or not, and the adapter then
                // rereads the base info holder.
                binding.pullToRefresh.setRefreshing(false);

                updateAdapter();
            }
        });
    }

    /**
     * Builds a new adapter on each call and replaces the span lookup, so it can be called again to
     * rebuild the whole list.
     */
    public void setHomeList() {
        if(binding == null) return;
        if(getBaseActivity() == null) return;

        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.listViewHomeLayout.setVisibility(View.VISIBLE);

        sectionListAdapter = new HomeSectionAdapter(getBaseActivity(), getBaseActivity().getBaseInfoHolder());
        sectionListAdapter.setOnSectionClickListener(sectionClickListener);
        sectionListAdapter.setOnUserClickListener(onUserClickListener);

        binding.listViewHomeLayout.setAdapter(sectionListAdapter);

        GridLayoutManager mLayoutManager = (GridLayoutManager) binding.listViewHomeLayout.getLayoutManager();
        if(mLayoutManager != null) {
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the last two items span the full width
                    boolean isBadgeChallenge = position >= sectionListAdapter.getItemCount() - 2;
                    // The item count is read on every lookup, so the rule follows adapter updates.
                    // Example with 10 items: when showPitalica is true positions 0, 1, 8 and 9
                    // take the full span and 2 to 7 one column each; when false only 0, 8 and 9
                    // are full width.
                    if(getBaseActivity().getBaseInfoHolder().showPitalica()) return position == 0 || position == 1 || isBadgeChallenge ? mLayoutManager.getSpanCount() : 1;
                    else return position == 0 || isBadgeChallenge ? mLayoutManager.getSpanCount() : 1;
                }
            });
        }

    }

    /**
     * Returns quietly when the list has not been built or no activity is attached.
     */
    public void updateAdapter() {
        if(sectionListAdapter == null || getBaseActivity() == null) return;

        sectionListAdapter.update(getBaseActivity().getBaseInfoHolder());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The test checks only OnUserClickListener before the context is cast to both interfaces;
        // a host without it makes attaching throw a RuntimeException.
        if (context instanceof OnUserClickListener) {
            sectionClickListener = (OnSectionClickListener) context;
            onUserClickListener = (OnUserClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to the context it was detached from.
        sectionClickListener = null;
        onUserClickListener = null;
    }

}
