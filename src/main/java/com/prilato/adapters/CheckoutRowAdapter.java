/*
 * Backs a list of checkout rows, one per Merch in the supplied list, and reuses a row view
 * whenever the framework passes one back. Each row shows a styled name line and a subtotal. The
 * name line is built from the item's title, an optional size chart and a bold quantity. The
 * subtotal is the item's calculated price, formatted as a price.
 */
package com.prilato.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilato.R;
import com.prilato.model.Merch;
import com.prilato.util.ConverterUtil;

import java.util.List;

public class CheckoutRowAdapter extends android.widget.BaseAdapter {
    /**
     * Holds the caller's list by reference, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private List<Merch> merchList;
    private Context context;

    public CheckoutRowAdapter(Context context, List<Merch> sectionList) {
        this.context = context;
        this.merchList = sectionList;
    }


    @Override
    public int getCount() {
        return merchList.size();
    }

    @Override
    public Merch getItem(int i) {
        return this.merchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a row only when no recycled view is offered. If the inflater service is
        // unavailable, the view stays null and null is returned.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                view = layoutInflater.inflate(R.layout.list_view_item_checkout, viewGroup, false);
            }
        }

        if (view != null) {

            TextView rowSubtotalTxt = view.findViewById(R.id.rowSubtotalTxt);
            TextView rowNameTxt = view.findViewById(R.id.rowNameTxt);


            SpannableStringBuilder ssb = new SpannableStringBuilder();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            // Builds text such as "Shirt (M)  × 2". The quantity gets its own new StyleSpan
            // because a span object can be attached to a Spannable only once, so reusing boldSpan
            // would move the bold off the multiplication sign.
            ssb.append(getItem(i).getTitle())
                    .append(getItem(i).showSizeChart() ? " (" + getItem(i).getSizeChartString() + ")" : "")
                    .append("  × ", boldSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(String.valueOf(getItem(i).getAmount()), new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            rowNameTxt.setText(ssb);
            rowSubtotalTxt.setText(ConverterUtil.formatPrice(getItem(i).getCalculatedPrice()));

        }
        return view;
    }

}
