/*
 * Binds the row_home_section layout, whose root is a FrameLayout, to five typed child views, one
 * of them a CardView. inflate creates the view tree and delegates to bind. bind finds each child
 * by ID and either builds the binding or throws a NullPointerException naming the first view it
 * could not find. The constructor is private, so every instance comes from bind with all fields
 * filled.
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
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class RowHomeSectionBinding implements ViewBinding {
    /**
     * FrameLayout root returned by getRoot; bind casts the supplied view to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView descSectionTxt;

    @NonNull
    public final ImageView iconSectionImg;

    /**
     * Typed as CardView here. The result of findViewById in bind is assigned to a CardView
     * variable, so a view with this ID of any other type causes a ClassCastException.
     */
    @NonNull
    public final CardView itemSectionLayout;

    /**
     * One of five required children; bind treats it like the others and rejects a layout without
     * it.
     */
    @NonNull
    public final ImageView redDotImg;

    @NonNull
    public final TextView titleSectionTxt;

    private RowHomeSectionBinding(@NonNull FrameLayout rootView, @NonNull TextView descSectionTxt,
                                  @NonNull ImageView iconSectionImg, @NonNull CardView itemSectionLayout,
                                  @NonNull ImageView redDotImg, @NonNull TextView titleSectionTxt) {
        this.rootView = rootView;
        this.descSectionTxt = descSectionTxt;
        this.iconSectionImg = iconSectionImg;
        this.itemSectionLayout = itemSectionLayout;
        this.redDotImg = redDotImg;
        this.titleSectionTxt = titleSectionTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowHomeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // false is passed so the inflater never attaches; parent only supplies layout params. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.row_home_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowHomeSectionBinding bind(@NonNull View rootView) {
        // Records each ID before its lookup. If, say, the first four views resolve and
        // titleSectionTxt does not, id still holds R.id.titleSectionTxt when control reaches the
        // throw.
        int id;
        missingId: {
            id = R.id.descSectionTxt;
            TextView descSectionTxt = rootView.findViewById(id);
            if (descSectionTxt == null) {
                break missingId;
            }

            id = R.id.iconSectionImg;
            ImageView iconSectionImg = rootView.findViewById(id);
            if (iconSectionImg == null) {
                break missingId;
            }

            id = R.id.itemSectionLayout;
            CardView itemSectionLayout = rootView.findViewById(id);
            if (itemSectionLayout == null) {
                break missingId;
            }

            id = R.id.redDotImg;
            ImageView redDotImg = rootView.findViewById(id);
            if (redDotImg == null) {
                break missingId;
            }

            id = R.id.titleSectionTxt;
            TextView titleSectionTxt = rootView.findViewById(id);
            if (titleSectionTxt == null) {
                break missingId;
            }

            // Only reachable after five successful lookups, which is what lets every field carry
            // @NonNull.
            return new RowHomeSectionBinding((FrameLayout) rootView, descSectionTxt, iconSectionImg,
                    itemSectionLayout, redDotImg, titleSectionTxt);
        }
        // Resolves the stored ID to its resource name so the error says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
