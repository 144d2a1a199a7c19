/*
 * Runs one spelling question: it shows a word's senses and phonetics, takes the learner's typed
 * spelling, and aligns it to the target word with EditDistance to colour each part. It reports
 * pass or fail through SpellResultCallback. setOnSpellResultCallback should be called before
 * setData, and setData must run before any submit or tip click, because vocabData is lateinit. The
 * flags answered and showingAnswer are shared by the submit handler, the DEL key listener and the
 * text watcher: answered means a graded result is on screen, so the next edit clears it, and
 * showingAnswer decides whether a later correct answer counts as a pass or a fail. An A/B control
 * value decides whether input comes from an in-view SpellingKeyboardView or the system soft
 * keyboard.
 */
package com.solvilix.bay.biz.words.v2.test.spell.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLayoutStudySpellWordBinding
import com.solvilix.bay.biz.words.v2.test.spell.match.MatchAction
import com.solvilix.bay.biz.words.v2.widget.spell.SpellingAnswerNormalizer
import com.solvilix.bay.biz.words.v2.widget.view.SpellingKeyboardView
import com.solvilix.biz.common.utils.KeyboardUtils
import com.solvilix.biz.common.utils.SpanBuilder

import app.spell.match.EditDistance
import app.spell.match.EditStep
import app.audio3.AudioSource
import app.audio6.SoundFactory
import app.abtest3.AbTestControlHelper
import app.audiotext.AudioTextCache
import app.ui.WordsTestResources as WordsTestColors
import app.ui.WordsTestDrawables
import spell.sense.SenseListAdapter
import study.timer.PlayListener
import study.timer.WordsAudioPlayer
import track.learning.WordsTestTracker
import words.widget.res.WordsWidgetColors
import logging.Logger

import kotlin.jvm.JvmOverloads

open class SpellWordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbsSpellView(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent set to true, so the layout is already a child of this view, and
     * a keyboard view added later is placed on top of it.
     */
    private val binding =
        BizWordsTestLayoutStudySpellWordBinding.inflate(LayoutInflater.from(context), this, true)
    private val senseAdapter by lazy {
        SenseListAdapter(context)
    }

    /**
     * Assigned only in setData when vocabType is 0, so clicking before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vocabData: VocabApi.VocabData
    private var resultCallback: AbsSpellView.SpellResultCallback? = null
    private val player = WordsAudioPlayer.getInstance(context)
    private var detailTask: AudioSource? = null
    /**
     * Cursor index last reported by the input's deleted-position callback; restoreInput moves the
     * cursor back here after repainting the text.
     */
    private var deletedPosition = 0
    /**
     * True once a submission has been graded; the text watcher and the DEL listener use it to wipe
     * the shown result on the next edit.
     */
    private var answered = false
    /**
     * Number of characters the latest change inserted; afterTextChanged keeps only this many
     * trailing characters when it clears a graded answer.
     */
    private var lastChangeCount = 0
    private val shakeAnimator: ObjectAnimator
    /**
     * Once set by the tip or a wrong submission, any later correct submission still reports
     * onFail, unless resetState is called with its default argument.
     */
    private var showingAnswer = false
    private var keyboardView: SpellingKeyboardView? = null
    /**
     * True only after the A/B control chooses the system keyboard; focusInput checks it before
     * opening the soft input.
     */
    private var keyboardEnabled = false

    init {
        initClickListeners()
        binding.rvSenses.adapter = senseAdapter
        binding.rvSenses.layoutManager = LinearLayoutManager(context)
        initWordInput()
        initKeyboard()
        // The field moves 30 px left, then 30 px right, over 300 ms. Both listeners put
        // translationX back to 0, so a cancelled or restarted shake never leaves the field
        // shifted.
        shakeAnimator = ObjectAnimator.ofFloat(binding.wordInput, View.TRANSLATION_X, 0f, -30f, 0f, 30f, 0f).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    binding.wordInput.translationX = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.wordInput.translationX = 0f
                }
            })
        }
    }

    private fun initClickListeners() {
        binding.ivTip.setOnClickListener {
            showTipAnswer()
        }
        binding.ivPlay.setOnClickListener {
            playSound("SpellWordView.OnClick.ivPlay", playListener)
        }
        binding.ivNext.setOnClickListener {
            // Skip reports a failure right away, whatever is typed.
            resultCallback?.onFail(1)
            KeyboardUtils.hideSoftInput(binding.wordInput)
        }
        binding.ivSubmit.setOnClickListener {
            // A blank or whitespace-only submission is not graded; it acts like the tip button and
            // reveals the answer.
            if (binding.wordInput.text.toString().trim().isEmpty()) {
                binding.ivTip.performClick()
                return@setOnClickListener
            }

            // 清除用户输入中的所有空格和换行符进行比较
            val userInput = binding.wordInput.text.toString().replace(" ", "").replace("\n", "")
            // The step list drives both grading and colouring: the answer is fully correct only
            // when every step is NOOP.
            val steps = EditDistance.align(vocabData.word, userInput)
            val allCorrect = isAllCorrect(steps)
            // The normalizer is only consulted when the alignment rejects the input, as a second
            // way to accept an answer.
            val exactMatch = if (!allCorrect) {
                SpellingAnswerNormalizer.isExactMatch(userInput, vocabData.word)
            } else {
                false
            }
            if (allCorrect || exactMatch) {
                // If the input was accepted but differs from the word even when case is ignored, a
                // diff of the input would look wrong, so the target word is shown in green
                // instead.
                if (!userInput.equals(vocabData.word, ignoreCase = true)) {
                    Logger.log("SpellWordView", "correct via nonASCII mapping: user answer: $userInput, correct answer: ${vocabData.word}")
                    showCorrectAnswer()
                } else {
                    showDiff(steps)
                }
            } else {
                showDiff(steps)
            }

            if (allCorrect || exactMatch) {
                binding.ivSubmit.setImageResource(WordsTestDrawables.biz_words_test_icon_word_spell_submit_right)
                // The 500 ms delay keeps the green answer visible before the result is reported;
                // notifyResult reads showingAnswer only when the delay ends.
                postDelayed({
                    notifyResult()
                }, 500)
                KeyboardUtils.hideSoftInput(binding.wordInput)
            } else {
                Logger.log("SpellWordView", "steps is not correct: user answer: ${binding.wordInput.text}, correct answer: ${vocabData.word}")
                // A wrong answer fires no callback: the target word appears, Next replaces Submit,
                // and the learner can retype or skip.
                binding.wordInput.isCursorVisible = false
                KeyboardUtils.hideSoftInput(binding.wordInput)
                showAnswerState()
                startShake()
            }
            // Set on both paths, so the next keystroke or delete clears the graded text.
            answered = true
        }
    }

    /**
     * Called only after a correct submission; a pass is reported only if the answer was never
     * revealed for this word.
     */
    private fun notifyResult() {
        if (showingAnswer) {
            resultCallback?.onFail(1)
        } else {
            resultCallback?.onPass()
        }
    }

    /**
     * Fills the field with the target word in orange and swaps Submit for Next. Because
     * showingAnswer becomes true, typing the word correctly afterwards still reports onFail.
     * Unlike showAnswerState, the senses stay visible and tvWord is hidden.
     */
    private fun showTipAnswer() {
        showingAnswer = true
        val spanBuilder = SpanBuilder()
        spanBuilder.append(vocabData.word).color(Color.parseColor("#ff6230"))
        val answerSpan = spanBuilder.build()

        binding.wordInput.setText(answerSpan)
        binding.wordInput.setSelection(vocabData.word.length)
        binding.tvWord.visibility = GONE
        binding.rvSenses.visibility = VISIBLE
        binding.ivSubmit.visibility = GONE
        binding.ivNext.visibility = VISIBLE
        binding.wordInput.isCursorVisible = false
        KeyboardUtils.hideSoftInput(binding.wordInput)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWordInput() {
        // Suggestions are turned off so the IME offers no completions for the word being tested,
        // and long-press is disabled on the field.
        binding.wordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.wordInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.wordInput.isLongClickable = false
        binding.wordInput.listenTextChange()
        binding.wordInput.setDeletedPositionCallback {
            deletedPosition = it
        }
        // Runs on the release of a delete key, after the deletion has already been applied.
        // Returning false leaves the key to the EditText's normal handling.
        binding.wordInput.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                // 记录删除操作的光标位置
                val cursorPosition = binding.wordInput.selectionEnd
                val textLength = binding.wordInput.text?.length
                // For example, after a wrong answer is shown as a diff, deleting with the cursor
                // at the end empties the whole field. showingAnswer is kept, so a revealed answer
                // still counts as a fail.
                if (answered && textLength != null && cursorPosition == textLength) {
                    resetState(resetShowingAnswer = false)
                } else {
                    // Any other delete repaints the remaining text in the default colour, removing
                    // the diff colours.
                    restoreInput()
                }
            }
            false
        }

        binding.wordInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The IME Done action behaves exactly like tapping Submit.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.ivSubmit.performClick()
                    return true
                }
                return false
            }
        })
        binding.wordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters that replaced `before` characters at start;
                // zero for a pure deletion.
                lastChangeCount = count
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    // The submit icon turns green whenever the field holds any text.
                    binding.ivSubmit.setImageResource(WordsTestDrawables.biz_words_test_selector_word_spell_submit_green)
                } else {
                    binding.ivSubmit.setImageResource(WordsTestDrawables.biz_words_test_selector_word_spell_submit)
                }
                s ?: return
                // A new addition after grading starts a fresh attempt from only the newly typed
                // text.
                if (answered && binding.wordInput.getIsAdd()) {
                    // 作答后再输入时，删除先前的内容，只保留新输入的部分
                    val cursorPosition = binding.wordInput.selectionEnd
                    // For example, if the field shows a 5-character diff and the learner types one
                    // character at the end, s has length 6 and lastChangeCount is 1, so delete(0,
                    // 5) leaves just the new character.
                    if (s.length > 1 && cursorPosition == s.length) {
                        s.delete(0, s.length - lastChangeCount)
                    }
                    answered = false
                    // INVISIBLE keeps tvWord's layout space here, while resetState uses GONE.
                    binding.tvWord.visibility = INVISIBLE
                    binding.rvSenses.visibility = VISIBLE
                    binding.ivSubmit.visibility = VISIBLE
                    binding.ivNext.visibility = GONE
                }
            }
        })
    }

    /**
     * Acts only while this view is visible. Enter submits and returns true; every other key
     * returns false.
     */
    override fun checkSpell(keyCode: Int) = if (visibility == View.VISIBLE) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            binding.ivSubmit.performClick()
            true
        } else false
    } else false

    /**
     * Stops any pronunciation still playing when the question goes inactive.
     */
    override fun onInactive() {
        player.stop("SpellWordView.onInactive")
    }

    override fun onActive() {
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The result of checkSpell is not used, and the key event always continues to super.
        checkSpell(keyCode)
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Any vocabType other than 0 is passed at once without storing the data, so the callback must
     * be set before this call or the pass is lost.
     */
    override fun setData(vocabData: VocabApi.VocabData) {
        if (vocabData.vocabType != 0) {
            resultCallback?.onPass()
            return
        }
        this.vocabData = vocabData
        SpellingAnswerNormalizer.reportIfAbnormal(vocabData.word, vocabData.id.orEmpty(), "")
        // The audio source must exist before playSound runs; otherwise the play button does
        // nothing.
        initDetailTask()
        showVocabData()
    }

    /**
     * A null or empty step list counts as incorrect, so an empty alignment never passes on its
     * own.
     */
    private fun isAllCorrect(steps: List<EditStep>?): Boolean {
        return !steps.isNullOrEmpty() && steps.all { it.action == MatchAction.NOOP }
    }

    private fun startShake() {
        shakeAnimator.start()
    }

    /**
     * Resets the UI, fills senses, phonetics and the hidden answer word, then focuses the input
     * after 300 ms.
     */
    private fun showVocabData() {
        resetState()
        val lines = getSenseLines(vocabData.senses)
        senseAdapter.setData(lines)
        val phoneticUK = vocabData.sound.ipaUk
        val phoneticUS = vocabData.sound.ipaUs
        showPhonetic(phoneticUK, phoneticUS)
        binding.tvWord.text = vocabData.word
        postDelayed({
            focusInput()
        }, 300)
    }

    /**
     * The system keyboard opens only when there is no custom keyboard and the A/B control has
     * enabled it. If the control has not arrived yet, onKeyboardChanged handles it later.
     */
    private fun focusInput() {
        binding.wordInput.requestFocus()
        if (keyboardView == null && keyboardEnabled) {
            KeyboardUtils.showSoftInput(binding.wordInput)
        }
    }

    /**
     * The characters are kept as they are, including any "_" placeholders from a diff; only the
     * colour is reset to the theme text colour.
     */
    private fun restoreInput() {
        binding.tvWord.visibility = INVISIBLE
        binding.rvSenses.visibility = VISIBLE
        binding.ivSubmit.visibility = VISIBLE
        binding.ivNext.visibility = GONE
        val cursorPosition = deletedPosition
        val spanBuilder = SpanBuilder()
        spanBuilder.append(binding.wordInput.text.toString()).color(
            ContextCompat.getColor(
                context,
                WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
            )
        )
        val userInputSpan = spanBuilder.build()

        binding.wordInput.setText(userInputSpan)
        binding.wordInput.setSelection(cursorPosition)
    }

    /**
     * Shows the target word, not the learner's input, in green, with the cursor at the end.
     */
    private fun showCorrectAnswer() {
        val spanBuilder = SpanBuilder()
        spanBuilder.append(vocabData.word).color(Color.parseColor("#00c389"))
        val userInputSpan = spanBuilder.build()

        binding.wordInput.setText(userInputSpan)
        binding.wordInput.setSelection(binding.wordInput.length())
    }

    /**
     * With null steps, the field turns green and onPass fires at once, without the 500 ms delay
     * used by the submit handler.
     */
    private fun showDiff(steps: List<EditStep>?) {
        if (steps == null) {
            binding.wordInput.setTextColor(
                ContextCompat.getColor(
                    context,
                    WordsTestColors.biz_words_test_color_00c389
                )
            )
            resultCallback?.onPass()
            return
        }
        val spanBuilder = SpanBuilder()
        // NOOP text is green; INSERT always shows an orange "_" whatever its text; DELETE text is
        // grey; REPLACE text is orange; INIT adds nothing. Each step contributes only step.text
        // between start and end.
        steps.forEach { step ->
            when (step.action) {
                MatchAction.NOOP -> spanBuilder
                    .append(step.text.subSequence(step.start, step.end).toString())
                    .color(Color.parseColor("#00c389"))
                MatchAction.INSERT -> spanBuilder.append("_").color(Color.parseColor("#ff6230"))
                MatchAction.DELETE -> spanBuilder
                    .append(step.text.subSequence(step.start, step.end).toString())
                    .color(Color.parseColor("#999999"))
                MatchAction.REPLACE -> spanBuilder.append(step.text.subSequence(step.start, step.end).toString()).color(Color.parseColor("#ff6230"))
                MatchAction.INIT -> spanBuilder
            }
        }
        val userInputSpan = spanBuilder.build()

        binding.wordInput.setText(userInputSpan)
        binding.wordInput.setSelection(binding.wordInput.length())
    }

    /**
     * While audio plays, the phonetic card replaces the play button; finishing or failing swaps
     * them back.
     */
    private val playListener by lazy {
        object : PlayListener {
            override fun onPrepare(audio: AudioSource?) {
            }

            override fun onStart(audio: AudioSource?) {
                hidePlayButton()
            }

            override fun onFinish(audio: AudioSource?) {
                showPlayButton()
            }

            override fun onError(audio: AudioSource?, error: Throwable?) {
                showPlayButton()
            }
        }
    }

    private fun hidePlayButton() {
        binding.ivPlay.visibility = GONE
        binding.cvPhonetic.visibility = VISIBLE
    }

    private fun showPlayButton() {
        binding.ivPlay.visibility = VISIBLE
        binding.cvPhonetic.visibility = GONE
    }

    /**
     * The senses list is replaced by the target word, and Next replaces Submit.
     */
    private fun showAnswerState() {
        showingAnswer = true
        binding.rvSenses.visibility = GONE
        binding.tvWord.visibility = VISIBLE
        binding.ivSubmit.visibility = GONE
        binding.ivNext.visibility = VISIBLE
    }

    /**
     * Called with the default argument for each new word. The DEL path passes false so that a
     * revealed answer still counts against the learner.
     */
    private fun resetState(resetShowingAnswer: Boolean = true) {
        if (resetShowingAnswer) {
            showingAnswer = false
        }
        binding.wordInput.isCursorVisible = true
        // answered is cleared before setText(null), so the text watcher skips its trimming branch
        // for this change.
        answered = false
        binding.ivSubmit.setImageResource(WordsTestDrawables.biz_words_test_selector_word_spell_submit)
        binding.tvWord.visibility = GONE
        binding.rvSenses.visibility = VISIBLE
        binding.ivSubmit.visibility = VISIBLE
        binding.ivNext.visibility = GONE
        binding.wordInput.setText(null)
        binding.wordInput.setTextColor(ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_333333_f5f5f5))
        binding.ivPlay.visibility = VISIBLE
        binding.cvPhonetic.visibility = GONE
    }

    override fun setOnSpellResultCallback(callback: AbsSpellView.SpellResultCallback?) {
        resultCallback = callback
    }

    private fun playSound(name: String, playListener: PlayListener) {
        // Does nothing until setData has created detailTask.
        val task = detailTask ?: return
        player.playWithListeners(name, task, playListener)
    }

    /**
     * The existing TextView is hidden only when both values are empty; if just one side is empty,
     * it is passed as "".
     */
    private fun showPhonetic(ukPhonetic: String?, usPhonetic: String?) {
        // 没音标就不展示音标
        if (TextUtils.isEmpty(ukPhonetic) && TextUtils.isEmpty(usPhonetic)) {
            binding.tvPhonetic.visibility = GONE
            return
        }

        AudioTextCache.bindTexts(binding.tvPhonetic, wrapPhonetic(ukPhonetic), wrapPhonetic(usPhonetic))
    }

    /**
     * For example, "ˈæpl" becomes "/ˈæpl/", while null or "" becomes "".
     */
    private fun wrapPhonetic(phonetic: String?): String {
        return if (TextUtils.isEmpty(phonetic)) {
            ""
        } else {
            "/$phonetic/"
        }
    }

    /**
     * Focus does not open the system keyboard until the A/B control answers; the control callback
     * may arrive at any time after init.
     */
    private fun initKeyboard() {
        binding.wordInput.showSoftInputOnFocus = false
        AbTestControlHelper.reportControl(context) {
            onKeyboardChanged(it)
        }
    }

    /**
     * The value "KeyBoard" adds the custom keyboard once. Any other value enables the system
     * keyboard, and opens it at once if the field already has focus. Tracking runs on every
     * callback.
     */
    private fun onKeyboardChanged(control: String) {
        WordsTestTracker.trackWordsAbtestEnter(context)
        if ("KeyBoard" == control) {
            if (keyboardView == null) {
                addKeyboardView()
            }
        } else {
            binding.wordInput.showSoftInputOnFocus = true
            keyboardEnabled = true
            if (binding.wordInput.hasFocus()) {
                KeyboardUtils.showSoftInput(binding.wordInput)
            }
        }
    }

    /**
     * The keyboard is placed at the bottom at full width, and its done action submits the answer.
     * The system keyboard is closed and focus moved to the field.
     */
    private fun addKeyboardView() {
        val keyboardView = SpellingKeyboardView(context)
        addView(keyboardView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        keyboardView.bindEditText(binding.wordInput) {
            binding.ivSubmit.performClick()
        }
        this.keyboardView = keyboardView
        // 内容底部留出与自定义键盘等高的空间
        keyboardView.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val height = bottom - top
            // Padding is changed only when the keyboard height differs, to avoid calling
            // setPadding again after every layout pass.
            if (binding.root.paddingBottom != height) {
                binding.root.setPadding(0, 0, 0, height)
            }
        }
        KeyboardUtils.hideSoftInput(binding.wordInput)
        binding.wordInput.requestFocus()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Stops playback before detaching so audio never keeps playing for a removed view.
     */
    override fun onDetachedFromWindow() {
        player.stop("SpellWordView.onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    private fun initDetailTask() {
        // The source name includes the vocab id, so each word gets its own audio source.
        detailTask = SoundFactory.fromVocabData(context, vocabData, "spell_mode_test_detail_${vocabData.id}")
    }

    private fun getSenseLines(senses: List<VocabApi.SenseData>): List<String> {
        return groupSenseDefinitions(senses)
    }

    /**
     * Groups senses by pos, and within each pos puts senses with example ids before those without.
     * The map keeps insertion order, so pos order follows first appearance. For example, senses
     * (n, A, no examples), (v, B, examples), (n, C, examples) give ["v B", "n C；A"].
     */
    private fun groupSenseDefinitions(senses: List<VocabApi.SenseData>): MutableList<String> {
        val result = mutableListOf<String>()
        if (senses.isEmpty()) {
            return result
        }
        val map = mutableMapOf<String, MutableList<VocabApi.SenseData>>()
        val sensesWithExampleIds = mutableListOf<VocabApi.SenseData>()
        val sensesWithoutExampleIds = mutableListOf<VocabApi.SenseData>()
        senses.forEach {
            if (it.extExampleIds.isNullOrEmpty()) {
                sensesWithoutExampleIds.add(it)
            } else {
                sensesWithExampleIds.add(it)
            }
        }
        sensesWithExampleIds.forEach {
            var senses = map[it.pos]
            if (senses == null) {
                senses = mutableListOf()
                map[it.pos] = senses
            }
            senses.add(it)
        }
        sensesWithoutExampleIds.forEach {
            var senses = map[it.pos]
            if (senses == null) {
                senses = mutableListOf()
                map[it.pos] = senses
            }
            senses.add(it)
        }
        map.forEach { (k, v) ->
            val sb = StringBuilder()
            // Definitions within a pos are joined by a full-width semicolon, with none after the
            // last one.
            for (i in 0 until v.size) {
                sb.append(v[i].definitionCn)
                if (i < v.size - 1) {
                    sb.append("；")
                }
            }
            result.add("$k $sb")
        }
        return result
    }
}
