/*
 * Drives ExamAnswerSheetPresenter under Robolectric against a fixed AnswerSheetModel and reads the
 * answer sheet and keyboard adapters of a real ExamAnswerSheetActivity to check what it shows. The
 * part has two section briefs, and the fake model gives every section one article whose
 * questionnaire holds two questions, so loading should yield two sections of two cells each. The
 * test sets things up in order: AndroidAppHolder first, then the activity, then the presenter with
 * its view and model attached before init. After that come loadData, keyboard input and submit.
 */
package com.solvilix.biz.exam.training.answersheet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.exam.training.R
import com.solvilix.biz.exam.training.common.data.PartMetaData
import com.solvilix.biz.exam.training.sdk.Questionnaire
import com.solvilix.biz.exam.training.sdk.QuestionnaireUploadData
import com.solvilix.biz.exam.training.sdk.Section
import com.solvilix.biz.exam.training.sdk.SectionBrief
import com.solvilix.biz.exam.training.training.thiz.answersheet.activity.ExamAnswerSheetActivity
import com.solvilix.biz.exam.training.training.thiz.answersheet.adapter.AnswerSectionAdapter
import com.solvilix.biz.exam.training.training.thiz.answersheet.model.AnswerSheetModel
import com.solvilix.biz.exam.training.training.thiz.answersheet.presenter.ExamAnswerSheetPresenter
import com.solvilix.biz.exam.training.training.thiz.answersheet.view.AnswerSheetViewImpl
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import rx.Observable

@RunWith(RobolectricTestRunner::class)
class ExamAnswerSheetPresenterTest {

    /** Each section holds one article whose questionnaire has a choice question with keys A-C and one without keys. */
    private class TwoQuestionsEach : AnswerSheetModel {
        /**
         * Echoes the requested id and adds one article whose projectId is "q-" plus that id, so
         * section "s1" leads to questionnaire id "q-s1".
         */
        override fun fetchSection(sectionId: String): Observable<Section> = Observable.just(Section().apply {
            id = sectionId
            sectionArticles.add(Section.SectionArticle().apply { projectId = "q-$sectionId" })
        })

        override fun fetchQuestionnaire(qid: String): Observable<Questionnaire> = Observable.just(Questionnaire().apply {
            sections.add(Questionnaire.QuestionSection().apply {
                // Question ids are the questionnaire id plus "-1" or "-2", e.g. "q-s1-1" and
                // "q-s1-2"; only the first carries options, three of them.
                questions.add(Questionnaire.Question().apply { id = "$qid-1"; options.addAll(listOf("A", "B", "C")) })
                questions.add(Questionnaire.Question().apply { id = "$qid-2" })
            })
        })

        /**
         * Uploading and the raw JSON fetch both emit an error instead of data, and the test stops
         * at the confirmation dialog without reaching them.
         */
        override fun uploadQuestionnaire(qid: String, uploadData: QuestionnaireUploadData): Observable<Questionnaire.UserProject> =
            Observable.error(IllegalStateException("offline"))

        override fun fetchSectionJson(sectionId: String): Observable<JsonElement> = Observable.error(IllegalStateException("offline"))
    }

    @Test
    fun keysFillTheChosenCellInTurnAndAnIncompleteSheetAsksBeforeSubmitting() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        val part = PartMetaData().apply {
            partType = 2; title = "阅读"; examId = "e1"; partId = "p2"
            sectionBriefs.add(SectionBrief().apply { id = "s1"; name = "Section A" })
            sectionBriefs.add(SectionBrief().apply { id = "s2"; name = "Section B" })
        }
        val activity = Robolectric.buildActivity(ExamAnswerSheetActivity::class.java,
            ExamAnswerSheetActivity.newIntent(app, part, null)).setup().get()
        val presenter = ExamAnswerSheetPresenter(part, null).apply {
            attachView(AnswerSheetViewImpl(activity))
            attachModel(TwoQuestionsEach())
            init(activity)
        }
        // The presenter's view wraps this same activity, so its updates are read back through
        // these two adapters.
        val sheet = activity.findViewById<RecyclerView>(R.id.answer_sheet_container).adapter as AnswerSectionAdapter
        val keyboard = activity.findViewById<RecyclerView>(R.id.answer_sheet_key_board).adapter!!
        presenter.loadData()
        // The model's Observables may deliver after loadData returns, so the test polls until both
        // sections are in the adapter.
        waitFor { sheet.items.size == 2 }

        // Labels run on across sections: two questions per section give 1 and 2 in section A, then
        // 3 and 4 in section B.
        assertEquals(listOf(listOf("1", "2"), listOf("3", "4")), sheet.items.map { s -> s.cells.map { it.label } })
        assertEquals(3, keyboard.itemCount)

        // The expected keyboard size goes from 3 to 4 once the first cell is filled, and the key
        // text "B" lands in the first cell of section A.
        presenter.onKeyboardInput(1, "B")
        assertEquals("B", sheet.items[0].cells[0].content)
        assertEquals(4, keyboard.itemCount)
        // The next key fills the next cell, so the first cell keeps "B" and the second gets "A".
        presenter.onKeyboardInput(0, "A")
        assertEquals(listOf("B", "A"), sheet.items[0].cells.map { it.content })

        // Section B is still empty, so onSubmit is expected to return true and show a dialog whose
        // text carries the count 1, for the one section with answers.
        assertTrue(presenter.onSubmit())
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("你填写了1个 section 的答案确定提交吗？", message.text.toString())
    }
}
