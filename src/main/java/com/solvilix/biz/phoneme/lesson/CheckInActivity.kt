/*
 * Shows a check-in screen with a user header and lesson progress, the review's phonemes joined by
 * separators, their images, and the review's conclusions as steps. onCreate binds the views, wraps
 * the phoneme service in a CheckInRepositoryImpl, gets CheckInViewModel through its factory,
 * starts collecting its state and only then calls load with the selection read from PhonemeState.
 * A Success state redraws the header and phoneme rows, an Error state shows a long toast, and any
 * other state is ignored. The back button goes through the back dispatcher, while the back-to-root
 * text opens the overview screen and closes this one.
 */
package com.solvilix.biz.phoneme.lesson

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.solvilix.biz.phoneme.common.ImageLoader
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.data.model.Phoneme
import com.solvilix.biz.phoneme.data.model.Review
import com.solvilix.biz.phoneme.overview.OverviewActivity
import com.solvilix.biz.phoneme.widget.StepsView

import app.ids.LayoutResources
import app.ids.ResDimen
import app.ids.ResDrawable
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import app.phoneme2.PhonemeState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import userprofile.UserInfo

class CheckInActivity : PhonemeBaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, CheckInActivity::class.java)
    }

    /**
     * Assigned only inside the try block in onCreate; bindViewModel reads it, so it must be
     * assigned before that call.
     */
    private lateinit var viewModel: CheckInViewModel

    private lateinit var btnBack: ImageButton
    private lateinit var ivAvatar: ImageView
    private lateinit var tvNickname: TextView
    private lateinit var tvLessonProgress: TextView
    private lateinit var phonemesRow: LinearLayout
    private lateinit var phonemeImagesRow: LinearLayout
    private lateinit var steps: StepsView
    private lateinit var tvBackToRoot: TextView

    private var checkInRepository: ReviewDataSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_check_in)

        btnBack = requireViewById(ResourceIds.btn_back)
        ivAvatar = requireViewById(ResourceIds.iv_avatar)
        tvNickname = requireViewById(ResourceIds.tv_nickname)
        tvLessonProgress = requireViewById(ResourceIds.tv_lesson_progress)
        phonemesRow = requireViewById(ResourceIds.phonemes_row)
        phonemeImagesRow = requireViewById(ResourceIds.phoneme_images_row)
        steps = requireViewById(ResourceIds.steps)
        tvBackToRoot = requireViewById(ResourceIds.tv_back_to_root)

        btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        tvBackToRoot.setOnClickListener { openOverview() }

        initSoftBar()

        if (checkInRepository == null) {
            try {
                val repository = CheckInRepositoryImpl(
                    PhonemeServiceProvider.createService(this)
                )
                viewModel = ViewModelProvider(
                    this,
                    CheckInViewModel.ViewModelFactory(repository)
                ).get(
                    CheckInViewModel::class.java
                )
                // Collection starts before load so the collector is already active when load
                // begins emitting.
                bindViewModel()
                val phonemeState = PhonemeState
                viewModel.load(
                    phonemeState.getSelectedId() ?: "",
                    phonemeState.getPosition(),
                    phonemeState.getTotalCount()
                )
            } catch (e: java.lang.Exception) {
                Toast.makeText(this, "打卡数据加载失败：${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun initSoftBar() {
        this.getSoftBar().setup()
    }

    private fun bindViewModel() {
        // Main.immediate starts collecting without a re-dispatch when already on the main thread,
        // and lifecycleScope cancels the collection when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect(object : FlowCollector<ReviewPageState> {
                override suspend fun emit(state: ReviewPageState) {
                    when (state) {
                        is ReviewPageState.Success -> renderCheckIn(state)
                        is ReviewPageState.Error -> Toast.makeText(
                            this@CheckInActivity, "打卡数据加载失败：${state.message}", 1
                        ).show()

                        else -> {}
                    }
                }
            })
        }
    }

    private fun renderCheckIn(state: ReviewPageState.Success) {
        renderHeader(state.user, state.lessonIndex, state.totalLessonCount)
        renderPhonemes(state.review)
    }

    private fun renderPhonemes(review: Review) {

        // Both rows are cleared first so that a repeated Success state replaces the views instead
        // of appending duplicates.
        phonemesRow.removeAllViews()
        // A separator goes only between labels, so three phonemes give label, separator, label,
        // separator, label, and a single phoneme gets none.
        review.phonemes.forEachIndexed { i, phoneme ->
            if (i > 0) {
                phonemesRow.addView(createSeparator())
            }
            phonemesRow.addView(createPhonemeLabel(phoneme))
        }

        // Two phonemes sit side by side; any other count stacks the images vertically
        phonemeImagesRow.removeAllViews()
        if (review.phonemes.size == 2) {
            phonemeImagesRow.orientation = LinearLayout.HORIZONTAL
            // Each image has zero width and weight 1, so the two images split the row's width
            // equally.
            review.phonemes.forEach { phoneme ->
                phonemeImagesRow.addView(createPhonemeImage(phoneme, weight = true))
            }
        } else {
            phonemeImagesRow.orientation = LinearLayout.VERTICAL
            // Each image here has a fixed width of 140dp, one under another.
            review.phonemes.forEach { phoneme ->
                phonemeImagesRow.addView(createPhonemeImage(phoneme, weight = false))
            }
        }


        steps.setSteps(review.conclusions)
    }

    private fun renderHeader(user: UserInfo, lessonIndex: Int, totalLessonCount: Int) {
        tvNickname.text = user.nickname
        // lessonIndex is zero-based, so index 2 of 10 lessons is displayed as 3 of 10.
        tvLessonProgress.text = buildProgressText(lessonIndex + 1, totalLessonCount)
        ImageLoader.loadImage(ivAvatar, user.avatarUrl)
    }

    /**
     * The number always starts at offset 1 because the prefix before it is one character, so every
     * span covers [1, 1 + digits); for current 12 that is [1, 3). AbsoluteSizeSpan with dip=true
     * sizes those digits at 58dp.
     */
    private fun buildProgressText(current: Int, total: Int): SpannableString {
        val currentText = current.toString()
        val fullText = "第$currentText/ ${total}课"
        return SpannableString(fullText).apply {
            setSpan(AbsoluteSizeSpan(58, true), 1, 1 + currentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 1, 1 + currentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#1D3E3E")), 1, 1 + currentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createSeparator(): TextView {
        return TextView(this).apply {
            text = "&"
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(ResDimen.textsize18)
            )
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#C4C4C4"))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Converts the 8dp margins on each side to pixels for the current screen density.
                marginStart = dpToPx(8)
                marginEnd = dpToPx(8)
            }
            gravity = Gravity.CENTER
        }
    }

    private fun createPhonemeLabel(phoneme: Phoneme): TextView {
        return TextView(this).apply {
            text = phoneme.content
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(ResDimen.textsize36)
            )
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#37504D"))
            gravity = Gravity.CENTER
        }
    }

    private fun createPhonemeImage(phoneme: Phoneme, weight: Boolean): View {
        return ImageView(this).apply {
            contentDescription = phoneme.content
            // The bundled poster drawable shows first, and the first detail image URL replaces it
            // if one exists; with no URLs the poster stays.
            setImageResource(ResDrawable.phoneme_teacher_poster)
            scaleType = ImageView.ScaleType.FIT_CENTER
            phoneme.detailImageUrls.firstOrNull()?.let {
                ImageLoader.loadImageNoPlaceholder(this, it)
            }
            // Width is 0 when weighted so the layout weight alone decides the width; the height is
            // 120dp in both cases.
            layoutParams = LinearLayout.LayoutParams(
                if (weight) 0 else dpToPx(140),
                dpToPx(120)
            ).apply {
                if (weight) {
                    this.weight = 1f
                    marginStart = dpToPx(5)
                    marginEnd = dpToPx(5)
                }
                // The bottom margin applies in both layouts, spacing the stacked images
                // vertically.
                bottomMargin = dpToPx(10)
            }
        }
    }

    /**
     * The result is truncated toward zero: 5dp at density 2.625 is 13.125, giving 13 pixels.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    private fun openOverview() {
        startActivity(
            OverviewActivity.newIntent(this).apply {
                // With CLEAR_TOP and SINGLE_TOP, an OverviewActivity already in the task has the
                // activities above it finished and receives this intent instead of being
                // recreated.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
        // This activity is also finished, so it never stays on the back stack after the overview
        // opens.
        finish()
    }
}
