/*
 * Binds the row_pitalica_basic_history layout, rooted in a FrameLayout, to seven typed children:
 * four TextViews, two ImageViews and a Space. The inflate overloads create the tree and pass its
 * root to bind. bind looks up the children in a fixed order and either constructs the binding or
 * throws on the first missing one. Because the constructor is private and called only from bind,
 * each field of an instance refers to a view that was found.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class RowPitalicaBasicHistoryBinding implements ViewBinding {
    /**
     * Private FrameLayout root exposed through getRoot; bind's cast requires the layout's root to
     * be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dueDateTxt;

    @NonNull
    public final ImageView openImgBtn;

    @NonNull
    public final TextView resultsBtn;

    @NonNull
    public final TextView sizeUsersTxt;

    /**
     * Space draws nothing, yet bind still requires it, so removing it from the layout makes bind
     * throw.
     */
    @NonNull
    public final Space spaceOpenImg;

    @NonNull
    public final ImageView sponsorImg;

    @NonNull
    public final TextView sponsorTxt;

    private RowPitalicaBasicHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView dueDateTxt,
                                           @NonNull ImageView openImgBtn, @NonNull TextView resultsBtn,
                                           @NonNull TextView sizeUsersTxt, @NonNull Space spaceOpenImg,
                                           @NonNull ImageView sponsorImg, @NonNull TextView sponsorTxt) {
        this.rootView = rootView;
        this.dueDateTxt = dueDateTxt;
        this.openImgBtn = openImgBtn;
        this.resultsBtn = resultsBtn;
        this.sizeUsersTxt = sizeUsersTxt;
        this.spaceOpenImg = spaceOpenImg;
        this.sponsorImg = sponsorImg;
        this.sponsorTxt = sponsorTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPitalicaBasicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPitalicaBasicHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater is always told not to attach; parent only shapes the layout params. addView
        // runs only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_pitalica_basic_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPitalicaBasicHistoryBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress. The seven lookups run from dueDateTxt to
        // sponsorTxt, so if both resultsBtn and sponsorImg are absent, the message names
        // resultsBtn.
        int id;
        missingId: {
            id = R.id.dueDateTxt;
            TextView dueDateTxt = rootView.findViewById(id);
            if (dueDateTxt == null) {
                break missingId;
            }

            id = R.id.openImgBtn;
            ImageView openImgBtn = rootView.findViewById(id);
            if (openImgBtn == null) {
                break missingId;
            }

            id = R.id.resultsBtn;
            TextView resultsBtn = rootView.findViewById(id);
            if (resultsBtn == null) {
                break missingId;
            }

            id = R.id.sizeUsersTxt;
            TextView sizeUsersTxt = rootView.findViewById(id);
            if (sizeUsersTxt == null) {
                break missingId;
            }

            id = R.id.spaceOpenImg;
            // Assigned to a Space variable, so a view with this ID of any other type causes a
            // ClassCastException.
            Space spaceOpenImg = rootView.findViewById(id);
            if (spaceOpenImg == null) {
                break missingId;
            }

            id = R.id.sponsorImg;
            ImageView sponsorImg = rootView.findViewById(id);
            if (sponsorImg == null) {
                break missingId;
            }

            id = R.id.sponsorTxt;
            TextView sponsorTxt = rootView.findViewById(id);
            if (sponsorTxt == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast throws ClassCastException
            // if the root is not a FrameLayout.
            return new RowPitalicaBasicHistoryBinding((FrameLayout) rootView, dueDateTxt, openImgBtn, resultsBtn,
                    sizeUsersTxt, spaceOpenImg, sponsorImg, sponsorTxt);
        }
        // getResourceName maps the failed ID to a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
