/*
 * Builds exam training screens directly from intents, with no StandInBackend config; one test runs
 * its own HttpServer instead. The part helper makes PartMetaData with exam "e1" and part id "p"
 * plus the type, so the saved-time key used by the reading intro and timer tests is "e1p2" for
 * part(2, ...). Each test seeds its own input: prefs, a local server, a Questionnaire or an
 * EventBus event. It then checks the labels, dialogs, toasts, prefs or started intents that
 * result.
 */
package com.solvilix.biz.exam.training

import android.content.ComponentName
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.HttpDebugUtil
import com.solvilix.biz.exam.training.common.data.PartMetaData
import com.solvilix.biz.exam.training.common.data.SectionMetaData
import com.solvilix.biz.exam.training.common.event.SectionsDoneEvent
import com.solvilix.biz.exam.training.home.ExamHomeActivity
import com.solvilix.biz.exam.training.sdk.Questionnaire
import com.solvilix.biz.exam.training.sdk.Section
import com.solvilix.biz.exam.training.sdk.SectionBrief
import com.solvilix.biz.exam.training.training.listening.ExamIntroListeningActivity
import com.solvilix.biz.exam.training.training.reading.ExamIntroReadingActivity
import com.solvilix.biz.exam.training.training.thiz.activity.ExamEntranceActivity
import com.solvilix.biz.exam.training.training.thiz.activity.ExamGradeActivity
import com.solvilix.biz.exam.training.training.thiz.activity.ExamIntroActivity
import com.solvilix.biz.exam.training.training.thiz.analysis.activity.ExamAnalysisActivity
import com.solvilix.biz.exam.training.training.thiz.timer.activity.ExamTimerActivity
import com.solvilix.biz.exam.training.training.thiz.timer.service.ExamTimerService
import com.solvilix.kaoyan.StandInBackend
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefsHelper
import bus.EventBus
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ExamScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The app holder is set before each test, since every test builds screens.
     */
    @Before
    fun holdTheApp() = AndroidAppHolder.init(app)

    /**
     * type sets both partType and partId, so part(2, "A") gives partId "p2" with one brief whose
     * id and name are both "A"; countdown is 1800 seconds.
     */
    private fun part(type: Int, vararg briefs: String) = PartMetaData().apply {
        partType = type
        title = "Part"
        countdown = 1800
        totalScore = 35f
        examId = "e1"
        partId = "p$type"
        // Briefs keep their argument order, one per name.
        briefs.forEach { name -> sectionBriefs.add(SectionBrief().apply { id = name; this.name = name }) }
    }

    @Test
    fun theExamListAndAnExamsEntranceOpen() {
        // No server is configured here, so the test only checks that the list view exists and the
        // entrance stays open.
        val home = Robolectric.buildActivity(ExamHomeActivity::class.java, ExamHomeActivity.newIntent(app)).setup().get()
        assertNotNull(home.findViewById<View>(R.id.exam_assistant_exam_list_rv))
        val entrance = Robolectric.buildActivity(ExamEntranceActivity::class.java,
            ExamEntranceActivity.newIntent(app, "e1")).setup().get()
        assertNotNull(entrance.findViewById<LinearLayout>(R.id.exam_assistant_layout_exam_parts))
        assertFalse(entrance.isFinishing)
    }

    @Test
    fun eachPartTypeOpensItsIntroScreen() {
        // Two briefs give a label that counts 2 and two section rows.
        val listening = Robolectric.buildActivity(ExamIntroListeningActivity::class.java, ExamIntroActivity.newIntent(app, part(1, "A", "B"))).setup().get()
        assertEquals("听力部分包括2个Section",
            listening.findViewById<TextView>(R.id.listening_entrance_tv_part_listening_label).text.toString())
        assertEquals(2, listening.findViewById<LinearLayout>(R.id.listening_entrance_layout_part_listening_sections).childCount)

        val reading = Robolectric.buildActivity(ExamIntroReadingActivity::class.java, ExamIntroActivity.newIntent(app, part(2, "A", "B", "C"))).setup().get()
        assertEquals("阅读部分包括3个Section",
            reading.findViewById<TextView>(R.id.reading_entrance_tv_part_reading_label).text.toString())
    }

    @Test
    fun aSavedReadingTimingIsKeptByContinueAndDroppedByRestart() {
        // 125 saved seconds under "e1p2", which is exam id "e1" plus part id "p2" of part(2, ...).
        PrefsHelper.putInt(app, "e1p2", 125)
        val reading = Robolectric.buildActivity(ExamIntroReadingActivity::class.java, ExamIntroActivity.newIntent(app, part(2, "A"))).setup().get()
        val timing = reading.findViewById<Button>(R.id.reading_entrance_btn_part_reading_timing)
        // Positive runs first and must leave 125, then negative must clear it to 0; in the other
        // order the positive check would read 0.
        for ((button, left) in listOf(DialogInterface.BUTTON_POSITIVE to 125, DialogInterface.BUTTON_NEGATIVE to 0)) {
            timing.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // Idling lets the work posted by the dialog click finish before prefs are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(left, PrefsHelper.getInt(app, "e1p2", 0))
        }
    }

    @Test
    fun anExamThatComesBackEmptyStillListsItsParts() {
        // Port 0 takes any free port, which is read back when the base URL is set.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/assistant/exams/") { exchange ->
            val body = (if (exchange.requestURI.path.endsWith("exam_parts/")) """[{"id":"ep1","name":"Part I Writing","part_type":3}]""" else "null").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Debug status is switched on together with the base URL, which points at the local
        // server.
        HttpDebugUtil.setDebugStatus(app, true)
        HttpDebugUtil.setApiBaseUrl(app, "http://127.0.0.1:${server.address.port}/")
        val entrance = Robolectric.buildActivity(ExamEntranceActivity::class.java, ExamEntranceActivity.newIntent(app, "e9")).setup().get()
        val parts = entrance.findViewById<LinearLayout>(R.id.exam_assistant_layout_exam_parts)
        StandInBackend.waitFor { parts.childCount > 0 }
        server.stop(0)
        // The empty exam still lists the one part from exam_parts.
        assertEquals(1, parts.childCount)
    }

    @Test
    fun theGradeAcceptsScoresFromZeroToFifteenWithTwoDecimals() {
        // The grade screen gets section "s1" with a null questionnaire.
        val grade = Robolectric.buildActivity(ExamGradeActivity::class.java,
            ExamGradeActivity.newIntent(app, "写作", SectionMetaData(null, Section().apply { id = "s1" }))).setup().get()
        val input = grade.findViewById<EditText>(R.id.check_grade_et_grade_input)
        input.setText("12.345")
        // Input is cut to two decimals: "12.345" becomes "12.34".
        assertEquals("12.34", input.text.toString())

        // 16 is above the allowed maximum of 15, so submitting shows the error toast.
        input.setText("16")
        grade.findViewById<Button>(R.id.check_grade_btn_submit).performClick()
        assertEquals("请输入正确分数", ShadowToast.getTextOfLatestToast())
        input.setText(".5")
        // Clearing toasts first makes the next assertion read a toast from the ".5" submit rather
        // than the one left by "16".
        ShadowToast.reset()
        grade.findViewById<Button>(R.id.check_grade_btn_submit).performClick()
        assertEquals("请输入正确分数", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theTimerStartsFromTheSavedSecondsAndKeepsThemWhenLeft() {
        val reading = part(2, "A")
        PrefsHelper.putInt(app, "e1p2", 125)
        val timer = Robolectric.buildService(ExamTimerService::class.java).create().get()
        // Binding to ExamTimerService is routed to the binder of the service built above, started
        // from 125 seconds.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ExamTimerService::class.java),
            timer.onBind(ExamTimerService.createIntent(app, 125)))
        val controller = Robolectric.buildActivity(ExamTimerActivity::class.java,
            ExamTimerActivity.createIntent(app, reading, null)).setup()
        // 125 seconds shows as minutes and seconds: 2*60+5 gives "02:05".
        assertEquals("02:05", controller.get().findViewById<TextView>(R.id.timer_tv_time).text.toString())
        // Pausing writes the remaining time back under "e1p2"; no clock time passes, so it stays
        // 125.
        controller.pause()
        assertEquals(125, PrefsHelper.getInt(app, "e1p2", 0))

        controller.resume()
        // Done clears the saved time to 0 and opens the answer sheet, which is named by its class
        // name string.
        controller.get().findViewById<Button>(R.id.timer_btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, PrefsHelper.getInt(app, "e1p2", 0))
        assertEquals("com.solvilix.biz.exam.training.training.thiz.answersheet.activity.ExamAnswerSheetActivity",
            shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAnalysisListsOnlyTheBlocksThatHaveContent() {
        // One description, one section with content and one user question with a note; only blocks
        // that have content should be listed.
        val questionnaire = Questionnaire().apply {
            description = "Directions"
            sections.add(Questionnaire.QuestionSection().apply { content = "Write an essay" })
            userProject = Questionnaire.UserProject().apply {
                userQuestions.add(Questionnaire.UserQuestion().apply { notes.add("A model essay") })
            }
        }
        val section = Section().apply { id = "s1"; exampartId = "ep1"; hint = "" }
        val analysis = Robolectric.buildActivity(ExamAnalysisActivity::class.java,
            ExamAnalysisActivity.newIntent(app, part(3, "s1"), SectionMetaData(questionnaire, section))).setup().get()
        val list = analysis.findViewById<android.widget.ListView>(R.id.analysis_list_expand)
        assertEquals(listOf("查看题目", "范文及分析"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as com.solvilix.biz.exam.training.training.thiz.analysis.model.AnalysisItem).title })
        // The grade button starts with the label "估分".
        assertEquals("估分", analysis.findViewById<Button>(R.id.analysis_btn_check_grade).text.toString())
    }

    @Test
    fun anAnalysisWithNoQuestionSectionsOpensAndGradingOneOfTwoKeepsTheGradeButton() {
        val questionnaire = Questionnaire().apply { userProject = Questionnaire.UserProject() }
        val section = Section().apply { id = "s1"; exampartId = "ep1"; hint = "" }
        val controller = Robolectric.buildActivity(ExamAnalysisActivity::class.java,
            ExamAnalysisActivity.newIntent(app, part(3, "s1", "s2"), SectionMetaData(questionnaire, section))).setup()
        // Only "s1" of the part's two sections is reported done, so the button keeps its "估分"
        // label.
        EventBus.post(SectionsDoneEvent(listOf("s1")))
        assertEquals("估分", controller.get().findViewById<Button>(R.id.analysis_btn_check_grade).text.toString())
        // The activity is destroyed once the event has been checked.
        controller.destroy()
    }
}
