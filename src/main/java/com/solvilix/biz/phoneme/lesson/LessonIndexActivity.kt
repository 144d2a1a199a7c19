/*
 * Shows one lesson's detail page. onCreate builds the API service, the repository and
 * LessonIndexViewModel, starts collectors on its state and event streams, then asks it to load the
 * lesson id read from PhonemeState. A Success state fills the intro audio bubble and the labels,
 * and builds a row of phoneme views in code; an Error state shows a toast. Tapping start learning
 * starts TimeTracker and asks the ViewModel for an event, which opens PhonemeIndexActivity for the
 * first phoneme. onStop stops TimeTracker.
 */
package com.solvilix.biz.phoneme.lesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import res.ColorResources
import app.ids.LayoutResources
import app.ids.ResDimen
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import app.phoneme2.PhonemeState
import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.LessonDetail
import com.solvilix.biz.phoneme.data.model.Phoneme
import com.solvilix.biz.phoneme.phoneme.PhonemeIndexActivity
import com.solvilix.biz.phoneme.widget.AudioBubbleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * 课程详情页（Android View 版）
 */
class LessonIndexActivity : PhonemeBaseActivity() {

    /**
     * Assigned inside the try in onCreate, so it stays uninitialized if setup throws;
     * onStartLearningClick checks isInitialized for that case.
     */
    private lateinit var viewModel: LessonIndexViewModel
    private lateinit var audioBubble: AudioBubbleView
    private lateinit var tvLessonLabel: TextView
    private lateinit var tvUnitTitle: TextView
    private lateinit var phonemesContainer: LinearLayout
    private lateinit var btnStartLearning: Button
    private lateinit var btnBack: ImageButton

    private var repository: LessonRepository? = null

    companion object {
        /**
         * Lets Java callers write LessonIndexActivity.newIntent(...) without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, LessonIndexActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_lesson_index)

        // 初始化 View 引用
        audioBubble = requireViewById(ResourceIds.audio_bubble)
        // requireViewById throws if the id is absent from the inflated layout, so a layout
        // mismatch fails here in onCreate rather than at first use.
        tvLessonLabel = requireViewById(ResourceIds.tv_lesson_label)
        tvUnitTitle = requireViewById(ResourceIds.tv_unit_title)
        phonemesContainer = requireViewById(ResourceIds.phonemes_container)
        btnStartLearning = requireViewById(ResourceIds.btn_start_learning)
        btnBack = requireViewById(ResourceIds.btn_back)

        // 绑定点击事件
        btnBack.setOnClickListener { onBackClick(it) }
        btnStartLearning.setOnClickListener { onStartLearningClick(it) }

        // 初始化 Repository 和 ViewModel
        if (repository == null) {
            // An exception from service creation, the factory or the loadLesson call ends here
            // with only a toast; failures inside the launched load arrive as LessonResult.Error
            // instead.
            try {
                val api: PhonemeApiService = PhonemeServiceProvider.createService(this)
                val lessonRepository = LessonRepositoryImpl(api)
                viewModel = ViewModelProvider(
                    this,
                    LessonIndexViewModel.Factory(lessonRepository)
                ).get(LessonIndexViewModel::class.java)

                // stateFlow keeps its latest value, so a recreated activity gets the retained
                // ViewModel's last state at once, while loadLesson below still runs again on every
                // onCreate.
                bindViewModel()

                // 加载课程详情
                val lessonId = PhonemeState.getSelectedId()
                // With no selected id nothing is loaded: the state stays Loading, the page stays
                // empty and start learning does nothing.
                if (lessonId != null) {
                    viewModel.loadLesson(lessonId)
                }
            } catch (_: Exception) {
                ToastHelper.showToast(this)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the start in onStartLearningClick, but runs on every stop even if tracking
        // was never started.
        TimeTracker.stop()
    }

    private fun onBackClick(view: View) {
        goToOverview()
    }

    private fun onStartLearningClick(view: View) {
        if (!::viewModel.isInitialized) return
        TimeTracker.start()
        viewModel.startLearning()
    }

    private fun bindViewModel() {
        // Main.immediate skips a redispatch when already on the main thread, so views are touched
        // directly; both collectors run until lifecycleScope is cancelled on destroy.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.stateFlow.collect { result ->
                when (result) {
                    is LessonResult.Success -> {
                        onLessonDetailLoaded(result.lesson)
                    }
                    is LessonResult.Error -> {
                        // The Error message is not shown; the toast comes from ToastHelper alone.
                        ToastHelper.showToast(this@LessonIndexActivity)
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Events come from a channel, so each one is consumed once and is not replayed to a
            // recreated activity.
            viewModel.events.collect { event ->
                when (event) {
                    is LessonEvent.GoPhonemeIndex -> {
                        startActivity(PhonemeIndexActivity.createIntent(this@LessonIndexActivity, event.phonemeId))
                    }
                    else -> {}
                }
            }
        }
    }

    private fun onLessonDetailLoaded(detail: LessonDetail) {
        val state = PhonemeState
        // Only a value of exactly 1 counts as loaded; any other value stores false.
        state.setLoaded(detail.comparisonExist == 1)

        // 设置介绍语音
        if (detail.introAudioUrls.isNotEmpty()) {
            // Only the first intro URL is used; an empty list leaves the bubble as it was.
            audioBubble.showAudio(detail.introAudioUrls[0], detail.introAudioDuration.toInt(), true)
        }

        // 更新 UI
        tvLessonLabel.text = "第${state.getPosition() + 1}课"
        // The lesson label above is built from PhonemeState's zero-based position, so position 0
        // gives 第1课.
        tvUnitTitle.text = detail.unit.title

        // 渲染音素列表
        renderPhonemes(detail.phonemes)
    }

    private fun renderPhonemes(phonemes: List<Phoneme>) {
        // Cleared first so that a repeated Success, such as a replay after recreation, does not
        // add a second row.
        phonemesContainer.removeAllViews()

        // For example, 3 phonemes choose textsize24, textsize14 and textsize16 with an 8dp margin,
        // while 2 phonemes choose textsize32, textsize18 and textsize22 with 15dp.
        val isLongList = phonemes.size >= 3
        val phonemeTextSize = if (isLongList) ResDimen.textsize24 else ResDimen.textsize32
        val titleTextSize = if (isLongList) ResDimen.textsize14 else ResDimen.textsize18
        val separatorTextSize = if (isLongList) ResDimen.textsize16 else ResDimen.textsize22
        val separatorMargin = if (isLongList) 8 else 15

        phonemes.forEachIndexed { index, phoneme ->
            // 添加音素组
            val phonemeLayout = createPhonemeView(phoneme, phonemeTextSize, titleTextSize)
            phonemesContainer.addView(phonemeLayout)

            // 如果不是最后一个，添加分隔符
            if (index < phonemes.size - 1) {
                val separator = createSeparatorView(separatorTextSize, separatorMargin)
                phonemesContainer.addView(separator)
            }
        }
    }

    /**
     * Stacks the phoneme content over its title word in a vertical column, centered and limited to
     * one line each.
     */
    private fun createPhonemeView(
        phoneme: Phoneme,
        @DimenRes phonemeTextSize: Int,
        @DimenRes titleTextSize: Int,
    ): LinearLayout {
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // 音素文本
        val phonemeText = TextView(this).apply {
            text = phoneme.content
            // getDimension already returns scaled pixels, so COMPLEX_UNIT_PX keeps the size from
            // being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(phonemeTextSize))
            setTextColor(ContextCompat.getColor(context, ColorResources.phoneme_green_phoneme_text))
            setTypeface(null, android.graphics.Typeface.BOLD)
            gravity = Gravity.CENTER
            maxLines = 1
        }

        // 标题文本
        val titleText = TextView(this).apply {
            text = phoneme.titleWord
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(titleTextSize))
            setTextColor(android.graphics.Color.parseColor("#8AAFAF"))
            gravity = Gravity.CENTER
            maxLines = 1
        }

        container.addView(phonemeText)
        container.addView(titleText)

        return container
    }

    /**
     * marginDp is in dp and is converted to pixels for both sides.
     */
    private fun createSeparatorView(@DimenRes textSize: Int, marginDp: Int): TextView {
        return TextView(this).apply {
            text = "&"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
            setTextColor(ContextCompat.getColor(context, ColorResources.phoneme_separator_color))
            setTypeface(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dpToPx(marginDp)
                marginEnd = dpToPx(marginDp)
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates rather than rounds, so 15dp at density 2.75 gives 41.25, which becomes 41
        // pixels.
        return (dp * density).toInt()
    }
}
