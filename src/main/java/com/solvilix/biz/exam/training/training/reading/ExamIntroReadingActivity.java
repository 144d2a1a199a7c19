/*
 * Builds the reading part's entrance screen and routes its two actions. renderPart inflates the
 * entrance layout, sets a section-count label and registers the activity itself as click listener
 * for the timing button and the check-answer view. onClick tells the two apart by view id.
 * Checking answers opens the answer sheet. Timing starts the timer screen, but first asks whether
 * to resume when a value stored for this exam and part is non-zero.
 */
package com.solvilix.biz.exam.training.training.reading;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.dialog.ConfirmDialog;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamIntroActivity;
import com.solvilix.biz.exam.training.training.thiz.answersheet.activity.ExamAnswerSheetActivity;
import com.solvilix.biz.exam.training.training.thiz.timer.activity.ExamTimerActivity;
import prefs.PrefsHelper;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.Locale;

public class ExamIntroReadingActivity extends ExamIntroActivity implements View.OnClickListener {
    private TextView partLabel;
    private TextView checkAnswerView;
    private View entranceView;
    private Button timingButton;

    public ExamIntroReadingActivity(){
        MethodTrace.enter(8489);
        MethodTrace.exit(8489);
    }

    @Override
    protected void renderPart(PartMetaData partMetaData) {
        MethodTrace.enter(8490);
        entranceView = LayoutInflater.from(this).inflate(R.layout.biz_exam_training_layout_reading_entrance, this.contentLayout, false);
        partLabel = entranceView.findViewById(R.id.reading_entrance_tv_part_reading_label);
        checkAnswerView = entranceView.findViewById(R.id.reading_entrance_tv_part_reading_check_answer);
        timingButton = entranceView.findViewById(R.id.reading_entrance_btn_part_reading_timing);
        // Unlike the listening screen, the section briefs only feed the label's count; no
        // per-section rows are built.
        if (partMetaData.sectionBriefs != null && !partMetaData.sectionBriefs.isEmpty()) {
            partLabel.setText(String.format(Locale.US, "阅读部分包括%s个Section", partMetaData.sectionBriefs.size()));

        }
        // The new entrance view replaces whatever contentLayout held, so repeated calls still
        // leave a single copy on screen.
        contentLayout.removeAllViews();
        contentLayout.addView(entranceView);
        // Both views share this activity's onClick, which is why it branches on the view id.
        timingButton.setOnClickListener(this);
        checkAnswerView.setOnClickListener(this);
        MethodTrace.exit(8490);
    }

    @Override
    protected void renderSection(SectionMetaData sectionMetaData) {
        MethodTrace.enter(8491);
        MethodTrace.exit(8491);
    }

    @Override
    public void onClick(View v) {
        MethodTrace.enter(8492);
        // Ids other than the two handled ones fall through to the tracking call at the end.
        int id = v.getId();
        if(id == R.id.reading_entrance_tv_part_reading_check_answer){
            startActivity(ExamAnswerSheetActivity.newIntent(this, partMetaData, null));
        }else if(id == R.id.reading_entrance_btn_part_reading_timing){
            // Without part metadata the timing action is ignored, but the click is still tracked,
            // because this early return skips the shared exit below.
            if (partMetaData == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodTrace.exit(8492);
                return;
            }
            // A non-zero stored value means an earlier timing session of this part can be resumed
            if (PrefsHelper.getInt(this, partMetaData.examId + partMetaData.partId, 0) == 0) {
                startActivity(ExamTimerActivity.createIntent(this, partMetaData, null));
            } else {
                // The dialog asks whether to carry on from last time. Continue timing is the
                // confirm action and restart timing is the cancel action.
                new ConfirmDialog(this, "接着上次继续写吗?",
                        "继续计时", "重新计时", new ConfirmDialog.ConfirmDialogListener() {
                    {
                        MethodTrace.enter(8486);
                        MethodTrace.exit(8486);
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        MethodTrace.enter(8487);
                        // The stored value is kept, so the timer goes on from it. The negative button
                        // removes it.
                        startActivity(ExamTimerActivity.createIntent(ExamIntroReadingActivity.this, partMetaData, null));
                        MethodTrace.exit(8487);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog, int which) {
                        MethodTrace.enter(8488);
                        // Removing the key means the next timing click here finds 0 and starts
                        // directly, without asking again.
                        PrefsHelper.remove(ExamIntroReadingActivity.this, partMetaData.examId + partMetaData.partId);
                        startActivity(ExamTimerActivity.createIntent(ExamIntroReadingActivity.this, partMetaData, null));
                        MethodTrace.exit(8488);
                    }
                }).show();
            }

        }
        // Reached after either branch and for unmatched ids; the null-metadata path tracks the
        // click on its own before returning.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodTrace.exit(8492);
    }
}
