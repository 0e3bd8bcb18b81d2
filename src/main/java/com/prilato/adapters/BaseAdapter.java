package com.prilato.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the RecyclerView adapters that mix header, row and footer holders. It keeps the context
 * the subclasses use for Glide, prefs, colours and starting screens.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;

    public BaseAdapter(Context context) {
        this.context = context;
    }
}
