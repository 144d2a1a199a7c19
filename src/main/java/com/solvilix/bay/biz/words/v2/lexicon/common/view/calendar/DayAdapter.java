/*
 * Adapter that draws the cells of a calendar month and tracks a single selected day. setDays
 * replaces the cells, selectDay selects a day from code, and taps select a day from the grid. Both
 * selection paths go through selectPosition, which clears the other cells, redraws, and reports
 * the day number to the listener.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.lexicon.resource.LexiconDrawableIds;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.res.WgColorRes;
import listener.OnDaySelectListener;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter and filled by copying in setDays. Selection changes the flags of these
     * items in place.
     */
    private final List<DayItem> days;
    private OnDaySelectListener daySelectListener;

    public DayAdapter(Context context) {
        this.context = context;
        this.days = new ArrayList<>();
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(LexiconLayoutIds.biz_words_lexicon_item_calendar_day, parent, false);
        return new DayViewHolder(view);
    }

    /**
     * Does nothing, and fires no callback, when the day is not in the grid or has no data.
     */
    public void selectDay(int day) {
        int position = indexOfDay(day);
        if (position >= 0 && days.get(position).hasData) {
            selectPosition(position);
        }
    }

    /**
     * Linear scan that returns -1 when nothing matches. Blank cells have day 0 or below, so a
     * positive day can only match its real cell.
     */
    private int indexOfDay(int day) {
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).day == day) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears every flag first, so at most one cell is selected. It redraws all cells and then
     * reports the day number.
     */
    private void selectPosition(int selectPosition) {
        for (DayItem item : days) {
            item.selected = false;
        }
        days.get(selectPosition).selected = true;
        notifyDataSetChanged();
        if (daySelectListener != null) {
            daySelectListener.onDaySelect(days.get(selectPosition).day);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        DayItem item = days.get(position);
        // Holders are recycled, so each branch below resets visibility, background, colour and
        // click listener rather than relying on earlier state.
        if (item.day < 1) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.dayText.setText(String.valueOf(item.day));
        }
        //  无数据
        if (!item.hasData) {
            holder.rootView.setBackground(null);
            holder.dayText.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_b0b4be));
        }
        //  未选中，有数据
        if (item.hasData && !item.selected) {
            holder.rootView.setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_round_3328bea0);
            holder.dayText.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333));
        }
        //  选中且有数据
        if (item.hasData && item.selected) {
            holder.rootView.setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_round_28bea0);
            holder.dayText.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_ffffff));
        }
        // Only cells with data can be clicked. Blank cells always have hasData false, so they
        // never get a listener.
        if (item.hasData) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it follows the holder's current place in the list.
                    selectPosition(holder.getAbsoluteAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.rootView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void setDays(List<DayItem> newDays) {
        days.clear();
        days.addAll(newDays);
        notifyDataSetChanged();
    }

    public void setDayClickListener(OnDaySelectListener onDaySelectListener) {
        this.daySelectListener = onDaySelectListener;
    }

    /**
     * Holds the cell root, which carries the background and the click listener, and the day label.
     */
    static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        View rootView;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(ViewIds.root_view);
            dayText = itemView.findViewById(ViewIds.tv_day);
        }
    }

    static class DayItem {
        //  小于 1 表示空白格子
        int day;
        boolean hasData;
        boolean selected;
    }
}
