package com.solvilix.base.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of type T, with a listener of type L (one of the nested listener
 * types). Subclasses create their holders in onCreateItemViewHolder (or createItemViewHolder) and bind them in
 * onBindViewHolder.
 */
public abstract class BaseListAdapter<L, T> extends RecyclerView.Adapter<BaseListAdapter<?, ?>.ViewHolder> {

    protected Context mContext;
    protected List<T> items = new ArrayList<>();
    protected L listener;
    protected ErrorListener errorListener;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the items (null means none) and redraws the list.
     */
    public void setData(List<T> data) {
        items = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the items (null means none) and redraws the added rows.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnItemClickListener(L listener) {
        this.listener = listener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final BaseListAdapter<?, ?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    protected BaseListAdapter<L, T>.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected BaseListAdapter<L, T>.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marker of an adapter that takes no listener of its own.
     */
    public interface Listener {
    }

    public interface Item {
    }

    public interface Header {
    }

    public interface Section {
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface ErrorListener {
        void onItemClick(int position);
    }
}
