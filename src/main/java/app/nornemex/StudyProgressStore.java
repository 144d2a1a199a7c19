/*
 * Keeps per-user study progress in one shared-preferences file. Each day has a stored date string,
 * and each day and title has a page, an item index and a total. Every entry sits under its own key
 * prefix followed directly by the day and the title. Setters write one value, getters fall back to
 * defaults when nothing is stored, and the clear methods drop a whole day's page, index or total
 * entries. Mode 3 switches every prefix to a wrong-word set, so stores of different modes share
 * the file without touching each other's keys.
 */
package app.nornemex;

import android.content.Context;

import com.solvilix.biz.common.UserUtils;

import app.study.data.SharedPrefsUtil;

import java.util.List;

public class StudyProgressStore {

    private final String pageKeyPrefix;
    private final String indexKeyPrefix;
    private final String dateKeyPrefix;
    private final String totalKeyPrefix;
    private final Context context;

    public StudyProgressStore(Context context) {
        this.context = context;
        pageKeyPrefix = "key_today_page_";
        indexKeyPrefix = "key_today_index_";
        dateKeyPrefix = "key_today_date_";
        totalKeyPrefix = "key_today_total_";
    }

    /**
     * The user id is fetched on every access rather than held in a field, so each call targets the
     * file of whatever id UserUtils reports at that moment.
     */
    private String prefsName() {
        return "today_" + UserUtils.getUserId(context);
    }

    /**
     * Removes every key that starts with the prefix plus the day, so all titles of that day go at
     * once. A key whose day runs on in more digits (day 10 when clearing day 1) is another day's
     * and stays, and so does a title that begins with a digit.
     */
    public void clearIndexes(int day) {
        List<String> dateKeys = SharedPrefsUtil.getKeysWithPrefix(context, prefsName(), indexKeyPrefix + day);
        for (String dateKey : dateKeys) {
            if (dateKey.substring((indexKeyPrefix + day).length()).matches("\\d.*")) continue;
            SharedPrefsUtil.removePref(context, prefsName(), dateKey);
        }
    }

    public void clearPages(int day) {
        List<String> dateKeys = SharedPrefsUtil.getKeysWithPrefix(
            context,
            prefsName(),
            pageKeyPrefix + day);
        for (String dateKey : dateKeys) {
            // This uses the same filter as clearIndexes. Clearing day 1 looks at keys starting
            // with key_today_page_1, and it skips key_today_page_15Intro because the rest after
            // that prefix, 5Intro, starts with a digit.
            if (dateKey.substring((pageKeyPrefix + day).length()).matches("\\d.*")) continue;
            SharedPrefsUtil.removePref(context, prefsName(), dateKey);
        }
    }

    public void clearTotals(int day) {
        List<String> dateKeys = SharedPrefsUtil.getKeysWithPrefix(
            context,
            prefsName(),
            totalKeyPrefix + day);
        for (String dateKey : dateKeys) {
            // Totals are cleared with the same digit check, so clearing day 2 leaves day 20
            // through 29 totals alone.
            if (dateKey.substring((totalKeyPrefix + day).length()).matches("\\d.*")) continue;
            SharedPrefsUtil.removePref(context, prefsName(), dateKey);
        }
    }

    public String getDate(int day) {
        // The date is stored per day only, with no title in the key, so every title of a day
        // shares it.
        String key = dateKeyPrefix + day;
        // When no date has been stored, the fixed string 1970-01-01 is returned.
        return SharedPrefsUtil.getStringPref(context, prefsName(), key, "1970-01-01");
    }

    public int getIndex(int day, String title) {
        String key = indexKeyPrefix + day + title;
        // An index with nothing stored starts at 0.
        return SharedPrefsUtil.getIntPref(context, prefsName(), key, 0);
    }

    public int getPage(int day, String title) {
        String key = pageKeyPrefix + day + title;
        // A page with nothing stored starts at 1, while an index starts at 0.
        return SharedPrefsUtil.getIntPref(context, prefsName(), key, 1);
    }

    public void setDate(int day, String currentDate) {
        String key = dateKeyPrefix + day;
        SharedPrefsUtil.putStringPref(context, prefsName(), key, currentDate);
    }

    public void setIndex(int day, String title, int index) {
        String key = indexKeyPrefix + day + title;
        SharedPrefsUtil.putIntPref(context, prefsName(), key, index);
    }

    public void setPage(int day, String title, int page) {
        String key = pageKeyPrefix + day + title;
        SharedPrefsUtil.putIntPref(context, prefsName(), key, page);
    }

    public void setTotal(int day, String title, int total) {
        String key = totalKeyPrefix + day + title;
        SharedPrefsUtil.putIntPref(context, prefsName(), key, total);
    }

    /**
     * Mode 3 picks all four wrong-word prefixes; any other value gives the same prefixes as the
     * one-argument constructor.
     */
    public StudyProgressStore(Context context, int mode) {
        this.context = context;
        if (mode == 3) {
            pageKeyPrefix = "key_wrong_page_";
            indexKeyPrefix = "key_wrong_index_";
            dateKeyPrefix = "key_wrong_date_";
            totalKeyPrefix = "key_wrong_total_";
        } else {
            pageKeyPrefix = "key_today_page_";
            indexKeyPrefix = "key_today_index_";
            dateKeyPrefix = "key_today_date_";
            totalKeyPrefix = "key_today_total_";
        }
    }
}
