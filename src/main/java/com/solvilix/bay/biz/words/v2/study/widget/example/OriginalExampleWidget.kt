/*
 * A FrameLayout that inflates an example card, binds and styles its views, and starts hidden. The
 * English example text is word-selectable: a selected word opens a popup window registered with a
 * shared registry, and dismissing the popup clears the selection. setData(vocabData) loads
 * original examples from the repository, bound to the activity lifecycle. It passes the first
 * result's list, or null on an empty result or an error, to setData(list), which resets audioData
 * and leaves the view gone. release() undoes the audio binding and the popup registration made
 * during construction.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.audio3.AudioSource
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.ws.window.WindowAttribute
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.ui.text.FontHelper
import study.timer.WordsAudioPlayer
import app.words.popup.WindowRegistry
import app.words.popup.WordWindows
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import app.prinemex.WindowPanel

/**
 * 原声例句
 */
class OriginalExampleWidget @JvmOverloads constructor(
    private val context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var tvExampleEn: WordSelectionView
    private lateinit var tvExampleCn: TextView
    private lateinit var tvSenseCn: TextView
    private lateinit var tvPart: TextView
    private lateinit var ivTitle: ImageView
    private lateinit var tvSourceTitle: TextView
    private lateinit var tvSourceSubTitle: TextView
    private lateinit var tvAppNameNew: TextView
    private lateinit var llSenseWrapper: ViewGroup
    private lateinit var sourceContainer: ViewGroup
    private lateinit var ivAppIcon: ImageView
    private lateinit var ivAudio: ImageView

    /**
     * Readable from outside but written only here; setData(list) sets it to null on every load.
     */
    var audioData: AudioSource? = null
        private set
    private var audioManager: WordsAudioPlayer = WordsAudioPlayer.getInstance(context)
    /**
     * The audio binder wraps the player instance taken when this field is initialised, and
     * release() frees it.
     */
    private var audioPlugin = AudioImageBindHelper(audioManager)

    /**
     * The context is cast to Activity, so building the widget from a non-Activity context throws a
     * ClassCastException here, before the init block runs.
     */
    private val floatingWindow = WordWindows.create(context as Activity).apply {
        setListener(object : WindowPanel.WindowListener {
            override fun onWindowDismiss(window: WindowPanel<*>?) {
                // This listener only runs after the popup is dismissed, so the lateinit view has
                // already been bound by then.
                tvExampleEn.clearSelection()
            }

            override fun onWindowAttribute(window: WindowPanel<*>?, attribute: WindowAttribute?) {
            }
        })
    }

    init {
        // The layout is inflated into this FrameLayout first, because bindViews and every lateinit
        // access below depend on it.
        LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_original_example_v2, this)
        bindViews()
        visibility = View.GONE

        // This registration is paired with the unregister call in release().
        WindowRegistry.getInstance().register(floatingWindow)

        audioManager = WordsAudioPlayer.getInstance(context)
        tvExampleEn.setWordSelectable(true)
        // Null words are ignored, and each non-null word is passed to floatingWindow.show.
        tvExampleEn.setOnWordSelectedListener { _: WordSelectionView?, word: String? ->
            word?.let(floatingWindow::show)
        }

        applyTextStyles()
    }

    private fun bindViews() {
        tvExampleEn = findViewById(ViewIds.tv_example_en)
        tvExampleCn = findViewById(ViewIds.tv_example_cn)
        tvSenseCn = findViewById(ViewIds.tv_sense_cn)
        tvPart = findViewById(ViewIds.tv_part)
        ivTitle = findViewById(ViewIds.iv_title)
        tvSourceTitle = findViewById(ViewIds.tv_source_title)
        tvSourceSubTitle = findViewById(ViewIds.tv_source_sub_title)
        tvAppNameNew = findViewById(ViewIds.tv_app_name_new)
        llSenseWrapper = findViewById(ViewIds.ll_sense_wrapper)
        sourceContainer = findViewById(ViewIds.source_container_new)
        ivAppIcon = findViewById(ViewIds.iv_app_icon_new)
        ivAudio = findViewById(ViewIds.iv_audio)
    }

    private fun applyTextStyles() {
        // The three main text views share one fixed size level, while the source titles and title
        // image use plain scaling instead.
        StudyContentFontSizeController.applyTextSizeLevel(context, tvExampleEn, 2)
        StudyContentFontSizeController.applyTextSizeLevel(context, tvExampleCn, 2)
        StudyContentFontSizeController.applyTextSizeLevel(context, tvSenseCn, 2)
        StudyContentFontSizeController.scaleTextView(context, tvPart)
        StudyContentFontSizeController.scaleTextView(context, tvSourceTitle)
        StudyContentFontSizeController.scaleTextView(context, tvSourceSubTitle)
        StudyContentFontSizeController.scaleImageView(context, ivTitle)

        tvPart.typeface = FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
        tvSenseCn.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD)
        tvExampleEn.typeface = FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM)
        tvExampleCn.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)

        tvSourceTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        tvSourceSubTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        tvAppNameNew.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD)
    }

    /**
     * This is the counterpart to the init block, and the owner should call it when the widget is
     * no longer used.
     */
    fun release() {
        audioPlugin.release()
        WindowRegistry.getInstance().unregister(floatingWindow)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The context must also be a BizActivity for the lifecycle binding, otherwise this call throws
     * a ClassCastException.
     */
    fun setData(vocabData: VocabApi.VocabData) {
        VocabRepository.getInstance(context)
            .getOriginalExamples(vocabData.id)
            .bindLifecycle(context as BizActivity)
            .subscribeWithCallbacks(
                context,
            { data ->
                if (data.objects.isNotEmpty()) {
                    // Only the first object is used; for example, a response with three objects
                    // shows only objects[0].originalExamples.
                    setData(data.objects[0].originalExamples)
                }else {
                    setData(null)
                }
            }, {
                    // A failed request is handled the same way as an empty result.
                    setData(null)
                })

    }

    // The widget stays hidden whatever examples are passed
    fun setData(list: List<VocabApi.OriginalExample?>?) {
        // This reset also happens for the null passed after errors, so an earlier load's audio
        // never stays exposed.
        audioData = null
        visibility = View.GONE
    }
}
