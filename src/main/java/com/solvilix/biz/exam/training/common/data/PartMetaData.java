/*
 * Holds the display data of one exam part and builds it from an ExamPart and its section briefs
 * through convertData. The type checks compare partType with fixed codes. checkAllSectionDone
 * reads the copied briefs to tell whether the part's sections are finished.
 */
package com.solvilix.biz.exam.training.common.data;

import com.solvilix.biz.exam.training.sdk.ExamPart;
import com.solvilix.biz.exam.training.sdk.SectionBrief;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷通用属性类
 */
public class PartMetaData {
    public int partType; // 试卷类型
    public String title;
    public int countdown;
    public float totalScore;
    public String examId;
    public String partId;
    /**
     * Starts as an empty list, so an instance made with the default constructor has no briefs
     * rather than a null list.
     */
    public List<SectionBrief> sectionBriefs = new ArrayList<>();
    public boolean isDone;

    public PartMetaData() {
        MethodTrace.enter(8312);
        MethodTrace.exit(8312);
    }

    /**
     * examPart must be non-null because its fields are read directly. isDone needs progress of at
     * least 1.0, so 0.99 gives false and 1.0 gives true.
     */
    public static PartMetaData convertData(String examId, ExamPart examPart,
                                           List<SectionBrief> sectionBriefs) {
        MethodTrace.enter(8313);
        PartMetaData partMetaData = new PartMetaData();
        partMetaData.partType = examPart.partType;
        partMetaData.title = examPart.name;
        partMetaData.countdown = examPart.time;
        partMetaData.totalScore = examPart.totalScore;
        partMetaData.examId = examId;
        partMetaData.partId = examPart.id;
        partMetaData.isDone = examPart.progress >= 1.0f ? true : false;
        // A null or empty argument leaves the list empty. Otherwise the briefs are copied into
        // this object's own list, so adding to or removing from the caller's list later does not
        // change it.
        if (sectionBriefs != null && !sectionBriefs.isEmpty()) {
            partMetaData.sectionBriefs.clear();
            partMetaData.sectionBriefs.addAll(sectionBriefs);
        }
        MethodTrace.exit(8313);
        return partMetaData;
    }

    /**
     * The four type checks compare partType with 3, 4, 2 and 1; a code outside 1 to 4 matches none
     * of them.
     */
    public boolean isTypeComposition() {
        MethodTrace.enter(8314);
        boolean isComposition = partType == 3;
        MethodTrace.exit(8314);
        return isComposition;
    }

    public boolean isTypeTranslation() {
        MethodTrace.enter(8315);
        boolean isTranslation = partType == 4;
        MethodTrace.exit(8315);
        return isTranslation;
    }

    public boolean isTypeReading() {
        MethodTrace.enter(8316);
        boolean isReading = partType == 2;
        MethodTrace.exit(8316);
        return isReading;
    }

    public boolean isTypeListening() {
        MethodTrace.enter(8317);
        boolean isListening = partType == 1;
        MethodTrace.exit(8317);
        return isListening;
    }

    /**
     * The loop does not stop at the first unfinished brief. An empty list returns true, so a part
     * with no briefs counts as all done.
     */
    public boolean checkAllSectionDone() {
        MethodTrace.enter(8318);
        boolean allDone = true;
        for (SectionBrief sectionBrief : sectionBriefs) {
            if (!sectionBrief.done) {
                allDone = false;
            }
        }
        MethodTrace.exit(8318);
        return allDone;
    }

}
