/*
 * Pairs a questionnaire with a section so both can be handed to a screen together as one value.
 */
package com.solvilix.biz.exam.training.common.data;

import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.lib.anr.mt.MethodTrace;

/**
 * section通用属性类
 */
public class SectionMetaData {
    public Questionnaire questionnaire;
    public Section section;

    public SectionMetaData(Questionnaire questionnaire, Section section) {
        MethodTrace.enter(8319);
        this.questionnaire = questionnaire;
        this.section = section;
        MethodTrace.exit(8319);
    }

    /**
     * Leaves both fields null; ExamIntroCompositionActivity.renderSection returns early when the
     * questionnaire is null.
     */
    public SectionMetaData() {
        MethodTrace.enter(8320);
        MethodTrace.exit(8320);
    }
}
