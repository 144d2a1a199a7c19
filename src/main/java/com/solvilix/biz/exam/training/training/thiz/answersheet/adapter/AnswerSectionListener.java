package com.solvilix.biz.exam.training.training.thiz.answersheet.adapter;

/**
 * Taps on the answer sheet's sections and their cells.
 */
public interface AnswerSectionListener {

    void onSectionClick(int sectionIndex);

    void onCellChanged(int sectionIndex, int cellIndex);
}
