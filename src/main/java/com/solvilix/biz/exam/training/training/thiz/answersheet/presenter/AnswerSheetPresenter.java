package com.solvilix.biz.exam.training.training.thiz.answersheet.presenter;

/**
 * What the answer-sheet view reports: a cell chosen, a key pressed, submit.
 */
public interface AnswerSheetPresenter {

    void onCellChanged(int sectionIndex, int cellIndex);

    void onKeyboardInput(int position, String key);

    /**
     * @return true once the submit was taken up
     */
    boolean onSubmit();
}
