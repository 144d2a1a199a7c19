/*
 * Keeps the adapter's own copy of the items and sets a fresh tap listener on a row each time it is
 * bound. Subclasses fill in the row in onBindItem.
 */
package com.solvilix.base.android;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items whose rows report taps by position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * The contents are copied into the adapter's own list, so later changes to the caller's list
     * are not seen. Null just empties the list, and every row is redrawn either way.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, because
                // rows can move afterwards. NO_POSITION, given while an update is pending or the
                // holder is unbound, produces no callback.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(adapterPosition);
                }
            }
        });
        // Unlike getItem, this direct get throws for a position outside the list.
        onBindItem(holder, items.get(position));
    }

    protected abstract void onBindItem(VH holder, T item);
}
