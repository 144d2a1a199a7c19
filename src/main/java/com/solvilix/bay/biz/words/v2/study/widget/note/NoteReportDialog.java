/*
 * Wraps a confirm dialog holding five radio buttons, one for each report reason id from 1 to 5,
 * and sends the chosen id for one note to the note server. showReport records the note id, checks
 * the first reason and shows the dialog, while onCheckedChanged keeps reasonId in step with
 * whichever button becomes checked. The right button submits and the left one clears the choice
 * and closes the dialog. A submission closes the dialog whether the request succeeds or fails. The
 * owner calls cancelRequest to drop a pending submission, as NoteWidgetV2 does when it is
 * detached.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository;

import ui.dialog.ConfirmDialog;
import scheduler.MainThreadScheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public class NoteReportDialog implements CompoundButton.OnCheckedChangeListener {

    private final ConfirmDialog dialog;
    private final RadioGroup reasonGroup;
    private final RadioButton reasonButton1;
    private final RadioButton reasonButton2;
    private final RadioButton reasonButton3;
    private final RadioButton reasonButton4;
    private final RadioButton reasonButton5;
    private final Context context;
    /**
     * Held only so cancelRequest can unsubscribe the pending report request.
     */
    private Subscription submitSubscription;
    /**
     * Set by showReport before the dialog appears and sent with the report.
     */
    private String vocabNoteId;
    /**
     * -1 means no reason is chosen yet; submitReport sends nothing while it stays -1.
     */
    private int reasonId = -1;
    /**
     * True from the start of a submission until either callback runs, so repeated taps on submit
     * send a single request.
     */
    private boolean submitting = false;

    public NoteReportDialog(Context context) {
        this.context = context;
        // Inflated without a parent; the view is handed to ConfirmDialog below as its content.
        final View reportView = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_note_report, null);
        reasonGroup = (RadioGroup) reportView.findViewById(ViewIds.rg_report);
        reasonButton1 = (RadioButton) reportView.findViewById(ViewIds.rb_1);
        reasonButton2 = (RadioButton) reportView.findViewById(ViewIds.rb_2);
        reasonButton3 = (RadioButton) reportView.findViewById(ViewIds.rb_3);
        reasonButton4 = (RadioButton) reportView.findViewById(ViewIds.rb_4);
        reasonButton5 = (RadioButton) reportView.findViewById(ViewIds.rb_5);
        // All five buttons share this listener, which maps the checked button's id to a reason id.
        reasonButton1.setOnCheckedChangeListener(this);
        reasonButton2.setOnCheckedChangeListener(this);
        reasonButton3.setOnCheckedChangeListener(this);
        reasonButton4.setOnCheckedChangeListener(this);
        reasonButton5.setOnCheckedChangeListener(this);
        dialog = new ConfirmDialog(context, reportView, "取消", "提交");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onRightClick() {
                submitReport();
            }

            @Override
            public void onLeftClick() {
                resetReport();
            }
        });
    }

    private void resetReport() {
        // Unchecking the selected button fires onCheckedChanged with isChecked false, which leaves
        // reasonId as it was.
        reasonGroup.clearCheck();
        dialog.dismiss();
    }

    private void submitReport() {
        if (reasonId == -1 || submitting) {
            return;
        }
        submitting = true;
        final NoteApi.VocabNoteReport vocabNoteReport = new NoteApi.VocabNoteReport();
        vocabNoteReport.reasonId = this.reasonId;
        // The request runs on the IO scheduler and the callbacks arrive on the main thread, so
        // dismissing the dialog and showing a toast in them touch views from the right thread.
        submitSubscription =
                NoteRepository.getInstance(context)
                        .reportVocabNote(vocabNoteId, vocabNoteReport)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(SubscriberFactory.<JsonElement> create(context, new ResultCallback<JsonElement>() {

                            @Override
                            public boolean handlesFailure() {
                                return true;
                            }

                            @Override
                            public void onSuccess(JsonElement data) {
                                // The flag is cleared before resetReport so the next report can be
                                // sent.
                                submitting = false;
                                resetReport();
                                Toast.makeText(context, "提交举报成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                submitting = false;
                                resetReport();
                            }
                        }));
    }

    public void cancelRequest() {
        // Does nothing when no submission was made yet or the last one already finished.
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
    }

    public void showReport(String vocabNoteId) {
        this.vocabNoteId = vocabNoteId;
        // Checking the first button fires onCheckedChanged, so each newly opened report starts
        // with reasonId 1.
        reasonButton1.setChecked(true);
        dialog.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking events are ignored and only the newly checked button sets reasonId; for
        // example, checking the third button gives reasonId 3.
        if (isChecked) {
            if (buttonView.getId() == ViewIds.rb_1) {
                reasonId = 1;
            } else if (buttonView.getId() == ViewIds.rb_2) {
                reasonId = 2;
            } else if (buttonView.getId() == ViewIds.rb_3) {
                reasonId = 3;
            } else if (buttonView.getId() == ViewIds.rb_4) {
                reasonId = 4;
            } else if (buttonView.getId() == ViewIds.rb_5) {
                reasonId = 5;
            }
        }
        // Runs on every change, checked or not, and passes the button to the analytics
        // auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
