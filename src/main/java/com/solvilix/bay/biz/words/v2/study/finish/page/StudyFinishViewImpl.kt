/*
 * Default study finish view: initView inflates the layout, sets it as content, and applies the
 * night theme, fonts and a praise animation, and every later call writes into that binding. A
 * progress section hides when its count is 0 or less. Otherwise its bar spans count steps and
 * fills count minus unknownCount, with a tip shown only when unknownCount is positive.
 */
package com.solvilix.bay.biz.words.v2.study.finish.page

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyFinishActivityV2Binding
import com.solvilix.bay.biz.words.v2.study.finish.StudyFinishActivityV2
import com.solvilix.biz.common.utils.ThemeUtils
import app.ui.text.FontHelper

/**
 * 学习完成页
 */
class StudyFinishViewImpl : StudyFinishView {
    /**
     * Lateinit, so any show or set method called before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BizWordsStudyFinishActivityV2Binding

    override fun initView(activity: StudyFinishActivityV2) {
        // Inflated with the activity's inflater and installed as content before any view is
        // styled.
        binding = BizWordsStudyFinishActivityV2Binding.inflate(activity.layoutInflater).also {
            activity.setContentView(it.root)
        }

        // 切换深色主题
        activity.applyNightTheme(ThemeUtils.isNightTheme())

        applyTypefaces(activity)
        playPraiseAnimation(binding.lavPraise)
    }

    override fun showUsedTime(usedTime: Int) {
        // Written as the bare integer, with no formatting or unit.
        binding.tvUsedTime.text = usedTime.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun showNewWordsProgress(count: Int, unknownCount: Int) {
        // Visibility is set before the early return, so a count of 0 or less hides the section and
        // leaves its text and bar as they were.
        binding.containerNew.isVisible = (count > 0)
        if (count <= 0) {
            return
        }

        binding.apply {
            tvNewCount.text = "今日新词：${count}个"
            tvNewUnknownCount.text = "${unknownCount}个"

            newWordsBar.apply {
                setGradientColors(Color.parseColor("#00c389"), Color.parseColor("#3cdbc0"))
                setMaxStepNum(count)
                // For example, count 10 and unknownCount 3 give a bar of 10 steps moved to 7; the
                // tag and 1000 are passed through as given.
                updateStep(
                    count - unknownCount,
                    "NEW",
                    1000
                )
            }

            // Hidden when every new word was known.
            tvNewUnknownTip.isVisible = (unknownCount > 0)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showReviewWordsProgress(count: Int, unknownCount: Int) {
        binding.containerReview.isVisible = (count > 0)
        if (count <= 0) {
            return
        }

        binding.apply {
            tvReviewCount.text = "今日复习：${count}个"
            tvReviewUnknownCount.text = "${unknownCount}个"

            reviewWordsBar.apply {
                setGradientColors(Color.parseColor("#ff9800"), Color.parseColor("#ffcd00"))
                setMaxStepNum(count)
                // For example, count 20 and unknownCount 0 fill all 20 steps, and the tip below
                // stays hidden.
                updateStep(
                    count - unknownCount,
                    "REVIEW",
                    1000
                )
            }

            tvReviewUnknownTip.isVisible = (unknownCount > 0)
        }
    }

    override fun showCheckinText(checkinStr: String) {
        binding.tvCheckin.text = checkinStr
    }

    override fun setCheckinEnabled(enabled: Boolean) {
        binding.tvCheckin.isEnabled = enabled
    }

    override fun setCheckinClickListener(callBack: () -> Unit) {
        // Each call replaces the previous listener, and a disabled button delivers no clicks.
        binding.tvCheckin.setOnClickListener {
            callBack()
        }
    }

    private fun applyTypefaces(context: Context) {
        // One bold and one regular face cover every label except tvUsedTime, which gets its own
        // display face.
        val fontBold = FontHelper.OPPOSANS_BOLD
        val fontRegular = FontHelper.OPPOSANS_REGULAR

        binding.apply {
            tvGreat.typeface = FontHelper.getTypeface(context, fontBold)
            tvInsist.typeface = FontHelper.getTypeface(context, fontRegular)

            tvUsedTime.typeface = FontHelper.getTypeface(context, FontHelper.BEBAS_NEUE_BOLD)
            tvMin.typeface = FontHelper.getTypeface(context, fontRegular)

            tvNewCount.typeface = FontHelper.getTypeface(context, fontBold)
            tvNewUnknownCount.typeface = FontHelper.getTypeface(context, fontBold)
            tvNewUnknownCountTip.typeface = FontHelper.getTypeface(context, fontRegular)
            tvNewUnknownTip.typeface = FontHelper.getTypeface(context, fontBold)

            tvReviewCount.typeface = FontHelper.getTypeface(context, fontBold)
            tvReviewUnknownCount.typeface = FontHelper.getTypeface(context, fontBold)
            tvReviewUnknownCountTip.typeface = FontHelper.getTypeface(context, fontRegular)
            tvReviewUnknownTip.typeface = FontHelper.getTypeface(context, fontBold)

            tvCheckin.typeface = FontHelper.getTypeface(context, fontBold)
        }

    }

    private fun playPraiseAnimation(view: LottieAnimationView) {
        view.setImageAssetsFolder("assets/anim/")
        // The theme is read at call time, so a later theme switch does not change the chosen file.
        if (ThemeUtils.isNightTheme()) view.setAnimation("anim/goodjob_dark.json")
        else view.setAnimation("anim/goodjob_light.json")
        // A repeat count of 0 plays the animation once.
        view.repeatCount = 0
        view.playAnimation()
    }
}
