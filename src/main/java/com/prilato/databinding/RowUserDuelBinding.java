/*
 * Binds the row_user_duel layout, rooted in a ConstraintLayout, to typed child views for a duel
 * user row. inflate creates the tree and calls bind. bind looks up activeImg, iconItem,
 * nicknameTxt and profImg by ID, but takes duelUserLayout from the root itself instead of
 * searching for it. The binding is built only after all four lookups succeed; otherwise bind
 * throws a NullPointerException naming the first missing ID.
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

public final class RowUserDuelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView activeImg;

    /**
     * Refers to the same object that getRoot returns, so any change made through one is visible
     * through the other.
     */
    @NonNull
    public final ConstraintLayout duelUserLayout;

    @NonNull
    public final ImageView iconItem;

    @NonNull
    public final TextView nicknameTxt;

    @NonNull
    public final ImageView profImg;

    /**
     * Receives the root twice, as rootView and as duelUserLayout; bind passes the same view for
     * both.
     */
    private RowUserDuelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView activeImg,
                               @NonNull ConstraintLayout duelUserLayout, @NonNull ImageView iconItem,
                               @NonNull TextView nicknameTxt, @NonNull ImageView profImg) {
        this.rootView = rootView;
        this.activeImg = activeImg;
        this.duelUserLayout = duelUserLayout;
        this.iconItem = iconItem;
        this.nicknameTxt = nicknameTxt;
        this.profImg = profImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowUserDuelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowUserDuelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater is always told not to attach. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.row_user_duel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowUserDuelBinding bind(@NonNull View rootView) {
        // The duelUserLayout step sets no ID, so the error path can only name activeImg, iconItem,
        // nicknameTxt or profImg.
        int id;
        missingId: {
            id = R.id.activeImg;
            ImageView activeImg = rootView.findViewById(id);
            if (activeImg == null) {
                break missingId;
            }

            // The duel user layout is the root view itself.
            ConstraintLayout duelUserLayout = (ConstraintLayout) rootView;

            // The cast just above runs before this lookup, so a root that is not a
            // ConstraintLayout fails with ClassCastException before the remaining views are
            // checked.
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

            id = R.id.profImg;
            ImageView profImg = rootView.findViewById(id);
            if (profImg == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views; rootView and duelUserLayout are
            // the same ConstraintLayout here.
            return new RowUserDuelBinding((ConstraintLayout) rootView, activeImg, duelUserLayout, iconItem,
                    nicknameTxt, profImg);
        }
        // Maps the failed ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
