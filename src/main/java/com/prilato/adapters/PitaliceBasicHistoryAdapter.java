package com.prilato.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnPitalicaClickListener;
import com.prilato.model.Pitalica;

import java.util.List;

/**
 * - one of the implementations of ->pitalicaHistoryList
 */
public class PitaliceBasicHistoryAdapter extends RecyclerView.Adapter<PitaliceBasicHistoryAdapter.ViewHolder> {

    private List<Pitalica> pitaliceHistoryList;
    private Context context;

    private OnPitalicaClickListener mListenerPitalica;

    private Drawable dColor, dBlue;
    private long curMillis;

    /**
     * Both button backgrounds are read once here. Every row is compared against the current time
     * read here or at the last updateAdapter.
     */
    public PitaliceBasicHistoryAdapter(Context context, List<Pitalica> pitaliceHistoryV2, OnPitalicaClickListener listenerPitalica) {
        this.context = context;
        this.pitaliceHistoryList = pitaliceHistoryV2;
        this.mListenerPitalica = listenerPitalica;

        curMillis = System.currentTimeMillis();

        dColor = context.getDrawable(R.drawable.bg_rounded_color_darker);
        dBlue = context.getDrawable(R.drawable.bg_rounded_blue_10dp);
    }

    /**
     * Swaps in the new list reference and redraws every row; there is no per-item diffing.
     */
    public void updateAdapter(List<Pitalica> pitaliceHistoryV2) {
        this.pitaliceHistoryList = pitaliceHistoryV2;
        curMillis = System.currentTimeMillis();
        notifyDataSetChanged();
    }

    @Override
    public PitaliceBasicHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pitalica_basic_history, parent, false);

        // Return a new holder instance
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Get the data model based on position
        holder.pitalicaHistoryV2 = pitaliceHistoryList.get(position);
        // Set item views based on your views and data model
        holder.sponsorTxt.setText(holder.pitalicaHistoryV2.getSponsorName());

        // Glide
        Glide.with(context).load(holder.pitalicaHistoryV2.getSponsorImg(context))
                .thumbnail(0.1f)
                .into(holder.sponsorImg);

        holder.openImgBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UnitClass.openWebPage(context, holder.pitalicaHistoryV2.getSponsorWebPage());
            }
        });

        String due_text, results_btn_text;

        // Strictly before the due time counts as active with a blue button; at or after the due
        // time it counts as finished.
        if (curMillis < holder.pitalicaHistoryV2.getDueMillis()) {
            holder.resultsBtn.setBackground(dBlue);
            due_text = "Aktivno do\n";
            results_btn_text = "Trenutni rezultat";
        } else {
            holder.resultsBtn.setBackground(dColor);
            due_text = "Završeno\n";
            results_btn_text = "Rezultat";
        }

        // The label ends in a newline, so the due date appears on a second line below it.
        due_text += holder.pitalicaHistoryV2.getDueDateString();
        holder.dueDateTxt.setText(due_text);
        holder.sizeUsersTxt.setText(holder.pitalicaHistoryV2.getUserSizeString());
        holder.resultsBtn.setText(results_btn_text);

        // The click reads the holder's current item, so a recycled holder reports the pitalica it
        // now shows.
        holder.resultsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (null != mListenerPitalica)
                    mListenerPitalica.OnPitalicaClick(holder.pitalicaHistoryV2);
            }
        });
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        return pitaliceHistoryList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        final View mView;

        final ImageView sponsorImg;
        final ImageView openImgBtn;

        final TextView sponsorTxt;

        final TextView dueDateTxt;
        final TextView sizeUsersTxt;

        final TextView resultsBtn;

        Pitalica pitalicaHistoryV2;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            this.mView = itemView;

            sponsorImg = itemView.findViewById(R.id.sponsorImg);
            openImgBtn = itemView.findViewById(R.id.openImgBtn);

            sponsorTxt = itemView.findViewById(R.id.sponsorTxt);

            sizeUsersTxt = itemView.findViewById(R.id.sizeUsersTxt);
            dueDateTxt = itemView.findViewById(R.id.dueDateTxt);

            resultsBtn = itemView.findViewById(R.id.resultsBtn);

            // Gives both buttons the press-down animation.
            PushDownAnim.setPushDownAnimTo(openImgBtn, resultsBtn);
        }
    }
}
