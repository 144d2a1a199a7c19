/*
 * Drives a study-status panel. bindStatusView inflates the layout into the given view, stores its
 * context and sets the fonts, and it must run before any other callback, because binding and
 * context are lateinit. onCountsChanged and onProgress only record counts. onComplete then writes
 * the "done/total" texts and updates a progress bar whose units are counts times 100, so each item
 * spans 100 steps of animation. onTimeTick shows elapsed seconds, and onPause and onReset hide and
 * show the detail block.
 */
package app.telmenex

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.text.FontHelper
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyViewStudyStatusV2MagicBinding
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView
import density.DensityUtil

class StudyStatusPresenter : StudyStatusCallbacks {
    private lateinit var binding: BizWordsStudyViewStudyStatusV2MagicBinding
    private lateinit var context: Context

    /**
     * The review fields are set by onCountsChanged and the new fields by onProgress; onComplete is
     * the only method that reads them.
     */
    private var reviewTotal = 0
    private var reviewDone = 0
    private var reviewLearning = 0
    private var newTotal = 0
    private var newDone = 0
    private var newLearning = 0
    private var duration = 0

    /**
     * Fills the bar from `from` to `to` over 400 ms at an enlarged height. When that ends or is
     * cancelled, the bar is pinned to `to`, and a second 200 ms animator shrinks the height back
     * to its resting size.
     */
    private fun animateProgress(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 400
        animator.addUpdateListener { updateProgress(it) }

        // The bar is enlarged while it fills and shrinks back afterwards.
        val baseHeight = DensityUtil.dp2px(context, 2)
        // For example, if dp2px returns 6 px, the resting height is 7 px and the enlarged height
        // is 11 px.
        val progressBarHeight = baseHeight + 1
        val progressSelectHeight = baseHeight + 5
        val progressHeightAnimator =
            ValueAnimator.ofInt(progressSelectHeight, progressBarHeight)
        progressHeightAnimator.duration = 200
        progressHeightAnimator.addUpdateListener { updateProgressHeight(it) }
        progressHeightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // End and cancel both force the resting height, so the bar is never left at an
            // in-between size.
            override fun onAnimationEnd(animation: Animator) {
                binding.progressBar.layoutParams.height = progressBarHeight
                binding.progressBar.requestLayout()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.progressBar.layoutParams.height = progressBarHeight
                binding.progressBar.requestLayout()
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.progressBar.layoutParams.height =
                    progressSelectHeight
                binding.progressBar.requestLayout()
            }

            override fun onAnimationEnd(animation: Animator) {
                // The target is assigned here, and again on cancel, so an interrupted fill still
                // shows the final value.
                binding.progressBar.progress = to
                progressHeightAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.progressBar.progress = to
                progressHeightAnimator.start()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun updateProgress(animation: ValueAnimator) {
        // The cast holds because both animators are built with ofInt.
        val animatedValue = animation.animatedValue as Int
        binding.progressBar.progress = animatedValue
    }

    private fun updateProgressHeight(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        // A changed layoutParams height takes effect only after requestLayout.
        binding.progressBar.layoutParams.height = animatedValue
        binding.progressBar.requestLayout()
    }

    private fun applyTypefaces() {
        binding.tvTipReview.typeface =
            FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        binding.tvProgressReview.typeface =
            FontHelper.getTypeface(context, FontHelper.BEBAS_NEUE_BOLD)
        binding.tvTipNew.typeface =
            FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        binding.tvProgressNew.typeface =
            FontHelper.getTypeface(context, FontHelper.BEBAS_NEUE_BOLD)
        binding.tvTipDuration.typeface =
            FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        binding.tvDuration.typeface =
            FontHelper.getTypeface(context, FontHelper.BEBAS_NEUE_BOLD)
        binding.tvDurationUnit.typeface =
            FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM)
    }

    @SuppressLint("SetTextI18n")
    override fun onComplete() {
        binding.tvProgressReview.text = "$reviewDone/$reviewTotal"
        binding.tvProgressNew.text = "$newDone/$newTotal"

        // For example, with newTotal 10 and reviewTotal 5, max is 1500. With 3 and 2 done and 1
        // learning in each group, the animation target is 500 and the secondary progress is 700.
        val totalCount = newTotal + reviewTotal
        binding.progressBar.max = totalCount * 100
        val currentProgress = newDone + reviewDone + newLearning + reviewLearning
        val successProgress = newDone + reviewDone
        // The bar animates only when the finished target is above the current progress; otherwise
        // it snaps straight to the target.
        if (binding.progressBar.progress != successProgress * 100 &&
            binding.progressBar.progress < successProgress * 100
        ) {
            animateProgress(binding.progressBar.progress, successProgress * 100)
        } else {
            binding.progressBar.progress = successProgress * 100
        }

        // Secondary progress marks finished plus learning items, and it is updated only while some
        // items are still learning.
        if (binding.progressBar.secondaryProgress != currentProgress * 100 &&
            currentProgress != successProgress
        ) {
            binding.progressBar.secondaryProgress = currentProgress * 100
        }
    }

    /**
     * Records the new-word counts; nothing is redrawn until onComplete.
     */
    override fun onProgress(todayTotal: Int, todayDone: Int, todayLearning: Int) {
        newTotal = todayTotal
        newDone = todayDone
        newLearning = todayLearning
    }

    override fun onReset() {
        binding.layoutDetailProgress.visibility = View.VISIBLE
    }

    /**
     * Sets the binding and context that every other method uses, so it has to be the first call.
     */
    override fun bindStatusView(studyStatusView: StudyStatusView) {
        context = studyStatusView.context
        binding =
            BizWordsStudyViewStudyStatusV2MagicBinding.inflate(LayoutInflater.from(context))
        studyStatusView.addView(binding.root)
        applyTypefaces()
    }

    override fun onTimeTick(seconds: Long) {
        duration = seconds.toInt()
        // Shows the raw seconds count with no minute formatting.
        binding.tvDuration.text = "$seconds"
    }

    override fun onPause() {
        binding.layoutDetailProgress.visibility = View.GONE
    }

    /**
     * The first argument becomes the review total, the second the review done count, and the third
     * the review learning count.
     */
    override fun onCountsChanged(newCount: Int, reviewCount: Int, repeatCount: Int) {
        reviewTotal = newCount
        reviewDone = reviewCount
        reviewLearning = repeatCount
    }

}
