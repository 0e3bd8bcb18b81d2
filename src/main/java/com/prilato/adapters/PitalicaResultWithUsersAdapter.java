/*
 * Feeds a RecyclerView with one header row about a pitalica (sponsor, description, user count,
 * gifts, status), followed by one row per user from a PitalicaResult. Adapter position 0 is always
 * the header, and position p of 1 or more maps to user list index p - 1, so getItemCount,
 * getItemViewType and onBindViewHolder must all keep that one-row offset. The adapter starts in a
 * loading state. updateResultList swaps in a new result, clears the loading flag and rebinds every
 * row. Tapping a real user row hands a UserDialog to the OnUserClickListener, while the header
 * buttons open the sponsor web page or PitaliceActivity.
 */
package com.prilato.adapters;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilato.BaseActivity;
import com.prilato.PitaliceActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.PitalicaResult;
import com.prilato.model.User;
import com.prilato.model.UserDialog;
import com.prilato.util.ConverterUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.ViewUtil;

public class PitalicaResultWithUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity baseActivity;
    private final OnUserClickListener mListener;
    private PitalicaResult pitalicaResult;

    /**
     * The header shows its loading text until updateResultList is first called. hasMainPlayed
     * starts true, so the "not played" prompt stays hidden until a result says otherwise.
     */
    private boolean isLoading = true;
    private boolean hasMainPlayed = true;
    /**
     * Computed once in the constructor and never refreshed by updateResultList, so a pitalica that
     * passes its due time while this adapter lives is still shown as running.
     */
    private boolean isPitalicaFinished;
    /**
     * Id of the user whose row gets the highlighted styling in onBindViewHolder.
     */
    private final int mainId;

    /**
     * Read once here so binding does not look the colors up for every row.
     */
    private int txtColorLight, txtColorLightMiddle;
    private int txtColorDark, txtColorDarkMiddle;
    private Drawable mainUserBgLast;
    private Drawable mainUserBg;

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder, which inflates the header
     * layout for any value other than TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public PitalicaResultWithUsersAdapter(BaseActivity baseActivity, int mainId, PitalicaResult pitalicaResult, OnUserClickListener listener) {

        // Finished means the due time is already behind the clock, e.g. due 1000 ms and now 2000
        // ms gives true.
        isPitalicaFinished = pitalicaResult.getPitalica().getDueMillis() < System.currentTimeMillis();
        this.mainId = mainId;
        this.baseActivity = baseActivity;
        this.pitalicaResult = pitalicaResult;
        this.mListener = listener;

        txtColorLight = baseActivity.getColor(R.color.txtColorLight);
        txtColorLightMiddle = baseActivity.getColor(R.color.txtColorLightMiddle);
        txtColorDark = baseActivity.getColor(R.color.txtColorDark);
        txtColorDarkMiddle = baseActivity.getColor(R.color.txtColorDarkMiddle);

        mainUserBgLast = baseActivity.getDrawable(R.drawable.gradient_colorfull_ultra_trans);
        // If this drawable throws a RuntimeException, the white background is used instead and the
        // trace is printed, so construction still completes.
        try {
            mainUserBg = baseActivity.getDrawable(R.drawable.user_list_bg_main);
        } catch (RuntimeException exception) {
            mainUserBg = baseActivity.getDrawable(R.drawable.bg_white);
            exception.printStackTrace();
        }
    }

    /**
     * notifyDataSetChanged also rebinds the header, which re-reads isLoading, hasMainPlayed and
     * the new item count.
     */
    public void updateResultList(PitalicaResult pitalicaResult, boolean hasMainPlayed) {
        this.isLoading = false;
        this.pitalicaResult = pitalicaResult;
        this.hasMainPlayed = hasMainPlayed;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            // Inflate the item layout
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_user, parent, false);

            return new ItemViewHolder(view);
        } else { //TYPE_HEADER
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_pitalica_complex_history, parent, false);

            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int pos) {

        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;

            // Skips the header row: adapter position 1 reads user index 0, while the place label
            // uses pos, so that user shows "1.".
            final int position = pos - 1;

            holder.placeTxt.setText(pos + ".");
            holder.mUser = pitalicaResult.getUserList().get(position);

            // Ids above zero are real users; any other id takes the placeholder branch below.
            if (holder.mUser.getId() > 0) {

                if (holder.mUser.getId() == mainId) {

                    // Position 26 is user index 25, the entry after the first 25 places. There the
                    // main user's place number is replaced by dots and a background image is
                    // loaded, with dark text. Anywhere else the main user gets light text and no
                    // background image.
                    if (pos == 26) {
                        // main user shown below the top list
                        holder.placeTxt.setText("\u2022 \u2022 \u2022");
                        ViewUtil.setGlideImg(baseActivity, holder.userBgItem, R.drawable.user_list_bg_main);
                        holder.placeTxt.setTextColor(txtColorDark);
                        holder.nicknameTxt.setTextColor(txtColorDark);//TODO: if game is active -> light
                        holder.pointsTxt.setTextColor(txtColorDarkMiddle);
                    } else {
                        // Each branch sets the background and all three colors because rows are
                        // recycled; without this, a row that once held the main user would keep
                        // its light styling.
                        holder.userBgItem.setImageResource(0);
                        holder.placeTxt.setTextColor(txtColorLight);
                        holder.nicknameTxt.setTextColor(txtColorLight);
                        holder.pointsTxt.setTextColor(txtColorLightMiddle);
                    }
                } else {
                    holder.userBgItem.setImageResource(0);
                    holder.placeTxt.setTextColor(txtColorDark);
                    holder.nicknameTxt.setTextColor(txtColorDark);
                    holder.pointsTxt.setTextColor(txtColorDarkMiddle);
                }

                // Clears the grey blocks that a recycled placeholder row may have left behind.
                holder.nicknameTxt.setBackgroundResource(0);
                holder.pointsTxt.setBackgroundResource(0);

                // String.valueOf shows a null nickname as the text "null" instead of throwing.
                holder.nicknameTxt.setText(String.valueOf(holder.mUser.getNickname()));
                holder.pointsTxt.setText(ConverterUtil.toPointsReadableString(holder.mUser.getPitalicaPoints()));

                ViewUtil.setGlideImg(baseActivity, holder.profImg, holder.mUser, false);

                holder.activeImg.setVisibility(holder.mUser.isActive() ? View.VISIBLE : View.GONE);

                // A fresh listener is attached on each bind so it captures this row's list index.
                // The dialog receives the whole user list with that index, the sponsor name and
                // this user's points. Nothing happens if no listener was given.
                holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDialog userListItem = new UserDialog(UserDialog.Type.PITALICE, pitalicaResult.getUserList(), position, pitalicaResult.getPitalica().getSponsorName(), holder.mUser.getPitalicaPoints());
                        if (mListener != null) {
                            mListener.OnUserListClick(userListItem);
                        }
                    }
                });
            } else {
                // placeholder row without a real user
                holder.userBgItem.setImageResource(0);
                // Placeholder rows show an empty name and points over grey blocks with a default
                // person icon.
                holder.placeTxt.setTextColor(txtColorDark);
                holder.nicknameTxt.setTextColor(txtColorDark);//TODO: if game is active -> light
                holder.pointsTxt.setTextColor(txtColorDarkMiddle);

                holder.activeImg.setVisibility(View.GONE);

                holder.nicknameTxt.setText("");
                holder.pointsTxt.setText("");

                holder.profImg.setImageDrawable(baseActivity.getDrawable(R.drawable.ic_acc_person));
                holder.nicknameTxt.setBackground(baseActivity.getDrawable(R.color.greyColor));
                holder.pointsTxt.setBackground(baseActivity.getDrawable(R.color.lightGreyColor));

                // An empty listener replaces any listener left from a real user row, so tapping a
                // placeholder does nothing.
                holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

            holder.sponsorTxt.setText(String.valueOf(pitalicaResult.getPitalica().getSponsorName()));
            holder.sponsorDescTxt.setText(String.valueOf(pitalicaResult.getPitalica().getSponsorDesc(true)));
            holder.userSizeTxt.setText(pitalicaResult.getPitalica().getUserSizeString());
            holder.giftsTxt.setText(pitalicaResult.getPitalica().getSponsorGifts(true));

            // A finished pitalica overrides hasMainPlayed. While it is running, a user who has
            // played sees neither the button nor the status, and one who has not sees both, with
            // the button leading to PitaliceActivity.
            if (isPitalicaFinished) {
                holder.openPitaliceBtn.setVisibility(View.GONE);
                holder.statusTxt.setVisibility(View.VISIBLE);
                holder.statusTxt.setText("Pitalica je završena");
            } else {
                if (hasMainPlayed) {
                    holder.openPitaliceBtn.setVisibility(View.GONE);
                    holder.statusTxt.setVisibility(View.GONE);
                } else {
                    holder.openPitaliceBtn.setVisibility(View.VISIBLE);
                    holder.statusTxt.setVisibility(View.VISIBLE);
                    holder.statusTxt.setText("Niste odigrali ovu pitalicu");
                }
            }
            Glide.with(baseActivity).load(pitalicaResult.getPitalica().getSponsorImg(baseActivity)).into(holder.sponsorImg);

            // Checked in order: loading first, then an empty user list (item count below 2 means
            // only the header), then 25 or more users (item count 26 or more). Otherwise the text
            // is emptied, shrunk to 1sp and made INVISIBLE, which keeps its slot in the layout but
            // makes it nearly zero height.
            if (isLoading) {
                holder.numDescTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                holder.numDescTxt.setText("Učitavanje...");
                holder.numDescTxt.setVisibility(View.VISIBLE);
            } else if (getItemCount() < 2) {
                holder.numDescTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                holder.numDescTxt.setText("Trenutno nema takmičara");
                holder.numDescTxt.setVisibility(View.VISIBLE);
            } else if (getItemCount() > 25) {
                holder.numDescTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                holder.numDescTxt.setText("Prvih 25 takmičara");
                holder.numDescTxt.setVisibility(View.VISIBLE);
            } else {
                holder.numDescTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 1f);
                holder.numDescTxt.setText("");
                holder.numDescTxt.setVisibility(View.INVISIBLE);
            }

            // Both header listeners are re-attached on each bind and read the current
            // pitalicaResult when clicked.
            holder.openImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnitClass.openWebPage(baseActivity, pitalicaResult.getPitalica().getSponsorWebPage());
                }
            });

            holder.openPitaliceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.openActivity(baseActivity, PitaliceActivity.class);
                }
            });
        }

    }

    /**
     * Views of one user row, looked up once per inflated layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView userBgItem;
        final ImageView profImg;
        final ImageView iconItem;
        final ImageView activeImg;
        final TextView nicknameTxt;
        final TextView placeTxt;
        final TextView pointsTxt;
        /**
         * Replaced on every bind. The row's click listener reads it for the points it passes on.
         */
        User mUser;
        View clickableLayout;

        ItemViewHolder(View view) {
            super(view);

            userBgItem = view.findViewById(R.id.userBgItem);

            profImg = view.findViewById(R.id.profImg);
            activeImg = view.findViewById(R.id.activeImg);

            clickableLayout = view.findViewById(R.id.clickableLayout);

            nicknameTxt = view.findViewById(R.id.nicknameTxt);
            pointsTxt = view.findViewById(R.id.pointsTxt);

            iconItem = view.findViewById(R.id.iconItem);
            placeTxt = view.findViewById(R.id.placeTxt);

            // The item icon is hidden for every row of this list.
            iconItem.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Views of the single header row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        final ImageView sponsorImg;
        final ImageView openImgBtn;
        final TextView sponsorTxt;
        final TextView sponsorDescTxt;
        final TextView userSizeTxt, numDescTxt;
        final TextView giftsTxt;
        final TextView openPitaliceBtn;
        final TextView statusTxt;

        HeaderViewHolder(View view) {
            super(view);

            sponsorImg = view.findViewById(R.id.sponsorImg);
            openImgBtn = view.findViewById(R.id.openImgBtn);

            sponsorTxt = view.findViewById(R.id.sponsorTxt);
            sponsorDescTxt = view.findViewById(R.id.sponsorDescTxt);
            userSizeTxt = view.findViewById(R.id.userSizeTxt);
            giftsTxt = view.findViewById(R.id.giftsTxt);
            openPitaliceBtn = view.findViewById(R.id.openPitaliceBtn);
            statusTxt = view.findViewById(R.id.statusTxt);

            numDescTxt = view.findViewById(R.id.numDescTxt);

            // The press animation is attached once per holder, not on each bind.
            PushDownAnim.setPushDownAnimTo(openPitaliceBtn, openImgBtn);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty user list still yields one row.
        return pitalicaResult.getUserList().size() + 1;// + Header View
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. Every later position is a user row.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
}
