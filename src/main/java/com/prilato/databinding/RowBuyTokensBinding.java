/*
 * Gives typed access to the three child views of the row_buy_tokens layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up each child by ID and throws
 * if any is absent. Otherwise bind hands all three views to the private constructor, so a returned
 * binding never holds a null view.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class RowBuyTokensBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView blueItem;

    @NonNull
    public final ImageView imgItem;

    @NonNull
    public final TextView titleItem;

    private RowBuyTokensBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blueItem,
                                @NonNull ImageView imgItem, @NonNull TextView titleItem) {
        this.rootView = rootView;
        this.blueItem = blueItem;
        this.imgItem = imgItem;
        this.titleItem = titleItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBuyTokensBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated detached, and the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBuyTokensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflation itself never attaches the view; the addView step below does that only on
        // request. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.row_buy_tokens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBuyTokensBinding bind(@NonNull View rootView) {
        // Lookups run in the order blueItem, imgItem, titleItem, and the first one that returns
        // null ends the block. So if both imgItem and titleItem are absent, only imgItem is
        // reported.
        int id;
        missingId: {
            id = R.id.blueItem;
            TextView blueItem = rootView.findViewById(id);
            if (blueItem == null) {
                break missingId;
            }

            id = R.id.imgItem;
            ImageView imgItem = rootView.findViewById(id);
            if (imgItem == null) {
                break missingId;
            }

            id = R.id.titleItem;
            TextView titleItem = rootView.findViewById(id);
            if (titleItem == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new RowBuyTokensBinding((ConstraintLayout) rootView, blueItem, imgItem, titleItem);
        }
        // Converts the last attempted ID into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
