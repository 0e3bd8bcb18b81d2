/*
 * Shows a leaderboard screen with two sub-tabs: a per-month user ranking and a history list, each
 * backed by a holder object that fetches data and calls back into this fragment. onCreateView
 * builds both holders, wires the month strip, the tab buttons and pull-to-refresh, then opens the
 * users tab. setOpenSubTab is the single place that redraws a tab: it picks the shimmer
 * placeholder, an empty-state message or the list from whatever data is cached. The holders report
 * new data through updateUsersArray and updatePitaliceHistoryArray, which redraw only the tab that
 * is currently open. curOpenSubTab is the shared state that decides whether a tab button switches
 * tabs or scrolls back to the top.
 */
package com.prilato.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.adapters.MonthAdapter;
import com.prilato.adapters.PitaliceBasicHistoryAdapter;
import com.prilato.adapters.UsersAdapter;
import com.prilato.data.LeaderboardPitaliceHolder;
import com.prilato.data.LeaderboardUsersHolder;
import com.prilato.databinding.FragmentLeaderboard2Binding;
import com.prilato.interfaces.OnMonthClickListener;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.MonthContent;
import com.prilato.model.MonthYear;
import com.prilato.model.Pitalica;
import com.prilato.util.CheckUtil;
import com.prilato.util.ViewUtil;

import java.util.List;

public class LeaderboardFragment extends BaseFragment {

    public static final int SUBTAB_USERS = 1;
    public static final int SUBTAB_PITALICE_HISTORY = 2;
    /**
     * Width in pixels of the last clicked month view, read by the month scroller to centre that
     * item; it stays 0 when the view is not laid out.
     */
    int clickedMonthWidth = 0;
    /**
     * Cleared while the selected month has no loaded content, so month clicks are ignored until
     * the users data arrives.
     */
    boolean enablePickMonth = true;
    HomeActivity homeActivity;
    LeaderboardUsersHolder leaderboardUsersHolder;
    LeaderboardPitaliceHolder leaderboardPitaliceHolder;
    /**
     * Cached history list from the holder; null means not loaded yet (shimmer shown), while an
     * empty list means loaded with no entries.
     */
    List<Pitalica> pitaliceHistoryArrayList;
    LinearLayoutManager usersLayoutManager;
    LinearLayoutManager pitaliceLayoutManager;
    UsersAdapter usersAdapter;
    FragmentLeaderboard2Binding binding;
    OnUserClickListener onUserClickListener;
    PitaliceBasicHistoryAdapter pitaliceAdapter;
    /**
     * Starts at -1, matching neither sub-tab, so the first setOpenSubTab call always counts as a
     * tab change.
     */
    int curOpenSubTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentLeaderboard2Binding.inflate(inflater, container, false);
        homeActivity = (HomeActivity) getActivity();
        // Without a HomeActivity, the bare view is returned with no holders, listeners or adapters
        // set up.
        if (homeActivity == null) {
            return binding.getRoot();
        }

        confToolbar();
        // The placeholder is shown first, so a slow first load starts with the shimmer instead of
        // an empty screen.
        setShimmerVisible(SUBTAB_USERS, true);
        // The holders are kept in fields and only created once, so they survive a view re-creation
        // of the same fragment instance.
        if (leaderboardUsersHolder == null) leaderboardUsersHolder = new LeaderboardUsersHolder(this);
        if (leaderboardPitaliceHolder == null) leaderboardPitaliceHolder = new LeaderboardPitaliceHolder(homeActivity,this);

        binding.rootUsersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes the click so it doesn't reach the views below
            }
        });

        usersLayoutManager = (LinearLayoutManager) binding.recyclerViewUsers.getLayoutManager();
        pitaliceLayoutManager = (LinearLayoutManager) binding.recyclerViewPitalice.getLayoutManager();

        final LinearLayoutManager monthsManager = (LinearLayoutManager) binding.monthsListView.getLayoutManager();

        // scrollToTop is false here, so opening the screen never jumps the list; this call also
        // starts the users load through doTask.
        setOpenSubTab(SUBTAB_USERS,false);

        final MonthAdapter adapter = new MonthAdapter(getBaseActivity(), leaderboardUsersHolder.getSelectedMonthLeaderboard());
        binding.monthsListView.setAdapter(adapter);

        // The month strip is hidden when there are no months to pick from.
        if (adapter.getItemCount() == 0) {
            binding.monthsListView.setVisibility(View.GONE);
        }

        // Scrolls the clicked month to the horizontal center of the screen
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getBaseActivity()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                // Adds half the screen width and subtracts half the item width to the
                // snap-to-start offset. Example: width 1080 and a 200 px item give start offset +
                // 540 - 100, so the item's left edge lands at 440 and its centre at 540, the
                // middle of the screen.
                return super.calculateDxToMakeVisible(view, SNAP_TO_START) + getResources().getDisplayMetrics().widthPixels / 2 - clickedMonthWidth / 2;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        adapter.setOnMonthClickListener(new OnMonthClickListener() {
            @Override
            public void onMonthClick(MonthYear monthYear,int position) {
                if (!enablePickMonth) return;

                // With no LinearLayoutManager the custom scroller cannot run, so a plain scroll
                // without centring is used.
                if (monthsManager == null) {
                    binding.monthsListView.smoothScrollToPosition(position);
                } else {
                    clickedMonthWidth = 0;
                    View view = monthsManager.findViewByPosition(position);
                    if (view != null) clickedMonthWidth = view.getWidth();
                    smoothScroller.setTargetPosition(position);
                    monthsManager.startSmoothScroll(smoothScroller);
                }

                // The holder gets the new month before setOpenSubTab runs, so the redraw reads the
                // newly selected month's content or starts a load for it.
                leaderboardUsersHolder.setSelectedMonthLeaderboard(monthYear);
                adapter.setSelectedMonthLeaderboard(monthYear);
                adapter.notifyDataSetChanged();
                setOpenSubTab(SUBTAB_USERS,true);
            }
        });

        binding.quizBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                // Tapping the users tab while it is already open scrolls it back to the top
                // instead of switching.
                setOpenSubTab(SUBTAB_USERS,true);
            }
        });

        binding.pitaliceBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                setOpenSubTab(SUBTAB_PITALICE_HISTORY,true);
            }
        });

        ViewUtil.setRefreshColors(getBaseActivity(),binding.refreshLayoutUsers);

        binding.refreshLayoutUsers.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leaderboardUsersHolder.doTask(UnitClass.UPDATE_MILLIS_REFRESH);
            }
        });

        ViewUtil.setRefreshColors(getBaseActivity(),binding.refreshLayoutPitalice);
        binding.refreshLayoutPitalice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leaderboardPitaliceHolder.doTask(UnitClass.UPDATE_MILLIS_REFRESH);
            }
        });

        return binding.getRoot();
    }

    public void confToolbar() {
        boolean showPitalicaResult = getBaseActivity().getBaseInfoHolder().showPitalicaResult();
        int visibility = showPitalicaResult ? View.VISIBLE : View.GONE;
        binding.toolbar.setVisibility(visibility);
    }

    public void smoothScrollUsers(int index) {
        binding.recyclerViewUsers.smoothScrollToPosition(index);
    }

    /**
     * Convenience form that always lets the users tab start a holder load.
     */
    private boolean setOpenSubTab(int openSubTab, boolean scrollToTop) {
        return setOpenSubTab(openSubTab,scrollToTop,true);
    }

    /**
     * Redraws the requested tab and hides the other one; returns true when the tab changed or a
     * scroll to the top was started. doTask false lets a redraw driven by newly arrived data skip
     * asking the holder for another load.
     */
    private boolean setOpenSubTab(int openSubTab, boolean scrollToTop, boolean doTask) {

        boolean hasScroll = false;
        if (curOpenSubTab != openSubTab) {
            hasScroll = true;
        }

        if (openSubTab == SUBTAB_USERS) {

            // A repeat tap scrolls up only when the first fully visible row is past index 0; the
            // app bar is expanded too so the header comes back into view.
            if (scrollToTop && curOpenSubTab == openSubTab && usersLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                binding.appBarLayout.setExpanded(true);
                smoothScrollUsers(0);
                hasScroll = true;
            }

            if (binding.quizBtnLayout == null) return false;
            binding.quizBtnTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_lottery_24_filled, 0, 0, 0);
            binding.pitaliceBtnTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diamond_regular, 0, 0, 0);

            binding.quizBtnTxt.setTypeface(null, Typeface.BOLD);
            binding.pitaliceBtnTxt.setTypeface(null, Typeface.NORMAL);

            MonthContent monthContent = leaderboardUsersHolder.getSelectedMonthContent();
            // No content or no user list for the selected month means the month is still loading:
            // the shimmer is shown, month picking is disabled and the holder is asked to load with
            // 0L.
            if (monthContent != null && monthContent.getUserList() != null) {

                enablePickMonth = true;
                binding.monthsListView.setVisibility(View.VISIBLE);
                setShimmerVisible(SUBTAB_USERS,false);

                if (monthContent.getUserList().size() == 0) {
                    binding.refreshLayoutUsers.setVisibility(View.GONE);
                    setMsgTxt("Trenutno nema korisnika");

                } else {

                    if (getBaseActivity() != null) {

                        // The adapter is rebuilt when the RecyclerView has none, which covers a
                        // re-inflated view whose binding is new while the field still holds an old
                        // adapter.
                        if (usersAdapter == null || binding.recyclerViewUsers.getAdapter() == null) {
                            usersAdapter = new UsersAdapter(getBaseActivity(),getBaseActivity().getUserMain().getId(), leaderboardUsersHolder);
                            binding.recyclerViewUsers.setAdapter(usersAdapter);
                            usersAdapter.setOnUserClickListener(onUserClickListener);
                        }
                        usersAdapter.updateAdapterUserList(monthContent);

                        setMsgTxt(null);
                        binding.refreshLayoutUsers.setVisibility(View.VISIBLE);
                        // After showing cached data the holder is asked for a fresh load, unless
                        // this redraw came from a data callback.
                        if (doTask) leaderboardUsersHolder.doTask(UnitClass.UPDATE_MILLIS_NORMAL);
                    }
                }

            } else {
                enablePickMonth = false;
                setShimmerVisible(SUBTAB_USERS,true);
                setMsgTxt(null);
                leaderboardUsersHolder.doTask(0L);
                binding.refreshLayoutUsers.setVisibility(View.GONE);
            }

        } else {
            binding.monthsListView.setVisibility(View.GONE);
            binding.refreshLayoutUsers.setVisibility(View.GONE);
            setShimmerVisible(SUBTAB_USERS,false);
        }

        if (openSubTab == SUBTAB_PITALICE_HISTORY) {

            if (scrollToTop && curOpenSubTab == openSubTab && pitaliceLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                binding.recyclerViewPitalice.smoothScrollToPosition(0);
                hasScroll = true;
            }

            if (binding.quizBtnTxt == null) return false;

            binding.quizBtnTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_lottery_24_regular, 0, 0, 0);
            binding.pitaliceBtnTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diamond_4, 0, 0, 0);

            binding.quizBtnTxt.setTypeface(null, Typeface.NORMAL);
            binding.pitaliceBtnTxt.setTypeface(null, Typeface.BOLD);

            // History is loaded once and kept in the field; switching back to this tab later
            // redraws the cached list without calling the holder again.
            if (pitaliceHistoryArrayList == null) {

                setMsgTxt(null);
                setShimmerVisible(SUBTAB_PITALICE_HISTORY,true);
                leaderboardPitaliceHolder.doTask(UnitClass.UPDATE_MILLIS_NORMAL);
                binding.refreshLayoutPitalice.setVisibility(View.GONE);

            } else {

                setShimmerVisible(SUBTAB_PITALICE_HISTORY,false);

                if (pitaliceHistoryArrayList.size() == 0) {

                    setMsgTxt("Trenutno nema pitalica");
                    binding.refreshLayoutPitalice.setVisibility(View.GONE);

                } else {

                    if (pitaliceAdapter == null || binding.recyclerViewPitalice.getAdapter() == null) {
                        pitaliceAdapter = new PitaliceBasicHistoryAdapter(getActivity(), pitaliceHistoryArrayList,leaderboardPitaliceHolder);
                        binding.recyclerViewPitalice.setAdapter(pitaliceAdapter);
                    } else {
                        // An existing adapter is reused and only given the new list.
                        pitaliceAdapter.updateAdapter(pitaliceHistoryArrayList);
                    }
                    setMsgTxt(null);
                    binding.refreshLayoutPitalice.setVisibility(View.VISIBLE);
                }
            }

        } else {
            binding.refreshLayoutPitalice.setVisibility(View.GONE);
            setShimmerVisible(SUBTAB_PITALICE_HISTORY,false);
        }

        // Saved last, so the repeat-tap checks above compare against the tab that was open before
        // this call.
        this.curOpenSubTab = openSubTab;

        return hasScroll;
    }

    /**
     * Called when users data changes; redraws only if that tab is open, and always ends any
     * refresh spinner and shimmer.
     */
    public void updateUsersArray() {
        if (curOpenSubTab == SUBTAB_USERS) setOpenSubTab(SUBTAB_USERS,false, false);
        stopRefresh();
    }

    /**
     * Stores the list even when another tab is open, so opening the history tab later shows it
     * without a load.
     */
    public void updatePitaliceHistoryArray(List<Pitalica> pitaliceHistoryArrayList) {
        this.pitaliceHistoryArrayList = pitaliceHistoryArrayList;
        if (curOpenSubTab == SUBTAB_PITALICE_HISTORY) setOpenSubTab(SUBTAB_PITALICE_HISTORY,false, false);
        stopRefresh();
    }


    /**
     * Stops both spinners and hides both shimmers regardless of which tab triggered the update.
     */
    public void stopRefresh() {
        if (binding.refreshLayoutUsers != null) binding.refreshLayoutUsers.setRefreshing(false);
        if (binding.refreshLayoutPitalice != null) binding.refreshLayoutPitalice.setRefreshing(false);
        setShimmerVisible(SUBTAB_USERS,false);
        setShimmerVisible(SUBTAB_PITALICE_HISTORY,false);
    }

    /**
     * Showing either shimmer also hides both lists, so a placeholder never overlaps content;
     * hiding one only stops that shimmer and leaves the lists as they are.
     */
    public void setShimmerVisible(int subTab, boolean visible) {

        switch (subTab) {
            case SUBTAB_USERS: {

                if (visible) {
                    binding.refreshLayoutUsers.setVisibility(View.GONE);
                    binding.refreshLayoutPitalice.setVisibility(View.GONE);
                    binding.shimmerUsersLayout.startShimmer();
                    binding.shimmerUsersLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.shimmerUsersLayout.stopShimmer();
                    binding.shimmerUsersLayout.setVisibility(View.GONE);
                }
                break;
            }

            case SUBTAB_PITALICE_HISTORY: {

                if (visible) {
                    binding.refreshLayoutUsers.setVisibility(View.GONE);
                    binding.refreshLayoutPitalice.setVisibility(View.GONE);
                    binding.shimmerPitaliceLayout.startShimmer();
                    binding.shimmerPitaliceLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.shimmerPitaliceLayout.stopShimmer();
                    binding.shimmerPitaliceLayout.setVisibility(View.GONE);
                }

                break;
            }
        }


    }

    /**
     * Callers pass null to hide the message; any text accepted by CheckUtil.isStringOk is shown.
     */
    public void setMsgTxt(String msgTxt) {

        if (CheckUtil.isStringOk(msgTxt)) {
            binding.msgTxt.setText(msgTxt);
            binding.msgTxt.setVisibility(View.VISIBLE);
        } else {
            binding.msgTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the users tab and scrolls it to the top if it was already open; the result tells the
     * caller whether anything moved.
     */
    public boolean onTrophyIconClick() {
        return setOpenSubTab(SUBTAB_USERS,true);
    }

    @Override
    public void onEmptyClick() {
        super.onEmptyClick();
        onTrophyIconClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnUserClickListener or attaching fails; the listener is
        // handed to the users adapter.
        if (context instanceof OnUserClickListener) {
            onUserClickListener = (OnUserClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to the old activity.
        onUserClickListener = null;
    }

}
