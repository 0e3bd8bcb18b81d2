/*
 * Shows a monthly leaderboard as one header row followed by one row per user from a MonthContent,
 * which updateAdapterUserList must supply before the list is laid out. The header shows up to
 * three gift cards from the month's merch list. Its title and description are chosen by whether
 * that month is the current one, and it can carry a call-to-action button. User rows show rank,
 * nickname and points, and rewarded places get a colored icon. The row whose user id equals mainId
 * is highlighted, and a tapped row hands a UserDialog to the click listener. Near the end of the
 * list the adapter asks the more-users listener for another page once, then sends no further
 * requests until MonthContent turns paging back on.
 */
package com.prilato.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnGetMoreUsersRequestListener;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.MonthContent;
import com.prilato.model.User;
import com.prilato.model.UserDialog;
import com.prilato.util.CheckUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.ViewUtil;

import java.util.Calendar;

public class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    /**
     * Id of the user whose row gets the highlighted background and the light text colors.
     */
    private final int mainId;
    private final OnGetMoreUsersRequestListener mListenerMoreUsers;
    /**
     * Month and year are read once at construction, so the comparisons below use the month the
     * adapter was created in. Calendar.MONTH is zero-based (January is 0), and these values are
     * compared directly with the ones from MonthContent.
     */
    private int curMonth, curYear;

    /**
     * Colors are resolved once in the constructor rather than on every bind.
     */
    private int txtColorLight, txtColorLightMiddle, txtColorDark, txtColorDarkMiddle;
    /**
     * Source of users, merch and header texts; getItemCount and every bind read it without a null
     * check.
     */
    private MonthContent mainMonthContent;
    private OnUserClickListener onUserClickListener;

    public UsersAdapter(Context context, int mainId, OnGetMoreUsersRequestListener onGetMoreUsersRequestListener) {
        this.mainId = mainId;
        this.context = context;
        mListenerMoreUsers = onGetMoreUsersRequestListener;
        Calendar calendar = Calendar.getInstance();
        curMonth = calendar.get(Calendar.MONTH);
        curYear = calendar.get(Calendar.YEAR);

        txtColorLight = context.getColor(R.color.txtColorLight);
        txtColorLightMiddle = context.getColor(R.color.txtColorLightMiddle);
        txtColorDark = context.getColor(R.color.txtColorDark);
        txtColorDarkMiddle = context.getColor(R.color.txtColorDarkMiddle);
    }

    /**
     * Replaces the whole data set and rebinds all rows, header included.
     */
    public void updateAdapterUserList(MonthContent mainMonthContent) {
        this.mainMonthContent = mainMonthContent;
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than item builds the header layout.
        if(viewType==TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false);
            return new ItemViewHolder(v);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_leaderboard_gifts, parent, false);
            return new HeaderViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int place) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder)viewHolder;
            // Position 0 is the header, so adapter position 1 maps to user index 0; the click
            // listener below captures this index.
            final int position = place - 1;

            // Request the next page when nearing the end of the list
            if(mListenerMoreUsers !=null&&mainMonthContent.enableGetUsers()&&position>=getItemCount()-3) {
                // Paging is switched off before the request so later binds near the tail don't
                // send duplicates, and MonthContent must turn it back on. Example: with 20 users
                // the count is 21, so binding user index 18 or 19 triggers one request with 21 as
                // its argument.
                mainMonthContent.setEnableGetUsers(false);
                mListenerMoreUsers.getMoreUsersRequest(getItemCount());
            }

            if(position>=mainMonthContent.getUserList().size()) {
                return;
            }

            itemHolder.mUser = mainMonthContent.getUserList().get(position);

            // The shown rank is the adapter position, so user index 0 reads "1.".
            itemHolder.placeTxt.setText(place + ".");

            // Only places up to getNumOfRewarded get the icon. Other places hide it with
            // INVISIBLE, which keeps its space in the row, and their number text is cleared.
            if(place>mainMonthContent.getNumOfRewarded()) {
                itemHolder.iconItem.setVisibility(View.INVISIBLE);
                itemHolder.placeIconTxt.setText("");
            } else {
                itemHolder.iconItem.setVisibility(View.VISIBLE);
                itemHolder.placeIconTxt.setText(String.valueOf(place));

                switch(place) {
                    case 1:
                        ViewUtil.setImgAndTxtSameColor(context, itemHolder.iconItem, itemHolder.placeIconTxt, R.color.place1Color);
                        break;
                    case 2:
                        ViewUtil.setImgAndTxtSameColor(context, itemHolder.iconItem, itemHolder.placeIconTxt, R.color.place2Color);
                        break;
                    case 3:
                        ViewUtil.setImgAndTxtSameColor(context, itemHolder.iconItem, itemHolder.placeIconTxt, R.color.place3Color);
                        break;
                    default:
                        // Rewarded places past the third alternate two colors by parity: place 4
                        // gets blue1, place 5 gets blue2, place 6 gets blue1 again.
                        if(place%2==0)
                            ViewUtil.setImgAndTxtSameColor(context, itemHolder.iconItem, itemHolder.placeIconTxt, R.color.plasteline_blue1);
                        else
                            ViewUtil.setImgAndTxtSameColor(context, itemHolder.iconItem, itemHolder.placeIconTxt, R.color.plasteline_blue2);
                }
            }

            // Only ids above zero get text, colors, an avatar and a click listener set here; other
            // rows only have the background image cleared.
            if(itemHolder.mUser.getId()>0) {
                if(itemHolder.mUser.getId()==mainId) {
                    // Highlighted row: a background image, light text colors, and the avatar
                    // loaded with the true flag.
                    ViewUtil.setGlideImg(context, itemHolder.userBgItem, R.drawable.user_list_bg_main);

                    itemHolder.placeTxt.setTextColor(txtColorLight);
                    itemHolder.nicknameTxt.setTextColor(txtColorLight);
                    itemHolder.pointsTxt.setTextColor(txtColorLightMiddle);

                    ViewUtil.setGlideImg(context, itemHolder.profImg, itemHolder.mUser, true);
                } else {
                    // setImageResource(0) removes any highlight background left by a recycled
                    // holder.
                    itemHolder.userBgItem.setImageResource(0);

                    itemHolder.placeTxt.setTextColor(txtColorDark);
                    itemHolder.nicknameTxt.setTextColor(txtColorDark);
                    itemHolder.pointsTxt.setTextColor(txtColorDarkMiddle);

                    ViewUtil.setGlideImg(context, itemHolder.profImg, itemHolder.mUser, false);
                }

                // Backgrounds on the nickname and points views are cleared on every bind of a user
                // with a positive id.
                itemHolder.nicknameTxt.setBackgroundResource(0);
                itemHolder.pointsTxt.setBackgroundResource(0);

                itemHolder.nicknameTxt.setText(String.valueOf(itemHolder.mUser.getNickname()));
                itemHolder.pointsTxt.setText(ConverterUtil.toPointsReadableString(itemHolder.mUser.getPoints()));

                // The active marker shows only when isActive is true; otherwise it is GONE.
                itemHolder.activeImg.setVisibility(itemHolder.mUser.isActive()?View.VISIBLE:View.GONE);

                itemHolder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the full user list, the row index captured at bind time,
                        // and the month content; nothing happens if no click listener is set.
                        UserDialog userDialog = new UserDialog(UserDialog.Type.LEADERBOARD_CLASSIC, mainMonthContent.getUserList(), position);
                        userDialog.setMonthContent(mainMonthContent);

                        if(onUserClickListener !=null) {
                            onUserClickListener.OnUserListClick(userDialog);
                        }
                    }
                });
            } else {
                itemHolder.userBgItem.setImageResource(0);
            }
        } else if(viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder)viewHolder;

            // With at least one merch item, the first gift card, its badge and the texts from
            // MonthContent are shown. With none, the cards and title hide and a fixed description
            // appears, worded for the current month or a past one.
            if(mainMonthContent.getMerchList().size()>0) {
                ViewUtil.setGlideImg(context, headerHolder.giftImg1st, mainMonthContent.getMerchList().get(0).getThumbnailImg(), true);
                headerHolder.cardView1st.setVisibility(View.VISIBLE);

                headerHolder.badgeImg1st.setVisibility(View.VISIBLE);

                headerHolder.titleGiftsTxt.setVisibility(View.VISIBLE);

                // For the current month the active title and description are used, each hidden
                // when CheckUtil.isStringOk rejects it; for any other month the inactive pair is
                // used the same way.
                if(curMonth==mainMonthContent.getMonth()&&curYear==mainMonthContent.getYear()) {
                    if(CheckUtil.isStringOk(mainMonthContent.getTitleWhenActive())){
                        headerHolder.titleGiftsTxt.setVisibility(View.VISIBLE);
                        headerHolder.titleGiftsTxt.setText(mainMonthContent.getTitleWhenActive());
                    } else {
                        headerHolder.titleGiftsTxt.setVisibility(View.GONE);
                    }

                    if(CheckUtil.isStringOk(mainMonthContent.getDescWhenActive())){
                        headerHolder.descGiftsTxt.setVisibility(View.VISIBLE);
                        headerHolder.descGiftsTxt.setText(mainMonthContent.getDescWhenActive());
                    } else {
                        headerHolder.descGiftsTxt.setVisibility(View.GONE);
                    }
                } else {
                    if(CheckUtil.isStringOk(mainMonthContent.getTitleWhenInactive())){
                        headerHolder.titleGiftsTxt.setVisibility(View.VISIBLE);
                        headerHolder.titleGiftsTxt.setText(mainMonthContent.getTitleWhenInactive());
                    } else {
                        headerHolder.titleGiftsTxt.setVisibility(View.GONE);
                    }

                    if(CheckUtil.isStringOk(mainMonthContent.getDescWhenInactive())){
                        headerHolder.descGiftsTxt.setVisibility(View.VISIBLE);
                        headerHolder.descGiftsTxt.setText(mainMonthContent.getDescWhenInactive());
                    } else {
                        headerHolder.descGiftsTxt.setVisibility(View.GONE);
                    }
                }
            } else {
                headerHolder.cardView1st.setVisibility(View.GONE);
                headerHolder.badgeImg1st.setVisibility(View.GONE);

                headerHolder.titleGiftsTxt.setVisibility(View.GONE);

                headerHolder.descGiftsTxt.setVisibility(View.VISIBLE);
                // The same month-and-year test picks between the two fixed messages.
                if(curMonth==mainMonthContent.getMonth()&&curYear==mainMonthContent.getYear()) {
                    headerHolder.descGiftsTxt.setText("Ovaj ciklus trenutno nema nagrada.\nObjavićemo na @brainquiz.kviz Instagram stranici ako bude bilo promena.");
                } else {
                    headerHolder.descGiftsTxt.setText("U ovom ciklisu nismo delili nagrade, ali želimo da zahvalimo svima koji su učestvovali.");
                }
            }

            // The second and third gift cards show only when the merch list has at least two and
            // three items; for example, two items show cards one and two and hide the third.
            if(mainMonthContent.getMerchList().size()>1) {
                ViewUtil.setGlideImg(context, headerHolder.giftImg2nd, mainMonthContent.getMerchList().get(1).getThumbnailImg(), true);
                headerHolder.cardView2nd.setVisibility(View.VISIBLE);
                headerHolder.badgeImg2nd.setVisibility(View.VISIBLE);
            }
            else {
                headerHolder.cardView2nd.setVisibility(View.GONE);
                headerHolder.badgeImg2nd.setVisibility(View.GONE);
            }

            if(mainMonthContent.getMerchList().size()>2) {
                ViewUtil.setGlideImg(context, headerHolder.giftImg3rd, mainMonthContent.getMerchList().get(2).getThumbnailImg(), true);
                headerHolder.cardView3rd.setVisibility(View.VISIBLE);
                headerHolder.badgeImg3rd.setVisibility(View.VISIBLE);
            }
            else {
                headerHolder.cardView3rd.setVisibility(View.GONE);
                headerHolder.badgeImg3rd.setVisibility(View.GONE);
            }

            // The button appears only when both its text and its URL pass isStringOk. The URL is
            // read again from mainMonthContent at tap time.
            if(CheckUtil.isStringOk(mainMonthContent.getCallToActionTxt()) && CheckUtil.isStringOk(mainMonthContent.getCallToActionUrl())) {
                headerHolder.visitBtn.setVisibility(View.VISIBLE);
                headerHolder.visitBtn.setText(mainMonthContent.getCallToActionTxt());

                headerHolder.visitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UnitClass.openWebPage(context, mainMonthContent.getCallToActionUrl());
                    }
                });
            }
            else {
                headerHolder.visitBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header plus one row per user, so an empty user list still gives a single header row.
        return mainMonthContent.getUserList().size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Holds one user row; mUser is reassigned on each bind of a user.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView userBgItem;
        final View clickableLayout;
        final ImageView profImg, activeImg;
        final TextView nicknameTxt, pointsTxt;
        final ImageView iconItem;
        final TextView placeTxt, placeIconTxt;
        User mUser;

        ItemViewHolder(View view) {
            super(view);

            userBgItem = view.findViewById(R.id.userBgItem);
            clickableLayout = view.findViewById(R.id.clickableLayout);
            profImg = view.findViewById(R.id.profImg);
            activeImg = view.findViewById(R.id.activeImg);
            nicknameTxt = view.findViewById(R.id.nicknameTxt);
            pointsTxt = view.findViewById(R.id.pointsTxt);
            iconItem = view.findViewById(R.id.iconItem);
            placeTxt = view.findViewById(R.id.placeTxt);
            placeIconTxt = view.findViewById(R.id.placeIconTxt);

            PushDownAnim.setPushDownAnimTo(clickableLayout);
        }
    }

    /**
     * Holds the three gift cards with their images and badges, the title and description texts,
     * and the call-to-action button.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        CardView cardView1st, cardView2nd, cardView3rd;
        ImageView giftImg1st, giftImg2nd, giftImg3rd;
        ImageView badgeImg1st, badgeImg2nd, badgeImg3rd;
        TextView titleGiftsTxt, descGiftsTxt;
        TextView visitBtn;

        HeaderViewHolder(View view) {
            super(view);

            cardView1st = view.findViewById(R.id.cardView1st);
            cardView2nd = view.findViewById(R.id.cardView2nd);
            cardView3rd = view.findViewById(R.id.cardView3rd);
            giftImg1st = view.findViewById(R.id.giftImg1st);
            giftImg2nd = view.findViewById(R.id.giftImg2nd);
            giftImg3rd = view.findViewById(R.id.giftImg3rd);
            badgeImg1st = view.findViewById(R.id.badgeImg1st);
            badgeImg2nd = view.findViewById(R.id.badgeImg2nd);
            badgeImg3rd = view.findViewById(R.id.badgeImg3rd);
            titleGiftsTxt = view.findViewById(R.id.titleGiftsTxt);
            descGiftsTxt = view.findViewById(R.id.descGiftsTxt);
            visitBtn = view.findViewById(R.id.visitBtn);

            // context is the outer adapter's field, reachable here because the holder is an inner
            // class.
            ViewUtil.setGradientToViewDarker(context, titleGiftsTxt);
            ViewUtil.setGradientToViewDarker(context, descGiftsTxt);

            PushDownAnim.setPushDownAnimTo(visitBtn);
        }
    }
}
