/*
 * Base fragment that forwards toasts to its host BaseActivity and scrolls a registered view to the
 * top when onEmptyClick fires. The host must be a BaseActivity and the fragment must be attached,
 * or the casts and getActivity calls fail.
 */
package com.prilato;

import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.interfaces.OnEmptyClickListener;

public class BaseFragment extends Fragment implements OnEmptyClickListener {
    View baseScrollView;

    protected boolean isAttachToRoot() {return false;}

    public BaseActivity getBaseActivity() {return (BaseActivity) getActivity();}

    public void showToast(String text) {
        ((BaseActivity)getActivity()).showToast(text);
    }

    public void showToast(boolean isLong, String text) {
        ((BaseActivity)getActivity()).showToast(isLong, text);
    }

    protected void setBaseScrollView(View baseScrollView) {this.baseScrollView = baseScrollView;}

    public void scrollToTop() {
        // Only a RecyclerView or a ScrollView scrolls; a null view or any other type is left as
        // is.
        if(baseScrollView==null) return;
        if(baseScrollView instanceof RecyclerView) ((RecyclerView)baseScrollView).smoothScrollToPosition(0);
        else if(baseScrollView instanceof ScrollView) ((ScrollView)baseScrollView).smoothScrollTo(0,0);
    }

    @Override
    public void onEmptyClick() {
        UnitClass.logMessage("onEmptyClick.BaseFragment");
        scrollToTop();
    }
}
