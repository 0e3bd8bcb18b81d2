/*
 * Drives the home screen list: a header, then one row per Section, then a footer with terms and
 * privacy links. The header shows the user's tokens and points, a story strip and a pending-duel
 * banner. The section list is rebuilt from the BaseInfoHolder in the constructor and in update.
 * Each rebuild runs redDotCheck, which copies counts from the holder's red-dot entries onto
 * matching sections and flags those whose count is above the value last stored in preferences.
 * Tapping a flagged section stores its current count through RedDotAsync and refreshes the list,
 * so the dot stays hidden until the count rises again. Clicks go to optional section and user
 * listeners set after construction.
 */
package com.prilato.adapters;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prilato.BaseActivity;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.SplashActivity;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.data.BaseInfoHolder;
import com.prilato.databinding.HeaderHomeBinding;
import com.prilato.databinding.RowHomeSectionBinding;
import com.prilato.helpers.PrivacyPolicyHelper;
import com.prilato.interfaces.OnSectionClickListener;
import com.prilato.interfaces.OnUserClickListener;
import com.prilato.model.HomeRedDot;
import com.prilato.model.Section;
import com.prilato.model.game.GameFactory;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.tasks.CancelNotifTask;
import com.prilato.util.ConverterUtil;
import com.prilato.util.FragmentUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;

import java.util.List;

public class HomeSectionAdapter extends BaseAdapter {
    private BaseInfoHolder baseInfoHolder;
    private List<Section> sectionList;
    private BaseActivity baseActivity;
    /**
     * Set only when the host is a HomeActivity, and null otherwise. The requested-duel button uses
     * it.
     */
    private HomeActivity homeActivity;

    @Nullable
    private OnSectionClickListener onSectionClickListener;
    @Nullable
    private OnUserClickListener onUserClickListener;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public HomeSectionAdapter(BaseActivity baseActivity, BaseInfoHolder baseInfoHolder) {
        super(baseActivity);

        this.baseActivity = baseActivity;

        if (baseActivity instanceof HomeActivity) {
            this.homeActivity = (HomeActivity) baseActivity;
        }

        this.baseInfoHolder = baseInfoHolder;

        // With a null holder the section list stays null. getItemCount then reports only the
        // header and footer, and redDotCheck returns early.
        if (baseInfoHolder != null) {
            this.sectionList = UnitClass.getSectionList(baseInfoHolder.showPitalica());
        }

        redDotCheck();
    }

    public void update(BaseInfoHolder baseInfoHolder) {
        this.baseInfoHolder = baseInfoHolder;
        // Requires a non-null holder, because showPitalica is called on it directly.
        this.sectionList = UnitClass.getSectionList(baseInfoHolder.showPitalica());

        redDotCheck();
        notifyDataSetChanged();
    }

    public void setOnSectionClickListener(@Nullable OnSectionClickListener onSectionClickListener) {
        this.onSectionClickListener = onSectionClickListener;
    }

    public void setOnUserClickListener(@Nullable OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    /**
     * For each section, finds the red-dot entries with the same id and copies the count onto the
     * section. The dot shows only when the count is positive and above the count saved under the
     * prefixed preference key. Example: a count of 5 against a stored 3 shows a dot; once a tap
     * stores 5, the same 5 shows none. Sections with no matching entry keep their earlier flag.
     */
    private void redDotCheck() {
        if (this.baseInfoHolder == null || this.baseInfoHolder.getHomeRedDotsList() == null) {
            return;
        }

        for(Section section : this.sectionList) {
            for(HomeRedDot redDot : this.baseInfoHolder.getHomeRedDotsList()) {
                if (redDot.getId() == section.getSectionId()) {
                    // The key is the shared prefix plus the section id, and RedDotAsync writes the
                    // same key.
                    int shouldShowRedDotCo = PrefUtil.getInt(this.context, UnitClass.prefPrefixHomeRed + redDot.getId());
                    boolean showRedDot = redDot.getCo() > 0 && redDot.getCo() > shouldShowRedDotCo;

                    section.setCo(redDot.getCo());
                    section.setShowRedDot(showRedDot);
                }
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            RowHomeSectionBinding sectionBinding = RowHomeSectionBinding.inflate(baseActivity.getLayoutInflater(), viewGroup, false);
            return new RowViewHolder(sectionBinding);
        } else if (viewType == TYPE_HEADER) {
            HeaderHomeBinding headerBinding = HeaderHomeBinding.inflate(baseActivity.getLayoutInflater(), viewGroup, false);
            return new HeaderViewHolder(headerBinding);
        } else {
            View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_home, viewGroup, false);
            return new FooterViewHolder(footerView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position is the footer. With no sections,
        // positions 0 and 1 are the header and the footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        if (this.sectionList == null) {
            return 2;
        }
        return this.sectionList.size() + 2; // +2 for header and footer
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof RowViewHolder) {
            RowViewHolder holder = (RowViewHolder)viewHolder;
            RowHomeSectionBinding binding = holder.binding;
            // Subtracts one to skip the header row.
            final Section section = this.sectionList.get(i - 1);

            Glide.with(context).load(section.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.iconSectionImg);

            if (section.showRedDot()) {
                binding.redDotImg.setVisibility(View.VISIBLE);
            } else {
                binding.redDotImg.setVisibility(View.GONE);
            }

            binding.titleSectionTxt.setText(section.getTitle());

            // Normal sections get the gradient title and no description. Other sections reset both
            // paint shaders to null and set a plain light color, so a recycled row does not keep
            // styling applied for an earlier section.
            if (section.isNormal()) {
                ViewUtil.setGradientToView(context, binding.titleSectionTxt);
                binding.descSectionTxt.setVisibility(View.GONE);
            } else {
                binding.descSectionTxt.setText(section.getDesc());

                binding.titleSectionTxt.getPaint().setShader(null);
                binding.descSectionTxt.getPaint().setShader(null);

                ViewUtil.setTextColor(context, binding.titleSectionTxt, R.color.txtColorLight);
                ViewUtil.setTextColor(context, binding.descSectionTxt, R.color.txtColorLight);

                binding.descSectionTxt.setVisibility(View.VISIBLE);
            }


            binding.itemSectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a section listener, a tap does nothing and the red dot is left as it
                    // is.
                    if (onSectionClickListener != null) {
                        onSectionClickListener.OnSectionClick(section.getSectionId());

                        if (section.showRedDot()) {
                            // Stores the seen count off the main thread, then refreshes the list
                            // when done.
                            new RedDotAsync().execute(section);
                        }
                    }
                }
            });

        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
            HeaderHomeBinding binding = holder.binding;

            if (baseInfoHolder != null) {
                binding.descTxt.setText(baseInfoHolder.getDescHomeTxt());
            }

            // Reads tokens and points from the activity's main user on every bind, so
            // notifyDataSetChanged refreshes them.
            binding.tokensTxt.setText(ConverterUtil.toTokensReadableString(baseActivity.getUserMain().getTokens()));
            binding.pointsTxt.setText(ConverterUtil.toPointsReadableString(baseActivity.getUserMain().getPoints()));

            ViewUtil.setGradientToViewDarker(context, binding.descTxt);
            ViewUtil.setGradientToViewDarker(context, binding.pointsTxt);
            ViewUtil.setGradientToViewDarker(context, binding.tokensTxt);

            if (baseInfoHolder != null) {
                // A new story adapter is created on each header bind, with the listeners this
                // adapter holds at that moment.
                UsersStoryAdapter adapter = new UsersStoryAdapter(context, baseInfoHolder.getStoryUserList(), onUserClickListener, onSectionClickListener);
                binding.storyListView.setAdapter(adapter);
            }

            // Requested LAYOUT
            Game2Players reqGame = GameFactory.getRequestedGame(context);

            // An outgoing request takes priority. The received-challenge banner is shown only when
            // no requested game exists, and the banner is hidden when neither exists.
            if (reqGame == null) {
                // Check received
                Game2Players reqReceivedGame = GameFactory.getReceivedGame(context);

                if (reqReceivedGame == null) {
                    binding.reqGameLayout.setVisibility(View.GONE);
                } else {
                    receivedGameMsg(binding, reqReceivedGame);
                }
            } else {
                requestedGameMsg(binding, reqGame);
            }

        }
    }

    /**
     * Shows the incoming-challenge banner. Its play button opens SplashActivity. Its cancel button
     * notifies the sender through CancelNotifTask, calls GameFactory.removeReqGame and rebinds the
     * list so the header picks its banner again.
     */
    private void receivedGameMsg(HeaderHomeBinding binding, final Game2Players reqReceivedGame) {
        binding.reqGameLayout.setVisibility(View.VISIBLE);

        binding.duelGameCancelBtn.setVisibility(View.VISIBLE);

        binding.duelGameTxt.setText("(" + reqReceivedGame.getUserOther().getNickname() + ") Vas je izazvao na Duel");
        binding.duelGameBtn.setText("Igraj");
        binding.duelGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openActivity(context, SplashActivity.class, true);
            }
        });

        binding.duelGameCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelNotifTask.doTask(baseActivity, reqReceivedGame.getDuelIzazovId(), CancelNotifTask.SND_NOTIF_TO_SENDER);
                GameFactory.removeReqGame(baseActivity);

                notifyDataSetChanged();
            }
        });

    }


    /**
     * Shows the outgoing-challenge banner without a cancel button. Its button opens the waiting
     * fragment through homeActivity, which is set only when the host is a HomeActivity.
     */
    private void requestedGameMsg(HeaderHomeBinding binding, Game2Players reqGame) {
        binding.reqGameLayout.setVisibility(View.VISIBLE);

        binding.duelGameCancelBtn.setVisibility(View.GONE);

        binding.duelGameTxt.setText("Izazvali ste (" + reqGame.getUserOther().getNickname() + ") na Duel");
        binding.duelGameBtn.setText(context.getString(R.string.vidi_txt));
        binding.duelGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.getHomeHolder().setOpenFragment(FragmentUtil.ID.WAITING_IZAZOV);
            }
        });
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderHomeBinding binding;

        HeaderViewHolder(HeaderHomeBinding headerBinding) {
            super(headerBinding.getRoot());
            this.binding = headerBinding;
            // Attaches the press animation once per holder, not on every bind.
            PushDownAnim.setPushDownAnimTo(binding.duelGameBtn, binding.duelGameCancelBtn);
        }
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        RowHomeSectionBinding binding;

        RowViewHolder(RowHomeSectionBinding sectionBinding) {
            super(sectionBinding.getRoot());

            this.binding = sectionBinding;
            PushDownAnim.setPushDownAnimTo(binding.itemSectionLayout);
        }
    }

    /**
     * Non-static because its click handlers use the outer adapter's context and baseActivity.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View footerView) {
            super(footerView);

            TextView termsTxt = footerView.findViewById(R.id.termsTxt);
            TextView policyTxt = footerView.findViewById(R.id.policyTxt);

            ViewUtil.setGradientToViewDarker(context, termsTxt);

            PushDownAnim.setPushDownAnimTo(termsTxt, policyTxt);

            // Terms open a web page through UnitClass, while the privacy text goes through
            // PrivacyPolicyHelper with the activity.
            termsTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnitClass.openWebPage(context,"https://www.brainapp.example/pravila");
                }
            });

            policyTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivacyPolicyHelper.show(baseActivity, false, null);
                }
            });
        }
    }

    /**
     * Stores the tapped section's current count as its seen value and reruns redDotCheck so that
     * section's flag turns off. It then refreshes the list on the main thread.
     */
    private class RedDotAsync extends AsyncTask<Section,Integer,Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Section... sections) {
            Section sectionThis = sections[0];
            // Later checks compare against this stored value, so the dot returns only when the
            // count grows past it.
            PrefUtil.putInt(context, UnitClass.prefPrefixHomeRed + sectionThis.getSectionId(), sectionThis.getCo());

            // Effect changes
            redDotCheck();

            return 1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Skips the refresh if the activity is finishing or already destroyed, since the list
            // may no longer be shown.
            if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                notifyDataSetChanged();
            }

        }
    }
}
