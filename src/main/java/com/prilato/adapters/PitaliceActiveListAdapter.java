package com.prilato.adapters;

import android.content.Context;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists active pitalice, each showing the time remaining until it is due.
 */
public class PitaliceActiveListAdapter extends RecyclerView.Adapter<PitaliceActiveListAdapter.ViewHolder> {

    private final List<Pitalica> pitaliceList;
    private final Context context;
    private final OnPitalicaClickListener mListener;
    private Date nowDate;
    private SimpleDateFormat dateFormat;

    public PitaliceActiveListAdapter(Context context, List<Pitalica> items, OnPitalicaClickListener listener) throws ParseException {
        this.context = context;
        this.pitaliceList = items;
        this.mListener = listener;

        // Due date strings from getDueDate must match this exact pattern, or the row is hidden.
        dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ITALY);

        // Formatting and re-parsing cuts the current time to whole seconds in the same format as
        // the due dates. It is captured once, so remaining times do not change until a new adapter
        // is built.
        nowDate = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));
        // Callers must handle ParseException when creating the adapter.
        if (nowDate == null) {
            throw new ParseException("Error: nowDate is null", 0);
        }
    }

    @Override
    public PitaliceActiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_active_pitalica, parent, false);

        // Return a new holder instance
        return new ViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(final PitaliceActiveListAdapter.ViewHolder holder, int position) {

        // Get the data model based on position
        holder.pitalica = pitaliceList.get(position);
        // Set item views based on our views and data model
        holder.sponsorTxt.setText(holder.pitalica.getSponsorName());

        // The click listeners are set only after the due date parses. Any ParseException skips the
        // rest and goes to the catch below.
        try {

            Date dueDate = dateFormat.parse(holder.pitalica.getDueDate());

            if (dueDate != null) {
                // A recycled row may have been hidden for a date that could not be read.
                holder.mView.setVisibility(View.VISIBLE);
                // Shows "Još" followed by the difference from nowDate, which is fixed at
                // construction, to the due date.
                String due_data_string = "Još " + UnitClass.printDifference(nowDate, dueDate);
                holder.dueDateTxt.setText(due_data_string);
            } else {
                throw new ParseException("Error: dueDate is null", 0);
            }

            // Glide
            Glide.with(context).load(holder.pitalica.getSponsorImg(context)).into(holder.sponsorImg);

            holder.continueBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The listener is optional; a null listener makes the button do nothing.
                    if (null != mListener)
                        mListener.OnPitalicaClick(holder.pitalica);
                }
            });

            holder.openImgBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UnitClass.openWebPage(context, holder.pitalica.getSponsorWebPage());
                }
            });

        } catch (ParseException exception) {
            holder.dueDateTxt.setText("");
            // hide rows whose due date can't be parsed
            holder.mView.setVisibility(View.GONE);
            exception.printStackTrace();
        }
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        return pitaliceList.size();
    }

    // PROVIDE A DIRECT REFERENCE TO EACH OF THE VIEWS WITHIN A DATA ITEM
    // Used to cache the views within the item layout for fast access
    class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final ImageView sponsorImg;
        final ImageView openImgBtn;
        final TextView sponsorTxt;
        final TextView continueBtn;
        final TextView dueDateTxt;
        Pitalica pitalica;

        ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            this.mView = itemView;

            openImgBtn = itemView.findViewById(R.id.openImgBtn);
            sponsorTxt = itemView.findViewById(R.id.sponsorTxt);
            continueBtn = itemView.findViewById(R.id.continueBtn);
            sponsorImg = itemView.findViewById(R.id.sponsorImg);
            dueDateTxt = itemView.findViewById(R.id.dueDateTxt);

            PushDownAnim.setPushDownAnimTo(continueBtn, openImgBtn);
        }
    }
}
