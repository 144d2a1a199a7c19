/*
 * loadData fetches each brief's section and then its questionnaire, one after another, and
 * showSheet builds the rows from them with numbering running on across sections. currentSection
 * and currentCell name the chosen cell: onKeyboardInput writes into that row's answers and moves
 * on, and onSubmit passes through a one-time confirmation before uploading. Each row's answers
 * stays index-aligned with its questions, which toUploadData relies on.
 */
package com.solvilix.biz.exam.training.training.thiz.answersheet.presenter;

import android.text.TextUtils;

import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.common.event.SectionsDoneEvent;
import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.QuestionnaireUploadData;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.biz.exam.training.sdk.SectionBrief;
import com.solvilix.biz.exam.training.training.thiz.answersheet.view.AnswerSheetView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bus.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The answer sheet of a timed reading or listening part: one row of cells per section, one cell
 * per question. The keys of the chosen question fill its cell and move on to the next; submit
 * asks first while a section is left incomplete, then posts each section's answers, marks the
 * sections done and opens the part's analysis.
 */
public class ExamAnswerSheetPresenter extends BaseAnswerSheetPresenter {

    /**
     * Keys used when a question lists no options.
     */
    private static final List<String> DEFAULT_KEYS = Arrays.asList("A", "B", "C", "D");

    private final PartMetaData partMetaData;
    /** Per section of the sheet: its brief, questionnaire project and questions. */
    private final List<SheetSection> sheet = new ArrayList<>();
    /**
     * -1 until a cell is first chosen; key input is ignored until then.
     */
    private int currentSection = -1;
    private int currentCell = -1;
    /**
     * Set by the first submit made while sections are incomplete, so the next one uploads; reset
     * when the upload fails.
     */
    private boolean submitConfirmed;

    static class SheetSection {
        SectionBrief brief;
        String projectId;
        List<Questionnaire.Question> questions = new ArrayList<>();
        /**
         * Sized to the questions by showSheet; a null entry is an unanswered cell.
         */
        String[] answers = new String[0];
    }

    public ExamAnswerSheetPresenter(PartMetaData partMetaData, SectionMetaData sectionMetaData) {
        this.partMetaData = partMetaData;
    }

    @Override
    public void loadData() {
        view.showLoading();
        // concatMap loads the sections one after another in brief order, and toList hands them
        // over together, so the rows match the briefs; any failed request fails the whole load.
        addSubscription(Observable.from(partMetaData.sectionBriefs)
                .concatMap(new Func1<SectionBrief, Observable<SheetSection>>() {
                    @Override
                    public Observable<SheetSection> call(SectionBrief brief) {
                        return loadSection(brief);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SBRespHandler<List<SheetSection>>() {
                    @Override
                    public void onSuccess(List<SheetSection> sections) {
                        view.showContent();
                        showSheet(sections);
                    }

                    @Override
                    public void onFailure(RespException error) {
                        view.showFailure();
                    }
                }));
    }

    private Observable<SheetSection> loadSection(final SectionBrief brief) {
        return model.fetchSection(brief.id).concatMap(new Func1<Section, Observable<SheetSection>>() {
            @Override
            public Observable<SheetSection> call(Section section) {
                final SheetSection sheetSection = new SheetSection();
                sheetSection.brief = brief;
                // A missing section, or one with no articles, gives a row with no project and no
                // questions, which upload skips.
                if (section == null || section.sectionArticles == null || section.sectionArticles.isEmpty()) {
                    return Observable.just(sheetSection);
                }
                // Only the first article's project is used.
                sheetSection.projectId = section.sectionArticles.get(0).projectId;
                return model.fetchQuestionnaire(sheetSection.projectId).map(new Func1<Questionnaire, SheetSection>() {
                    @Override
                    public SheetSection call(Questionnaire questionnaire) {
                        if (questionnaire != null && questionnaire.sections != null) {
                            // Questions from all of the questionnaire's sections are joined in
                            // order into this one row.
                            for (Questionnaire.QuestionSection questionSection : questionnaire.sections) {
                                sheetSection.questions.addAll(questionSection.questions);
                            }
                        }
                        return sheetSection;
                    }
                });
            }
        });
    }

    void showSheet(List<SheetSection> sections) {
        sheet.clear();
        sheet.addAll(sections);
        List<AnswerSheetView.PartItem> parts = new ArrayList<>();
        int number = 1;
        for (SheetSection section : sheet) {
            // Fresh null answers, one per question.
            section.answers = new String[section.questions.size()];
            AnswerSheetView.PartItem part = new AnswerSheetView.PartItem();
            part.title = section.brief.name;
            for (int i = 0; i < section.questions.size(); i++) {
                // Numbers run on across sections: with 3 and 2 questions the labels are 1, 2, 3,
                // then 4, 5.
                part.sections.add(new AnswerSheetView.SectionItem(String.valueOf(number++), null));
            }
            parts.add(part);
        }
        view.showParts(parts);
        // The first cell is chosen only if the first section has questions; otherwise nothing is
        // chosen and keys are ignored until a cell is picked.
        if (!sheet.isEmpty() && !sheet.get(0).questions.isEmpty()) {
            onCellChanged(0, 0);
        }
    }

    @Override
    public void onCellChanged(int sectionIndex, int cellIndex) {
        // Out-of-range picks are ignored and leave the choice as it was, including any cell of a
        // section without questions.
        if (sectionIndex < 0 || sectionIndex >= sheet.size()
                || cellIndex < 0 || cellIndex >= sheet.get(sectionIndex).questions.size()) {
            return;
        }
        currentSection = sectionIndex;
        currentCell = cellIndex;
        List<String> keys = sheet.get(sectionIndex).questions.get(cellIndex).options;
        // A question whose options are null or empty gets A to D.
        view.showKeyboard(keys == null || keys.isEmpty() ? DEFAULT_KEYS : keys);
        view.highlightSection(sectionIndex);
    }

    /**
     * The key fills the chosen cell; the next cell, in this section or the next, is chosen. Once
     * every cell holds an answer, submit shows.
     */
    @Override
    public void onKeyboardInput(int position, String key) {
        if (currentSection < 0) {
            return;
        }
        int sectionIndex = currentSection;
        int cellIndex = currentCell;
        sheet.get(sectionIndex).answers[cellIndex] = key;
        view.fillAnswer(sectionIndex, cellIndex, key);
        // Advances within the section, else to the first cell of the next. On the last cell of the
        // last section the choice stays, so another key overwrites it. If the next section has no
        // questions, onCellChanged refuses the move and the choice also stays.
        if (cellIndex + 1 < sheet.get(sectionIndex).questions.size()) {
            onCellChanged(sectionIndex, cellIndex + 1);
        } else if (sectionIndex + 1 < sheet.size()) {
            onCellChanged(sectionIndex + 1, 0);
        }
        // Checked after every key, so once all sections are complete the submit menu is shown
        // again on each key.
        if (countCompleteSections() == sheet.size()) {
            view.showSubmitMenu();
        }
    }

    @Override
    public boolean onSubmit() {
        int complete = countCompleteSections();
        // While sections are incomplete, the first call only asks, passing the count of complete
        // sections, and the next call uploads. Once all sections are complete it uploads at once.
        // Both paths return true.
        if (complete < sheet.size() && !submitConfirmed) {
            submitConfirmed = true;
            view.confirmSubmit(complete);
            return true;
        }
        upload();
        return true;
    }

    int countCompleteSections() {
        // A section counts only when every answer is non-empty, and a section with no questions
        // counts as complete. Example: rows with 3 of 3 and 1 of 2 filled give 1.
        int complete = 0;
        for (SheetSection section : sheet) {
            boolean filled = true;
            for (String answer : section.answers) {
                if (TextUtils.isEmpty(answer)) {
                    filled = false;
                    break;
                }
            }
            if (filled) {
                complete++;
            }
        }
        return complete;
    }

    private void upload() {
        host.showProgressDialog();
        // Uploads the rows that have a project one at a time in sheet order; toList waits for all
        // of them, so any failure fails the submit.
        addSubscription(Observable.from(sheet)
                .filter(new Func1<SheetSection, Boolean>() {
                    @Override
                    public Boolean call(SheetSection section) {
                        return section.projectId != null;
                    }
                })
                .concatMap(new Func1<SheetSection, Observable<Questionnaire.UserProject>>() {
                    @Override
                    public Observable<Questionnaire.UserProject> call(SheetSection section) {
                        return model.uploadQuestionnaire(section.projectId, toUploadData(section));
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SBRespHandler<List<Questionnaire.UserProject>>() {
                    @Override
                    public void onSuccess(List<Questionnaire.UserProject> projects) {
                        host.dismissProgressDialog();
                        List<String> doneIds = new ArrayList<>();
                        // Every row is marked done, including rows without a project, which were
                        // not uploaded.
                        for (SheetSection section : sheet) {
                            doneIds.add(section.brief.id);
                            section.brief.done = true;
                        }
                        partMetaData.isDone = true;
                        // Posts the ids of all the sheet's sections.
                        EventBus.post(new SectionsDoneEvent(doneIds));
                        view.openAnalysis(partMetaData);
                    }

                    @Override
                    public void onFailure(RespException error) {
                        host.dismissProgressDialog();
                        // Reset so that a retry while sections are still incomplete asks again.
                        submitConfirmed = false;
                        ErrorHandler.handle(error);
                    }
                }));
    }

    /**
     * One entry per question, in question order, holding the answer at the same index; unanswered
     * cells send null.
     */
    static QuestionnaireUploadData toUploadData(SheetSection section) {
        QuestionnaireUploadData data = new QuestionnaireUploadData();
        data.userQuestions = new ArrayList<>();
        for (int i = 0; i < section.questions.size(); i++) {
            QuestionnaireUploadData.UserQuestion userQuestion = new QuestionnaireUploadData.UserQuestion();
            userQuestion.questionId = section.questions.get(i).id;
            userQuestion.answer = section.answers[i];
            data.userQuestions.add(userQuestion);
        }
        return data;
    }
}
