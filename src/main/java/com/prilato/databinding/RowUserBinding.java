/*
 * Binds the row_user layout, with a FrameLayout root, to nine typed children: four ImageViews,
 * four TextViews and a ConstraintLayout. Both inflate overloads produce the view tree and pass it
 * to bind, which is also the entry point for views inflated elsewhere. bind resolves the children
 * one by one in a fixed order. It either builds the binding through the private constructor or
 * throws a NullPointerException naming the first missing ID. An instance therefore always has all
 * nine fields pointing at real views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class RowUserBinding implements ViewBinding {
    /**
     * FrameLayout root returned by getRoot. bind casts the supplied view to FrameLayout, so the
     * layout's root must have that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView activeImg;

    /**
     * Typed ConstraintLayout; the assignment in bind fails with ClassCastException if the view
     * with this ID is of another type.
     */
    @NonNull
    public final ConstraintLayout clickableLayout;

    @NonNull
    public final ImageView iconItem;

    @NonNull
    public final TextView nicknameTxt;

    @NonNull
    public final TextView placeIconTxt;

    @NonNull
    public final TextView placeTxt;

    @NonNull
    public final TextView pointsTxt;

    @NonNull
    public final ImageView profImg;

    @NonNull
    public final ImageView userBgItem;

    /**
     * Only assigns references that bind has already null-checked.
     */
    private RowUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView activeImg,
                           @NonNull ConstraintLayout clickableLayout, @NonNull ImageView iconItem,
                           @NonNull TextView nicknameTxt, @NonNull TextView placeIconTxt, @NonNull TextView placeTxt,
                           @NonNull TextView pointsTxt, @NonNull ImageView profImg, @NonNull ImageView userBgItem) {
        this.rootView = rootView;
        this.activeImg = activeImg;
        this.clickableLayout = clickableLayout;
        this.iconItem = iconItem;
        this.nicknameTxt = nicknameTxt;
        this.placeIconTxt = placeIconTxt;
        this.placeTxt = placeTxt;
        this.pointsTxt = pointsTxt;
        this.profImg = profImg;
        this.userBgItem = userBgItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Attaching is never left to the inflater. When attachToParent is true, addView runs on
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.row_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowUserBinding bind(@NonNull View rootView) {
        // Stores the ID of each lookup before it runs. The nine lookups go from activeImg to
        // userBgItem. If the first five succeed and placeTxt returns null, the block exits with id
        // set to R.id.placeTxt, and pointsTxt, profImg and userBgItem are not checked.
        int id;
        missingId: {
            id = R.id.activeImg;
            ImageView activeImg = rootView.findViewById(id);
            if (activeImg == null) {
                break missingId;
            }

            id = R.id.clickableLayout;
            ConstraintLayout clickableLayout = rootView.findViewById(id);
            if (clickableLayout == null) {
                break missingId;
            }

            id = R.id.iconItem;
            ImageView iconItem = rootView.findViewById(id);
            if (iconItem == null) {
                break missingId;
            }

            id = R.id.nicknameTxt;
            TextView nicknameTxt = rootView.findViewById(id);
            if (nicknameTxt == null) {
                break missingId;
            }

            id = R.id.placeIconTxt;
            TextView placeIconTxt = rootView.findViewById(id);
            if (placeIconTxt == null) {
                break missingId;
            }

            id = R.id.placeTxt;
            TextView placeTxt = rootView.findViewById(id);
            if (placeTxt == null) {
                break missingId;
            }

            id = R.id.pointsTxt;
            TextView pointsTxt = rootView.findViewById(id);
            if (pointsTxt == null) {
                break missingId;
            }

            id = R.id.profImg;
            ImageView profImg = rootView.findViewById(id);
            if (profImg == null) {
                break missingId;
            }

            id = R.id.userBgItem;
            ImageView userBgItem = rootView.findViewById(id);
            if (userBgItem == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The FrameLayout cast throws
            // ClassCastException for any other root type.
            return new RowUserBinding((FrameLayout) rootView, activeImg, clickableLayout, iconItem, nicknameTxt,
                    placeIconTxt, placeTxt, pointsTxt, profImg, userBgItem);
        }
        // getResourceName supplies the readable name of the failed ID for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
