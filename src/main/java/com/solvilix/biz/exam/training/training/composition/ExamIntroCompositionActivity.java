/*
 * Shows the intro screen for a composition part, as a subclass of ExamIntroActivity that uses its
 * contentLayout, partMetaData and sectionMetaData. renderPart inflates the entrance layout, links
 * word taps in the description to a lookup dialog and builds the hint popup. renderSection then
 * fills in the description and hint and attaches the entrance view, so renderPart must run first
 * because renderSection uses the views it creates. onClick routes the hint, check-answer and
 * timing controls. Before opening the timer screen, timing reads a stored int keyed by examId plus
 * partId and asks whether to resume or restart.
 */
package com.solvilix.biz.exam.training.training.composition;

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

public class ExamIntroCompositionActivity extends ExamIntroActivity implements View.OnClickListener {

    /**
     * Inflated in renderPart but added to contentLayout only in renderSection, after the
     * description is set.
     */
    private View entranceView;
    private Button timingButton;
    private TextView checkAnswerLabel;
    private TextView directionsLabel;
    private WordSelectionView descriptionView;
    private WordSearchingDialog wordSelector;
    private HintPopup hintPopup;
    private View hintView;
    private View hintTrigger;
    private TextView hintContent;

    public ExamIntroCompositionActivity() {
        MethodTrace.enter(8457);
        MethodTrace.exit(8457);
    }

    @Override
    protected void renderPart(PartMetaData data) {
        MethodTrace.enter(8458);
        // Inflating with contentLayout as parent and attachToRoot false gives the view that
        // parent's layout params without attaching it yet.
        entranceView = LayoutInflater.from(this)
                .inflate(R.layout.biz_exam_training_layout_composition_entrance, contentLayout, false);
        // Inflated without a parent because it becomes the hint popup's content view, not part of
        // the screen layout.
        hintView = View.inflate(this, R.layout.biz_exam_training_layout_hint, null);
        hintTrigger = entranceView.findViewById(R.id.composition_entrance_view_hint);
        hintContent = (TextView) hintView.findViewById(R.id.layout_hint_tv_content);

        checkAnswerLabel = (TextView) entranceView.findViewById(R.id.composition_entrance_tv_part_reading_check_answer);

        directionsLabel = (TextView) entranceView.findViewById(R.id.composition_entrance_tv_directions_label);
        directionsLabel.getPaint().setFakeBoldText(true);
        descriptionView = (WordSelectionView) entranceView.findViewById(R.id.composition_entrance_tv_description);
        descriptionView.setWordSelectable(true);
        // A selected word is passed to the lookup dialog. The null check matters because the
        // dialog is only created further down in this method.
        descriptionView.setOnWordSelectedListener(new WordSelectionView.WordSelectedListener() {
            {
                MethodTrace.enter(8447);
                MethodTrace.exit(8447);
            }

            @Override
            public void onWordSelected(WordSelectionView wordSelectionView, String word) {
                MethodTrace.enter(8448);
                if (wordSelector != null) {
                    wordSelector.searchWord(word);
                }
                MethodTrace.exit(8448);
            }
        });

        wordSelector = new WordSearchingDialog(this, 0);
        // Closing the lookup panel clears the highlighted word in the description, so the next tap
        // starts from a clean selection.
        wordSelector.setPanelDismissListener(new WordSearchingDialog.PanelDismissListener() {
            {
                MethodTrace.enter(8449);
                MethodTrace.exit(8449);
            }

            @Override
            public void onDismiss() {
                MethodTrace.enter(8450);
                if (descriptionView != null) {
                    descriptionView.clearSelection();
                }
                MethodTrace.exit(8450);
            }
        });

        timingButton = (Button) entranceView.findViewById(R.id.composition_entrance_btn_part_timing);

        timingButton.setOnClickListener(this);
        hintTrigger.setOnClickListener(this);
        checkAnswerLabel.setOnClickListener(this);

        // Empties the content area; the entrance view is added again only if renderSection gets a
        // questionnaire.
        contentLayout.removeAllViews();

        hintPopup = new HintPopup.Builder(this)
                .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                .setTitle("思路提示")
                .setIcon(ContextCompat.getDrawable(this, R.drawable.biz_exam_training_icon_big_bulb_hint))
                .setCloseIcon(
                        ContextCompat.getDrawable(this, R.drawable.biz_exam_training_icon_hint_close))
                .setContentView(hintView)
                .setListener(new HintPopup.HintPopupListener() {
                    {
                        MethodTrace.enter(8451);
                        MethodTrace.exit(8451);
                    }

                    // The show and dismiss callbacks only trace; the popup handles its own
                    // display.
                    @Override
                    public void onShow(View hintTrigger) {
                        MethodTrace.enter(8452);
                        MethodTrace.exit(8452);
                    }

                    @Override
                    public void onDismiss(View hintTrigger) {
                        MethodTrace.enter(8453);
                        MethodTrace.exit(8453);
                    }
                })
                .build();
        MethodTrace.exit(8458);
    }

    @Override
    protected void renderSection(SectionMetaData data) {
        MethodTrace.enter(8459);
        // Without data or a questionnaire nothing is added, so contentLayout stays empty after
        // renderPart cleared it.
        if (data == null || data.questionnaire == null) {
            MethodTrace.exit(8459);
            return;
        }
        descriptionView.setContent(TextFormatter.format(data.questionnaire.description));
        contentLayout.addView(entranceView);
        // A missing section still shows the description; only the hint text is left unset.
        if (data.section == null) {
            MethodTrace.exit(8459);
            return;
        }
        hintContent.setText(TextFormatter.format(data.section.hint));
        MethodTrace.exit(8459);
    }

    @Override
    public void onClick(View v) {
        MethodTrace.enter(8460);
        int viewId = v.getId();
        // Routing is by view id because this activity is the single click listener for all three
        // controls.
        if (viewId == R.id.composition_entrance_view_hint) {
            hintPopup.show();
        } else if (viewId == R.id.composition_entrance_tv_part_reading_check_answer) {
            startActivity(ExamAnalysisActivity.newIntent(this, partMetaData, sectionMetaData));
        } else if (viewId == R.id.composition_entrance_btn_part_timing) {
            // With no part data, only the click is tracked and no screen opens.
            if (partMetaData == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodTrace.exit(8460);
                return;
            }
            // The key is examId joined to partId, for example "e1" + "p2" gives "e1p2". An absent
            // key reads as 0, which opens the timer directly with no prompt.
            int flag = PrefsHelper.getInt(this, partMetaData.examId + partMetaData.partId,0);
            if (flag == 0) {
                startActivity(ExamTimerActivity.createIntent(this, partMetaData, sectionMetaData));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodTrace.exit(8460);
                return;
            }
            // A stored value prompts a choice: the positive button keeps it, so the timer goes on
            // from it, the negative button deletes it before opening the timer.
            new ConfirmDialog(this, "接着上次继续写吗?", "继续计时", "重新计时",
                    new ConfirmDialog.ConfirmDialogListener() {
                        {
                            MethodTrace.enter(8454);
                            MethodTrace.exit(8454);
                        }

                        @Override
                        public void onConfirm(DialogInterface dialog, int which) {
                            MethodTrace.enter(8455);
                            startActivity(ExamTimerActivity
                                    .createIntent(ExamIntroCompositionActivity.this, partMetaData, sectionMetaData));
                            MethodTrace.exit(8455);
                        }

                        @Override
                        public void onCancel(DialogInterface dialog, int which) {
                            MethodTrace.enter(8456);
                            PrefsHelper.remove(ExamIntroCompositionActivity.this, partMetaData.examId + partMetaData.partId);
                            startActivity(ExamTimerActivity
                                    .createIntent(ExamIntroCompositionActivity.this, partMetaData, sectionMetaData));
                            MethodTrace.exit(8456);
                        }
                    }).show();
        }
        // Every path tracks the click once; the early returns above do their own tracking before
        // leaving.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodTrace.exit(8460);
    }
}
