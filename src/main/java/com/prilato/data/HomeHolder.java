/*
 * Drives the home screen's fragment switching and bottom navigation, and wires token purchases
 * into them. The constructor builds a fixed table of FragObject entries keyed by FragmentUtil.ID,
 * then creates the InAppPurchaseHolder from the activity's SKU list. setOpenFragment looks the
 * requested ID up in that table, highlights the matching nav button and records curOpenFragment,
 * which the next call compares against. After a successful token purchase, the callback refreshes
 * the profile and home fragments that getFrag finds.
 */
package com.prilato.data;

import android.view.View;
import android.widget.FrameLayout;

import com.prilato.BaseActivity;
import com.prilato.HomeActivity;
import com.prilato.databinding.ActivityHomeBinding;
import com.prilato.fragments.AddHangmanFragment;
import com.prilato.fragments.AddQAFragment;
import com.prilato.fragments.CreateFragment;
import com.prilato.fragments.DuelFragment;
import com.prilato.fragments.HomeFragment;
import com.prilato.fragments.LeaderboardFragment;
import com.prilato.fragments.PitalicaComplexHistoryFragment;
import com.prilato.fragments.ProfileFragment;
import com.prilato.fragments.ShopFragment;
import com.prilato.fragments.WaitingFragment;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.FragObject;
import com.prilato.remote.ServerResponse;
import com.prilato.util.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HomeHolder {
    /**
     * Starts as NONE, so the first setOpenFragment call for any ID shows the fragment instead of
     * sending a scroll-to-top click.
     */
    FragmentUtil.ID curOpenFragment = FragmentUtil.ID.NONE;
    HomeActivity homeActivity;
    BaseActivity baseActivity;
    ActivityHomeBinding binding;
    List<FragObject> fragObjectList;
    FrameLayout container;
    InAppPurchaseHolder inAppPurchaseHolder;


    public HomeHolder(HomeActivity homeActivity, BaseActivity baseActivity, ActivityHomeBinding binding) {
        this.homeActivity = homeActivity;
        this.baseActivity = baseActivity;
        this.binding = binding;
        container = this.binding.fragmentRootContainer;
        // The table must exist before confInApp, because the purchase callback looks fragments up
        // in it.
        createFragList();
        confInApp();
    }

    /**
     * Each entry pairs an ID with a fragment class and an action constant, ACTION_HIDE or
     * ACTION_REMOVE, whose effect is applied inside FragObject. BUY_TOKENS has no entry;
     * setOpenFragment handles it separately.
     */
    private void createFragList() {
        fragObjectList = new ArrayList<>();
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_HIDE, FragmentUtil.ID.HOME, HomeFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_HIDE, FragmentUtil.ID.USERS_LEADERBOARD, LeaderboardFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_HIDE, FragmentUtil.ID.PITALICA_RESULT, PitalicaComplexHistoryFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_REMOVE, FragmentUtil.ID.PROFILE, ProfileFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_HIDE, FragmentUtil.ID.ADD_QA, AddQAFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_HIDE, FragmentUtil.ID.ADD_HANGMAN, AddHangmanFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_HIDE, FragmentUtil.ID.CREATE, CreateFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_HIDE, FragmentUtil.ID.SHOP, ShopFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_REMOVE, FragmentUtil.ID.DUEL_USERS, DuelFragment.class, baseActivity, container));
        fragObjectList.add(new FragObject(FragmentUtil.ACTION_REMOVE, FragmentUtil.ID.WAITING_IZAZOV, WaitingFragment.class, baseActivity, container));
    }

    /**
     * Linear scan that returns the first entry whose current fragment is an instance of cls, cast
     * to that type. It returns null when nothing matches, so callers must null-check, as
     * confInApp's callback does.
     */
    public <T> T getFrag(Class<T> cls) {
        for (FragObject temp : fragObjectList) {
            if (cls.isInstance(temp.getFragment())) {
                return cls.cast(temp.getFragment());
            }
        }
        return null;
    }

    public void setOpenFragment(FragmentUtil.ID ID) {
        // Nothing is touched once the activity is finishing or destroyed, so curOpenFragment keeps
        // its old value.
        if (baseActivity.isFinishing() || baseActivity.isDestroyed())
            return;
        setSelectedBottomNav(ID);
        for (FragObject fragObject : fragObjectList) {
            if (fragObject.getId() == ID) {
                // Reselecting the screen that is already open sends an empty click to its
                // scroll-to-top listener instead of showing it again.
                if (curOpenFragment == ID) {
                    fragObject.getScrollToTopListener().onEmptyClick();
                } else {
                    fragObject.show();
                }
            }
        }
        // The waiting screen is the only one shown without the bottom bar; every other ID,
        // BUY_TOKENS included, makes the bar visible.
        if (ID == FragmentUtil.ID.WAITING_IZAZOV) {
            binding.bottomLayout.setVisibility(View.GONE);
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
        // BUY_TOKENS opens the purchase dialog over whatever is showing. With an empty SKU list it
        // instead marks HOME as current, highlights the home button and shows a toast. It returns
        // before curOpenFragment is set, and the HOME fragment itself is not shown here.
        if (ID == FragmentUtil.ID.BUY_TOKENS) {
            if (baseActivity.getBaseInfoHolder().getMTokenSkuList().size() > 0) {
                inAppPurchaseHolder.openFragment();
            } else {
                curOpenFragment = FragmentUtil.ID.HOME;
                setSelectedBottomNav(FragmentUtil.ID.HOME);
                baseActivity.showToast("Trenunto nije omogućeno...");
                return;
            }
        }
        curOpenFragment = ID;
    }

    /**
     * Each ID lights at most one button: leaderboard covers two IDs and add covers three. IDs
     * without a button, such as BUY_TOKENS, DUEL_USERS or WAITING_IZAZOV, clear every selection.
     */
    private void setSelectedBottomNav(FragmentUtil.ID ID) {
        binding.homeBtn.setSelected(ID == FragmentUtil.ID.HOME);
        binding.leaderboardBtn.setSelected(ID == FragmentUtil.ID.USERS_LEADERBOARD || ID == FragmentUtil.ID.PITALICA_RESULT);
        binding.accBtn.setSelected(ID == FragmentUtil.ID.PROFILE);
        binding.addBtn.setSelected(ID == FragmentUtil.ID.CREATE || ID == FragmentUtil.ID.ADD_QA || ID == FragmentUtil.ID.ADD_HANGMAN);
        binding.shopBtn.setSelected(ID == FragmentUtil.ID.SHOP);
    }

    public FragmentUtil.ID getCurOpenFragment() {
        return curOpenFragment;
    }

    /**
     * The purchase holder starts a server request in its constructor, so the activity's SKU list
     * must already be loaded here. The listener set right afterwards updates the profile's token
     * text and the home adapter when those fragments exist.
     */
    private void confInApp() {
        inAppPurchaseHolder = new InAppPurchaseHolder(baseActivity, baseActivity.getBaseInfoHolder().getMTokenSkuList());
        inAppPurchaseHolder.setOnSuccessfullyBoughtTokens(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse response) throws JSONException {
                super.onPostExecute(response);
                ProfileFragment profileFragment = getFrag(ProfileFragment.class);
                if (profileFragment != null) {
                    profileFragment.confTokensTxt();
                }
                HomeFragment homeFragment = getFrag(HomeFragment.class);
                if (homeFragment != null) {
                    homeFragment.updateAdapter();
                }
            }
        });
    }

    public InAppPurchaseHolder getInAppPurchaseHolder() {
        return inAppPurchaseHolder;
    }
}
