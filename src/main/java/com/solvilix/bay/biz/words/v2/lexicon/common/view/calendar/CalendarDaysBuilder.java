/*
 * Builds the cells for one month of a calendar grid: a run of leading blank cells, then one cell
 * per day of the month. Each day cell is marked as having data when the group's date list contains
 * its date string, and as selected when that string equals the selected date.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar;

import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.DatesGroup;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import util.common.DateUtils;

public class CalendarDaysBuilder {

    public static List<DayAdapter.DayItem> buildDays(DatesGroup datesGroup, String selectDate) throws ParseException {
        int preCount = DateUtils.getFirstWeekdayOfMonth(datesGroup.ymDate);
        int totalCount = DateUtils.getMaxDayOfMonth(datesGroup.ymDate) + preCount;
        DayAdapter.DayItem[] result = new DayAdapter.DayItem[totalCount];
        for (int i = 0; i < totalCount; i++) {
            DayAdapter.DayItem item = new DayAdapter.DayItem();
            item.selected = false;
            // With preCount 3, i = 0..2 gives day -2..0, which become blank cells, and i = 3 gives
            // day 1.
            int day = i - preCount + 1;
            item.day = day;
            //  无点击
            item.hasData = false;
            if (day < 1) {
                //  表示空白格子，不需要处理。
                result[i] = item;
            } else {
                String strDate = formatDate(datesGroup.ymDate, day);
                // The lookup compares whole strings, so a listed date only matches if it is
                // written exactly as the year-month text, a hyphen and a two-digit day.
                if (datesGroup.dates.contains(strDate)) {
                    item.hasData = true;
                }
                if (strDate.equals(selectDate)) {
                    item.selected = true;
                }
                result[i] = item;
            }
        }
        return Arrays.asList(result);
    }

    private static String formatDate(String yearMonth, int day) {
        String dayStr = String.valueOf(day);
        // Pads single digits, so day 5 gives "05" while day 12 stays "12".
        if (dayStr.length() < 2) {
            dayStr = "0" + dayStr;
        }
        return yearMonth + "-" + dayStr;
    }
}
