package com.prilato.model;

import android.widget.FrameLayout;

import com.prilato.BaseActivity;
import com.prilato.BaseFragment;
import com.prilato.UnitClass;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.util.FragmentUtil;

/**
 * Wraps one fragment slot: which fragment class to show, in which container, with which action to
 * apply when hidden. show creates the fragment on first use and keeps that instance for later
 * calls, then makes it visible through FragmentUtil. cancel applies the stored action to the same
 * fragment and container.
 */
public class FragObject {
    /**
     * The visibility action passed to FragmentUtil when this slot is cancelled.
     */
    private int cancelAction;
    private FragmentUtil.ID id;
    private Class<? extends BaseFragment> classOfFragment;
    private BaseActivity baseActivity;
    private BaseFragment fragment;
    private FrameLayout container;
    private OnEmptyClickListener scrollToTopListener;

    public FragObject(int cancelAction, FragmentUtil.ID id, Class<? extends BaseFragment> classOfFragment,
                      BaseActivity baseActivity, FrameLayout container) {

        this.cancelAction = cancelAction;
        this.id = id;
        this.classOfFragment = classOfFragment;
        this.baseActivity = baseActivity;
        this.container = container;
    }

    public void show() {
        UnitClass.logMessage("show");

        if (fragment == null)
            try {
                // Reflection needs an accessible no-argument constructor; if it fails, fragment
                // stays null and the later visibility call receives null.
                fragment = classOfFragment.newInstance();
                // The fragment class must implement OnEmptyClickListener, or this cast throws
                // ClassCastException.
                scrollToTopListener = (OnEmptyClickListener) fragment;

                UnitClass.logMessage("show.newInstance()");
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }

        // show always passes ACTION_SHOW, while cancel passes the cancelAction given at
        // construction.
        FragmentUtil.setFragmentVisibility(FragmentUtil.ACTION_SHOW, baseActivity, fragment, container);
    }

    /**
     * Null until show has created the fragment.
     */
    public OnEmptyClickListener getScrollToTopListener() {
        return scrollToTopListener;
    }

    public void cancel() {
        // Called before any show, this passes a null fragment.
        FragmentUtil.setFragmentVisibility(cancelAction, baseActivity, fragment, container);
    }

    public FragmentUtil.ID getId() {
        return id;
    }

    public BaseFragment getFragment() {
        return fragment;
    }
}
