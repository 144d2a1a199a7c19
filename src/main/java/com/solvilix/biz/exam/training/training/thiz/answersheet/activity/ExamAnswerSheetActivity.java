/*
 * Answer sheet for real-exam tests. newIntent stores the part and section metadata as JSON extras,
 * and createPresenter reads them back under the same keys, sets the title from partType and builds
 * an ExamAnswerSheetPresenter from both.
 */
package com.solvilix.biz.exam.training.training.thiz.answersheet.activity;

import android.content.Context;
import android.content.Intent;

import com.solvilix.base.http.Model;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.training.thiz.answersheet.presenter.BaseAnswerSheetPresenter;
import com.solvilix.biz.exam.training.training.thiz.answersheet.presenter.ExamAnswerSheetPresenter;
import com.solvilix.lib.anr.mt.MethodTrace;

/***
 * 真题测试的答题卡
 */
public class ExamAnswerSheetActivity extends AnswerSheetActivity {

    /**
     * Filled in createPresenter, which the base onCreate calls.
     */
    private PartMetaData partMetaData;

    public ExamAnswerSheetActivity() {
        MethodTrace.enter(8691);
        MethodTrace.exit(8691);
    }

    @Override
    protected BaseAnswerSheetPresenter createPresenter() {
        MethodTrace.enter(8692);
        // Expects the activity to be started through newIntent, because partMetaData.partType is
        // read right after parsing.
        partMetaData = Model.fromJson(getIntent().getStringExtra("key_part_metadata"),
                PartMetaData.class);
        SectionMetaData sectionMetaData = Model.fromJson(getIntent().getStringExtra("key_section_metadata"),
                SectionMetaData.class);

        setTitleForPart(partMetaData.partType);
        ExamAnswerSheetPresenter presenter = new ExamAnswerSheetPresenter(partMetaData, sectionMetaData);
        MethodTrace.exit(8692);
        return presenter;
    }

    /**
     * The extra keys must match the ones createPresenter reads back.
     */
    public static Intent newIntent(Context context, PartMetaData partMetaData, SectionMetaData sectionMetaData) {
        MethodTrace.enter(8693);
        Intent intent = new Intent(context, ExamAnswerSheetActivity.class);
        intent.putExtra("key_part_metadata", Model.toJson(partMetaData));
        intent.putExtra("key_section_metadata", Model.toJson(sectionMetaData));
        MethodTrace.exit(8693);
        return intent;
    }
}
