package com.solvilix.biz.exam.training.training.thiz.answersheet.view;

import com.solvilix.biz.exam.training.common.data.PartMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * What the answer-sheet presenter shows: the sections with their answer cells, the keys of the
 * current question, filled answers and the submit steps.
 */
public interface AnswerSheetView {

    void showLoading();

    void showContent();

    void showFailure();

    void showParts(List<PartItem> parts);

    void showKeyboard(List<String> keyboard);

    void fillAnswer(int sectionIndex, int cellIndex, String content);

    void highlightSection(int sectionIndex);

    void confirmSubmit(int filledCount);

    void openAnalysis(PartMetaData partMetaData);

    void showSubmitMenu();

    /**
     * One section of the sheet: its title and one cell per question.
     */
    class PartItem {
        public String title;
        public List<SectionItem> sections = new ArrayList<>();
    }

    class SectionItem {
        public String label;
        public String content;

        public SectionItem(String label, String content) {
            this.label = label;
            this.content = content;
        }
    }
}
