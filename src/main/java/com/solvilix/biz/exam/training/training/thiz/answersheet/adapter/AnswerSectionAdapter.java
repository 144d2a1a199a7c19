/*
 * Binds answer-sheet sections to rows of a RecyclerView: setItems replaces the list, and each bind
 * passes a section's title and cells to its AnswerSectionView. Cell picks and row taps reach the
 * AnswerSectionListener given to setListener, along with the row's adapter position at tap time.
 * Only the active section moves its focus to its next empty cell.
 */
package com.solvilix.biz.exam.training.training.thiz.answersheet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.cview.AnswerSectionView;
import com.solvilix.biz.exam.training.common.cview.AnswerSectionView.AnswerCell;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer sheet's sections, each an AnswerSectionView of cells; the active one shows its
 * chosen cell.
 */
public class AnswerSectionAdapter extends RecyclerView.Adapter<AnswerSectionAdapter.AnswerSectionViewHolder> {

    /**
     * Data for one row; active marks the section whose chosen cell is shown.
     */
    public static class AnswerSectionItem {
        public String title;
        public List<AnswerCell> cells = new ArrayList<>();
        public boolean active;
    }

    public static class AnswerSectionViewHolder extends RecyclerView.ViewHolder {
        public final AnswerSectionView sectionView;

        AnswerSectionViewHolder(View itemView) {
            super(itemView);
            sectionView = itemView.findViewById(R.id.answer_section_view);
        }
    }

    private final Context context;
    private final List<AnswerSectionItem> items = new ArrayList<>();
    private AnswerSectionListener listener;

    public AnswerSectionAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AnswerSectionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with the given items and redraws all of them.
     */
    public void setItems(List<AnswerSectionItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after a notify
     * call.
     */
    public List<AnswerSectionItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public AnswerSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerSectionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.biz_exam_training_item_answer_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AnswerSectionViewHolder holder, int position) {
        AnswerSectionItem item = items.get(position);
        holder.sectionView.setTitle(item.title);
        holder.sectionView.setCells(item.cells);
        // The callback is set anew on each bind, so a recycled view reports for the row it now
        // shows.
        holder.sectionView.setCallback(new AnswerSectionView.CellSelectedListener() {
            @Override
            public void onCellSelected(View parent, int cellIndex) {
                // Reads the position at tap time, since the bound position may have moved. Taps on
                // a row being removed (NO_POSITION) and taps with no listener are dropped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onCellChanged(holder.getAdapterPosition(), cellIndex);
                }
            }
        });
        // Runs before setCurrentCellActive, which every row gets with its own flag, so the active
        // section moves its focus first and is then marked.
        if (item.active) {
            holder.sectionView.focusNextEmptyCell();
        }
        holder.sectionView.setCurrentCellActive(item.active);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the cell callback: no listener or no current position, no report.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onSectionClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
