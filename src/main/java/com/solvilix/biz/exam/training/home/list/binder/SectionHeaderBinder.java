/*
 * Binds SectionHeader items for a multitype RecyclerView adapter, showing the title and showing or
 * hiding the divider as the item's showDivider says; the binder only reads the flag, which is set
 * on the item beforehand.
 */
package com.solvilix.biz.exam.training.home.list.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.home.list.model.SectionHeader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a level header, with its divider when the header is not the list's first row.
 */
public class SectionHeaderBinder extends ItemViewBinder<SectionHeader, SectionHeaderBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.biz_exam_training_item_exam_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SectionHeader item) {
        holder.title.setText(item.title);
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        holder.divider.setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View divider;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once here and reused on each bind of a recycled holder.
            title = itemView.findViewById(R.id.exam_header_tv_title);
            divider = itemView.findViewById(R.id.exam_header_divider);
        }
    }
}
