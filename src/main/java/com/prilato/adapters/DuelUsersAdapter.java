/*
 * Shows a RecyclerView list of duel opponents under one header row. Position 0 is the header with
 * a random-pick button, and each later position maps to userList at that position minus one.
 * Active users are copied into a separate list once in the constructor, and the random button
 * picks only from that snapshot. A row tap and a successful random pick both build a STORY_DUEL
 * UserDialog over the full user list with the chosen index. They hand it to the host activity,
 * which also serves as the toast source.
 */
package com.prilato.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.User;
import com.prilato.model.UserDialog;
import com.prilato.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DuelUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Nullable
    private OnUserClickListener onUserClickListener;
    /**
     * The full list in display order. Indexes given to UserDialog refer to this list, not to
     * adapter positions.
     */
    private final List<User> userList;
    /**
     * Filled once in the constructor, so later changes to a user's active flag or to userList do
     * not affect random picks.
     */
    private List<User> activeUserList;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private final HomeActivity homeActivity;

    public DuelUsersAdapter(HomeActivity activity, List<User> players) {
        this.onUserClickListener = activity;
        this.homeActivity = activity;
        this.userList = players;
        this.activeUserList = new ArrayList<>();

        for (User user : players) {
            if (user.isActive()) {
                this.activeUserList.add(user);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_user_duel, viewGroup, false);
            return new ItemViewHolder(itemView);
        } else {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_duel2, viewGroup, false);
            return new HeaderViewHolder(headerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemView = (ItemViewHolder) holder;

            // Subtracts one for the header, so adapter position 1 shows userList[0].
            final int userIndex = position - 1;
            itemView.mUser = this.userList.get(userIndex);
            itemView.nicknameTxt.setText(String.valueOf(itemView.mUser.getNickname()));

            ViewUtil.setGlideImg(homeActivity, itemView.profImg, itemView.mUser, false);
            // Uses GONE rather than INVISIBLE, so the row layout gives up the marker's space.
            itemView.activeImg.setVisibility(itemView.mUser.isActive() ? View.VISIBLE : View.GONE);

            itemView.duelUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDialog userDialog = new UserDialog(UserDialog.Type.STORY_DUEL, userList, userIndex);
                    onUserClickListener.OnUserListClick(userDialog);
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder itemView = (HeaderViewHolder) holder;
            itemView.randomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user = getRandomActiveUser();
                    if (user != null) {
                        // Maps the picked user back to its index in the full list, because the
                        // dialog works on userList. indexOf uses equals, so duplicates resolve to
                        // the first match.
                        int userIndex = userList.indexOf(user);

                        UserDialog userDialog = new UserDialog(UserDialog.Type.STORY_DUEL, userList, userIndex);
                        onUserClickListener.OnUserListClick(userDialog);
                    } else {
                        // With no active users, a toast is shown instead of a dialog.
                        homeActivity.showToast("Trenutno nema aktivnih igrača");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.userList.size() + 1; // +1 for the header
    }


    /**
     * Returns null when no user was active at construction. Otherwise it returns a uniformly
     * chosen entry: with 3 active users, nextInt(3) yields 0, 1 or 2.
     */
    private User getRandomActiveUser() {
        if (activeUserList.isEmpty()) {
            return null;
        }
        Random random = new Random();
        int randomIndex = random.nextInt(activeUserList.size());
        return activeUserList.get(randomIndex);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final View duelUserLayout;
        final ImageView profImg;
        final TextView nicknameTxt;
        final ImageView activeImg;


        /**
         * Overwritten on each bind, so a recycled holder always refers to the user it currently
         * shows.
         */
        User mUser;

        ItemViewHolder(View view) {
            super(view);
            duelUserLayout = view.findViewById(R.id.duelUserLayout);
            profImg = view.findViewById(R.id.profImg);
            activeImg = view.findViewById(R.id.activeImg);
            nicknameTxt = view.findViewById(R.id.nicknameTxt);

            PushDownAnim.setPushDownAnimTo(duelUserLayout);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View randomBtn;

        HeaderViewHolder(View headerView) {
            super(headerView);

            randomBtn = headerView.findViewById(R.id.randomBtn);

            PushDownAnim.setPushDownAnimTo(randomBtn);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. This must agree with the minus-one offset in
        // onBindViewHolder and the plus-one in getItemCount.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
}
