/*
 * Signs in and binds ExamTimerService to an instance built in setup. texts flattens every
 * TextView's text in a view tree. next builds whatever activity a screen started, and part finds
 * an exam page row by name. The first test goes from the home list to the exam page, then through
 * reading (intro, timer, answer sheet, submit, marks read back through QuestionnaireApi). It
 * continues through writing (directions, timer, analysis, grade), and each part row ends up
 * showing "试卷解析". The second test records ExamAudioService listener events while a listening
 * section's timer plays and then pauses.
 */
package com.solvilix.biz.exam.training

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.exam.training.common.api.QuestionnaireApi
import com.solvilix.biz.exam.training.home.ExamHomeActivity
import com.solvilix.biz.exam.training.training.thiz.activity.ExamEntranceActivity
import com.solvilix.biz.exam.training.training.thiz.timer.service.ExamAudioService
import com.solvilix.biz.exam.training.training.thiz.timer.service.ExamTimerService
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Exam training against the stand-in server: the seeded exam from the home list, then a reading part through its
 * intro, timer and answer sheet (a wrong answer is marked wrong), and the writing part through its timer, analysis
 * and grade; each finished part shows as done on the exam's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ExamTrainingScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val timer = Robolectric.buildService(ExamTimerService::class.java).create().get()
        // Any bind to ExamTimerService is answered with the binder of the instance built here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, ExamTimerService::class.java), null, timer.onBind(null))
    }

    /**
     * Depth-first in child order. Button and EditText count as TextView, and views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The next screen that [from] starts, built and shown. */
    private fun next(from: Activity): Activity {
        // Some screens start the next one only after a load, so this polls with peek before
        // nextStartedActivity takes the intent.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // The class is looked up by name from the intent's component, so any started activity can
        // be built here.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
    }

    private fun part(exam: Activity, name: String): View {
        val parts = exam.findViewById<ViewGroup>(R.id.exam_assistant_layout_exam_parts)
        // Rows fill in from the server, so this waits for the name and then returns the first row
        // whose text contains it.
        waitFor { texts(parts).contains(name) }
        return (0 until parts.childCount).map { parts.getChildAt(it) }.first { texts(it).contains(name) }
    }

    @Test
    fun aReadingPartIsMarkedFromTheAnswersAndTheWritingPartGraded() {
        val home = Robolectric.buildActivity(ExamHomeActivity::class.java, ExamHomeActivity.newIntent(app)).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.exam_assistant_exam_list_rv)
        waitFor { texts(list).contains("2024年6月大学英语四级真题") }
        assertTrue(texts(list).contains("四级试卷集"))
        // The row at position 1 opens the exam, which is checked next to be ExamEntranceActivity.
        list.getChildAt(1).performClick()
        val exam = next(home)
        assertEquals(ExamEntranceActivity::class.java, exam.javaClass)

        // reading: intro, timer, answer sheet with one wrong answer of two, submit
        part(exam, "Part III Reading Comprehension").performClick()
        val intro = next(exam)
        assertEquals("阅读部分包括1个Section",
            intro.findViewById<TextView>(R.id.reading_entrance_tv_part_reading_label).text.toString())
        intro.findViewById<View>(R.id.reading_entrance_btn_part_reading_timing).performClick()
        val timer = next(intro)
        // The reading part's timer starts at "40:00".
        assertEquals("40:00", timer.findViewById<TextView>(R.id.timer_tv_time).text.toString())
        timer.findViewById<View>(R.id.timer_btn_done).performClick()
        val sheet = next(timer)
        val keys = sheet.findViewById<RecyclerView>(R.id.answer_sheet_key_board)
        // Key 0 is clicked once for each of the two questions. The notes show that key 0 is "A",
        // so the first question (correct answer C) is marked wrong and the second (correct answer
        // A) is marked right.
        for (answer in 0..1) {
            // Waits for the key at position 0 to be bound before each click.
            waitFor { keys.findViewHolderForAdapterPosition(0) != null }
            keys.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        // Submitting finishes the sheet and starts the part's web page with part_type=2.
        shadowOf(sheet).clickMenuItem(R.id.submit)
        waitFor { sheet.isFinishing }
        assertTrue(shadowOf(sheet).nextStartedActivity.getStringExtra(WebIntentBuilder.EXTRA_URL)!!
            .endsWith("/exams/e1/examParts/ep3/part-page?part_type=2"))
        // Reads questionnaire "q4" straight from the API, blocking, to see the notes the marking
        // stored.
        val marked = QuestionnaireApi.getInstance(app).fetchQuestionnaire("q4").toBlocking().first().userProject
        assertTrue(marked.userQuestions[0].notes[0].startsWith("正确答案：C；你的答案：A，错误。"))
        assertTrue(marked.userQuestions[1].notes[0].startsWith("正确答案：A；你的答案：A，正确。"))
        // The exam page updates the reading row to "试卷解析" after the submit.
        waitFor { texts(part(exam, "Part III Reading Comprehension")).contains("试卷解析") }

        // writing: its directions, timer, the analysis with the model essay, then the user's grade
        part(exam, "Part I Writing").performClick()
        val writing = next(exam)
        // The writing directions load from the server, so the test polls the whole window for
        // them.
        waitFor { texts(writing.window.decorView).any { it.startsWith("Directions: Write an essay") } }
        writing.findViewById<View>(R.id.composition_entrance_btn_part_timing).performClick()
        val writingTimer = next(writing)
        writingTimer.findViewById<View>(R.id.timer_btn_done).performClick()
        val analysis = next(writingTimer)
        waitFor { texts(analysis.window.decorView).any { it.startsWith("范文：Reading plays") } }
        val gradeButton = analysis.findViewById<TextView>(R.id.analysis_btn_check_grade)
        assertEquals("估分", gradeButton.text.toString())
        gradeButton.performClick()
        val grade = next(analysis)
        grade.findViewById<EditText>(R.id.check_grade_et_grade_input).setText("12")
        grade.findViewById<View>(R.id.check_grade_btn_submit).performClick()
        waitFor { grade.isFinishing }
        // The same button view read earlier now has the label "回试卷首页", after the grade screen
        // finished.
        assertEquals("回试卷首页", gradeButton.text.toString())
        waitFor { texts(part(exam, "Part I Writing")).contains("试卷解析") }
    }

    @Test
    fun aListeningSectionsTimerPlaysItsRecordingOnTheAudioServiceAndPausesIt() {
        val url = "https://audio.example/e1-a.mp3"
        // A 60-second recording, so it does not complete during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, android.net.Uri.parse(url)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val audio = Robolectric.buildService(ExamAudioService::class.java).create().get()
        // Binds to ExamAudioService return the binder of the instance built above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, ExamAudioService::class.java), null, audio.onBind(null))
        val events = mutableListOf<String>()
        // The listener is set before the exam opens, so the prepared and start events from the
        // timer are both recorded.
        audio.setListener(object : ExamAudioService.PlaybackListener {
            override fun onPrepared() { events += "prepared" }
            override fun onStart() { events += "start" }
            override fun onPause() { events += "pause" }
            override fun onComplete() { events += "complete" }
            override fun onProgress(currentPosition: Long, totalDuration: Long) {}
        })
        val exam = Robolectric.buildActivity(ExamEntranceActivity::class.java,
            ExamEntranceActivity.newIntent(app, "e1")).setup().get()
        part(exam, "Part II Listening Comprehension").performClick()
        val intro = next(exam)
        val sections = intro.findViewById<ViewGroup>(R.id.listening_entrance_layout_part_listening_sections)
        waitFor { texts(sections).contains("Section A") }
        sections.getChildAt(0).performClick()
        val timer = next(intro)
        waitFor { events.contains("start") }
        // Exactly prepared then start, with no pause or complete yet.
        assertEquals(listOf("prepared", "start"), events)
        timer.findViewById<View>(R.id.timer_btn_pause).performClick()
        // The pause click reaches the listener at once, so the last event is "pause".
        assertEquals("pause", events.last())
    }
}
