/*
 * Shows one month at a time in a seven-column grid, with a header label and previous/next buttons
 * that page through months. setData stores the month groups and sets the paging bounds, and
 * showMonth or selectDate then draws a month. Each month is turned into cells by
 * CalendarDaysBuilder and handed to DayAdapter. Taps on cells come back through the adapter's
 * listener, become a full date string, and go out to the registered OnDateSelectListener.
 * currentMonth and selectedDate are shared by all of these paths.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.DatesGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import util.common.DateUtils;
import calendar.OnDateSelectListener;
import listener.OnDaySelectListener;

public class CalendarView extends FrameLayout {
    private Context context;
    private RecyclerView recyclerView;
    private TextView monthText;
    private ImageView prevButton;
    private ImageView nextButton;
    private DayAdapter adapter;
    private OnDateSelectListener dateSelectListener;
    //  当前显示的月份
    private String currentMonth = "";
    //  当前选择的日期
    private String selectedDate = "";
    /**
     * Holds the month groups given to setData. While it is null, every month is drawn as an empty
     * group.
     */
    private LexiconApi.CalendarData calendarData;
    /**
     * Paging bounds compared with currentMonth in updateHeader. setMonthRange replaces both when
     * setData is called.
     */
    private String minMonth = "1970-01-01";
    private String maxMonth = "9999-12-31";

    public CalendarView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getCurrentSelectDate() {
        return selectedDate;
    }

    public void selectDate(String selectDate) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(selectDate);
            String month = new SimpleDateFormat("yyyy-MM").format(date);
            // Switches the grid first, so that the adapter holds this month's cells before
            // selectDay looks up the day.
            if (!month.equals(currentMonth)) {
                showMonth(month);
            }
            // 取出年月日中的“日”
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Highlights only a day that has data. When it does, the adapter's listener also runs,
            // which sets selectedDate and notifies dateSelectListener.
            adapter.selectDay(day);
            // Stored even when the day had no data, so later rebuilds of that month still mark the
            // day as selected.
            selectedDate = selectDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflation has to come before bindViews, because findViewById needs the inflated
        // children.
        LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_layout_calendar, this, true);
        bindViews();
        setupRecyclerView();
        setupPageButtons();
    }

    private void bindViews() {
        recyclerView = findViewById(ViewIds.rv_date);
        monthText = findViewById(ViewIds.tv_month);
        prevButton = findViewById(ViewIds.iv_page_left);
        nextButton = findViewById(ViewIds.iv_page_right);
    }

    private void setupRecyclerView() {
        // Seven columns, one per weekday, so the blank cells from CalendarDaysBuilder push day 1
        // into its weekday column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DayAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setDayClickListener(new OnDaySelectListener() {
            @Override
            public void onDaySelect(int date) {
                // The adapter reports only a day number, so the full date is rebuilt from the
                // month on screen.
                String selectDate = formatDate(currentMonth, date);
                selectedDate = selectDate;
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(selectDate);
                }
            }
        });
    }

    private void setupPageButtons() {
        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    // If the month text cannot be parsed, the exception is logged and the view
                    // stays on the current month. The click is tracked either way.
                    String prevMonth = DateUtils.getPreviousMonth(currentMonth);
                    showMonth(prevMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    String nextMonth = DateUtils.getNextMonth(currentMonth);
                    showMonth(nextMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Works for any month. A month with no group in the data is shown as an empty group, so all of
     * its days are grey and cannot be clicked.
     */
    public void showMonth(String yearMonth) {
        LexiconApi.DatesGroup group = getOrEmptyGroup(yearMonth);
        showGroup(group);
    }

    private void showGroup(LexiconApi.DatesGroup datesGroup) {
        // Equal to the requested month in both cases, since findGroup matches it exactly and the
        // empty group copies it.
        currentMonth = datesGroup.ymDate;
        updateHeader();
        loadDays(datesGroup);
    }

    private void updateHeader() {
        monthText.setText(currentMonth);
        // Each button hides only when the month string equals its bound exactly, with no ordering
        // comparison.
        if (currentMonth.equals(minMonth)) {
            prevButton.setVisibility(GONE);
        } else {
            prevButton.setVisibility(VISIBLE);
        }
        if (currentMonth.equals(maxMonth)) {
            nextButton.setVisibility(GONE);
        } else {
            nextButton.setVisibility(VISIBLE);
        }
    }

    private void loadDays(DatesGroup group) {
        List<DayAdapter.DayItem> days = null;
        try {
            // Passing selectedDate keeps the highlight on the chosen day when the user pages back
            // to its month.
            days = CalendarDaysBuilder.buildDays(group, selectedDate);
            adapter.setDays(days);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setData(LexiconApi.CalendarData calendarData) {
        this.calendarData = calendarData;
        // Only stores the data and the bounds. Nothing is redrawn until showMonth or selectDate is
        // called.
        setMonthRange(calendarData);
    }

    private void setMonthRange(LexiconApi.CalendarData calendarData) {
        String current = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The last group's month becomes the lower bound and the current month the upper bound.
        // With no groups, both bounds are the current month, so both buttons hide while that month
        // is shown.
        if (calendarData != null && calendarData.datesGroup != null && !calendarData.datesGroup.isEmpty()) {
            minMonth = calendarData.datesGroup.get(calendarData.datesGroup.size() - 1).ymDate;
            maxMonth = current;
        } else {
            minMonth = current;
            maxMonth = current;
        }
    }

    /**
     * Uses the same padding as CalendarDaysBuilder.formatDate, so a clicked date matches the
     * strings used there to mark selection.
     */
    private String formatDate(String yearMonth, int day) {
        String dayStr = String.valueOf(day);
        if (dayStr.length() < 2) {
            dayStr = "0" + dayStr;
        }
        return yearMonth + "-" + dayStr;
    }

    /**
     * Never returns null. A missing month gets an empty group with no dates.
     */
    private DatesGroup getOrEmptyGroup(String month) {
        DatesGroup group = findGroup(month);
        if (group == null) {
            //  构建空数据
            group = new DatesGroup();
            group.ymDate = month;
            group.dates = Collections.emptyList();
        }
        return group;
    }

    private DatesGroup findGroup(String month) {
        if (calendarData == null) {
            return null;
        }
        List<DatesGroup> datesGroupList = calendarData.datesGroup;
        if (datesGroupList == null) {
            return null;
        }
        for (DatesGroup group : datesGroupList) {
            if (group.ymDate.equals(month)) {
                return group;
            }
        }
        return null;
    }

    public void setOnCalendarViewDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }
}
