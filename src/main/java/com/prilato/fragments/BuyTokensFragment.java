/*
 * Shows a bottom sheet with two tabs, one listing token products to buy and one listing past
 * purchases, switched by two header buttons. setVisibleTab toggles which RecyclerView is visible,
 * swaps the filled and regular icons and the bold label on the headers, and asks the activity's
 * in-app purchase holder to refresh the list now shown. updateBuyListView and updateBoughtListView
 * receive the lists and billing client from outside and install the adapters. Dismissing the sheet
 * tells the home holder that the home screen is open again.
 */
package com.prilato.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prilato.BaseActivity;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.adapters.BoughtTokensAdapter;
import com.prilato.adapters.BuyTokensAdapter;
import com.prilato.model.DbPurchase;
import com.prilato.model.MTokenSku;
import com.prilato.util.FragmentUtil;

import java.util.List;

public class BuyTokensFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView from getActivity(), so it is null before the view is built; onDismiss
     * checks for that.
     */
    HomeActivity homeActivity;

    ViewGroup avaTokensBtn, boughtTokensBtn;
    TextView avaTokensTxt, boughtTokensTxt;
    RecyclerView buyTokensListView, boughtTokensListView;
    BoughtTokensAdapter boughtTokensAdapter;

    /**
     * Flipped on each touch that arrives while the bought list sits at an edge, so successive edge
     * touches alternate between blocking and allowing the parent's interception.
     */
    boolean disallowIntercept = false;

    /**
     * Tab identifiers for setVisibleTab; any other value leaves every view unchanged.
     */
    public final int TAB_AVA = 0;
    public final int TAB_BOUGHT = 1;



    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        UnitClass.logMessage("BuyTokensFragment.onDismiss");
        if(homeActivity != null) homeActivity.getHomeHolder().setOpenFragment(FragmentUtil.ID.HOME);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View rootView = inflater.inflate(R.layout.fragment_buy_tokens, container, false);

        homeActivity = (HomeActivity) getActivity();

        buyTokensListView = rootView.findViewById(R.id.buyTokensListView);
        boughtTokensListView = rootView.findViewById(R.id.boughtTokensListView);
        avaTokensBtn = rootView.findViewById(R.id.avaTokensBtn);
        boughtTokensBtn = rootView.findViewById(R.id.boughtTokensBtn);

        UnitClass.logMessage("BuyTokensFragment_onCreateView");

        // The cast assumes each header button is a group whose first child is its label TextView.
        avaTokensTxt = (TextView) avaTokensBtn.getChildAt(0);
        boughtTokensTxt = (TextView) boughtTokensBtn.getChildAt(0);
        // Selecting the first tab also triggers a buy-list refresh through homeActivity, so
        // homeActivity and the label views must be assigned before this call.
        setVisibleTab(TAB_AVA);

        avaTokensBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibleTab(TAB_AVA);
            }
        });
        boughtTokensBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibleTab(TAB_BOUGHT);
            }
        });

        boughtTokensListView.setNestedScrollingEnabled(true);
        // The cast assumes the layout gave this list a LinearLayoutManager; the edge checks below
        // depend on it.
        LinearLayoutManager bManager = (LinearLayoutManager) boughtTokensListView.getLayoutManager();
        // Decides on each touch whether the sheet's parent may take the gesture: away from the
        // edges the parent is blocked so the list scrolls.
        boughtTokensListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Example: with 10 items and items 3 to 6 fully visible, neither 0 nor 9 matches,
                // so interception is blocked; once item 0 or item 9 is fully visible the edge
                // branch runs instead.
                if (bManager.findFirstCompletelyVisibleItemPosition() != 0
                        && bManager.findLastCompletelyVisibleItemPosition() != boughtTokensListView.getAdapter().getItemCount() - 1)
                {
                    // not at the start|end of the list
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // we are in edge - the bottom or top of the list
                    v.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);

                    disallowIntercept = !disallowIntercept;
                }

                // Forwards the event to the list itself and returns true, consuming it so the list
                // still scrolls whichever way interception was set.
                v.onTouchEvent(event);
                return true;
            }
        });

        return rootView;
    }

    /**
     * Besides switching visibility and header styling, each branch asks the purchase holder to
     * refresh the list it just showed.
     */
    public void setVisibleTab(int tabNum) {

        if(tabNum == TAB_AVA) {
            buyTokensListView.setVisibility(View.VISIBLE);
            boughtTokensListView.setVisibility(View.GONE);
            avaTokensTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_ribbon_star_20_filled, 0, 0, 0);
            boughtTokensTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_notepad_20_regular, 0, 0, 0);
            avaTokensTxt.setTypeface(null, Typeface.BOLD);
            boughtTokensTxt.setTypeface(null, Typeface.NORMAL);
            homeActivity.getHomeHolder().getInAppPurchaseHolder().updateBuyListView();
        } else if(tabNum == TAB_BOUGHT) {
            buyTokensListView.setVisibility(View.GONE);
            boughtTokensListView.setVisibility(View.VISIBLE);
            avaTokensTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_ribbon_star_20_regular, 0, 0, 0);
            boughtTokensTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_notepad_20_filled, 0, 0, 0);
            avaTokensTxt.setTypeface(null, Typeface.NORMAL);
            boughtTokensTxt.setTypeface(null, Typeface.BOLD);
            homeActivity.getHomeHolder().getInAppPurchaseHolder().updateBoughtListView();
        }
    }

    /**
     * Replaces the buy adapter with a new one on each accepted call, but only when the view exists
     * and the list is non-empty with SKU details on its first entry; otherwise the current adapter
     * stays.
     */
    public void updateBuyListView(BaseActivity baseActivity, BillingClient billingClient, List<MTokenSku> mTokenSkuList) {
        if(buyTokensListView != null) {
            if(mTokenSkuList != null && !mTokenSkuList.isEmpty() && mTokenSkuList.get(0).getSkuDetails() != null) {
                BuyTokensAdapter buyTokensAdapter = new BuyTokensAdapter(baseActivity, billingClient, mTokenSkuList);
                buyTokensListView.setAdapter(buyTokensAdapter);
            }
        }
    }

    /**
     * Creates the bought adapter once, even from a null or empty list, and afterwards pushes only
     * non-empty lists into it, so an empty result never clears rows already shown. Before the view
     * exists it returns without creating, so a later call can still create it.
     */
    public void updateBoughtListView(Context context, BillingClient billingClient, List<DbPurchase> dbPurchaseList) {

        if(boughtTokensAdapter == null) {
            if(boughtTokensListView == null) return;

            boughtTokensAdapter = new BoughtTokensAdapter(context, billingClient, dbPurchaseList);
            boughtTokensListView.setAdapter(boughtTokensAdapter);
        } else if(dbPurchaseList != null && dbPurchaseList.size() > 0) {
            boughtTokensAdapter.updateAdapter(dbPurchaseList);
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialog;
    }

}
