package com.solvilix.biz.checkin.sdk.v3;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * One day's check-in log: date, day number, the user's note and whether the note is in audit.
 */
public class CheckinLog {
    public String date;
    public int checkinDaysIndex;
    public String note;
    public boolean isInAudit;
    /**
     * The status text of the day, shown after the day title.
     */
    public String status;

    /**
     * The status as HTML in the given colour resource; empty when there is none.
     */
    public String toMsg(Context context, int colorRes) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        int color = ContextCompat.getColor(context, colorRes) & 0xFFFFFF;
        return String.format("<font color='#%06X'>%s</font>", color, TextUtils.htmlEncode(status));
    }
}
