/*
 * Lets a learner type the spelling of a vocabulary word, grades it, and reports the result through
 * a callback. setWordData stores the word, prepares its audio source and fills the sense list,
 * phonetics and hidden answer. Submitting diffs the typed text against the word with EditDistance
 * and colors each step; a match fires onComplete or onProgress(1) after 500 ms. Layout switches
 * between a pad mode, with a draggable floating panel whose position is kept as fractions in
 * SharedPreferences, and a phone mode that reacts to the soft keyboard showing or hiding. An A/B
 * option received after init decides whether a built-in SpellingKeyboardView replaces the system
 * keyboard.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import app.abtest3.AbTestControlHelper
import app.audio3.AudioSource
import app.audiotext.AudioTextCache
import app.res5.StudyColorIds
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.resources.DimenRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyLayoutStudySpellWordPadBinding
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.et.TextViewSyncBinder
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.match.MatchAction
import com.solvilix.bay.biz.words.v2.widget.spell.SpellingAnswerNormalizer
import com.solvilix.bay.biz.words.v2.widget.view.SpellingKeyboardView
import com.solvilix.biz.common.utils.KeyboardUtils
import com.solvilix.biz.common.utils.SpanBuilder
import logging.Logger
import density.DensityUtil
import spell.diff.EditDistance
import spell.diff.EditStep
import study.timer.PlayListener
import study.timer.WordsAudioPlayer
import words.audiosource.AppletAudioProvider
import words.audiosource.AudioProvider
import words.widget.res.WordsWidgetColors

/**
 * 拼写 Pad 视图
 *
 */
open class SpellWordPadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsSpellView(context, attrs, defStyleAttr) {

    /**
     * Receives onComplete and onProgress; until setOnSpellResultCallback sets it, the safe calls
     * drop results silently.
     */
    private var resultCallback: AbsSpellView.OnSpellResultCallback? = null
    /**
     * Built per word in prepareAudioSource; while it is null, playWord does nothing.
     */
    private var audioSource: AudioSource? = null
    /**
     * lateinit, set only in setWordData for vocabType 0 words; submit and groupSenses read it, so
     * they must not run before a word has been bound.
     */
    private lateinit var mVocabData: VocabApi.VocabData
    private val spellSenseAdapter by lazy { SenseAdapter(context) }
    /**
     * Starts true so the first global layout pass after init or onInactive only records the
     * keyboard height and does not fire popup or collapse handling; listenImeChange clears it
     * after that pass.
     */
    private var skipImeCheck = true
    private val binding = BizWordsStudyLayoutStudySpellWordPadBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var audioProvider: AudioProvider = AppletAudioProvider()
    private val audioPlayer = WordsAudioPlayer.getInstance(context)
    /**
     * Set by every revealTip call, including the automatic reveal on an empty or wrong submit; a
     * later correct submit then reports onProgress(1) instead of onComplete. Only resetInput(true)
     * clears it.
     */
    private var tipUsed = false
    /**
     * Assigned in init once the binding exists; it swings wordInput left and right, and both end
     * and cancel put translationX back to 0.
     */
    private val shakeAnimator: ObjectAnimator

    /**
     * True while pad layout is applied; the IME listener then ignores keyboard changes, and
     * resetInput shows the float panel instead of a keyboard-driven layout.
     */
    private var isPadMagicWindow = false
    /**
     * Toggled by onActive and onInactive; keyboard layout changes are handled only while this is
     * true.
     */
    private var isActive = false

    // 音频来源标识，用于判断当前播放是否属于本视图
    private var viewKey: String? = null

    // 自带的拼写键盘，未启用时为 null
    private var dedicatedKeyboard: SpellingKeyboardView? = null

    /**
     * Created once and passed to each playWord call: the phonetic card replaces the play button
     * while audio plays, and the button returns on finish or error.
     */
    private val playListener: PlayListener by lazy {
        object : PlayListener {
            override fun onPrepare(source: AudioSource?) {
            }

            override fun onStart(source: AudioSource?) = showPhoneticView()
            override fun onFinish(source: AudioSource?) = showPlayButton()
            override fun onError(source: AudioSource?, e: Throwable?) = showPlayButton()
        }
    }

    /**
     * Caret position reported by wordInput's delete callback; recolorInput restores the selection
     * to it after replacing the text.
     */
    private var cursorPosition = 0
    /**
     * Character count of the latest text change, taken from onTextChanged; after a submit,
     * afterTextChanged keeps only this many trailing characters.
     */
    private var lastInsertedLength = 0
    /**
     * True while a graded, colored result is shown in the input; the next typed or deleted
     * character clears that result first.
     */
    private var editing = false
    /**
     * Last measured gap between the root height and the visible frame bottom; only a change in
     * this gap counts as the IME showing or hiding.
     */
    private var lastKeyboardHeight = 0
    /**
     * Set by a correct submit; it blocks further submits and keyboard-driven relayout until
     * setWordData binds the next word.
     */
    private var answered = false
    /**
     * Last keyboard state seen; resetInput uses it to choose between the collapsed and popped-up
     * layouts. Enabling the built-in keyboard sets it to false.
     */
    private var keyboardHidden = false
    private var submitted = false
    /**
     * Becomes true only when the A/B option is not KeyBoard; bindWord then opens the system
     * keyboard for each new word.
     */
    private var softInputAllowed = false

    /**
     * Picks pad or phone layout from the current configuration first, then wires clicks, the sense
     * list, the input field, the IME listener, the keyboard choice and panel dragging.
     */
    init {
        val config = resources.configuration
        updateLayoutFor(config)

        setupClicks()
        binding.rvSenses.adapter = spellSenseAdapter
        binding.rvSenses.layoutManager = LinearLayoutManager(context)

        setupEditText()
        listenImeChange()
        setupSoftInput()
        setupFloatDrag()

        // Keyframes 0, -30, 0, 30, 0 px over 300 ms. Both end and cancel zero translationX, so a
        // cancel from onDetachedFromWindow never leaves the field offset.
        shakeAnimator = ObjectAnimator.ofFloat(
            binding.wordInput, View.TRANSLATION_X,
            0f, -30f, 0f, 30f, 0f
        ).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.wordInput.translationX = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.wordInput.translationX = 0f
                }
            })
        }
    }

    /**
     * Private preferences holding the float panel position; each call fetches them again instead
     * of caching.
     */
    private fun floatPrefs(): SharedPreferences = context.getSharedPreferences("spell_word_pad_float", Context.MODE_PRIVATE)

    /**
     * Rebuilds constraints from the current layout. wordInput is pinned topMarginPx below the
     * parent top, with rvSenses 18 dp and tvWord 24 dp beneath it; each view loses its bottom
     * constraint so the three stack top-down. Does nothing when the root is not a
     * ConstraintLayout.
     */
    private fun constrainWordInput(topMarginPx: Int) {
        val constraintLayout = binding.root as? ConstraintLayout ?: return
        ConstraintSet().apply {
            clone(constraintLayout)
            clear(ViewIds.word_input, ConstraintSet.BOTTOM)
            connect(
                ViewIds.word_input, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, topMarginPx
            )
            clear(ViewIds.rv_senses, ConstraintSet.BOTTOM)
            connect(
                ViewIds.rv_senses, ConstraintSet.TOP, ViewIds.word_input,
                ConstraintSet.BOTTOM, DensityUtil.toPx(context, 18)
            )
            clear(ViewIds.tv_word, ConstraintSet.BOTTOM)
            connect(
                ViewIds.tv_word, ConstraintSet.TOP, ViewIds.word_input,
                ConstraintSet.BOTTOM, DensityUtil.toPx(context, 24)
            )
            applyTo(constraintLayout)
        }
    }

    /**
     * Wraps a phonetic in slashes, so ipa becomes /ipa/; null or empty input gives an empty
     * string.
     */
    private fun formatPhonetic(value: String?): String {
        return if (TextUtils.isEmpty(value)) "" else "/$value/"
    }

    /**
     * Pad mode is chosen in three cases: multi-window on API 24 and up, a configuration whose
     * string contains magic-windows, or a wide and squarish screen. For example, 800×960 dp passes
     * (width ≥ 540, ratio 1.2 < 1.3) and 400×800 dp fails. Any exception, such as a context that
     * is not an Activity, is logged and gives phone layout.
     */
    private fun isPadLayout(config: Configuration): Boolean {
        return try {
            val widthDp = DensityUtil.toDp(context, context.resources.displayMetrics.widthPixels)
            val heightDp = DensityUtil.toDp(context, context.resources.displayMetrics.heightPixels)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if ((context as Activity).isInMultiWindowMode) {
                    return true
                }
            }
            if (config.toString().contains("magic-windows")) {
                return true
            }
            widthDp >= 540 && heightDp.toFloat() / widthDp < 1.3
        } catch (e: Exception) {
            Logger.info("SpellWordPadView", e.toString())
            false
        }

    }

    /**
     * Adds a SpellingKeyboardView at the bottom of this FrameLayout and binds it to wordInput,
     * with its submit action routed to ivSubmit's click.
     */
    private fun enableDedicatedKeyboard() {
        val kv = SpellingKeyboardView(context)
        addView(kv, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ))
        kv.bindEditText(binding.wordInput) {
            binding.ivSubmit.performClick()
        }
        dedicatedKeyboard = kv
        keyboardHidden = false
        // 根布局底部留出自带键盘的高度
        kv.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val keyboardHeight = bottom - top
            // Padding is rewritten only when the keyboard height changes; a keyboard laid out from
            // top 1600 to bottom 1860 gives the root 260 px of bottom padding.
            if (binding.root.paddingBottom != keyboardHeight) {
                binding.root.setPadding(0, 0, 0, keyboardHeight)
            }
        }
        // Dismisses any open system keyboard before focusing the field, because input now comes
        // from the built-in keyboard.
        KeyboardUtils.hideKeyboard(binding.wordInput)
        binding.wordInput.requestFocus()
    }

    private fun prepareAudioSource() {
        // The key contains the word id and is used as the player owner id, so the stop calls in
        // onInactive and onDetachedFromWindow stop only audio this view started.
        viewKey = "spell_word_pad_view_${mVocabData.id}"
        audioSource = audioProvider.fromVocabData(context, mVocabData, viewKey!!)
    }

    private fun buildSenseLines(word: String?, senses: List<VocabApi.SenseData>): List<String> {
        return groupSenses(senses)
    }

    /**
     * Builds one line per part of speech from the bound word's senses. Senses with extExampleIds
     * are grouped first, and the LinkedHashMap keeps first-seen order. For example, regular (n, a)
     * plus extended (v, b) and (n, c) gives "v b" and then "n c；a". An empty argument returns an
     * empty list.
     */
    private fun groupSenses(senses: List<VocabApi.SenseData>): List<String> {
        val lines = mutableListOf<String>()
        if (senses.isEmpty()) return lines
        val posMap = LinkedHashMap<String, MutableList<VocabApi.SenseData>>()
        val extended = mutableListOf<VocabApi.SenseData>()
        val regular = mutableListOf<VocabApi.SenseData>()
        for (sense in mVocabData.senses) {
            val hasEx = !sense.extExampleIds.isNullOrEmpty()
            if (hasEx) {
                extended.add(sense)
            } else {
                regular.add(sense)
            }
        }
        for (sense in extended) {
            posMap.getOrPut(sense.pos) { mutableListOf() }.add(sense)
        }
        for (sense in regular) {
            posMap.getOrPut(sense.pos) { mutableListOf() }.add(sense)
        }
        for ((pos, group) in posMap) {
            val defSb = StringBuilder()
            for (i in group.indices) {
                defSb.append(group[i].definitionCn)
                if (i < group.size - 1) {
                    defSb.append("；")
                }
            }
            lines.add("$pos $defSb")
        }
        return lines
    }

    /**
     * Consumes only Enter, and only while this view is visible; Enter acts as a submit tap.
     */
    override fun handleKeyCode(keyCode: Int): Boolean {
        if (visibility != VISIBLE) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                binding.ivSubmit.performClick()
                // 返回 true 表示已处理该 Enter
                true
            }
            else -> false
        }
    }

    /**
     * Re-arms skipImeCheck so the first layout pass after reactivation only records the keyboard
     * height.
     */
    override fun onInactive() {
        isActive = false
        skipImeCheck = true
        if (audioPlayer.getOwnerId() == viewKey) {
            audioPlayer.stop("SpellWordPadView.onInactive")
        }
    }

    override fun onShow() {
        KeyboardUtils.hideKeyboard(binding.wordInput)
    }

    /**
     * resetInput(true) also clears tipUsed, so a word shown again starts without the tip penalty.
     */
    override fun onHide() {
        resetInput(true)
        dedicatedKeyboard?.resetShift()
    }

    /**
     * Clears answered first, so an earlier correct answer never blocks the next word. A vocabType
     * other than 0 is reported complete at once and is not bound.
     */
    override fun setWordData(
        vocabData: VocabApi.VocabData,
        exampleWord: String?,
        exampleList: List<VocabApi.ExampleData?>?,
        collinsSense: CollinsApi.CollinsSenseData?,
        collinsExamples: List<CollinsApi.CollinsExampleData?>?
    ) {
        answered = false
        if (vocabData.vocabType != 0) {
            resultCallback?.onComplete()
            return
        }
        Logger.info("SpellView", "vocabData.vocabType: " + vocabData.vocabType)
        mVocabData = vocabData

        // A missing id or example word is passed as an empty string.
        SpellingAnswerNormalizer.reportIfAbnormal(vocabData.word, vocabData.id ?: "",
            exampleWord ?: "")

        // Both calls depend on mVocabData set above, and the audio source is prepared before
        // bindWord runs.
        prepareAudioSource()
        bindWord(exampleWord)
    }

    override fun onActive() {
        isActive = true
    }

    /**
     * Re-evaluates pad versus phone layout when the configuration changes, for example on rotation
     * or on entering multi-window.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutFor(newConfig)
    }

    /**
     * Stops audio only if this view owns the player, and cancels the shake so its listener resets
     * translationX.
     */
    override fun onDetachedFromWindow() {
        if (audioPlayer.getOwnerId() == viewKey) {
            audioPlayer.stop("SpellWordPadView.onDetachedFromWindow")
        }
        shakeAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun setOnSpellResultCallback(callback: AbsSpellView.OnSpellResultCallback?) {
        resultCallback = callback
    }

    private fun setupClicks() {
        binding.ivTip.setOnClickListener {
            revealTip(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Sends a DOWN/UP DEL pair so the deletion takes the same key path as a hardware key,
        // including the OnKeyListener set in setupEditText.
        binding.ivDelPad.setOnClickListener {
            binding.wordInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            binding.wordInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Long press clears the whole input and restores the normal text color; returning true
        // consumes the long press.
        binding.ivDelPad.setOnLongClickListener {
            binding.wordInput.setText(null)
            binding.wordInput.setTextColor(
                ContextCompat.getColor(
                    context,
                    WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
            true
        }
        binding.ivTipPad.setOnClickListener {
            revealTip(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivPlay.setOnClickListener {
            playWord("SpellWordView.OnClick.ivPlay", playListener)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivPlayPadLand?.setOnClickListener {
            playWord("SpellWordView.OnClick.ivPlayPadLand", playListener)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivSubmitPad.setOnClickListener {
            binding.ivSubmit.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Empty or whitespace-only input reveals the tip instead of grading. Otherwise spaces and
        // newlines are stripped and the input is diffed against the answer. A diff made only of
        // NOOP steps is a match; if it is not, SpellingAnswerNormalizer.isExactMatch can still
        // accept the input.
        binding.ivSubmit.setOnClickListener {
            if (answered) return@setOnClickListener
            if (binding.wordInput.text.toString().trim().isEmpty()) {
                revealTip(true)
            } else {
                submitted = true
                val inputVal = binding.wordInput.text.toString()
                    .replace(" ", "")
                    .replace("\n", "")
                // The diff takes the answer first and the input second; showMatchResult renders
                // each step's text range with the color for its action.
                val steps = EditDistance.diff(mVocabData.word, inputVal)
                val allNoop = allNoop(steps)
                val korShuangpin = if (!allNoop) SpellingAnswerNormalizer.isExactMatch(
                    inputVal, mVocabData.word
                ) else false
                // An accepted input that differs from the word even when case is ignored is
                // replaced by the correct word; every other case draws the diff.
                if (allNoop || korShuangpin) {
                    if (!inputVal.equals(mVocabData.word, ignoreCase = true)) {
                        Logger.info("SpellWordPadView", "correct via nonASCII mapping: user answer: $inputVal, correct answer: " + mVocabData.word)
                        showCorrectAnswer()
                    } else {
                        showMatchResult(steps)
                    }
                } else {
                    showMatchResult(steps)
                }
                // On a match, further submits are blocked and the result is sent 500 ms later:
                // onProgress(1) if a tip was used, otherwise onComplete. A miss reveals the tip
                // and shakes the field.
                if (allNoop || korShuangpin) {
                    answered = true
                    binding.ivSubmit.setImageResource(StudyDrawableIds.biz_words_study_icon_word_spell_submit_right)
                    postDelayed({
                        if (tipUsed) {
                            resultCallback?.onProgress(1)
                        } else {
                            resultCallback?.onComplete()
                        }
                    }, 500)
                    KeyboardUtils.hideKeyboard(binding.wordInput)
                } else {
                    revealTip(true)
                    shake()
                }
                // Marks the graded result as shown, so the next edit clears it.
                editing = true
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupEditText() {
        // No suggestions and a Done action; the editor action listener below routes Done to
        // submit.
        binding.wordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.wordInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.wordInput.isLongClickable = false
        binding.wordInput.listenTextChange()
        binding.wordInput.setDeletedPositionCallback { position ->
            cursorPosition = position
        }
        FontStyleUtil.bindTextViewByName(
            context,
            binding.wordInput,
            "SourceSerifPro-Bold"
        )
        // On DEL release: if a graded result is shown and the caret is at the end, the input is
        // reset with tipUsed kept. Otherwise the text is recolored in the normal color at the
        // stored caret. Returning false lets the normal deletion still happen.
        binding.wordInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                if (editing && binding.wordInput.selectionEnd == binding.wordInput.text?.length) {
                    resetInput(false)
                } else {
                    recolorInput()
                }
            }
            false
        }
        binding.wordInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.ivSubmit.performClick()
                    true
                } else {
                    false
                }
            }
        })
        binding.wordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                lastInsertedLength = count
            }

            // Dims or brightens the submit buttons depending on whether the field is empty, then
            // handles the first edit after a submit.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    binding.ivSubmitPad.alpha = 0.5f
                    binding.ivSubmit.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_submit)
                } else {
                    binding.ivSubmitPad.alpha = 1.0f
                    binding.ivSubmit.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_submit_green)
                }
                if (s == null) return
                // 提交后再输入时只保留新输入的内容
                if (editing && binding.wordInput.getIsAdd()) {
                    // Example: graded "aple" with the caret at the end, then "p" typed, gives
                    // "aplep"; with lastInsertedLength 1, the first 4 characters are deleted and
                    // "p" remains.
                    val selectionEnd = binding.wordInput.selectionEnd
                    if (s.length > 1 && selectionEnd == s.length) {
                        s.delete(0, s.length - lastInsertedLength)
                    }
                    // editing is cleared here, so only the first edit after a submit trims; an
                    // answer revealed by the tip is hidden again.
                    editing = false
                    if (binding.ivTip.tag == "tip") {
                        binding.ivTip.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_tip_gray)
                        binding.ivTip.tag = "unTip"
                        binding.tvWord.isInvisible = true
                        binding.rvSenses.isVisible = true
                    }
                }
            }
        })
        // Mirrors text between wordInput and the transparent field in both directions.
        TextViewSyncBinder.bindTwoWay(binding.wordInput, binding.etTransparent)
    }

    /**
     * A null or empty step list counts as no match, so an empty diff never passes as correct.
     */
    private fun allNoop(steps: List<EditStep>?): Boolean {
        return !steps.isNullOrEmpty() && steps.all { it.action == MatchAction.NOOP }
    }

    /**
     * Detects the system IME by comparing the root height with the visible frame on each global
     * layout. It is skipped with the built-in keyboard, in pad mode, while inactive, or after a
     * correct answer. A gap above 15% of the root height counts as popup: on a 2000 px root, a 700
     * px gap is popup and a 120 px gap is collapse.
     */
    private fun listenImeChange() {
        binding.wordInput.viewTreeObserver.addOnGlobalLayoutListener {
            if (dedicatedKeyboard != null) return@addOnGlobalLayoutListener  // 自带键盘不监听软键盘弹起收起
            if (isPadMagicWindow) return@addOnGlobalLayoutListener
            if (!isActive || answered) return@addOnGlobalLayoutListener
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = rootView.height
            val heightDifference = screenHeight - r.bottom
            if (lastKeyboardHeight != heightDifference && !skipImeCheck) {
                if (heightDifference > screenHeight * 0.15) {
                    keyboardHidden = false
                    onKeyboardPopup()
                    Logger.info("SpellWordPadView", "initImeShowHideListener: 键盘弹出")
                } else {
                    keyboardHidden = true
                    onKeyboardCollapse()
                    Logger.info("SpellWordPadView", "initImeShowHideListener: 键盘收起")
                }
            }
            // Each pass that gets this far records the gap, so only a change from the previous
            // pass triggers relayout.
            skipImeCheck = false
            lastKeyboardHeight = heightDifference
        }
    }

    /**
     * Pad mode sets the text sizes and shows the floating panel at its saved position.
     */
    private fun setupPadLayout() {
        isPadMagicWindow = true
        binding.wordInput.setDefaultTextSize(DensityUtil.toPx(context, 34).toFloat())
        spellSenseAdapter.setTextSize(DensityUtil.toPx(context, 12).toFloat())
        showFloatPanel()
    }

    /**
     * Phone mode pins wordInput 220 dp from the top, hides the drag handle, and clears any drag
     * translation so the panel sits 113 dp down.
     */
    private fun setupPhoneLayout() {
        isPadMagicWindow = false
        constrainWordInput(DensityUtil.toPx(context, 220))
        binding.vSpellFloatHandle.isVisible = false
        binding.flSpellFloatPanel.translationX = 0f
        binding.flSpellFloatPanel.translationY = 0f
        applyMargins(
            binding.flSpellFloatPanel,
            0, DensityUtil.toPx(context, 113), 0, 0, true)
        applyMargins(
            binding.ivTip,
            DensityUtil.toPx(context, 18), 0, 0, DensityUtil.toPx(context, 18), true)
        applyMargins(
            binding.ivSubmit,
            0, 0, DensityUtil.toPx(context, 18), DensityUtil.toPx(context, 18), true)
        binding.wordInput.setDefaultTextSize(DensityUtil.toPx(context, 34).toFloat())
        spellSenseAdapter.setTextSize(context.resources.getDimensionPixelSize(DimenRes.textsize12).toFloat())
    }

    /**
     * Int.MAX_VALUE marks a margin to leave unchanged, and relative picks start/end over
     * left/right. Without MarginLayoutParams nothing changes and the view is returned as it is.
     */
    private fun applyMargins(
        view: View,
        startMargin: Int = Int.MAX_VALUE,
        topMargin: Int = Int.MAX_VALUE,
        endMargin: Int = Int.MAX_VALUE,
        bottomMargin: Int = Int.MAX_VALUE,
        relative: Boolean = true
    ): View {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (startMargin != Int.MAX_VALUE) {
            if (relative) {
                params?.marginStart = startMargin
            } else {
                params?.leftMargin = startMargin
            }
        }
        if (topMargin != Int.MAX_VALUE) {
            params?.topMargin = topMargin
        }
        if (endMargin != Int.MAX_VALUE) {
            if (relative) {
                params?.marginEnd = endMargin
            } else {
                params?.rightMargin = endMargin
            }
        }
        if (bottomMargin != Int.MAX_VALUE) {
            params?.bottomMargin = bottomMargin
        }
        if (params != null) {
            view.layoutParams = params
        }
        return view
    }

    /**
     * Does nothing until an audio source has been prepared for a word.
     */
    private fun playWord(tag: String?, listener: PlayListener?) {
        val source = audioSource ?: return
        audioPlayer.playWithListeners(tag, source, listener)
    }

    private fun shake() {
        shakeAnimator.start()
    }

    private fun showPlayButton() {
        binding.ivPlay.isVisible = true
        binding.cvPhonetic.isVisible = false
        binding.ivPlayPadLand?.isVisible = true
        binding.cvPhoneticPadLand?.isVisible = false
    }

    /**
     * resetInput runs first, so the previous word's text, colors and tip state are gone before the
     * new content is bound. The answer goes into tvWord, which stays hidden until a tip reveals
     * it.
     */
    private fun bindWord(word: String?) {
        resetInput(true)
        val senses = mVocabData.senses
        spellSenseAdapter.setData(buildSenseLines(word, senses))
        val ipaUk = mVocabData.sound.ipaUk
        val ipaUs = mVocabData.sound.ipaUs
        bindPhonetic(ipaUk, ipaUs)
        binding.tvWord.text = mVocabData.word
        binding.wordInput.requestFocus()
        // The system keyboard opens only when no built-in keyboard exists and the A/B option
        // allowed it.
        if (dedicatedKeyboard == null && softInputAllowed) {
            KeyboardUtils.showKeyboard(binding.wordInput)
        }
    }

    /**
     * Drops any tip state and rewrites the text in the normal color, removing per-character result
     * colors. setText moves the caret, so it is put back at cursorPosition clamped to the new
     * length; 7 becomes 5 for a 5-character text.
     */
    private fun recolorInput() {
        if (binding.ivTipPad.tag == "tip") {
            binding.ivTipPad.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_pad_tip)
            binding.ivTipPad.tag = "unTip"
        }
        if (binding.ivTip.tag == "tip") {
            binding.ivTip.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_tip_gray)
            binding.ivTip.tag = "unTip"
            binding.tvWord.isInvisible = true
            binding.rvSenses.isVisible = true
        }
        val insertPosition = cursorPosition
        val sb = SpanBuilder()
        sb.append(binding.wordInput.text.toString())
            .color(
                ContextCompat.getColor(
                    context,
                    WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
        binding.wordInput.setText(sb.build())
        binding.wordInput.setSelection(
            insertPosition.coerceIn(0, binding.wordInput.length())
        )
    }

    /**
     * Replaces the input with the correct word in the match color and puts the caret at the end.
     */
    private fun showCorrectAnswer() {
        val sb = SpanBuilder()
        sb.append(mVocabData.word)
            .color(Color.parseColor("#00c389"))
        binding.wordInput.setText(sb.build())
        binding.wordInput.setSelection(binding.wordInput.length())
    }

    /**
     * A null diff colors the current text as correct and completes right away. Otherwise each step
     * appends a colored piece: NOOP, DELETE and REPLACE show the step's text range, and INSERT
     * shows an underscore placeholder. REPLACE and INSERT share a color; other actions add
     * nothing.
     */
    private fun showMatchResult(list: List<EditStep>?) {
        if (list == null) {
            binding.wordInput.setTextColor(ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_00c389))
            resultCallback?.onComplete()
            return
        }
        val sb = SpanBuilder()
        for (step in list) {
            when (step.action) {
                MatchAction.NOOP -> sb.append(step.text.subSequence(step.start, step.end).toString())
                    .color(Color.parseColor("#00c389"))
                MatchAction.INSERT -> sb.append("_")
                    .color(Color.parseColor("#ff6230"))
                MatchAction.DELETE -> sb.append(step.text.subSequence(step.start, step.end).toString())
                    .color(Color.parseColor("#999999"))
                MatchAction.REPLACE -> sb.append(step.text.subSequence(step.start, step.end).toString())
                    .color(Color.parseColor("#ff6230"))
                else -> {}
            }
        }
        binding.wordInput.setText(sb.build())
        binding.wordInput.setSelection(binding.wordInput.length())
    }

    /**
     * Places the float panel 8 dp below the top with its drag handle visible, hides the bottom
     * controls, and reapplies the saved drag position.
     */
    private fun showFloatPanel() {
        applyMargins(
            binding.flSpellFloatPanel,
            0, DensityUtil.toPx(context, 8), 0, 0, true)
        binding.flSpellFloatPanel.isVisible = true
        binding.vSpellFloatHandle.isVisible = true
        binding.bottomControllerGroup.isInvisible = true
        binding.phoneticWrapperPadLand?.isVisible = true
        binding.viewTransparent.isInvisible = true
        binding.etTransparent.isVisible = true
        restoreFloatPosition()
    }

    /**
     * Applies the layout mode; init, configuration changes and both keyboard handlers call it.
     */
    private fun updateLayoutFor(config: Configuration) {
        if (isPadLayout(config)) {
            setupPadLayout()
        } else {
            setupPhoneLayout()
        }
    }

    /**
     * Re-applies the layout mode, then shows the float panel without its handle and hides the
     * bottom controls.
     */
    private fun onKeyboardCollapse() {
        val config = resources.configuration
        updateLayoutFor(config)
        binding.flSpellFloatPanel.isVisible = true
        binding.vSpellFloatHandle.isVisible = false
        binding.bottomControllerGroup.isInvisible = true
        binding.phoneticWrapperPadLand?.isVisible = false
        binding.viewTransparent.isInvisible = true
        binding.etTransparent.isVisible = true
    }

    /**
     * With the keyboard up, the float panel gives way to the bottom controls and the transparent
     * view, and the transparent input is hidden.
     */
    private fun onKeyboardPopup() {
        val config = resources.configuration
        updateLayoutFor(config)
        binding.flSpellFloatPanel.isInvisible = true
        binding.vSpellFloatHandle.isVisible = false
        binding.bottomControllerGroup.isVisible = true
        binding.phoneticWrapperPadLand?.isVisible = false
        binding.viewTransparent.isVisible = true
        binding.etTransparent.isInvisible = true
    }

    private fun showPhoneticView() {
        binding.ivPlay.isVisible = false
        binding.cvPhonetic.isVisible = true
        binding.ivPlayPadLand?.isVisible = false
        binding.cvPhoneticPadLand?.isVisible = true
    }

    /**
     * Sets tipUsed even when the call hides tips. revealOnly true (empty or wrong submit) only
     * switches tips on; false (a tip button) toggles them. Each button keeps its state in its tag
     * as "tip" or "unTip", and the ivTip tip swaps the sense list for the answer word.
     */
    private fun revealTip(revealOnly: Boolean) {
        tipUsed = true
        if (binding.ivTipPad.tag == "unTip") {
            binding.ivTipPad.setImageResource(StudyDrawableIds.biz_words_study_spell_word_pad_tip_btn_light)
            binding.ivTipPad.tag = "tip"
        } else if (!revealOnly) {
            binding.ivTipPad.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_pad_tip)
            binding.ivTipPad.tag = "unTip"
        }
        if (binding.ivTip.tag == "unTip") {
            binding.ivTip.setImageResource(StudyDrawableIds.biz_words_study_icon_word_spell_tip_light)
            binding.ivTip.tag = "tip"
            binding.rvSenses.isInvisible = true
            binding.tvWord.isVisible = true
        } else if (!revealOnly) {
            binding.ivTip.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_tip_gray)
            binding.ivTip.tag = "unTip"
            binding.tvWord.isInvisible = true
            binding.rvSenses.isVisible = true
        }
    }

    /**
     * retip false keeps tipUsed, as when deleting after a graded answer. Besides clearing text and
     * tips, it reapplies the float panel in pad mode, or the last known keyboard layout in phone
     * mode.
     */
    private fun resetInput(retip: Boolean) {
        if (retip) tipUsed = false
        editing = false
        binding.ivSubmit.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_submit)
        binding.ivTip.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_tip_gray)
        binding.ivTip.tag = "unTip"
        binding.ivTipPad.setImageResource(StudyDrawableIds.biz_words_study_selector_word_spell_pad_tip)
        binding.ivTipPad.tag = "unTip"
        binding.tvWord.isInvisible = true
        binding.rvSenses.isVisible = true
        binding.wordInput.text = null
        binding.wordInput.setTextColor(
            ContextCompat.getColor(
                context,
                WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
            )
        )
        binding.ivPlay.isVisible = true
        binding.cvPhonetic.isVisible = false
        binding.ivPlayPadLand?.isVisible = true
        binding.cvPhoneticPadLand?.isVisible = false
        if (isPadMagicWindow) {
            showFloatPanel()
        } else {
            if (keyboardHidden) {
                onKeyboardCollapse()
            } else {
                onKeyboardPopup()
            }
        }
    }

    /**
     * Runs after layout via post because it needs measured sizes. The saved fractions map into the
     * panel's free range: with a 1000 px parent and a 400 px panel, maxX is 600 and baseLeft 300,
     * so an x fraction of 0.25 gives left 150 and translationX -150. Skipped when nothing is saved
     * or the panel leaves no room in either direction.
     */
    private fun restoreFloatPosition() {
        if (!floatPrefs().contains("float_x_fraction")) return
        val panel = binding.flSpellFloatPanel
        panel.post {
            val parent = panel.parent as? View ?: return@post
            val maxX = (parent.width - panel.width).toFloat()
            val maxY = (parent.height - panel.height).toFloat()
            if (maxX <= 0 && maxY <= 0) return@post

            val baseLeft = (parent.width - panel.width) / 2f
            val baseTop = panel.top.toFloat()
            val xFraction = floatPrefs().getFloat("float_x_fraction", 0.5f)
            val yFraction = floatPrefs().getFloat("float_y_fraction", 0f)
            val targetLeft = xFraction * maxX
            val targetTop = yFraction * maxY
            panel.translationX = (targetLeft - baseLeft).coerceIn(-baseLeft, (maxX - baseLeft).coerceAtLeast(0f))
            panel.translationY = (targetTop - baseTop).coerceIn(-baseTop, (maxY - baseTop).coerceAtLeast(0f))
        }
    }

    /**
     * Inverse of restoreFloatPosition: the current left and top divided by the free range, clamped
     * to 0..1. A dimension with no free room stores the default, 0.5 for x or 0 for y.
     */
    private fun saveFloatPosition() {
        val panel = binding.flSpellFloatPanel
        val parent = panel.parent as? View ?: return
        val maxX = (parent.width - panel.width).toFloat()
        val maxY = (parent.height - panel.height).toFloat()
        val baseLeft = (parent.width - panel.width) / 2f
        val baseTop = panel.top.toFloat()
        val xFraction = if (maxX > 0) ((baseLeft + panel.translationX) / maxX).coerceIn(0f, 1f) else 0.5f
        val yFraction = if (maxY > 0) ((baseTop + panel.translationY) / maxY).coerceIn(0f, 1f) else 0f
        floatPrefs().edit()
            .putFloat("float_x_fraction", xFraction)
            .putFloat("float_y_fraction", yFraction)
            .apply()
    }

    /**
     * Hides both phonetic views when both values are empty; otherwise both views get the UK and US
     * pair, one of which may be empty.
     */
    private fun bindPhonetic(ipaUk: String?, ipaUs: String?) {
        if (TextUtils.isEmpty(ipaUk) && TextUtils.isEmpty(ipaUs)) {
            binding.tvPhonetic.isVisible = false
            binding.tvPhoneticPadLand?.isVisible = false
            return
        }
        binding.tvPhonetic.isVisible = true
        binding.tvPhoneticPadLand?.isVisible = true
        AudioTextCache.bindTexts(
            binding.tvPhonetic,
            formatPhonetic(ipaUk), formatPhonetic(ipaUs)
        )
        binding.tvPhoneticPadLand?.let {
            AudioTextCache.bindTexts(it, formatPhonetic(ipaUk), formatPhonetic(ipaUs))
        }
    }

    /**
     * The system keyboard stays off on focus until the A/B option arrives. KeyBoard adds the
     * built-in keyboard once; any other option enables the system keyboard and opens it if the
     * field has focus.
     */
    private fun setupSoftInput() {
        // 默认禁用系统软键盘，取到键盘选项后再决定
        binding.wordInput.showSoftInputOnFocus = false
        AbTestControlHelper.reportControl(context) { optionId ->
            if ("KeyBoard" == optionId) {
                // 选项为 KeyBoard：启用自带键盘
                if (dedicatedKeyboard == null) enableDedicatedKeyboard()
            } else {
                // 其他选项：恢复系统软键盘可用
                binding.wordInput.showSoftInputOnFocus = true
                softInputAllowed = true
                if (binding.wordInput.hasFocus()) {
                    KeyboardUtils.showKeyboard(binding.wordInput)
                }
            }
        }
    }

    /**
     * Drags the float panel by its handle. Translation is measured from the values at touch-down
     * and clamped so the panel stays inside the parent, with baseLeft as the centered left edge
     * and baseTop as the laid-out top. Releasing or cancelling saves the position.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupFloatDrag() {
        val panel = binding.flSpellFloatPanel
        var lastRawX = 0f
        var lastRawY = 0f
        var startTx = 0f
        var startTy = 0f
        binding.vSpellFloatHandle.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    startTx = panel.translationX
                    startTy = panel.translationY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Consumes the move even without a parent view, so the gesture stays with the
                    // handle.
                    val parent = panel.parent as? View ?: return@setOnTouchListener true
                    val maxX = (parent.width - panel.width).coerceAtLeast(0).toFloat()
                    val maxY = (parent.height - panel.height).coerceAtLeast(0).toFloat()
                    val baseLeft = (parent.width - panel.width) / 2f
                    val baseTop = panel.top.toFloat()
                    var tx = startTx + event.rawX - lastRawX
                    var ty = startTy + event.rawY - lastRawY
                    // With a 1000 px parent and a 400 px panel, tx is kept within -300..300.
                    tx = tx.coerceIn(-baseLeft, maxX - baseLeft)
                    ty = ty.coerceIn(-baseTop, maxY - baseTop)
                    panel.translationX = tx
                    panel.translationY = ty
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    saveFloatPosition()
                    true
                }
                else -> false
            }
        }
    }

}
