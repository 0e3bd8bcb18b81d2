/*
 * Shows the shop as a list of sections through a ShopSectionAdapter that reads its data from a
 * ShopFragmentHolder. The holder loads data when the view is created and again on each
 * swipe-to-refresh, using a different interval constant for each. The holder then calls updateShop
 * to stop the loading indicators and redraw the adapter. Timer ticks are passed on to the adapter
 * through updateOnTick. The host's shop header timer is turned on when the view is created and on
 * resume, and turned off on pause. Tapping a section opens MerchDetailsActivity.
 */
package com.prilato.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.MerchDetailsActivity;
import com.prilato.UnitClass;
import com.prilato.adapters.ShopSectionAdapter;
import com.prilato.data.ShopFragmentHolder;
import com.prilato.databinding.FragmentShopBinding;
import com.prilato.util.ConverterUtil;
import com.prilato.util.ViewUtil;

public class ShopFragment extends BaseFragment {

    HomeActivity homeActivity;
    ShopFragmentHolder shopFragmentHolder;
    ShopSectionAdapter shopSectionAdapter;

    FragmentShopBinding binding;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentShopBinding.inflate(inflater, container, false);

        homeActivity = (HomeActivity) getActivity();
        // Returning early leaves the holder and adapter unset, which is why updateOnTick checks
        // the adapter for null.
        if(homeActivity == null) return binding.getRoot();

        if(shopFragmentHolder == null)
            shopFragmentHolder = new ShopFragmentHolder(ShopFragment.this);

        // The initial load uses the normal update constant, while a pull-to-refresh passes the
        // refresh constant.
        shopFragmentHolder.doTask(UnitClass.UPDATE_MILLIS_NORMAL);

        shopSectionAdapter = new ShopSectionAdapter(getBaseActivity(), shopFragmentHolder);
        binding.listViewShopLayout.setAdapter(shopSectionAdapter);
        // section click listener
        shopSectionAdapter.setSectionClickListener(merch -> {
            Intent intent = new Intent(getBaseActivity(), MerchDetailsActivity.class);
            // The merch item and the full merch list are converted to strings by ConverterUtil
            // before being put in the intent, together with the holder's free-shipping limit.
            intent.putExtra(UnitClass.intentExtraMerch, ConverterUtil.toString(merch));
            intent.putExtra(UnitClass.intentFreeShipping, shopFragmentHolder.getFreeShippingLimit());
            intent.putExtra(UnitClass.intentMerchList, ConverterUtil.toString(shopFragmentHolder.getMerchList()));
            startActivity(intent);
        });



        ViewUtil.setRefreshColors(getBaseActivity(), binding.swipeRefreshLayout);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> shopFragmentHolder.doTask(UnitClass.UPDATE_MILLIS_REFRESH));

        // set shop header timer
        homeActivity.toggleShopHeaderTimer(true);

        setBaseScrollView(binding.listViewShopLayout);

        return binding.getRoot();
    }



    // timer
    public void updateOnTick() {
        if(shopSectionAdapter != null)
            shopSectionAdapter.updateOnTick();
    }

    public void updateShop() {
        // Stopping the refresh spinner and shimmer first means both the initial load and a manual
        // refresh end in the same visual state before the list is made visible and redrawn.
        stopRefresh();
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);

        if(shopSectionAdapter != null)
            shopSectionAdapter.updateShopAdapter();
    }


    public void stopRefresh() {
        if(binding.swipeRefreshLayout != null) binding.swipeRefreshLayout.setRefreshing(false);
        // The shimmer is stopped and set to GONE, so it does not take up layout space once data
        // has arrived.
        if(binding.shimmerLayout != null) {
            binding.shimmerLayout.stopShimmer();
            binding.shimmerLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onResume, so the header timer runs only while this fragment is in the
        // foreground.
        homeActivity.toggleShopHeaderTimer(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        homeActivity.toggleShopHeaderTimer(true);
    }



}
