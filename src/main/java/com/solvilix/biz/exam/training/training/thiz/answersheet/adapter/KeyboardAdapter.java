/*
 * Shows the keys of the answer keyboard as a RecyclerView list of strings, with one inflated key
 * view per item; each key string reaches onBindItem, which sets it as that view's text.
 */
package com.solvilix.biz.exam.training.training.thiz.answersheet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.base.android.BaseRecyclerAdapter;
import com.solvilix.biz.exam.training.R;

/**
 * The keys of the answer keyboard, one per option of the chosen question.
 */
public class KeyboardAdapter extends BaseRecyclerAdapter<String, KeyboardAdapter.KeyViewHolder> {

    /**
     * Holds the key's TextView so binding does not look it up again.
     */
    static class KeyViewHolder extends RecyclerView.ViewHolder {
        final TextView keyView;

        KeyViewHolder(View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.keyboard_item_tv_key);
        }
    }

    private final Context context;

    public KeyboardAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.biz_exam_training_item_keyboard_key, parent, false));
    }

    @Override
    protected void onBindItem(KeyViewHolder holder, String item) {
        // The key string is shown as it is, with no formatting.
        holder.keyView.setText(item);
    }
}
