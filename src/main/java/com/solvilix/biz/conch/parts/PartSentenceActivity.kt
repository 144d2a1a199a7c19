/*
 * Runs a sentence-training session that walks through a list of questions one at a time. The
 * questions come either from a regular section, keeping only objectType 4, or from a "high" JSON
 * payload converted into Question objects. Each question first plays its audio and shows a
 * fill-in-the-blank view. A correct answer, or a second wrong one, shows the next bar, which opens
 * an analysis screen. When that screen returns RESULT_OK, the same question moves to record mode,
 * where ConchScoreManager's state flow drives the recording view. After the last question, the
 * totals in score and highScoreCount are submitted and the summary screen opens.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.Explanation
import com.solvilix.biz.conch.api.model.HighSectionSentence
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.api.model.Section
import com.solvilix.biz.conch.api.model.SentenceTrain
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.hivoice.ConchScoreManager
import com.solvilix.biz.conch.hivoice.ScoringState
import com.solvilix.biz.conch.widget.AudioButton
import com.solvilix.biz.conch.widget.FillBlankView
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import com.solvilix.biz.conch.widget.ProgressTextView
import com.solvilix.biz.conch.widget.RecordingTipsDialog
import com.solvilix.biz.conch.widget.RecordingTipsIndicator
import com.solvilix.biz.conch.widget.RecordingView
import app.question.json.getAnswerStringList
import com.solvilix.kaoyan.R
import services.ApiServiceHolder
import media.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PartSentenceActivity : BaseConchActivity() {
    /**
     * Builds the launch intent. Null ids are left out, so onCreate falls back to its defaults,
     * while sectionIds is always put, even when the list is empty.
     */
    companion object Launcher {
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null,
            sectionId: String? = null,
            sectionIds: List<String> = emptyList(),
            high: Boolean = false,
        ): Intent = Intent(context, PartSentenceActivity::class.java).apply {
            courseId?.let { putExtra("courseId", it) }
            taskId?.let { putExtra("taskId", it) }
            sectionId?.let { putExtra("sectionId", it) }
            putStringArrayListExtra("sectionIds", ArrayList(sectionIds))
            this.putExtra("high", high)
        }
    }

    private lateinit var navBar: NavBarView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: ProgressTextView
    private lateinit var waveButton: AudioButton
    private lateinit var fillBlank: FillBlankView
    private lateinit var recording: RecordingView
    private lateinit var btnTip: RecordingTipsIndicator
    private lateinit var btnTipLight: ImageView
    private lateinit var nextBar: NextAudioBar

    /**
     * When null, loadSection and submitAndFinish each get a service from ApiServiceHolder.
     */
    private var apiService: TaskApiService? = null
    private var section: Section? = null
    private var questions: List<Question> = emptyList()
    /**
     * Zero-based position of the current question in questions; it only moves forward, in
     * advanceToNext.
     */
    private var index = 0
    /**
     * Wrong fill-blank submissions for the current question; showCurrentQuestion resets it, and
     * reaching 2 reveals the answers.
     */
    private var errorCount = 0
    /**
     * Adds 2 for each question answered correctly in the fill-blank phase, whether on the first or
     * second try; it is submitted as "echoing".
     */
    private var score = 0
    /**
     * Counts questions whose last recording scored 60 to 100; it is submitted as "shadowing".
     */
    private var highScoreCount = 0
    /**
     * Stays -1 until a recording is scored, then holds stars * 20; for example, 3 stars gives 60,
     * which counts as a high score.
     */
    private var currentScore = -1
    /**
     * False in the fill-blank phase and true after the analysis screen returns OK. It decides what
     * the next bar does and stops late audio callbacks from re-showing the options.
     */
    private var recordMode = false
    private var lightOn = false
    private var tipsShown = false
    private var scoreManager: ConchScoreManager? = null
    /**
     * The collector of the score manager's state; it is cancelled before a new one starts, so only
     * one collector updates the views.
     */
    private var recordJob: Job? = null
    private var courseId = ""
    private var taskId = ""
    private var sectionId = ""
    private val sectionIds = ArrayList<String>()
    private var high = false
    /**
     * Main-thread scope whose SupervisorJob keeps one failed child from cancelling the others;
     * onDestroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conch_activity_part_sentence)
        // Uses the intent's course id, else the cached one; with neither, the screen finishes
        // before any view is looked up or anything is loaded.
        val courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run { finish(); return }
        // Missing task and section ids become empty strings, which loadSection tests to decide
        // whether it can load.
        this.courseId = courseId; taskId = intent.getStringExtra("taskId") ?: ""; sectionId = intent.getStringExtra("sectionId") ?: ""
        sectionIds.clear()
        intent.getStringArrayListExtra("sectionIds")?.let { sectionIds.addAll(it) }
        high = intent.getBooleanExtra("high", false)

        navBar = requireViewById(R.id.nav_bar)
        progressBar = requireViewById(R.id.progress_bar)
        progressText = requireViewById(R.id.progress_text)
        waveButton = requireViewById(R.id.wave_button)
        fillBlank = requireViewById(R.id.fill_blank)
        recording = requireViewById(R.id.recording)
        btnTip = requireViewById(R.id.btn_tip)
        btnTipLight = requireViewById(R.id.btn_tip_light)
        nextBar = requireViewById(R.id.next_audio_bar)

        navBar.setTitle("")
        navBar.setOnBackClick { finish() }

        // Whether the tips dialog was already acknowledged; updateTipButtons uses it to pick which
        // tip button to show.
        tipsShown = getSharedPreferences("conch_sentence_tip", MODE_PRIVATE).getBoolean("key_record_tips_show", false)
        btnTip.onClick = { showRecordingTipsPopup() }
        btnTipLight.setOnClickListener { toggleTipLight(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }

        loadSection()
    }

    private fun loadSection() {
        scope.launch {
            try {
                val api = apiService ?: ApiServiceHolder.taskApiService(this@PartSentenceActivity)
                // High mode needs only taskId: it fetches raw JSON, parses it into
                // HighSectionSentence and converts each SentenceTrain through buildQuestion.
                if (high) {
                    if (taskId.isEmpty()) { finish(); return@launch }
                    val json = api.fetchLevelFourSection(taskId, 3)
                    val wrapper = com.google.gson.Gson().fromJson(json, HighSectionSentence::class.java)
                    questions = wrapper.sentenceTrain.map { buildQuestion(it) }
                    if (questions.isEmpty()) { finish(); return@launch }
                    showCurrentQuestion()
                    return@launch
                }
                // Normal mode needs sectionId. It takes taskId from the section when none was
                // passed, so later analysis and submission have it.
                if (sectionId.isEmpty()) { finish(); return@launch }
                val s = api.fetchSection(sectionId); section = s
                if (taskId.isEmpty()) taskId = s.taskId
                questions = s.questions.filter { it.objectType == 4 }
                if (questions.isEmpty()) { finish(); return@launch }
                showCurrentQuestion()
            } catch (e: Throwable) {
                Log.w("PartSentence", "loadSection failed isHigh=$high task=$taskId section=$sectionId", e)
                finish()
            }
        }
    }

    /**
     * Resets the per-question state and returns to the fill-blank phase; it does nothing if index
     * is past the end.
     */
    private fun showCurrentQuestion() {
        val q = questions.getOrNull(index) ?: return
        val total = questions.size
        // coerceAtLeast keeps max positive; with 5 questions at index 0 the bar shows 1 of 5.
        progressBar.max = total.coerceAtLeast(1)
        progressBar.progress = (index + 1).coerceAtLeast(1)
        progressText.setTopicProgress("句子精炼", index + 1, total)
        val audioUrl = q.audioUrls?.firstOrNull().orEmpty()
        waveButton.setAudioUrl(audioUrl)
        errorCount = 0; currentScore = -1; recordMode = false
        fillBlank.visibility = View.VISIBLE; recording.visibility = View.GONE
        btnTip.visibility = View.GONE; btnTipLight.visibility = View.GONE; nextBar.visibility = View.GONE
        bindFillBlank(q)
        fillBlank.setOptionsVisible(false)
        // Options stay hidden, and playback starts 300 ms after layout updates.
        window.decorView.postDelayed({ playFillBlankAudio(audioUrl) }, 300)
    }

    private fun playFillBlankAudio(audioUrl: String) {
        // With no audio URL the options appear at once; otherwise they appear in the playback
        // callback, unless record mode started meanwhile.
        if (audioUrl.isEmpty()) { fillBlank.setOptionsVisible(true); return }
        fillBlank.setOptionsVisible(false)
        AudioPlayer.playUrl(audioUrl, onResult = {
            runOnUiThread { if (!recordMode) fillBlank.setOptionsVisible(true) }
        })
    }

    private fun bindFillBlank(q: Question) {
        // echoingStem wins over stem. The same answers list is captured for checkAnswers, so
        // grading uses the question's own answers.
        val rawStem = q.echoingStem ?: q.stem ?: ""
        val content = convertBlankPlaceholders(rawStem)
        val answers = q.getAnswerStringList()
        val options = q.choices ?: emptyList()
        fillBlank.setContent(content, answers, options)
        fillBlank.setHintTitle("根据音频将句子填写完整")
        fillBlank.setOnAnswered { userAnswers -> checkAnswers(q, userAnswers, answers) }
    }

    // Replaces every "${...}" placeholder with a numbered "[n]" blank marker.
    private fun convertBlankPlaceholders(content: String): String {
        val sb = StringBuilder()
        var index = 0
        var i = 0
        // Example: "I ${a} it ${b}." becomes "I [0] it [1]."; a "${" with no closing brace is
        // copied unchanged, and "${}" still counts as a blank.
        while (i < content.length) {
            if (content[i] == '$' && i + 1 < content.length && content[i + 1] == '{') {
                val end = content.indexOf('}', i + 2)
                if (end != -1) { sb.append('['); sb.append(index); sb.append(']'); index++; i = end + 1; continue }
            }
            sb.append(content[i]); i++
        }
        return sb.toString()
    }

    private fun checkAnswers(q: Question, userAnswers: List<String>, correctAnswers: List<String>) {
        // Correct only if the counts match and every pair is equal ignoring case; for example,
        // ["Apple"] matches ["apple"], but one missing entry fails.
        val correct = userAnswers.size == correctAnswers.size && userAnswers.zip(correctAnswers).all { (a, b) -> a.equals(b, ignoreCase = true) }
        AudioPlayer.reset(); AudioPlayer.playRaw(this, if (correct) R.raw.conch_correct else R.raw.conch_error)
        fillBlank.markAnswers()
        // The 800 ms delay lets the feedback sound and marks show before the outcome is applied.
        window.decorView.postDelayed({ onAnswerChecked(correct, q) }, 800)
    }

    private fun onAnswerChecked(correct: Boolean, q: Question) {
        // A first wrong attempt only calls fillBlank.checkAnswers so the user can retry; a second
        // one reveals the answers and adds no score.
        if (correct) { score += 2; fillBlank.setOptionsVisible(false); bindNextBar(q) }
        else {
            errorCount++
            if (errorCount >= 2) { fillBlank.revealAnswers(); fillBlank.setOptionsVisible(false); bindNextBar(q) }
            else fillBlank.checkAnswers()
        }
    }

    /**
     * The same bar serves both phases: in the fill-blank phase it opens the analysis, and in
     * record mode it advances.
     */
    private fun bindNextBar(q: Question) {
        nextBar.visibility = View.VISIBLE
        nextBar.setNextText(if (recordMode) "Next" else "听解析")
        nextBar.setAudio(null)
        nextBar.setOnNextClick {
            if (recordMode) advanceToNext() else openAnalysis(q)
        }
    }

    private fun openAnalysis(q: Question) {
        // The section id comes straight from the launching intent, so it may be null when none was
        // passed.
        val intent = PartSentenceAnalysisActivity.createIntent(this, courseId, taskId, q.id, getIntent().getStringExtra("sectionId"))
        // progressIndex is zero-based, like index.
        intent.putExtra("progressIndex", index); intent.putExtra("progressTotal", questions.size)
        intent.putExtra("sentence", q.sentence); intent.putExtra("translation", q.translation)
        intent.putExtra("audioUrl", q.audioUrls?.firstOrNull())
        intent.putExtra("introAudioUrl", q.introAudioUrls?.firstOrNull())
        // Each list is serialized to JSON only when it is non-empty; otherwise its extra is
        // absent.
        q.keyTerms?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("keyTermsJson", Gson().toJson(it)) }
        q.usageScenes?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("usageScenesJson", Gson().toJson(it)) }
        q.explanations?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("explanationsJson", Gson().toJson(it)) }
        // Request code 769 is the one onActivityResult checks.
        startActivityForResult(intent, 769)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result starts recording; any other result leaves the fill-blank view with the
        // next bar still shown.
        if (requestCode == 769 && resultCode == RESULT_OK) switchToRecordMode()
    }

    /**
     * Switches the current question to shadowing. It plays the sentence audio and shows a template
     * that prefers shadowingStem, then echoingStem, then stem.
     */
    private fun switchToRecordMode() {
        val q = questions.getOrNull(index) ?: return
        recordMode = true
        fillBlank.visibility = View.GONE; recording.visibility = View.VISIBLE; nextBar.visibility = View.GONE
        updateTipButtons(false)
        val audioUrl = q.audioUrls?.firstOrNull().orEmpty()
        if (audioUrl.isNotEmpty()) AudioPlayer.playUrl(audioUrl)
        val stem = q.shadowingStem ?: q.echoingStem ?: q.stem ?: ""
        val answers = q.getAnswerStringList()
        recording.setShowDescription(true)
        recording.showTemplate(stem, answers, lightOn)
        // One score manager is created lazily and reused for every question; onDestroy releases
        // it.
        val sm = scoreManager ?: ConchScoreManager(this).also { scoreManager = it }
        sm.reset(); recording.setState(ScoringState.Stopped)
        // While recording, a tap stops and evaluates. After a score, a tap clears the result,
        // redraws the template, hides the next bar and records again. Otherwise a tap starts
        // recording. Recording starts only with permission; without it, permission is requested
        // with code 770 and nothing records.
        recording.onMicClick = {
            when (sm.state.value) { is ScoringState.Recording -> sm.stopAndEvaluate(); is ScoringState.Scored -> { sm.reset(); recording.showTemplate(stem, answers, lightOn); recording.setState(ScoringState.Stopped); nextBar.visibility = View.GONE; if (sm.hasRecordPermission()) { AudioPlayer.reset(); sm.startRecording(q.sentence ?: "") } else sm.requestPermission(this, 770) }; else -> if (sm.hasRecordPermission()) { AudioPlayer.reset(); sm.startRecording(q.sentence ?: "") } else sm.requestPermission(this, 770) }
        }
        recording.onTipsClick = { RecordingTipsDialog(this) {}.show() }
        recording.onPlayRecordClick = { AudioPlayer.reset() }
        // Entering record mode again would otherwise leave two collectors updating the same views.
        recordJob?.cancel()
        // Every state updates the recording view, and the tip buttons show only while recording. A
        // Scored state sets currentScore, shows the result and rebinds the next bar, which now
        // advances.
        recordJob = scope.launch { sm.state.collectLatest { state ->
            recording.setState(state); updateTipButtons(state is ScoringState.Recording)
            when (state) { is ScoringState.Idle -> recording.showScoreLoading(null, 0); is ScoringState.Scored -> { val s = state.stars * 20; currentScore = s
                val result = state.result; val words = result.lines.firstOrNull()?.words ?: emptyList(); val sentence = q.sentence ?: ""
                // Duration is the first line's end minus begin, with missing values as 0 and
                // negatives clamped; for example, begin 1.2 and end 3.9 give 2.
                recording.showRecordResult(sentence, words, state.recordUrl, result.lines.firstOrNull()?.let { ((it.end ?: 0f) - (it.begin ?: 0f)).toInt().coerceAtLeast(0) } ?: 0, result.score.toInt())
                bindNextBar(q) }; else -> {} }
        } }
    }

    private fun advanceToNext() {
        // Counts only the latest scored recording of this question; currentScore is reset when the
        // next question shows.
        if (currentScore in 60..100) highScoreCount++
        if (index >= questions.lastIndex) { submitAndFinish(); return }
        // Stops any playing audio before the next question loads.
        AudioPlayer.reset(); index++; showCurrentQuestion()
    }

    /**
     * The summary opens and the screen finishes even if submission throws, since the failure is
     * only logged.
     */
    private fun submitAndFinish() {
        val api = apiService ?: ApiServiceHolder.taskApiService(this)
        scope.launch { try { api.submitScore(courseId, taskId, mapOf("echoing" to score, "shadowing" to highScoreCount)) } catch (e: Throwable) { Log.w("PartSentence", "submitScore failed", e) }
            startActivity(PartSentenceSummaryActivity.newIntent(this@PartSentenceActivity, courseId, taskId, sectionId, sectionIds, high)); finish() }
    }

    /**
     * Accepting the dialog marks the tips as seen, persists that, and swaps the indicator for the
     * light toggle.
     */
    private fun showRecordingTipsPopup() { RecordingTipsDialog(this) { tipsShown = true; getSharedPreferences("conch_sentence_tip", MODE_PRIVATE).edit().putBoolean("key_record_tips_show", true).apply(); updateTipButtons(true) }.show() }
    /**
     * Flips the highlight and redraws the template with the current answers; lightOn flips even
     * when there is no current question.
     */
    private fun toggleTipLight() { lightOn = !lightOn; val q = questions.getOrNull(index) ?: return; recording.showTemplate(q.shadowingStem ?: q.echoingStem ?: q.stem ?: "", q.getAnswerStringList(), lightOn); updateTipButtons(true) }
    /**
     * When not recording, both buttons hide. While recording, the tip indicator shows until the
     * tips are acknowledged, then the light toggle shows with an icon matching lightOn.
     */
    private fun updateTipButtons(recordingStarted: Boolean) { if (!recordingStarted) { btnTip.visibility = View.GONE; btnTipLight.visibility = View.GONE; return }; if (!tipsShown) { btnTip.visibility = View.VISIBLE; btnTipLight.visibility = View.GONE } else { btnTip.visibility = View.GONE; btnTipLight.visibility = View.VISIBLE; btnTipLight.setImageResource(if (lightOn) R.drawable.conch_parts_icon_light_on else R.drawable.conch_parts_icon_light_off) } }

    /**
     * Stops playback whenever the screen leaves the foreground.
     */
    override fun onPause() { super.onPause(); AudioPlayer.reset() }
    override fun onDestroy() { super.onDestroy(); scoreManager?.release(); scoreManager = null; scope.cancel() }

    /**
     * Maps a high-mode SentenceTrain onto Question: readingStem becomes echoingStem, writingStem
     * becomes shadowingStem, and writingAnswer is copied into a JsonArray. Explanations are read
     * only from a JSON array. Missing text fields become empty strings and absent or JSON-null
     * audio becomes null. Elements that fail to convert are skipped. An empty list becomes null,
     * so openAnalysis leaves it out, and an empty audio URL is dropped.
     */
    private fun buildQuestion(train: SentenceTrain): Question {
        val explanations = mutableListOf<Explanation>()
        train.explanation?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { elem ->
            try { val obj = elem.asJsonObject
                explanations.add(Explanation(obj.get("word")?.asString.orEmpty(), obj.get("word_trans")?.asString.orEmpty(),
                    obj.get("sentence")?.asString.orEmpty(), obj.get("sentence_trans")?.asString.orEmpty(),
                    obj.get("audio_url")?.takeUnless { it.isJsonNull }?.asString, obj.get("audio")?.takeUnless { it.isJsonNull }?.asString))
            } catch (_: Throwable) {}
        }
        val writingAnswerElem = JsonArray().apply { train.writingAnswer.forEach { add(it) } }
        return Question(id = train.id, objectType = 4, answer = writingAnswerElem, sentence = train.sentence,
            translation = train.translation, echoingStem = train.readingStem, shadowingStem = train.writingStem,
            choices = train.writingChoices, audioUrls = listOfNotNull(train.audioUrl).filter { it.isNotEmpty() },
            explanations = explanations.ifEmpty { null })
    }
}
