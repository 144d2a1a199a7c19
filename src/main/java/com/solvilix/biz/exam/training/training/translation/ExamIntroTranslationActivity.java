/*
 * Builds the intro screen for a translation exam part and sends the user on to its hint, answer
 * analysis or timer screens. renderPart inflates the entrance and hint layouts, links word
 * selection in the description to a word-search dialog, builds the hint popup and empties
 * contentLayout. renderSection then fills in the texts and adds the entrance view. renderPart must
 * run first, because renderSection and onClick use the views and popup it stores in fields.
 * contentLayout, partMetaData and sectionMetaData are inherited from ExamIntroActivity. Each
 * method brackets its work with MethodTrace enter and exit calls, and every early return calls
 * exit first.
 */
package com.solvilix.biz.exam.training.training.translation;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.biz.base.ws.WordSearchingDialog;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.cview.HintPopup;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.common.dialog.ConfirmDialog;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamIntroActivity;
import com.solvilix.biz.exam.training.training.thiz.analysis.activity.ExamAnalysisActivity;
import com.solvilix.biz.exam.training.training.thiz.timer.activity.ExamTimerActivity;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;
import prefs.PrefsHelper;
import com.solvilix.kit.TextFormatter;
import com.solvilix.lib.anr.mt.MethodTrace;

/**
 * Handles clicks on the hint view, the check-answer text and the timing button itself, so one
 * onClick method routes all three by view id.
 */
public class ExamIntroTranslationActivity extends ExamIntroActivity implements View.OnClickListener {
    private WordSelectionView descriptionView;
    private View entranceView;
    private View hintView;
    private View hintLayout;
    private TextView directionsLabel;
    private TextView checkAnswerText;
    private TextView translationCnText;
    private TextView hintContentText;
    private Button timingButton;
    private WordSearchingDialog wordSelectionHelper;
    private HintPopup hintPopup;

    public ExamIntroTranslationActivity() {
        MethodTrace.enter(9025);
        MethodTrace.exit(9025);
    }

    @Override
    protected void renderPart(PartMetaData meta) {
        MethodTrace.enter(9026);
        entranceView = LayoutInflater.from(this).inflate(R.layout.biz_exam_training_layout_translation_entrance, contentLayout, false);
        // Inflated with no parent because this view becomes the content of the hint popup rather
        // than part of the screen.
        hintLayout = View.inflate(this, R.layout.biz_exam_training_layout_hint, null);
        hintContentText = hintLayout.findViewById(R.id.layout_hint_tv_content);
        hintView = entranceView.findViewById(R.id.translation_entrance_view_hint);
        checkAnswerText = entranceView.findViewById(R.id.translation_entrance_tv_part_check_answer);
        translationCnText = entranceView.findViewById(R.id.translation_entrance_tv_translation_cn);
        directionsLabel = entranceView.findViewById(R.id.translation_entrance_tv_directions_label);
        // Setting fake bold on the paint is posted, so it runs from the UI thread queue after this
        // method returns rather than during inflation.
        directionsLabel.post(new Runnable() {
            {
                MethodTrace.enter(9013);
                MethodTrace.exit(9013);
            }

            @Override
            public void run() {
                MethodTrace.enter(9014);
                directionsLabel.getPaint().setFakeBoldText(true);
                MethodTrace.exit(9014);
            }
        });

        descriptionView = entranceView.findViewById(R.id.translation_entrance_tv_description);
        descriptionView.setWordSelectable(true);
        // A selected word is looked up through the search dialog. The null check covers the gap
        // before wordSelectionHelper is assigned below.
        descriptionView.setOnWordSelectedListener(new WordSelectionView.WordSelectedListener() {
            {
                MethodTrace.enter(9015);
                MethodTrace.exit(9015);
            }

            @Override
            public void onWordSelected(WordSelectionView wsv, String word) {
                MethodTrace.enter(9016);
                if (wordSelectionHelper != null) {
                    wordSelectionHelper.searchWord(word);
                }
                MethodTrace.exit(9016);
            }
        });

        wordSelectionHelper = new WordSearchingDialog(this, 0);
        // When the search panel closes, the highlighted word in the description is cleared, so
        // selection and panel stay in step.
        wordSelectionHelper.setPanelDismissListener(new WordSearchingDialog.PanelDismissListener() {
            {
                MethodTrace.enter(9017);
                MethodTrace.exit(9017);
            }

            @Override
            public void onDismiss() {
                MethodTrace.enter(9018);
                descriptionView.clearSelection();
                MethodTrace.exit(9018);
            }
        });

        timingButton = entranceView.findViewById(R.id.translation_entrance_btn_part_timing);
        timingButton.setOnClickListener(this);
        hintView.setOnClickListener(this);
        checkAnswerText.setOnClickListener(this);
        // Clears any earlier content. If renderSection later returns at its first null check, the
        // layout stays empty.
        contentLayout.removeAllViews();
        // The popup is built once per renderPart call and shown from onClick. Its listener
        // callbacks do nothing beyond tracing.
        hintPopup = new HintPopup.Builder(this)
                .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                .setTitle("思路提示")
                .setIcon(ContextCompat.getDrawable(this, R.drawable.biz_exam_training_icon_big_bulb_hint))
                .setCloseIcon(ContextCompat.getDrawable(this, R.drawable.biz_exam_training_icon_hint_close))
                .setContentView(hintLayout)
                .setListener(new HintPopup.HintPopupListener() {
                    {
                        MethodTrace.enter(9019);
                        MethodTrace.exit(9019);
                    }

                    @Override
                    public void onShow(View v) {
                        MethodTrace.enter(9020);
                        MethodTrace.exit(9020);
                    }

                    @Override
                    public void onDismiss(View v) {
                        MethodTrace.enter(9021);
                        MethodTrace.exit(9021);
                    }
                }).build();
        MethodTrace.exit(9026);
    }

    @Override
    protected void renderSection(SectionMetaData meta) {
        MethodTrace.enter(9027);
        // With no metadata or questionnaire, the entrance view is never added, so the screen shows
        // nothing from this part.
        if (meta == null || meta.questionnaire == null) {
            MethodTrace.exit(9027);
            return;
        } else {
            // Only the first questionnaire section's content is shown. A null or empty list leaves
            // the translation text unchanged.
            if (meta.questionnaire.sections != null && !meta.questionnaire.sections.isEmpty()) {
                translationCnText.setText(meta.questionnaire.sections.get(0).content);
            }
            descriptionView.setContent(TextFormatter.format(meta.questionnaire.description));
            contentLayout.addView(entranceView);
        }
        // The entrance view is already on screen at this point, so a missing section only leaves
        // the hint popup text unset.
        if (meta.section == null) {
            MethodTrace.exit(9027);
            return;
        }
        hintContentText.setText(TextFormatter.format(meta.section.hint));
        MethodTrace.exit(9027);
    }

    @Override
    public void onClick(View v) {
        MethodTrace.enter(9028);
        // Dispatches on view id. Ids other than the three handled here skip straight to click
        // tracking.
        int id = v.getId();
        if (id == R.id.translation_entrance_view_hint) {
            hintPopup.show();
        } else if (id == R.id.translation_entrance_tv_part_check_answer) {
            // Passes both metadata objects to the analysis screen unchanged, even if either is
            // null.
            startActivity(ExamAnalysisActivity.newIntent(this, partMetaData, sectionMetaData));
        } else if (id == R.id.translation_entrance_btn_part_timing) {
            // Without part metadata there is no key for the saved timing value. The click is still
            // tracked, but nothing opens.
            if (partMetaData == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodTrace.exit(9028);
                return;
            }

            // A non-zero stored value for this part means an earlier timing run exists
            boolean isTimed = PrefsHelper.getInt(this, partMetaData.examId + partMetaData.partId, 0) != 0;
            // If no earlier run is stored, the timer opens at once and no dialog is shown.
            if (!isTimed) {
                startActivity(ExamTimerActivity.createIntent(this, partMetaData, sectionMetaData));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodTrace.exit(9028);
                return;
            }

            // The positive choice keeps the stored value, so the timer goes on from it. The negative
            // choice removes it before opening the timer. The key must match the one read above.
            new ConfirmDialog(this, "接着上次继续写吗?", "继续计时", "重新计时", new ConfirmDialog.ConfirmDialogListener() {
                {
                    MethodTrace.enter(9022);
                    MethodTrace.exit(9022);
                }

                @Override
                public void onConfirm(DialogInterface dialog, int which) {
                    MethodTrace.enter(9023);
                    // Opens the timer with the same intent as the first-run path, leaving the
                    // stored value in place.
                    startActivity(ExamTimerActivity.createIntent(ExamIntroTranslationActivity.this, partMetaData, sectionMetaData));
                    MethodTrace.exit(9023);
                }

                @Override
                public void onCancel(DialogInterface dialog, int which) {
                    MethodTrace.enter(9024);
                    // The key is built by the same expression as the read in onClick.
                    PrefsHelper.remove(ExamIntroTranslationActivity.this, partMetaData.examId + partMetaData.partId);
                    startActivity(ExamTimerActivity.createIntent(ExamIntroTranslationActivity.this, partMetaData, sectionMetaData));
                    MethodTrace.exit(9024);
                }
            }).show();
        }
        // Shared exit for the hint and answer branches and after the dialog is shown. The click is
        // tracked before the dialog choice is made.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodTrace.exit(9028);
    }
}
