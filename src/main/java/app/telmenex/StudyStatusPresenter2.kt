/*
 * Caches the review and new-word counts that arrive through onCountsChanged and onProgress, and
 * only draws them when onComplete runs: the counter texts, accessibility descriptions and a
 * progress bar whose values are scaled by 100. bindStatusView must be called first, because it
 * sets the lateinit context and binding that every other callback uses. onTimeTick updates the
 * duration text at once, and onPause and onReset hide and show the detail layout. When the
 * finished count rises, the bar fills over 400 ms while drawn taller, then shrinks back over 200
 * ms.
 */
package app.telmenex

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.text.FontHelper
import density.DensityUtil
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyViewStudyStatusV2Binding
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView

class StudyStatusPresenter2 : StudyStatusCallbacks {
    private lateinit var context: Context
    private lateinit var binding: BizWordsStudyViewStudyStatusV2Binding

    // 缓存所有状态
    private var reviewTotal = 0
    /**
     * All counts start at zero, so an onComplete before any update shows 0/0 and a bar with max 0.
     */
    private var reviewDone = 0
    private var reviewStudying = 0
    private var newTotal = 0
    private var newDone = 0
    private var newStudying = 0
    private var durationMinutes = 0

    /**
     * Inflates the layout and adds it as a child of the given view, so the view itself only acts
     * as a container.
     */
    override fun bindStatusView(studyStatusView: StudyStatusView) {
        context = studyStatusView.context
        binding = BizWordsStudyViewStudyStatusV2Binding.inflate(LayoutInflater.from(context))
        studyStatusView.addView(binding.root)
        applyFonts()
    }

    /**
     * Only stores the values; nothing is drawn until onComplete.
     */
    override fun onCountsChanged(reviewTotal: Int, reviewDone: Int, reviewStudying: Int) {
        this.reviewTotal = reviewTotal
        this.reviewDone = reviewDone
        this.reviewStudying = reviewStudying
    }

    @SuppressLint("SetTextI18n")
    override fun onComplete() {
        binding.tvProgressReview.text = "$reviewDone/$reviewTotal"
        binding.tvProgressNew.text = "$newDone/$newTotal"
        binding.llReview.contentDescription = "今日复习${reviewDone} 共$reviewTotal"
        binding.llNew.contentDescription = "今日新词${newDone} 共$newTotal"
        binding.llDuration.contentDescription = "学习时间$durationMinutes 分钟"
        // Values are multiplied by 100 so the animator has many steps between whole words; 3 new
        // plus 7 review words gives a max of 1000.
        binding.progressBar.max = (newTotal + reviewTotal) * 100
        // Worked example: newDone 2, reviewDone 3, one word studying in each group gives
        // reserveProgress 5 (bar at 500) and workingProgress 7 (secondary at 700).
        val workingProgress = newDone + reviewDone + newStudying + reviewStudying
        val reserveProgress = newDone + reviewDone
        // Only a higher target is animated; an equal or lower one is set directly without
        // animation.
        if (binding.progressBar.progress != reserveProgress * 100 && binding.progressBar.progress < reserveProgress * 100) animateProgress(
            binding.progressBar.progress,
            reserveProgress * 100
        )
        else binding.progressBar.progress = reserveProgress * 100

        // The secondary bar is changed only while some word is being studied; when nothing is, it
        // keeps its previous value.
        if (binding.progressBar.secondaryProgress != workingProgress * 100 && workingProgress != reserveProgress) binding.progressBar.secondaryProgress =
            workingProgress * 100
    }

    override fun onPause() {
        binding.layoutDetailProgress.visibility = View.GONE
    }

    /**
     * The Int copy is used only in the accessibility description; the text shows the Long as
     * given.
     */
    override fun onTimeTick(minutes: Long) {
        durationMinutes = minutes.toInt()
        binding.tvDuration.text = minutes.toString()
    }

    override fun onReset() {
        binding.layoutDetailProgress.visibility = View.VISIBLE
    }

    override fun onProgress(newTotal: Int, newDone: Int, newStudying: Int) {
        this.newTotal = newTotal
        this.newDone = newDone
        this.newStudying = newStudying
    }

    /**
     * applyTipFont runs after these typefaces are set, so the three tip views go through both
     * steps in that order.
     */
    private fun applyFonts() {
        binding.tvTipReview.typeface = FontHelper.getTypeface(
            context, FontHelper.OPPOSANS_REGULAR
        )
        binding.tvProgressReview.typeface = FontHelper.getTypeface(
            context, FontHelper.BEBAS_NEUE_BOLD
        )
        binding.tvTipNew.typeface = FontHelper.getTypeface(
            context, FontHelper.OPPOSANS_REGULAR
        )
        binding.tvProgressNew.typeface = FontHelper.getTypeface(
            context, FontHelper.BEBAS_NEUE_BOLD
        )
        binding.tvTipDuration.typeface = FontHelper.getTypeface(
            context, FontHelper.OPPOSANS_REGULAR
        )
        binding.tvDuration.typeface = FontHelper.getTypeface(
            context, FontHelper.BEBAS_NEUE_BOLD
        )
        binding.tvDurationUnit.typeface = FontHelper.getTypeface(
            context, FontHelper.INTER_MEDIUM
        )
        applyTipFont()
    }

    /** 仅更新三项 tip 文案的字体 */
    private fun applyTipFont() {
        FontStyleUtil.bindTextViewByName(context, binding.tvTipReview, "SourceHanSerifCN-Regular")
        FontStyleUtil.bindTextViewByName(context, binding.tvTipNew, "SourceHanSerifCN-Regular")
        FontStyleUtil.bindTextViewByName(context, binding.tvTipDuration, "SourceHanSerifCN-Regular")
    }

    /**
     * Both animators are created fresh on each call and capture `to`, so the final progress is
     * fixed at call time.
     */
    private fun animateProgress(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 400
        animator.addUpdateListener { animation ->
            binding.progressBar.progress = animation.animatedValue as Int
        }
        // If dp returns 4, bigLength is 9 and the bar shrinks from 9 down to 5.
        val smallLength = DensityUtil.dp(context, 2)
        val bigLength = smallLength + 5
        val smallHeightAnimator = ValueAnimator.ofInt(bigLength, smallLength + 1)
        smallHeightAnimator.duration = 200
        smallHeightAnimator.addUpdateListener { animation ->
            binding.progressBar.layoutParams.height = animation.animatedValue as Int
            binding.progressBar.requestLayout()
        }
        // End and cancel both pin the height to smallLength + 1, so the bar never stays at a
        // middle height.
        smallHeightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                binding.progressBar.layoutParams.height = smallLength + 1
                binding.progressBar.requestLayout()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.progressBar.layoutParams.height = smallLength + 1
                binding.progressBar.requestLayout()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        // Start makes the bar tall; end and cancel both set the exact target and start the shrink,
        // so a cancelled fill still lands on `to`.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.progressBar.layoutParams.height = bigLength
                binding.progressBar.requestLayout()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.progressBar.progress = to
                smallHeightAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.progressBar.progress = to
                smallHeightAnimator.start()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()

    }
}
