package com.solvilix.base.android;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a mutable list of items of type T. Subclasses create and bind their
 * holders (subclasses of {@link ViewHolder}); callers change the list through getItems() or
 * setAllItems() and notify the adapter themselves.
 */
public abstract class AppAdapter<VH extends AppAdapter.ViewHolder, L extends AppAdapter.Listener, T>
        extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    private List<T> allItems = new ArrayList<>();

    public AppAdapter(Context context) {
        mContext = context;
    }

    public List<T> getAllItems() {
        return allItems;
    }

    /**
     * Keeps a copy of the items (null means none) and redraws the list.
     */
    public void setAllItems(List<T> items) {
        allItems = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return allItems;
    }

    public T getItem(int position) {
        return allItems.get(position);
    }

    @Override
    public int getItemCount() {
        return allItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Marker of the listener type an adapter hands its events to.
     */
    public interface Listener {
    }
}
