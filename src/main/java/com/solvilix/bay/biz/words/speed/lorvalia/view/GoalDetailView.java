/*
 * Shows a goal deadline as a yyyy-MM-dd label and lets the user change it through a calendar in a
 * bottom dialog. Tapping the countdown area darkens the label and opens the dialog, which is built
 * on first use and preset to the label's date. Picking a day writes the date into both the label
 * text and its tag, notifies the listener and closes the dialog. The tag, not the text, marks a
 * confirmed choice: getDeadLine converts only the tag to the longer timestamp pattern, and
 * setDeadLine fills text and tag from that same pattern.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import action.ActionListener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;

import app.res.WgColorRes;
import ui.dialog.BottomDialog;
import logging.Logger;
import util.common.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class GoalDetailView extends FrameLayout {
    private Context context;
    private TextView countDownText;
    private View countDownContainer;
    private TextView deadlineText;
    /**
     * calendarView and dateDialog stay null until the first tap builds the selector; calendarView
     * lives inside the dialog's content view.
     */
    private CalendarView calendarView;
    private Dialog dateDialog;
    /**
     * Called whenever the deadline changes, either from a calendar pick or from setDeadLine; may
     * be null.
     */
    private ActionListener actionListener;

    public GoalDetailView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GoalDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoalDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void findViews() {
        countDownText = findViewById(WordsViewIds.tv_count_down);
        countDownContainer = findViewById(WordsViewIds.content_count_down);
        deadlineText = findViewById(WordsViewIds.tv_deadline);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_view_user_profile_goal_detail, this, true);
        findViews();

        // The label starts with today's date but no tag, so getDeadLine still returns null until a
        // day is picked or setDeadLine runs.
        deadlineText.setText(DateUtils.getToday());

        bindClickListeners();
    }

    private void bindClickListeners() {
        countDownContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The label darkens before the dialog opens; the dismiss listener turns it grey
                // again if no day has been confirmed.
                updateTextColor(true);
                showDateSelector();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showDateSelector() {
        // Built once, then reused on later taps.
        if (dateDialog == null) {
            createDateSelector();
        }
        try {
            String dateText = deadlineText.getText().toString();
            // Presets the calendar to the label's date; if the text does not parse as yyyy-MM-dd,
            // the error is logged, the calendar keeps its current date and the dialog still opens.
            calendarView.setDate(parseDateMillis(dateText));
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.error("GoalDetailView", "showDateSelector: " + e.getMessage());
        }
        dateDialog.show();
    }

    private long parseDateMillis(String date) throws ParseException {
        // A new formatter is made on each call; the parsed day becomes the millis of its local
        // midnight in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.parse(date).getTime();
    }

    private void createDateSelector() {
        // Inflated with no parent because BottomDialog takes this view as its content.
        View view = LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_view_user_profile_date_selector, null, false);

        calendarView = view.findViewById(WordsViewIds.calendar_view);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                StringBuilder result = new StringBuilder();
                // CalendarView months are zero-based, hence month + 1; month 0 with day 7 ends the
                // string in "-01-07".
                result.append(year)
                        .append("-")
                        .append(padTwoDigits(month + 1))
                        .append("-")
                        .append(padTwoDigits(dayOfMonth));

                deadlineText.setText(result.toString());
                // The tag records that a day was actually chosen; getDeadLine and the dismiss
                // listener read it.
                deadlineText.setTag(result.toString());
                updateTextColor(true);
                if (actionListener != null) {
                    actionListener.onAction();
                }
                // Dismissing also fires the dismiss listener, which finds the tag set and keeps
                // the dark colour.
                dateDialog.dismiss();
            }
        });

        dateDialog = new BottomDialog(context, view);
        dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A null or empty tag means no day was ever confirmed, so the label returns to the
                // grey placeholder colour. A cancelled dialog after an earlier pick keeps the dark
                // colour.
                Object tag = deadlineText.getTag();
                if (tag == null) {
                    updateTextColor(false);
                }
                if (TextUtils.isEmpty((String) tag)) {
                    updateTextColor(false);
                }
            }
        });
    }


    /**
     * true paints the label in the resource colour for a set date, and false paints it grey
     * #999999 for an unset one.
     */
    public void updateTextColor(boolean hasSet) {
        if (hasSet) {
            deadlineText.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333));
        } else {
            deadlineText.setTextColor(Color.parseColor("#999999"));
        }
    }


    /**
     * Reformats a yyyy-MM-dd day into the pattern with time, fraction and zone fields; the
     * conversion itself is done by DateUtils.
     */
    private String toIsoDeadLine(String date) throws ParseException {
        return DateUtils.convertDateFormat(
                date,
                "yyyy-MM-dd",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ"
        );
    }

    /**
     * Returns null when no day has been confirmed (tag null or empty) or when the conversion
     * throws; otherwise it returns the converted tag value.
     */
    public String getDeadLine() {
        Object tag = deadlineText.getTag();
        if (tag != null && !TextUtils.isEmpty((String) tag)) {
            try {
                String date = (String) tag;
                return toIsoDeadLine(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null or empty deadLine leaves the current label, tag and colour untouched; anything else
     * goes to setDeadLine.
     */
    public void applyDeadLine(@Nullable String deadLine, @Nullable String goalKey) {
        if (!TextUtils.isEmpty(deadLine)) {
            setDeadLine(deadLine);
        }
    }

    /**
     * Only the deadline question's text is used, shown in the countdown label.
     */
    public void bindQuestion(LorvaLiaApi.UserGoalDeadLineQuestionData questionData, LorvaLiaApi.UserDeclarationQuestionData questionData2) {
        countDownText.setText(questionData.question);
    }

    private String fromIsoDeadLine(String date) throws ParseException {
        return DateUtils.convertDateFormat(
                date,
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ",
                "yyyy-MM-dd"
        );
    }

    /**
     * Expects the long timestamp pattern. On success, text and tag get the yyyy-MM-dd day, the
     * label darkens and the listener fires. A string that does not parse changes nothing and
     * notifies no one.
     */
    public void setDeadLine(String deadLine) {
        try {
            String date = fromIsoDeadLine(deadLine);
            deadlineText.setText(date);
            deadlineText.setTag(date);
            updateTextColor(true);
            if (actionListener != null) {
                actionListener.onAction();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Left-pads with zeros to at least two characters: 7 becomes "07" and 12 stays "12".
     */
    private String padTwoDigits(int n) {
        String number = String.valueOf(n);
        while (number.length() < 2) {
            number = "0" + number;
        }
        return number;
    }
}
