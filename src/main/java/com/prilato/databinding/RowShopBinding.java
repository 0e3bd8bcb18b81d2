/*
 * Binds the row_shop layout, whose root is a FrameLayout, to seven typed children. These include a
 * Guideline, a CardView and an inner ConstraintLayout alongside two ImageViews and two TextViews.
 * inflate creates the tree and calls bind. bind looks up every child by ID in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find. The private constructor is called only from bind, so every public field refers to a view
 * that was found.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class RowShopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Guideline is a ConstraintLayout helper view; bind still requires it by ID like any visible
     * child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView itemPriceSaleTxt;

    /**
     * The same ID name is typed CardView in RowHomeSectionBinding but ConstraintLayout here. IDs
     * are shared across layouts, so each binding's variable type must match the view in its own
     * layout, or a ClassCastException follows.
     */
    @NonNull
    public final ConstraintLayout itemSectionLayout;

    @NonNull
    public final ImageView merchImg;

    @NonNull
    public final TextView priceTxt;

    /**
     * Looked up last in bind, so its absence is reported only when all other children are present.
     */
    @NonNull
    public final CardView shopCardItem;

    private RowShopBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline,
                           @NonNull ImageView imageView2, @NonNull TextView itemPriceSaleTxt,
                           @NonNull ConstraintLayout itemSectionLayout, @NonNull ImageView merchImg,
                           @NonNull TextView priceTxt, @NonNull CardView shopCardItem) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.imageView2 = imageView2;
        this.itemPriceSaleTxt = itemPriceSaleTxt;
        this.itemSectionLayout = itemSectionLayout;
        this.merchImg = merchImg;
        this.priceTxt = priceTxt;
        this.shopCardItem = shopCardItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The inflater never attaches; with attachToParent true, addView on parent does that, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.row_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowShopBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup for the error path. If guideline, imageView2 and
        // itemPriceSaleTxt resolve but itemSectionLayout does not, id equals
        // R.id.itemSectionLayout at the throw.
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.itemPriceSaleTxt;
            TextView itemPriceSaleTxt = rootView.findViewById(id);
            if (itemPriceSaleTxt == null) {
                break missingId;
            }

            id = R.id.itemSectionLayout;
            ConstraintLayout itemSectionLayout = rootView.findViewById(id);
            if (itemSectionLayout == null) {
                break missingId;
            }

            id = R.id.merchImg;
            ImageView merchImg = rootView.findViewById(id);
            if (merchImg == null) {
                break missingId;
            }

            id = R.id.priceTxt;
            TextView priceTxt = rootView.findViewById(id);
            if (priceTxt == null) {
                break missingId;
            }

            id = R.id.shopCardItem;
            CardView shopCardItem = rootView.findViewById(id);
            if (shopCardItem == null) {
                break missingId;
            }

            // Reached after all seven lookups return views. The root must be a FrameLayout for the
            // cast to succeed.
            return new RowShopBinding((FrameLayout) rootView, guideline, imageView2, itemPriceSaleTxt,
                    itemSectionLayout, merchImg, priceTxt, shopCardItem);
        }
        // Turns the failed numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
