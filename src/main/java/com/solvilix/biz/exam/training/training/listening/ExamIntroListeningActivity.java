/*
 * Builds the listening part's entrance screen. renderPart inflates an entrance layout, adds one
 * row per section brief and swaps the result into contentLayout. A click on an unfinished row
 * starts the timer screen at that row's index. A click on a finished row calls fetchSection, which
 * loads the section off the main thread and, if the section has articles, marks the part done and
 * opens a web analysis page. The click handlers read the inherited partMetaData field, not
 * renderPart's parameter.
 */
package com.solvilix.biz.exam.training.training.listening;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.biz.exam.training.sdk.SectionBrief;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamIntroActivity;
import com.solvilix.biz.exam.training.training.thiz.analysis.activity.ExamAnalysisWebViewListener;
import com.solvilix.biz.exam.training.training.thiz.timer.activity.ExamTimerActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Locale;

import rx.schedulers.Schedulers;

public class ExamIntroListeningActivity extends ExamIntroActivity {
    private TextView partLabel;
    private LinearLayout sectionsContainer;
    private View entranceView;
    /**
     * Row icons are picked by row position, so row 0 gets the first drawable; the array holds
     * three entries.
     */
    private int[] sectionIcons = new int[]{R.drawable.biz_exam_training_icon_section_a, R.drawable.biz_exam_training_icon_section_b, R.drawable.biz_exam_training_icon_section_c};

    public ExamIntroListeningActivity() {
        MethodTrace.enter(8475);
        MethodTrace.exit(8475);
    }

    @Override
    protected void renderPart(final PartMetaData partMetaData) {
        MethodTrace.enter(8476);
        // The layout is inflated against contentLayout only for its layout params (attach is
        // false). It is attached at the end, after the old content is removed.
        entranceView = LayoutInflater.from(this).inflate(R.layout.biz_exam_training_layout_listening_entrance, this.contentLayout, false);
        partLabel = entranceView.findViewById(R.id.listening_entrance_tv_part_listening_label);
        sectionsContainer = entranceView.findViewById(R.id.listening_entrance_layout_part_listening_sections);
        // With null or empty briefs, the label and the section list keep their layout defaults,
        // but the entrance view still replaces the content.
        if (partMetaData.sectionBriefs != null && !partMetaData.sectionBriefs.isEmpty()) {
            // For example, three briefs give a label saying the listening part has 3 sections.
            partLabel.setText(String.format(Locale.US, "听力部分包括%s个Section", partMetaData.sectionBriefs.size()));
            // Drops any child rows the inflated layout already holds, so the container ends with
            // exactly one row per brief.
            sectionsContainer.removeAllViews();
            for (int i = 0; i < partMetaData.sectionBriefs.size(); i++) {
                final SectionBrief sectionBrief = partMetaData.sectionBriefs.get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.biz_exam_training_item_listening_section, sectionsContainer, false);
                ImageView sectionIcon = itemView.findViewById(R.id.listening_entrance_iv_listening_item_icon);
                ImageView doneIcon = itemView.findViewById(R.id.listening_section_iv_done);
                TextView label = itemView.findViewById(R.id.listening_entrance_tv_listening_item_label);
                label.setText(sectionBrief.name);
                doneIcon.setVisibility(sectionBrief.done ? View.VISIBLE : View.GONE);
                sectionIcon.setImageResource(sectionIcons[i]);
                // The row index is stored as the tag and read back on click, giving the section
                // position handed to the timer screen.
                itemView.setTag(i);
                itemView.setOnClickListener(new View.OnClickListener() {
                    {
                        MethodTrace.enter(8469);
                        MethodTrace.exit(8469);
                    }

                    @Override
                    public void onClick(View view) {
                        MethodTrace.enter(8470);
                        // A finished section opens its analysis, otherwise the timed practice starts
                        if (sectionBrief.done) {
                            // Only the id is passed on; the result handling inside fetchSection
                            // decides whether any screen opens.
                            fetchSection(sectionBrief.id);
                        } else {
                            // Starts the timer at the clicked section's index, so the second row
                            // starts it at index 1.
                            startActivity(ExamTimerActivity.createIntentAt(ExamIntroListeningActivity.this, ExamIntroListeningActivity.this.partMetaData, (int) itemView.getTag()));
                        }
                        // The click is reported to the analytics tracker on both branches, after
                        // navigation has been started.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodTrace.exit(8470);
                    }
                });
                sectionsContainer.addView(itemView);
            }

        }
        contentLayout.removeAllViews();
        contentLayout.addView(entranceView);
        MethodTrace.exit(8476);
    }

    private void fetchSection(String sectionId) {
        MethodTrace.enter(8477);
        // The progress dialog shown here is closed in both handleSection and onFailure.
        showProgressDialog();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the handlers can touch views and start activities. Binding to DESTROY stops
        // delivery once the activity is destroyed.
        SectionApi.getInstance(this).fetchSection(sectionId)
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<Section>() {
                    {
                        MethodTrace.enter(8471);
                        MethodTrace.exit(8471);
                    }

                    @Override
                    public void onSuccess(Section section) {
                        MethodTrace.enter(8474);
                        handleSection(section);
                        MethodTrace.exit(8474);
                    }

                    public void handleSection(Section section) {
                        MethodTrace.enter(8472);
                        dismissProgressDialog();
                        // A section with null or empty articles only closes the dialog and opens
                        // nothing.
                        if (section.sectionArticles != null && !section.sectionArticles.isEmpty()) {
                            // The part is marked done before it is serialised into the intent, so
                            // the analysis page receives isDone as true.
                            partMetaData.isDone = true;
                            // Builds a web screen whose URL is formatted from the exam id, part id
                            // and part type. It uses the reading analysis layout and the analysis
                            // listener class, and carries the part metadata as JSON under
                            // key_part_metadata.
                            Intent intent = new WebIntentBuilder(ExamIntroListeningActivity.this)
                                    .url(String.format(Locale.US, "https://www.exam-assistant.example/web/assistant/exams/%s/examParts/%s/part-page?part_type=%d", partMetaData.examId, partMetaData.partId, partMetaData.partType))
                                    .layout(R.layout.biz_exam_training_activity_reading_analysis)
                                    .listener(ExamAnalysisWebViewListener.class)
                                    .extra("key_part_metadata", Model.toJson(partMetaData))
                                    .build();
                            startActivity(intent);
                        }
                        MethodTrace.exit(8472);
                    }

                    @Override
                    public void onFailure(RespException error) {
                        MethodTrace.enter(8473);
                        dismissProgressDialog();
                        // Error reporting is left to the shared ErrorHandler, and the user stays
                        // on the entrance screen.
                        ErrorHandler.handle(error);
                        MethodTrace.exit(8473);
                    }
                });
        MethodTrace.exit(8477);
    }

    @Override
    protected void renderSection(SectionMetaData sectionMetaData) {
        // Only traces; the section rows for this part come from renderPart.
        MethodTrace.enter(8478);
        MethodTrace.exit(8478);
    }
}
