/*
 * Gives typed access to the three children of the row_profile_story layout: two ImageViews and a
 * TextView under a ConstraintLayout root. Inflating through either inflate overload, or calling
 * bind on an existing view, ends in bind. bind resolves each child by ID and then calls the
 * private constructor, or throws a NullPointerException naming the first ID that was not found.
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

public final class RowProfileStoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView activeImg;

    @NonNull
    public final ImageView profImg;

    @NonNull
    public final TextView usernameTxt;

    /**
     * Stores the views that bind has already checked for null; no lookups happen here.
     */
    private RowProfileStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView activeImg,
                                   @NonNull ImageView profImg, @NonNull TextView usernameTxt) {
        this.rootView = rootView;
        this.activeImg = activeImg;
        this.profImg = profImg;
        this.usernameTxt = usernameTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProfileStoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProfileStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is kept out of the inflater and done by addView only when requested. That step
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.row_profile_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProfileStoryBinding bind(@NonNull View rootView) {
        // Tracks which ID is being resolved. If activeImg resolves but profImg does not, the block
        // exits with id equal to R.id.profImg and usernameTxt is never looked up.
        int id;
        missingId: {
            id = R.id.activeImg;
            ImageView activeImg = rootView.findViewById(id);
            if (activeImg == null) {
                break missingId;
            }

            id = R.id.profImg;
            ImageView profImg = rootView.findViewById(id);
            if (profImg == null) {
                break missingId;
            }

            id = R.id.usernameTxt;
            TextView usernameTxt = rootView.findViewById(id);
            if (usernameTxt == null) {
                break missingId;
            }

            // The root passed in must be a ConstraintLayout, or this cast throws.
            return new RowProfileStoryBinding((ConstraintLayout) rootView, activeImg, profImg, usernameTxt);
        }
        // Builds the error text from the resource name of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
