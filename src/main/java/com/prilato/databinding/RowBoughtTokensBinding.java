/*
 * Wraps the row_bought_tokens layout so callers get typed references to its seven child views
 * instead of repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which resolves every
 * child by ID and builds the instance through the private constructor. A binding object exists
 * only once all seven views were found, so its public fields are set once and are never null.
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

public final class RowBoughtTokensBinding implements ViewBinding {
    /**
     * Root of the row, kept private and handed out through getRoot. bind casts the passed view to
     * ConstraintLayout, so the layout's root element must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateItem;

    @NonNull
    public final ImageView imgItem;

    @NonNull
    public final TextView orderIdItem;

    @NonNull
    public final ImageView statusCircleImg;

    @NonNull
    public final TextView statusDescItem;

    @NonNull
    public final TextView statusTitleItem;

    @NonNull
    public final TextView tokensItem;

    private RowBoughtTokensBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateItem,
                                   @NonNull ImageView imgItem, @NonNull TextView orderIdItem,
                                   @NonNull ImageView statusCircleImg, @NonNull TextView statusDescItem,
                                   @NonNull TextView statusTitleItem, @NonNull TextView tokensItem) {
        this.rootView = rootView;
        this.dateItem = dateItem;
        this.imgItem = imgItem;
        this.orderIdItem = orderIdItem;
        this.statusCircleImg = statusCircleImg;
        this.statusDescItem = statusDescItem;
        this.statusTitleItem = statusTitleItem;
        this.tokensItem = tokensItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static RowBoughtTokensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBoughtTokensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater always receives false, and attaching is left to addView below. Passing
        // parent still lets its layout params apply to the root. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.row_bought_tokens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBoughtTokensBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. When a lookup fails, the labeled block is left
        // and this value names the missing view. For example, if dateItem and imgItem resolve but
        // orderIdItem does not, id still equals R.id.orderIdItem when the error message is built.
        int id;
        missingId: {
            id = R.id.dateItem;
            TextView dateItem = rootView.findViewById(id);
            if (dateItem == null) {
                break missingId;
            }

            id = R.id.imgItem;
            ImageView imgItem = rootView.findViewById(id);
            if (imgItem == null) {
                break missingId;
            }

            id = R.id.orderIdItem;
            TextView orderIdItem = rootView.findViewById(id);
            if (orderIdItem == null) {
                break missingId;
            }

            id = R.id.statusCircleImg;
            ImageView statusCircleImg = rootView.findViewById(id);
            if (statusCircleImg == null) {
                break missingId;
            }

            id = R.id.statusDescItem;
            TextView statusDescItem = rootView.findViewById(id);
            if (statusDescItem == null) {
                break missingId;
            }

            id = R.id.statusTitleItem;
            TextView statusTitleItem = rootView.findViewById(id);
            if (statusTitleItem == null) {
                break missingId;
            }

            id = R.id.tokensItem;
            TextView tokensItem = rootView.findViewById(id);
            if (tokensItem == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new RowBoughtTokensBinding((ConstraintLayout) rootView, dateItem, imgItem, orderIdItem,
                    statusCircleImg, statusDescItem, statusTitleItem, tokensItem);
        }
        // getResourceName turns the numeric ID into its resource name, so the exception message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
