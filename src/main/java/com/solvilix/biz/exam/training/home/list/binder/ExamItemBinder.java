/*
 * Binds ExamItem rows for a multitype RecyclerView adapter: each row shows the exam's name, and a
 * tap passes the row's current adapter position to the Listener, which can look up the item
 * itself.
 */
package com.solvilix.biz.exam.training.home.list.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.home.list.model.ExamItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows an exam row; a tap reports the row's adapter position.
 */
public class ExamItemBinder extends ItemViewBinder<ExamItem, ExamItemBinder.ViewHolder> {

    public interface Listener {
        void onItemClick(int position);
    }

    private final Listener listener;

    public ExamItemBinder(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.biz_exam_training_item_exam, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull ExamItem item) {
        // The click listener is set again on each bind and replaces the one a recycled holder
        // already had.
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, so rows that moved since binding
                // report their new place; NO_POSITION, as during removal, is dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.exam_item_tv_name);
        }
    }
}
