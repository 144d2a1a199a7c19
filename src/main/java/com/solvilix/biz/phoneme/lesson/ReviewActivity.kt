/*
 * Shows the review screen for the selected lesson. It builds a ReviewViewModel over a
 * ReviewRepositoryImpl, calls loadReview, and redraws the phoneme labels, poster images, example
 * sentence and conclusion steps whenever uiState reports Success. The is_finish extra is read once
 * in onCreate and picks both the chat bubble wording and which bottom buttons appear. Views are
 * bound before setupChatBubble and updateButtons run. bindViewModel starts collecting before
 * loadReview is called, so the initial Loading value shows the overlay at once.
 */
package com.solvilix.biz.phoneme.lesson

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.common.BayRTXParser
import com.solvilix.biz.phoneme.common.ImageLoader
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.Phoneme
import com.solvilix.biz.phoneme.data.model.Review
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.ChatBubbleView.Segment
import com.solvilix.biz.phoneme.widget.LoadingOverlay
import com.solvilix.biz.phoneme.widget.StepsView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.ids.LayoutResources
import app.ids.ResDimen
import res.ResDrawable
import app.ids.ResourceIds

import app.phoneme.PhonemeServiceProvider
import app.phoneme2.PhonemeState
import app.audio.AudioPlayer

class ReviewActivity : PhonemeBaseActivity() {
    /**
     * Assigned only inside onCreate's try block; if building the service throws, it stays
     * uninitialized and bindViewModel is never reached.
     */
    private lateinit var viewModel: ReviewViewModel

    private lateinit var btnBack: ImageButton
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var phonemesRow: LinearLayout
    private lateinit var phonemeImagesRow: LinearLayout
    private lateinit var tvSentence: TextView
    private lateinit var steps: StepsView
    private lateinit var btnComplete: TextView
    private lateinit var btnStudyAgain: TextView
    private lateinit var btnCheckin: TextView
    private lateinit var btnSpacer: View

    /**
     * Set from the EXTRA_IS_FINISH intent extra, defaulting to false; it selects both the bubble
     * text and the button set.
     */
    private var isFinish = false

    private var repository: ReviewRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_review)

        isFinish = intent.getBooleanExtra(EXTRA_IS_FINISH, false)

        // bind views
        btnBack = requireViewById(ResourceIds.btn_back)
        chatBubble = requireViewById(ResourceIds.chat_bubble_intro)
        phonemesRow = requireViewById(ResourceIds.phonemes_row)
        phonemeImagesRow = requireViewById(ResourceIds.phoneme_images_row)
        tvSentence = requireViewById(ResourceIds.tv_sentence)
        steps = requireViewById(ResourceIds.steps)
        btnComplete = requireViewById(ResourceIds.btn_complete)
        btnStudyAgain = requireViewById(ResourceIds.btn_study_again)
        btnCheckin = requireViewById(ResourceIds.btn_checkin)
        btnSpacer = requireViewById(ResourceIds.btn_spacer)

        btnBack.setOnClickListener {
            goToOverview()
        }

        // Both helpers read isFinish, so they must run after the intent extra is read and the
        // views they touch are bound.
        setupChatBubble()
        updateButtons()

        // init ViewModel and load data
        if (repository == null) {
            try {
                val api: PhonemeApiService = PhonemeServiceProvider.createService(this)
                val reviewRepository = ReviewRepositoryImpl(api)
                val factory = ReviewViewModel.Factory(reviewRepository)
                // ViewModelProvider returns the existing ReviewViewModel when the activity is
                // recreated, yet loadReview below still runs again on every onCreate.
                viewModel = ViewModelProvider(this, factory).get(ReviewViewModel::class.java)
                bindViewModel()

                viewModel.loadReview(PhonemeState.getSelectedId() ?: "")
            } catch (e: Exception) {
                // Any exception from creating the service, repository or view model ends here, and
                // the screen shows no review content.
                ToastHelper.showToast(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when a button here opens LessonIndexActivity or
        // CheckInActivity.
        AudioPlayer.reset()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with TimeTracker.stop in onStop, so tracking spans the time the screen is visible.
        TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
    }

    private fun updateButtons() {
        // Returns early if the views are not bound yet. Listeners are set only here, and only
        // onCreate calls it.
        if (!::btnComplete.isInitialized) return
        // When finished, complete is hidden and study again (LessonIndexActivity) and check-in sit
        // on either side of the spacer. Otherwise only complete shows, and it also opens
        // CheckInActivity.
        if (isFinish) {
            btnComplete.visibility = View.GONE
            btnStudyAgain.visibility = View.VISIBLE
            btnSpacer.visibility = View.VISIBLE
            btnCheckin.visibility = View.VISIBLE

            btnStudyAgain.setOnClickListener {
                startActivity(LessonIndexActivity.newIntent(this))
            }
            btnCheckin.setOnClickListener {
                startActivity(CheckInActivity.newIntent(this))
            }
        } else {
            btnComplete.visibility = View.VISIBLE
            btnStudyAgain.visibility = View.GONE
            btnSpacer.visibility = View.GONE
            btnCheckin.visibility = View.GONE

            btnComplete.setOnClickListener {
                startActivity(CheckInActivity.newIntent(this))
            }
        }
    }

    private fun setupChatBubble() {
        // Both variants have three segments, with the middle one a Highlight so the bubble can
        // style it apart from the Plain text around it.
        val segments: List<Segment> = if (isFinish) {
            // Finished state: "本课笔记已经为你整理好啦！学习发音也需要 温故而知新 哦~"
            listOf(
                Segment.Plain("本课笔记已经为你整理好啦！学习发音也需要"),
                Segment.Highlight("温故而知新"),
                Segment.Plain("哦~")
            )
        } else {
            // Default review state: "最后 总结复习 一下今天的内容吧！"
            listOf(
                Segment.Plain("最后"),
                Segment.Highlight("总结复习"),
                Segment.Plain("一下今天的内容吧！")
            )
        }
        if (::chatBubble.isInitialized) {
            chatBubble.setSegments(segments)
        }
    }

    private fun bindViewModel() {
        // Main.immediate starts the collector without a dispatch when already on the main thread;
        // lifecycleScope cancels the collection when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // StateFlow hands each new collector its current value, so a recreated activity
            // immediately receives the last state.
            viewModel.uiState.collect { state ->
                when (state) {
                    is ReviewLoadState.Loading -> {
                        LoadingOverlay.showOverlay(this@ReviewActivity)
                    }
                    is ReviewLoadState.Success -> {
                        LoadingOverlay.hideOverlay(this@ReviewActivity)
                        renderReview(state.review)
                    }
                    is ReviewLoadState.Error -> {
                        LoadingOverlay.hideOverlay(this@ReviewActivity)
                        // state.message arrives from ReviewViewModel already formatted as the
                        // exception's simple class name, a colon and its message.
                        Toast.makeText(this@ReviewActivity, "复习数据加载失败：${state.message}", Toast.LENGTH_LONG).show()
                    }
                    else -> {
                        LoadingOverlay.hideOverlay(this@ReviewActivity)
                    }
                }
            }
        }
    }

    /**
     * 创建 & 分隔符
     */
    private fun createSeparator(): TextView {
        return TextView(this).apply {
            text = "&"
            // getDimension returns pixels, so COMPLEX_UNIT_PX applies the size without scaling it
            // a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResDimen.textsize18))
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(android.graphics.Color.parseColor("#C4C4C4"))

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dpToPx(8)
                marginEnd = dpToPx(8)
            }
            gravity = android.view.Gravity.CENTER
        }
    }

    /**
     * 创建音标海报
     */
    private fun createPhonemeImage(phoneme: Phoneme, equalWeight: Boolean): View {
        return ImageView(this).apply {
            contentDescription = phoneme.content
            // The bundled poster shows first. When detailImageUrls is empty, it stays; otherwise
            // ImageLoader is given the first URL for this view.
            setImageResource(ResDrawable.phoneme_teacher_poster)
            scaleType = ImageView.ScaleType.FIT_CENTER

            val imageUrl = phoneme.detailImageUrls.firstOrNull()
            if (imageUrl != null) {
                ImageLoader.loadImageNoPlaceholder(this, imageUrl)
            }

            // With equalWeight, a width of 0 plus weight 1 splits the row evenly; otherwise each
            // image is 140dp wide. Height is 120dp in both cases, with 10dp below.
            val params = LinearLayout.LayoutParams(
                if (equalWeight) 0 else dpToPx(140),
                dpToPx(120)
            )
            if (equalWeight) {
                params.weight = 1f
                params.marginStart = dpToPx(5)
                params.marginEnd = dpToPx(5)
            }
            params.bottomMargin = dpToPx(10)
            layoutParams = params
        }
    }

    /**
     * 创建音标文本
     */
    private fun createPhonemeText(phoneme: Phoneme): TextView {
        return TextView(this).apply {
            text = phoneme.content
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResDimen.textsize36))
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(android.graphics.Color.parseColor("#37504D"))
            gravity = android.view.Gravity.CENTER
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero: at density 2.625, 5dp is 13.125 and returns 13, and 140dp is
        // 367.5 and returns 367.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun renderReview(review: Review) {
        // Phonemes row
        phonemesRow.removeAllViews()
        // Labels are joined by separators: three phonemes give label, &, label, &, label, which is
        // five child views.
        review.phonemes.forEachIndexed { index, phoneme ->
            if (index > 0) {
                phonemesRow.addView(createSeparator())
            }
            phonemesRow.addView(createPhonemeText(phoneme))
        }

        // Images row
        phonemeImagesRow.removeAllViews()
        // Exactly two phonemes sit side by side at equal width; any other count, including one or
        // three, stacks fixed-width images vertically.
        when {
            review.phonemes.size == 2 -> {
                phonemeImagesRow.orientation = LinearLayout.HORIZONTAL
                review.phonemes.forEach { phoneme ->
                    phonemeImagesRow.addView(createPhonemeImage(phoneme, true))
                }
            }
            else -> {
                phonemeImagesRow.orientation = LinearLayout.VERTICAL
                review.phonemes.forEach { phoneme ->
                    phonemeImagesRow.addView(createPhonemeImage(phoneme, false))
                }
            }
        }

        tvSentence.text =
            BayRTXParser.parse(review.sentence.formattedContentEn, android.graphics.Color.parseColor("#1D3E3E"))

        steps.setSteps(review.conclusions)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, isFinish: Boolean = false): Intent {
            return Intent(context, ReviewActivity::class.java)
                .putExtra(EXTRA_IS_FINISH, isFinish)
        }

        private const val EXTRA_IS_FINISH = "is_finish"
    }
}
