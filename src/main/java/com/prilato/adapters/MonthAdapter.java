/*
 * Lists every month from UnitClass.MONTH_JUN of 2020 through the current month as tappable
 * leaderboard months, built once in the constructor from the device calendar. Each row shows the
 * month name and number. A year label appears on the first row and on January rows. The month
 * matching selectedMonthLeaderboard is drawn bold with filled icons, and every row in the selected
 * year gets a bold year label with a filled icon. Taps go to an optional OnMonthClickListener with
 * the month and its position.
 */
package com.prilato.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnMonthClickListener;
import com.prilato.model.MonthYear;
import com.prilato.util.ConverterUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {
    private final Context context;

    /**
     * Resolved once in the constructor so rows do not look up colors on every bind.
     */
    private final int txtColorLight;
    private final int txtColorDark;

    private List<MonthYear> monthYearList;

    /**
     * Must be non-null before any bind, because onBindViewHolder reads its year and month without
     * a check. The setter does not refresh rows by itself.
     */
    private MonthYear selectedMonthLeaderboard;

    private OnMonthClickListener onMonthClickListener;

    public void setSelectedMonthLeaderboard(MonthYear selectedMonthLeaderboard) {
        this.selectedMonthLeaderboard = selectedMonthLeaderboard;
    }

    public void setOnMonthClickListener(OnMonthClickListener onMonthClickListener) {
        this.onMonthClickListener = onMonthClickListener;
    }

    public MonthAdapter(Context context, MonthYear selectedMonthLeaderboard) {
        this.selectedMonthLeaderboard = selectedMonthLeaderboard;
        this.context = context;

        //Generate months
        this.monthYearList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and the loop compares it directly with the MONTH_
        // constants.
        int currentMonth = cal.get(Calendar.MONTH);
        int currentYear = cal.get(Calendar.YEAR);

        int month = UnitClass.MONTH_JUN;
        int year = 2020;

        // Adds months up to and including the current month of the current year, stepping one
        // month at a time. Past MONTH_DECEMBAR it wraps to MONTH_JANUAR and increments the year.
        // If the clock is before the start month, nothing is added.
        while (year < currentYear || (month <= currentMonth && year == currentYear)) {
            monthYearList.add(new MonthYear(month, year));

            month++;
            if (month > UnitClass.MONTH_DECEMBAR) {
                month = UnitClass.MONTH_JANUAR;
                year++;
            }
        }

        // If only the starting month has been generated, the list is emptied, so nothing shows
        // until there are at least two months to choose from.
        if (this.monthYearList.size() == 1) {
            this.monthYearList.clear();
        }

        this.txtColorLight = context.getColor(R.color.txtColorLight);
        this.txtColorDark = context.getColor(R.color.txtColorDark);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_month, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.monthYear = this.monthYearList.get(position);

        // The divider appears only on January rows. The year label also appears at position 0, so
        // the first row always names its year.
        holder.lineView.setVisibility(holder.monthYear.getMonth() == UnitClass.MONTH_JANUAR ? View.VISIBLE : View.GONE);
        holder.yearItemTxt.setVisibility(holder.monthYear.getMonth() == UnitClass.MONTH_JANUAR || position == 0 ? View.VISIBLE : View.GONE);

        holder.yearItemTxt.setText(holder.monthYear.getYear() + ".");
        holder.monthItemTxt.setText(ConverterUtil.convertMonthIndexToString(holder.monthYear.getMonth()));
        // The shown number is the month value plus one: a month value of 0 is shown as 1.
        holder.monthItemNumTxt.setText(String.valueOf(holder.monthYear.getMonth() + 1));

        // Both year and month must match for the selected style. Each branch sets every styled
        // property, so a recycled holder never keeps the previous row's look.
        if (selectedMonthLeaderboard.getYear() == holder.monthYear.getYear() && selectedMonthLeaderboard.getMonth() == holder.monthYear.getMonth()) {
            holder.monthItemTxt.setTypeface(null, Typeface.BOLD);
            holder.monthImg.setImageResource(R.drawable.ic_fluent_calendar_empty_16_filled);
            holder.monthItemNumTxt.setTextColor(txtColorLight);
        } else {
            holder.monthItemTxt.setTypeface(null, Typeface.NORMAL);
            holder.monthImg.setImageResource(R.drawable.ic_fluent_calendar_empty_16_regular);
            holder.monthItemNumTxt.setTextColor(txtColorDark);
        }

        if (selectedMonthLeaderboard.getYear() == holder.monthYear.getYear()) {
            holder.yearItemTxt.setTypeface(null, Typeface.BOLD);
            holder.yearItemTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_calendar_multiple_20_filled, 0, 0, 0);
        } else {
            holder.yearItemTxt.setTypeface(null, Typeface.NORMAL);
            holder.yearItemTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_calendar_multiple_20_regular, 0, 0, 0);
        }

        holder.monthRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMonthClickListener != null) {
                    // Passes the position captured when this row was bound.
                    onMonthClickListener.onMonthClick(holder.monthYear, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.monthYearList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout monthRootLayout;

        public final TextView yearItemTxt;
        public final TextView monthItemTxt;
        public final TextView monthItemNumTxt;
        public final View lineView;
        public final ImageView monthImg;

        /**
         * Reassigned on every bind, and the click handler reads it from the holder when the row is
         * tapped.
         */
        public MonthYear monthYear;

        public ViewHolder(View view) {
            super(view);

            monthRootLayout = view.findViewById(R.id.monthRootLayout);

            monthItemTxt = view.findViewById(R.id.monthItemTxt);
            monthItemNumTxt = view.findViewById(R.id.monthItemNumTxt);
            yearItemTxt = view.findViewById(R.id.yearItemTxt);
            lineView = view.findViewById(R.id.lineView);

            monthImg = view.findViewById(R.id.monthImg);

            PushDownAnim.setPushDownAnimTo(monthRootLayout);
        }
    }
}
