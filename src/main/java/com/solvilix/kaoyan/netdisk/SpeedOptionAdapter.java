/*
 * Shows a list of SpeedOption entries in a RecyclerView and reports which one the user taps. The
 * adapter keeps the list it was given and reads each row's selected flag when binding, so whoever
 * owns the list changes the selection there and the adapter only reflects it. layoutMode picks
 * between two row layouts and styles: 0 for bottom-sheet rows with background drawables, and any
 * other value for full-screen rows that change only the text color. A tap goes from the row view
 * to the registered OnSpeedClickListener, along with the option at the row's current position.
 */
package com.solvilix.kaoyan.netdisk;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.kaoyan.R;

import java.util.List;

public class SpeedOptionAdapter extends RecyclerView.Adapter<SpeedOptionAdapter.SpeedViewHolder> {
    /**
     * This is the same list object the caller passed in, not a copy; the row count and each row's
     * data come from it directly.
     */
    private final List<SpeedOption> options;
    private final LayoutInflater inflater;
    /**
     * May stay null; taps are then only recorded for click tracking.
     */
    private OnSpeedClickListener clickListener;
    /**
     * 0 selects the bottom-sheet style and every other value selects the full-screen style, in
     * both onCreateViewHolder and bind.
     */
    private final int layoutMode;

    public interface OnSpeedClickListener {
        void onSpeedClick(SpeedOption option);
    }

    public SpeedOptionAdapter(Context context, List<SpeedOption> options, int layoutMode) {
        this.options = options;
        inflater = LayoutInflater.from(context);
        this.layoutMode = layoutMode;
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedViewHolder holder, int position) {
        holder.bind(options.get(position));
    }

    @NonNull
    @Override
    public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutMode == 0) {
            return new SpeedViewHolder(inflater
                    .inflate(R.layout.layout_video_speed_bottom_item, parent, false));
        } else {
            return new SpeedViewHolder(inflater
                    .inflate(R.layout.layout_video_speed_full_screen_item, parent, false));
        }
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class SpeedViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelView;

        public SpeedViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.tv_label);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is looked up at click time rather than captured when the
                        // holder is created, because a holder is reused for different rows as the
                        // list scrolls.
                        int pos = getBindingAdapterPosition();
                        SpeedOption option = options.get(pos);
                        clickListener.onSpeedClick(option);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Both the selected and the unselected branch set the style, so a recycled row that showed
         * the selected look does not keep it when it is rebound to another option.
         */
        public void bind(SpeedOption option) {
            labelView.setText(option.label);
            if (layoutMode == 0) {
                if (option.selected) {
                    itemView.setBackgroundResource(R.drawable.bg_video_speed_bottom_dialog_item_selected);
                    labelView.setTextColor(itemView.getResources().getColor(R.color.color_FF00AEB3_CC00AEB3));
                } else {
                    itemView.setBackgroundResource(R.drawable.bg_video_speed_bottom_dialog_item);
                    labelView.setTextColor(itemView.getResources().getColor(R.color.color_E500171D_CCF8FAFB));
                }
            } else {
                if (option.selected) {
                    labelView.setTextColor(Color.parseColor("#FF00AEB3"));
                } else {
                    labelView.setTextColor(Color.parseColor("#E5F8FAFB"));
                }
            }
        }
    }
}
