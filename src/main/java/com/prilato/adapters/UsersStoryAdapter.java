/*
 * Feeds a RecyclerView with one header cell followed by one row per user, so every adapter
 * position is one ahead of its index in the user list. Each row shows a user's nickname, avatar
 * and active marker. Tapping a row gives the user listener a STORY_DUEL UserDialog built from the
 * whole list and the tapped index. Tapping the header reports the duel section to the section
 * listener. The adapter keeps the caller's list itself, and its size drives the item count.
 */
package com.prilato.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.HeaderProfileStoryBinding;
import com.prilato.databinding.RowProfileStoryBinding;
import com.prilato.interfaces.OnSectionClickListener;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.User;
import com.prilato.model.UserDialog;
import com.prilato.util.ViewUtil;

import java.util.List;

public class UsersStoryAdapter extends BaseAdapter {

    /**
     * Only position 0 uses the header type. Every other position is a user row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Must not be null, because getItemCount calls size() on it without a check.
     */
    private List<User> userList;
    private OnUserClickListener onUserClickListener;
    private OnSectionClickListener sectionClickListener;


    public UsersStoryAdapter(Context context, List<User> userList,
                             OnUserClickListener onUserClickListener,
                             OnSectionClickListener sectionClickListener) {
        super(context);
        this.userList = userList;
        this.onUserClickListener = onUserClickListener;
        this.sectionClickListener = sectionClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM falls through to the header layout.
        if (viewType == TYPE_ITEM) {
            RowProfileStoryBinding itemBinding = RowProfileStoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new RowViewHolder(itemBinding);
        } else {
            HeaderProfileStoryBinding headerBinding = HeaderProfileStoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(headerBinding);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header. An empty list still gives a count of 1, showing just the
        // header.
        return userList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RowViewHolder) {
            RowProfileStoryBinding itemBinding = ((RowViewHolder) holder).binding;
            // Undoes the header offset. For example, adapter position 3 maps to list index 2.
            int user_position = position - 1;
            // Skips binding if the list has shrunk since the count was last read, leaving the
            // recycled row's old content in place.
            if (user_position >= userList.size()) return;
            User user = userList.get(user_position);

            itemBinding.usernameTxt.setText(String.valueOf(user.getNickname()));
            ViewUtil.setGlideImg(context, itemBinding.profImg, user, false);

            // GONE rather than INVISIBLE, so an inactive user's marker takes up no space in the
            // row.
            itemBinding.activeImg.setVisibility(user.isActive() ? View.VISIBLE : View.GONE);

            // Set on every bind so a recycled row drops the listener for the user it showed
            // before.
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the full list plus the tapped index, not just the single
                    // user.
                    UserDialog dialog = new UserDialog(UserDialog.Type.STORY_DUEL, userList, user_position);
                    // With no listener, row taps do nothing beyond the push-down animation.
                    if (onUserClickListener != null) {
                        onUserClickListener.OnUserListClick(dialog);
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            HeaderProfileStoryBinding headerBinding = ((HeaderViewHolder) holder).binding;
            headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sectionClickListener != null) {
                        // The header always opens the duel section.
                        sectionClickListener.OnSectionClick(UnitClass.SECTION_DUEL);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        else return TYPE_ITEM;
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        RowProfileStoryBinding binding;

        RowViewHolder(RowProfileStoryBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            // Applied once when the holder is created, not on each bind, so a recycled view keeps
            // a single animation setup.
            PushDownAnim.setPushDownAnimTo(itemBinding.getRoot());
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderProfileStoryBinding binding;

        HeaderViewHolder(HeaderProfileStoryBinding headerBinding) {
            super(headerBinding.getRoot());
            this.binding = headerBinding;
            PushDownAnim.setPushDownAnimTo(headerBinding.getRoot());
        }
    }

}
