/*
 * Renders a card inside a FrameLayout for PgMode. It inflates its own layout and routes taps
 * either to LorvaLiaActivity or to LearnPeriodDialog. setCountDown chooses between a day-count
 * check-in panel and a review-stage panel. setStage colours the stage block, fills the progress
 * bar and decides whether a countdown-raise promo takes the place of the stage group. The promo's
 * visibility and its animated or static icon depend on two dates kept in the countdown_prefs
 * SharedPreferences, written by the close button and by the first display of each day.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.v2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.edit

import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsViewPgModeCheckinV2Binding
import com.solvilix.bay.biz.words.speed.lorvalia.activity.LorvaLiaActivity
import com.solvilix.bay.biz.words.speed.main.home.pgmode.api.PgModeApi
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import tracking.analytics.Tracker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PgModeCheckInViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Inflated with attachToParent true, so the first access, made from init, adds the layout as
     * this view's child.
     */
    private val mBinding by lazy {
        BizWordsViewPgModeCheckinV2Binding.inflate(LayoutInflater.from(context), this, true)
    }

    interface Listener {
    }

    /**
     * Sent as ky_year by the review-stage click event; it stays at this default until setCountDown
     * receives non-null data.
     */
    private var targetYear: String = "未知"

    fun setListener(listener: Listener) {
    }

    private val mRequestManager by lazy {
        Glide.with(context)
    }

    /**
     * Touching mBinding here forces inflation during construction, before any data setter runs.
     */
    init {
        setClickListeners()
    }

    private fun setClickListeners() {
        mBinding.tvCountDown.setOnClickListener {
            val intent = LorvaLiaActivity.createIntent(context, "from_index", true)
            context.startActivity(intent)
        }
        mBinding.tvTitle.setOnClickListener {
            val intent = LorvaLiaActivity.createIntent(context, "from_index", true)
            context.startActivity(intent)
        }
        mBinding.llReviewStage.setOnClickListener {
            val intent = LorvaLiaActivity.createIntent(context, "from_index", true)
            context.startActivity(intent)
            Tracker.getDefault().newEvent("wordsapp_kaoyanMode_TimerClick")
                .put("ky_year", targetYear)
                .track();
        }
        mBinding.layoutLearnPeriod.setOnClickListener {
            // The cast requires the view's context to be a WgActivity, because the dialog needs
            // its supportFragmentManager.
            LearnPeriodDialog.show((context as WgActivity).supportFragmentManager)
            KaoyanModeTracker.trackButtonClick("背单词规划")
        }
        mBinding.ivCountdownRaise.setOnClickListener {
            LearnPeriodDialog.show((context as WgActivity).supportFragmentManager)
            KaoyanModeTracker.trackButtonClick("背单词规划")
        }
        // Saving today's date makes isRaiseHiddenToday return true, keeping the promo hidden until
        // the local date changes. For example, a countdown text of "0" is tracked as 倒计时当天 and
        // "12" as 倒计时12天.
        mBinding.ivCloseRaise.setOnClickListener {
            setCountdownRaiseVisible(false)
            saveRaiseHideDate()
            val days = mBinding.tvCountDown.text
            val desc = if (days == "0") "倒计时当天" else "倒计时${days}天"
            KaoyanModeTracker.trackCloseClick(desc)
        }
    }

    /**
     * Compares the stored last_launch_date with today's yyyyMMdd string in the device's local
     * time. It stays true until saveLastLaunchDate stores today.
     */
    private fun isNewLaunchDay(): Boolean {
        val prefs = context.getSharedPreferences("countdown_prefs", Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val lastDate = prefs.getString("last_launch_date", "")
        return lastDate != today
    }
    /**
     * True only if the close button was tapped on the current local date.
     */
    private fun isRaiseHiddenToday(): Boolean {
        val prefs = context.getSharedPreferences("countdown_prefs", Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val lastDate = prefs.getString("hide_raise_date", "")
        return lastDate == today
    }
    /**
     * The promo group and the stage group are mutually exclusive: showing one always hides the
     * other.
     */
    private fun setCountdownRaiseVisible(visible: Boolean) {
        mBinding.groupCountdownRaise.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.groupStage.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    /**
     * Null data only resets the day count to "0" and leaves visibility untouched. A blank
     * countdownTitle selects the check-in panel; any title selects the review-stage panel.
     */
    private fun setCountDown(data: PgModeApi.PgModeCountDown?) {
        if (data == null) {
            mBinding.tvCountDown.text = "0"
            return
        }
        targetYear = data.targetYear.toString()
        if (data.countdownTitle.isNullOrEmpty()) {
            mBinding.groupCheckin.visibility = View.VISIBLE
            mBinding.llReviewStage.visibility = View.GONE
            mBinding.tvTitle.text = data.countdownText
            mBinding.tvCountDown.text = data.countdownDays.toString()
        } else {
            mBinding.groupCheckin.visibility = View.GONE
            mBinding.llReviewStage.visibility = View.VISIBLE
            mBinding.tvReviewStageTitle.text = data.countdownTitle
            mBinding.tvReviewStageSubtitle.text = data.countdownText
        }
    }
    private fun setStage(data: PgModeApi.PgStage?) {
        if (data == null) {
            mBinding.groupStage.visibility = View.GONE
            return
        }
        mBinding.tvLearnPeriod.text = data.name
        // Stages 0 to 4 each get their own tint, and any other value falls back to the stage-0
        // colour.
        mBinding.layoutLearnPeriod.setBackgroundColor(when (data.stage) {
            0 -> Color.parseColor("#E4EDC5")
            1 -> Color.parseColor("#FBEDC5")
            2 -> Color.parseColor("#D4E5ED")
            3 -> Color.parseColor("#FFE9CC")
            4 -> Color.parseColor("#E8DEFA")
            else -> Color.parseColor("#E4EDC5")
        })
        // The promo appears only when both icon URLs are present, the raise object is non-null,
        // and it was not closed today. Otherwise the regular stage icon is loaded instead.
        if (data.countdownRaise?.iconPngUrl.isNullOrEmpty() || data.countdownRaise?.iconGifUrl
                .isNullOrEmpty() || isRaiseHiddenToday() || data.countdownRaise == null
        ) {
            setCountdownRaiseVisible(false)
            GlideHelper.load(mRequestManager).into(mBinding.ivLearnPeriod).load(data.iconUrl).start()
        } else {
            setCountdownRaiseVisible(true)
            // The animated icon is shown on the first display of the day, the static one afterwards
            if(isNewLaunchDay()){
                // Stored before loading, so any later setStage call on the same day takes the
                // static-icon branch.
                saveLastLaunchDate()
                GlideHelper.load(mRequestManager).into(mBinding.ivCountdownRaise)
                    .load(data.countdownRaise.iconGifUrl).start()
            }else{
                GlideHelper.load(mRequestManager).into(mBinding.ivCountdownRaise)
                    .load(data.countdownRaise.iconPngUrl).start()
            }

        }


        // Stage 2 uses the blue drawable and stage 4 the review drawable; every other stage uses
        // yellow.
        if (data.stage == 2) {
            mBinding.pbProgress.progressDrawable = ContextCompat.getDrawable(
                context,
                WordsDrawableIds.biz_words_bg_progress_pg_mode_stage_blue
            )
        } else if (data.stage == 4) {
            mBinding.pbProgress.progressDrawable = ContextCompat.getDrawable(
                context,
                WordsDrawableIds.biz_words_bg_progress_pg_mode_stage_review
            )
        } else {
            mBinding.pbProgress.progressDrawable = ContextCompat.getDrawable(
                context,
                WordsDrawableIds.biz_words_bg_progress_pg_mode_stage_yellow
            )
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // totalDays 30 and currentDays 12, the bar is 12/30 full.
        mBinding.pbProgress.max = data.totalDays
        mBinding.pbProgress.progress = data.currentDays
    }

    /**
     * Writes the date that isRaiseHiddenToday checks.
     */
    private fun saveRaiseHideDate() {
        context.getSharedPreferences("countdown_prefs", Context.MODE_PRIVATE)
            .edit { putString("hide_raise_date", SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())) }
    }
    /**
     * Writes the date that isNewLaunchDay checks.
     */
    private fun saveLastLaunchDate() {
        context.getSharedPreferences("countdown_prefs", Context.MODE_PRIVATE)
            .edit { putString("last_launch_date", SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())) }
    }

}
