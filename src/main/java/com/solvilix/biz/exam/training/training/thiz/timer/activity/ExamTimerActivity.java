/*
 * Hosts a countdown screen for one exam part by picking a TimerController from the part's type and
 * handing it the layout, setup and the start, resume, pause, stop and destroy callbacks. Callers
 * build the launch intent with createIntent, which stores part and section metadata as JSON, or
 * with createIntentAt, which stores the part plus a section position. onCreate decodes those
 * extras, sets the title and chooses the controller. The controller has to exist before
 * setContentView and init, because the layout and every later lifecycle forward go through it.
 */
package com.solvilix.biz.exam.training.training.thiz.timer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.solvilix.base.http.Model;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.training.thiz.timer.controller.DefaultTimerController;
import com.solvilix.biz.exam.training.training.thiz.timer.controller.ReadingTimerController;
import com.solvilix.biz.exam.training.training.thiz.timer.controller.SectionTimerController;
import com.solvilix.biz.exam.training.training.thiz.timer.controller.TimerController;
import com.solvilix.lib.anr.mt.MethodTrace;

public class ExamTimerActivity extends BizActivity {

    /**
     * Assigned once in onCreate from partMetaData.partType; every lifecycle override below
     * forwards to it.
     */
    private TimerController controller;

    private PartMetaData partMetaData;

    private SectionMetaData sectionMetaData;

    public ExamTimerActivity() {
        MethodTrace.enter(8850);
        MethodTrace.exit(8850);
    }

    @Override
    protected Toolbar getToolbar() {
        MethodTrace.enter(8851);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar_white);
        MethodTrace.exit(8851);
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTrace.enter(8852);
        super.onCreate(savedInstanceState);

        // Decodes the JSON strings written by createIntent or createIntentAt. createIntentAt
        // writes no section extra, so in that path sectionMetaData is decoded from an absent
        // string.
        partMetaData = Model.fromJson(getIntent().getStringExtra("part_meta_data"), PartMetaData.class);
        sectionMetaData = Model.fromJson(getIntent().getStringExtra("section_meta_data"), SectionMetaData.class);


        if (partMetaData != null) {
            setTitle(partMetaData.title);
            switch (partMetaData.partType) {
                case 1:
                    // Falls back to 0 when the activity was launched through createIntent, which
                    // puts no part_position extra.
                    int position = getIntent().getIntExtra("part_position", 0);
                    if (!partMetaData.sectionBriefs.isEmpty()) {
                        // Appends the chosen section's name directly to the part title with no
                        // separator, so a title "Part A" and a section name "Reading" give "Part
                        // AReading".
                        setTitle(partMetaData.title + partMetaData.sectionBriefs.get(position).name);
                    }
                    controller = new SectionTimerController(position);
                    break;
                case 2:
                    controller = new ReadingTimerController();
                    break;
                case 3:
                case 4:
                // Types 3 and 4 and any unlisted type all share the default controller.
                default:
                    controller = new DefaultTimerController();
            }
        }
        // Each controller supplies its own layout id. init runs after this, so that layout is
        // already in place when the controller receives the activity.
        setContentView(controller.getContentLayout());

        controller.init(this, partMetaData, sectionMetaData);
        MethodTrace.exit(8852);
    }

    @Override
    protected void onStart() {
        MethodTrace.enter(8853);
        super.onStart();
        // Forwards after the superclass call. The same pattern holds for pause, stop, resume and
        // destroy.
        controller.onStart();
        MethodTrace.exit(8853);
    }

    @Override
    protected void onPause() {
        MethodTrace.enter(8854);
        super.onPause();
        controller.onPause();
        MethodTrace.exit(8854);
    }

    @Override
    protected void onStop() {
        MethodTrace.enter(8855);
        super.onStop();
        controller.onStop();
        MethodTrace.exit(8855);
    }

    @Override
    protected void onResume() {
        MethodTrace.enter(8856);
        super.onResume();
        controller.onResume();
        MethodTrace.exit(8856);
    }

    @Override
    protected void onDestroy() {
        MethodTrace.enter(8857);
        super.onDestroy();
        controller.onDestroy();
        MethodTrace.exit(8857);
    }

    /**
     * Serializes both metadata objects with Model.toJson. No position is stored, so a section-type
     * part opens at section 0.
     */
    public static Intent createIntent(Context context, PartMetaData part, SectionMetaData section) {
        MethodTrace.enter(8858);
        Intent intent = new Intent(context, ExamTimerActivity.class);
        String partMetaData = Model.toJson(part);
        String sectionMetaData = Model.toJson(section);
        intent.putExtra("part_meta_data", partMetaData);
        intent.putExtra("section_meta_data", sectionMetaData);
        MethodTrace.exit(8858);
        return intent;
    }

    /**
     * Stores only the part and the section index. Only the type-1 branch of onCreate reads the
     * index, and no section extra is written.
     */
    public static Intent createIntentAt(Context context, PartMetaData part, int position) {
        MethodTrace.enter(8859);
        Intent intent = new Intent(context, ExamTimerActivity.class);
        String partMetaData = Model.toJson(part);
        intent.putExtra("part_meta_data", partMetaData);
        intent.putExtra("part_position", position);
        MethodTrace.exit(8859);
        return intent;
    }

}
