/*
 * Renders a home-screen banner that shows either the user's check-in day count or a goal
 * countdown, plus a side slot for a check-in reward, a vocabulary-test image or a consecutive-goal
 * image. fetchData zips seven Rx sources into two ViewModels (type 1 for check-in days, type 2 for
 * countdown). It keeps both in checkinModel and countDownModel and passes the one matching the
 * per-user banner type in preferences to setData, which stores it as model and draws it. Tapping
 * the content opens BannerSettingsDialog, which previews a choice on a copy; on dismiss the choice
 * is committed to model and persisted, or reverted. A HomeBannerRefreshEvent received while
 * attached triggers a new fetch, and the rewardType set during binding decides where reward-image
 * taps navigate.
 */
package com.solvilix.bay.biz.words.speed.main.home.banner

import tracking.analytics.Tracker
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import bus.EventBus
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsHomeCheckinViewNewBinding
import com.solvilix.bay.biz.words.speed.lorvalia.LorvaLiaHolder
import com.solvilix.bay.biz.words.speed.lorvalia.activity.LorvaLiaActivity
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi
import com.solvilix.bay.biz.words.speed.main.home.banner.api.HomeBannerApi.CheckInReward
import com.solvilix.bay.biz.words.speed.main.home.banner.api.HomeBannerApi.ConsecutiveGoalBanner
import com.solvilix.bay.biz.words.speed.main.home.banner.api.HomeBannerApi.ContinuousCheckIn
import com.solvilix.bay.biz.words.speed.main.home.banner.api.HomeBannerApi.CountDown
import com.solvilix.bay.biz.words.speed.main.home.banner.api.HomeBannerApi.CountDownError
import com.solvilix.bay.biz.words.speed.main.home.banner.api.HomeBannerApi.ResultPair
import com.solvilix.bay.biz.words.speed.main.home.banner.api.HomeBannerRepository
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.checkin.sdk.v3.Checkin
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import words.entry.EntryData
import words.entry.EntryDataFetcher
import events.CheckinSucceededEvent
import events.GoalBannerClickEvent
import events.HomeBannerRefreshEvent
import app.ui.text.FontHelper
import logging.Logger
import prefs.PrefsHelper
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import registry.ComponentRegistryImpl
import app.resources.DimenRes
import rx.Observable
import app.logging.WordsEventLogger
import app.util.ErrorFallback
import app.util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 首页打卡banner
 */
class HomeBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 展示的banner之前的类型, 1 打卡天数; 2 目标倒计时*/
    private var selectedMode = 0
    /**
     * Glide request manager tied to the view's context; setData reuses it for every reward and
     * goal-banner image load.
     */
    private val glideManager: RequestManager
    private val binding: BizWordsHomeCheckinViewNewBinding

    /** 打卡信息ViewModel */
    private var model: ViewModel? = null

    /** 记录要本地预存的打卡信息ViewModel*/
    private var checkinModel: ViewModel? = null

    /** 记录要本地预存的目标倒计时*/
    private var countDownModel: ViewModel? = null

    /** 记录之前的弹窗*/
    private var dialog: BannerSettingsDialog? = null

    /** 记录之前的打卡奖励类型*/
    private var rewardType: Int = -1

    /**
     * The binding must be inflated before initClickListeners, because every listener is attached
     * to a binding view; initClickListeners also seeds selectedMode from the saved banner type.
     */
    init {
        glideManager = Glide.with(context)
        val inflater = LayoutInflater.from(context)
        binding = BizWordsHomeCheckinViewNewBinding.inflate(inflater, this, true)
        initClickListeners()
    }

    /**
     * One banner snapshot. dayNum is the check-in index when type is 1 and the countdown days when
     * type is 2; applyModel throws for any other type. Fields are var because the settings-dialog
     * callbacks edit type, title and dayNum on the dialog's copy in place.
     */
    @Keep
    data class ViewModel(
        var title: String,

        var dayNum: Int,

        var alreadyCheckin: Boolean,

        var visible: Boolean,

        var type: Int,

        var checkin: Checkin? = null,

        var countDown: ResultPair<CountDown, CountDownError>,

        var reward: CheckInReward? = null,

        var continuousCheckIn: ContinuousCheckIn? = null,

        /** 首页提示测试词库*/
        var noTestBefore: Boolean,

        var consecutiveGoalBanner: ConsecutiveGoalBanner? = null
    )

    interface CheckInListener

    /**
     * 将首页banner设置的信息，通过sp保存下来
     */
    companion object {
        /**
         * Banner type and last check-in index are stored per user by appending the user id. The
         * reward-forbid flag is one key shared by all users. The today-shown flag gets the
         * yyyy-MM-dd day appended, so it expires at local midnight.
         */
        private const val KEY_BANNER_SETTING_TYPE = "banner_type_"
        private const val KEY_CHECK_IN_DATE_INDEX = "checkin_date_"
        private const val KEY_BANNER_TODAY_SHOW_REWARD = "today_show_reward"
        private const val KEY_BANNER_REWARD_FORBID = "forbid_reward"

        /** 首页测试词库入口*/
        private const val SP_KEY_VOCAB_TEST_BANNER_DISMISSED = "vocab_test_banner_dismissed_"

        /** 目标连续数据提示条入口*/
        private const val SP_KEY_CONSECUTIVE_GOAL_BANNER_DISMISSED =
            "consecutive_goal_banner_dismissed_"

        /**
         * 获取今日日期
         */
        private fun todayDateString(): String {
            // Formats with the device's default time zone and locale, so "today" flips at local
            // midnight; isTodayRewardShown and markTodayRewardShown must both build their key
            // through this method to hit the same entry.
            return SimpleDateFormat("yyyy-MM-dd").format(Date())
        }

        /**
         * 标记目标连续数据提示条已被关闭
         */
        fun setConsecutiveGoalDismissed(context: Context) {
            // Written when the consecutive-goal image is tapped; because the key carries the user
            // id, another account on the same device still sees its own goal banner.
            PrefsHelper.putBoolean(
                context,
                "$SP_KEY_CONSECUTIVE_GOAL_BANNER_DISMISSED${UserUtils.getUserId(context)}",
                true
            )
        }

        /**
         * 不再展示"测试词库"的提示条
         */
        fun setVocabTestDismissed(context: Context) {
            // Per-user flag written when the vocabulary-test image is tapped; the test image is
            // shown only when the fetched noTestBefore value is true.
            PrefsHelper.putBoolean(
                context,
                "$SP_KEY_VOCAB_TEST_BANNER_DISMISSED${UserUtils.getUserId(context)}",
                true
            )
        }

        /**
         * 返回是否禁止展示打卡奖励
         */
        fun isForbidReward(context: Context): Boolean {
            // Defaults to false, so reward notices of uncovered types are shown until
            // setForbidReward stores true.
            return PrefsHelper.getBoolean(context, KEY_BANNER_REWARD_FORBID, false)
        }

        /**
         * 返回今天是否已经展示过打卡奖励
         */
        fun isTodayRewardShown(context: Context): Boolean {
            // Returns true only if markTodayRewardShown ran earlier on the same calendar day; on
            // the next day the key differs and the default false is returned.
            return PrefsHelper.getBoolean(context, KEY_BANNER_TODAY_SHOW_REWARD + todayDateString(), false)
        }

        /**
         * 返回目标连续数据提示条是否被关闭
         */
        fun isConsecutiveGoalDismissed(context: Context): Boolean {
            return PrefsHelper.getBoolean(
                context, "$SP_KEY_CONSECUTIVE_GOAL_BANNER_DISMISSED${UserUtils.getUserId(context)}",
                false
            )
        }

        /**
         * 设置是否禁止展示打卡奖励
         */
        fun setForbidReward(context: Context, isFrobid: Boolean) {
            // Overwrites the single global flag read by isForbidReward, which setData checks for
            // reward types not handled by its other when branches.
            PrefsHelper.putBoolean(context, KEY_BANNER_REWARD_FORBID, isFrobid)
        }

        /**
         * 设置今天已经展示过打卡奖励
         */
        fun markTodayRewardShown(context: Context) {
            // Called from the reward-image taps for types 10 and 30, so the next setData on the
            // same day goes into the "already shown today" branch instead of showing the reward
            // image again.
            PrefsHelper.putBoolean(context, KEY_BANNER_TODAY_SHOW_REWARD + todayDateString(), true)
        }

    }

    /**
     * Used as ViewModel.visible, so a null entry result makes applyModel set the whole banner to
     * GONE.
     */
    private fun hasCheckinData(data: EntryData?): Boolean {
        return data != null
    }

    /**
     * 目标为四级、六级或考研，且倒计时为 0 或 1 天时展示庆祝样式
     */
    private fun isGoalEligible(
        value: LorvaLiaApi.UserProfileData?,
        checkInDays: Int
    ): Boolean {
        // checkInDays receives the countdown days from bindCountDown. Example: goal name "六级" with
        // 1 day left returns true; 2 days left, a null goal, or any other goal name returns false.
        if (value == null) {
            return false
        }
        return (value.goal != null
                && (value.goal.name == "四级" || value.goal.name == "六级" || value.goal.name == "考研")
                && (checkInDays == 0 || checkInDays == 1))
    }

    /**
     * Falls back to 0 when nothing has been saved; fetchData treats every value except 2 as
     * check-in mode.
     */
    private fun readBannerType(context: Context): Int {
        return PrefsHelper.getInt(
            context,
            KEY_BANNER_SETTING_TYPE + UserUtils.getUserId(context),
            0
        )
    }

    /**
     * 保存打卡类型 1: 打卡天数 2: 倒计时
     */
    private fun saveBannerType(context: Context, type: Int) {
        // Builds the same key as readBannerType, so a type saved here is what the next fetch and
        // the next view construction read back.
        PrefsHelper.putInt(
            context,
            "$KEY_BANNER_SETTING_TYPE${UserUtils.getUserId(context)}",
            type
        )
    }

    /**
     * 记录上次的打卡天数
     */
    private fun saveCheckinDate(context: Context, checkDate: Int) {
        // Caches the server's check-in index so fetchData can still show a day count when the
        // check-in source emits null.
        PrefsHelper.putInt(
            context,
            KEY_CHECK_IN_DATE_INDEX + UserUtils.getUserId(context),
            checkDate
        )
    }

    /**
     * Draws check-in mode. It must undo every piece of celebration styling bindCountDown may have
     * left behind (background, divider line, 30dp default-bold text), because the same views are
     * reused when the user switches modes. Example: dayNum 12 with alreadyCheckin true gives the
     * description "打卡12天，今日已打卡"; dayNum 0 gives "Hi，" plus the check-in suffix if present.
     */
    private fun bindCheckinDays(
        title: String, dayNum: Int, alreadyCheckin: Boolean, isContinuousCheckIn: Boolean
    ) {
        // 恢复背景
        binding.flCheckinBg.background = null
        // 隐藏横线
        binding.vCheckinLine.visibility = View.GONE
        // 更新文案
        binding.tvCheckDaysTip.setText(title)
        // The 70dp size is converted to pixels and set with COMPLEX_UNIT_PX so it matches the size
        // used by bindCountDown's normal branch.
        binding.tvCheckDaysCount.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ScreenUtils.dpToPx(context, 70).toFloat()
        )
        binding.tvCheckDaysCount.typeface =
            FontHelper.getTypeface(context, FontHelper.MISANS_BOLD)
        // setCompoundDrawables draws a drawable only if it already has bounds, so the icon is
        // given a square of this dimension before it is attached.
        val iconSize =
            context.getResources().getDimension(DimenRes.width8).toInt()
        // pickTipIcon also starts or stops the fire animation as a side effect, so it must run on
        // every check-in bind even when its return value is null.
        val drawable = pickTipIcon(alreadyCheckin, isContinuousCheckIn)
        drawable?.setBounds(0, 0, iconSize, iconSize)
        // A null end drawable here means the fire Lottie is shown in place of an icon.
        binding.tvCheckDaysTip.setCompoundDrawables(null, null, drawable, null)
        val contentDescription = StringBuilder()
        if (dayNum != 0) {
            binding.tvCheckDaysCount.text = dayNum.toString()
            // 更新描述和状态
            contentDescription.append("打卡")
            contentDescription.append(dayNum)
            contentDescription.append("天，")
        } else {
            binding.tvCheckDaysCount.text = "0"
            contentDescription.append("Hi，")
        }
        if (alreadyCheckin) {
            contentDescription.append("今日已打卡")
        }
        binding.layoutContentCheckin.contentDescription = contentDescription
    }

    /**
     * Draws countdown mode. The fire animation belongs only to check-in mode, so it is stopped
     * first. When isGoalEligible holds, a celebration style replaces the number. Example: goal
     * "考研" with 0 days gives tip "考研倒计时 0 天" and count "顺利上岸"; another eligible goal gives "目标倒计时
     * …" and "逢考必过". Otherwise the layout mirrors bindCheckinDays with the countdown icon and a
     * "倒计时N天，" description.
     */
    private fun bindCountDown(title: String, dayNum: Int, alreadyCheckin: Boolean) {
        binding.flCheckinBg.background = null
        hideLottie(binding.lottieCheckDaysContinuousFire)
        // 隐藏横线
        binding.vCheckinLine.visibility = View.GONE
        // 需要取下设置的目标
        val userProfileData = LorvaLiaHolder.getInstance().getUserProfileData()
        val isPassGoal = isGoalEligible(userProfileData, dayNum)
        if (isPassGoal) {
            binding.tvCheckDaysTip.setCompoundDrawables(null, null, null, null)
            // 庆祝背景
            binding.flCheckinBg.setBackgroundResource(WordsDrawableIds.biz_words_day_celebrate)
            // 显示横线
            binding.vCheckinLine.visibility = View.VISIBLE
            // 更新文案
            binding.tvCheckDaysCount.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ScreenUtils.dpToPx(context, 30).toFloat()
            )
            // The celebration uses the platform bold face; the else branch restores the MiSans
            // face so a later non-celebration bind does not keep this one.
            binding.tvCheckDaysCount.typeface = Typeface.DEFAULT_BOLD
            // The non-null assertion holds because isGoalEligible returned false for a null
            // profile.
            if (userProfileData!!.goal.name == "考研") {
                binding.tvCheckDaysTip.setText("考研倒计时 $dayNum 天")
                binding.tvCheckDaysCount.setText("顺利上岸")
            } else {
                binding.tvCheckDaysTip.setText("目标倒计时 $dayNum 天")
                binding.tvCheckDaysCount.setText("逢考必过")
            }
        } else {
            binding.tvCheckDaysCount.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ScreenUtils.dpToPx(context, 70).toFloat()
            )
            binding.tvCheckDaysCount.typeface =
                FontHelper.getTypeface(context, FontHelper.MISANS_BOLD)
            binding.tvCheckDaysTip.setText(title)
            // drawable处理
            val iconSize = context.getResources().getDimension(DimenRes.width8).toInt()
            val drawable = ContextCompat.getDrawable(
                context,
                WordsDrawableIds.biz_words_icon_countdown_tip
            )
            drawable?.setBounds(0, 0, iconSize, iconSize)
            binding.tvCheckDaysTip.setCompoundDrawables(null, null, drawable, null)
            val contentDescription = StringBuilder()
            if (dayNum != 0) {
                binding.tvCheckDaysCount.text = dayNum.toString()
                // 更新描述和状态
                contentDescription.append("倒计时")
                contentDescription.append(dayNum)
                contentDescription.append("天，")
            } else {
                binding.tvCheckDaysCount.text = "0"
                contentDescription.append("Hi，")
            }
            if (alreadyCheckin) {
                contentDescription.append("今日已打卡")
            }
            binding.layoutContentCheckin.contentDescription = contentDescription
        }
    }

    /** 根据类型展示打卡天数或目标倒计时 **/
    private fun applyModel(viewModel: ViewModel) {
        // Visibility is applied before the type dispatch. Any type other than 1 or 2 throws
        // IllegalArgumentException, including a type set on a dialog copy.
        setVisibility(if (viewModel.visible) View.VISIBLE else View.GONE)
        // 打卡信息的显示
        when (viewModel.type) {
            // 打卡天数
            1 -> bindCheckinDays(
                viewModel.title,
                viewModel.dayNum,
                viewModel.alreadyCheckin,
                (viewModel.continuousCheckIn?.continuousCheckinDays ?: 0) != 0
            )
            // 目标倒计时
            2 -> bindCountDown(
                viewModel.title,
                viewModel.dayNum,
                viewModel.alreadyCheckin
            )
            else -> throw IllegalArgumentException("type is not support")
        }
    }

    /**
     * If the user has already checked in, the looping fire animation is started and no icon is
     * returned. Otherwise the animation is hidden and one of two icons is returned, depending on
     * whether continuousCheckinDays was non-zero.
     */
    private fun pickTipIcon(alreadyCheckin: Boolean, isContinuousCheckIn: Boolean): Drawable? {
        val drawable: Drawable?
        if (alreadyCheckin) {
            // 显示连续的小火苗
            playFireAnimation(binding.lottieCheckDaysContinuousFire)
            drawable = null
        } else {
            // 显示不连续的icon
            hideLottie(binding.lottieCheckDaysContinuousFire)
            drawable = if (isContinuousCheckIn) {
                ContextCompat.getDrawable(
                    context,
                    WordsDrawableIds.biz_words_icon_check_days_not_continuous_tip
                )
            } else {
                ContextCompat.getDrawable(
                    context,
                    WordsDrawableIds.biz_words_icon_check_days_not_checkin
                )
            }
        }
        return drawable
    }

    /**
     * Cancelling before hiding stops the animation loop, which playFireAnimation sets to repeat
     * forever, from running while the view is gone.
     */
    private fun hideLottie(view: LottieAnimationView) {
        view.cancelAnimation()
        view.visibility = View.GONE
    }

    /** 循环播放连续打卡的小火苗动画 */
    private fun playFireAnimation(view: LottieAnimationView) {
        view.visibility = View.VISIBLE
        // Folder Lottie searches for image assets referenced by the animation JSON set on the next
        // line.
        view.setImageAssetsFolder("assets/anim/")
        view.setAnimation("anim/biz_words_icon_check_days_continuous_fire.json")
        // A repeat count of -1 makes Lottie loop the animation indefinitely.
        view.setRepeatCount(-1)
        view.playAnimation()
    }

    /**
     * Only the check-in and entry sources have error fallbacks. An error from any of the five
     * repository sources ends the zip and reaches the subscribe error callback, which only logs
     * it, so the banner keeps its previous content.
     */
    private fun fetchData() {
        val checkinService = ComponentRegistryImpl.getInstance().get(
            CheckinService::class.java
        )
        val checkInSource =
            checkinService.fetchCheckin(context).onErrorResumeNext(ErrorFallback())
        val entrySource =
            EntryDataFetcher(context).fetchEntryData(false)
                .onErrorResumeNext(ErrorFallback())
        val countDownSource =
            HomeBannerRepository.getInstance(context).getCountDown()
        val reward =
            HomeBannerRepository.getInstance(context).getCheckInReward()
        val continuousCheckIn =
            HomeBannerRepository.getInstance(context).getContinuousCheckIn()

        // 测试词库
        val noTestSource = HomeBannerRepository.getInstance(context).shouldShowVocabTestBanner(1)
        // 目标连续数据提示条
        val goalBannerSource = HomeBannerRepository.getInstance(context).getConsecutiveGoalBanner()
        // zip emits once it has one item from each of the seven sources, pairing them in order;
        // the lambda builds both ViewModels and returns the one for the saved mode.
        Observable.zip(
            checkInSource,
            entrySource,
            countDownSource,
            reward,
            continuousCheckIn,
            noTestSource,
            goalBannerSource,
            { checkin, entry, countDownResult, reward, continuousCheckIn, noTest, goalBanner ->
                if (checkin != null && "HAVE_CHECKIN" == checkin.status) {
                    // Posted on every fetch whose status is HAVE_CHECKIN, not only when the status
                    // changes, so subscribers may receive it repeatedly.
                    EventBus.post(CheckinSucceededEvent())
                }
                val hasCheckinData = hasCheckinData(entry)
                val alreadyCheckin = checkin?.status == "HAVE_CHECKIN"

                var title: String
                var countdown: Int

                // When the countdown is missing or has an error, mode 1 is forced and persisted,
                // overwriting a saved 2; the countdown model then carries the title "已打卡天数" and 0
                // days.
                if (countDownResult.value == null || countDownResult.error != null) {
                    selectedMode = 1
                    saveBannerType(context, 1)
                    title = "已打卡天数"
                    countdown = 0
                } else {
                    countdown = countDownResult.value!!.countdown
                    title = countDownResult.value!!.title
                }
                var cloudCheckinDays = 0

                // The server index wins and is cached. With no check-in result, the value from the
                // last successful fetch is used, or 0 if none was ever stored.
                if (checkin != null) {
                    cloudCheckinDays = checkin.checkinDaysIndex
                    saveCheckinDate(context, checkin.checkinDaysIndex)
                    LearnBehaviorTracker.updateCheckinDays(checkin.checkinDaysIndex)
                } else {
                    cloudCheckinDays = readCheckinDate(context)
                }
                // Both models are rebuilt on every fetch with the same shared fields. They differ
                // only in title, dayNum and type, so the dismiss listener of the settings dialog
                // can switch between them without another request.
                checkinModel = ViewModel(
                    "已打卡天数", cloudCheckinDays, alreadyCheckin, hasCheckinData,

                    /* type= */ 1, checkin, countDownResult, reward, continuousCheckIn, noTest!!, goalBanner
                )
                countDownModel = ViewModel(
                    title, countdown, alreadyCheckin, hasCheckinData,

                    /* type= */ 2, checkin, countDownResult, reward, continuousCheckIn, noTest, goalBanner
                )

                // 按保存的类型返回对应的ViewModel
                if (readBannerType(context) == 2) countDownModel else
                    checkinModel

            })
            .bindLifecycle(context as WgActivity)
            .subscribeWithCallbacks(context, { viewModel ->
                setData(viewModel!!)
            }, { throwable: Throwable? ->
                Logger.error(
                    "HomeBannerView",
                    throwable
                )
            })
    }

    /**
     * Returns 0 if no check-in index has ever been cached for this user.
     */
    private fun readCheckinDate(context: Context): Int {
        return PrefsHelper.getInt(
            context,
            KEY_CHECK_IN_DATE_INDEX + UserUtils.getUserId(context),
            0
        )
    }

    /**
     * 打卡天数和倒计时的设置弹窗
     */
    private fun showCheckinDialog() {
        // Does nothing until the first setData has set model. The dialog gets a copy of model with
        // reward, continuous check-in and goal banner set to null. Its callbacks edit that copy
        // and call applyModel on it, so the banner previews the choice live. selectedMode tracks
        // the choice, and the save flag decides at dismiss whether it is kept.
        if (model == null) {
            return
        }

        // 上报当前展示的标题
        WordsEventLogger.logCountdownClick(model!!.title)

        // Captured by both the listener and the dismiss listener; any dismissal other than
        // onSaveClick, including back, an outside tap or the calendar button, counts as cancel.
        var save = false
        val dialog = BannerSettingsDialog(
            context,
            object : BannerSettingsDialog.BannerSettingsListener {
                override fun onCheckinSelected(dialog: BannerSettingsDialog?) {
                    // Check-in mode can be previewed only when the current model holds a server
                    // check-in result; otherwise a toast is shown and nothing changes.
                    if (model!!.checkin == null) {
                        Toast.makeText(context, "您还没有打过卡", Toast.LENGTH_SHORT).show()
                        return
                    }

                    WordsEventLogger.logCountdownClick("选择-已打卡天数")

                    // The copy's continuousCheckIn is null, so this preview always draws the
                    // check-in tip as non-continuous, while the committed model shown after saving
                    // may use the continuous icon.
                    val dayModel = dialog!!.viewModel
                    dayModel.type = 1
                    dayModel.title = "已打卡天数"
                    dayModel.dayNum = model!!.checkin!!.checkinDaysIndex
                    applyModel(dayModel)
                    dialog.bindViewModel(dayModel)
                    selectedMode = 1
                }

                // Opens the goal-setting screen and leaves the dialog open; if a refresh event
                // arrives meanwhile, setData rebinds the dialog with fresh data.
                override fun onCountdownButtonClick(dialog: BannerSettingsDialog?) {
                    WordsEventLogger.logCountdownClick("设置目标倒计时")
                    context
                        .startActivity(
                            LorvaLiaActivity.newIntent(
                                this@HomeBannerView.getContext(), "from_index",
                                true
                            )
                        )
                }

                override fun onCheckinButtonClick(dialog: BannerSettingsDialog?) {
                    WordsEventLogger.logCountdownClick("前往打卡日历")
                    ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
                        .also {
                            context.startActivity(it.createCalendarIntent(context))
                        }
                    // Dismissing here leaves save false, so the dismiss listener reverts any
                    // preview.
                    dialog?.dismiss()
                }

                // A countdown error is reported with its message and takes precedence; a missing
                // value without an error is ignored silently.
                override fun onCountdownSelected(dialog: BannerSettingsDialog?) {
                    if (model!!.countDown.error != null) {
                        Toast.makeText(
                            context, model!!.countDown.error!!.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (model!!.countDown.value == null) {
                        return
                    }

                    WordsEventLogger.logCountdownClick("选择-目标倒计时")

                    val goalModel = dialog!!.viewModel
                    goalModel.type = 2
                    goalModel.title = model!!.countDown.value!!.title
                    goalModel.dayNum = model!!.countDown.value!!.countdown
                    applyModel(goalModel)
                    dialog.bindViewModel(goalModel)
                    selectedMode = 2
                }

                override fun onSaveClick(dialog: BannerSettingsDialog?) {
                    save = true
                    dialog?.dismiss()

                }

            })

        // On save, mode 1 takes checkinModel. Mode 2 takes countDownModel unless its countdown
        // carries an error, in which case it falls back to mode 1, and the final mode is
        // persisted. On cancel, selectedMode is restored from model.type. Example: the banner
        // shows type 2, the user previews check-in and presses back, so selectedMode returns to 2
        // and the countdown is redrawn.
        dialog.setOnDismissListener {
            if (save) {
                if (selectedMode == 1) {
                    model = checkinModel
                } else if (selectedMode == 2) {
                    val countDown = countDownModel?.countDown
                    val selectedModel: ViewModel?
                    if (countDown?.error != null) {
                        selectedMode = 1
                        selectedModel = checkinModel
                    } else {
                        selectedModel = countDownModel
                    }
                    model = selectedModel
                }
                saveBannerType(context, selectedMode)
            } else {
                selectedMode = model!!.type
            }
            // Redraws the main model to replace the dialog-copy preview; only applyModel runs
            // here, so the reward side area keeps what the last setData drew.
            applyModel(model!!)
        }
        // A fresh copy is passed so that the callbacks' edits to type, title and dayNum never
        // reach model itself.
        dialog.bindViewModel(
            ViewModel(
                model!!.title, model!!.dayNum, model!!.alreadyCheckin,
                model!!.visible, model!!.type, model!!.checkin,

                model!!.countDown, null, null, model!!.noTestBefore, null
            )
        )
        dialog.show()
        // Kept so setData can detect an open dialog and route fresh data into it.
        this.dialog = dialog
    }

    /**
     * Registration is tied to window attachment, so refresh events are handled only while the
     * banner is on screen, and unregistering on detach releases the view from the bus.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    /**
     * 接收event, 同步banner
     */
    fun onEventMainThread(event: HomeBannerRefreshEvent) {
        // Every refresh event starts a full seven-source fetch.
        fetchData()
    }

    /**
     * model is always replaced. While the settings dialog is showing, only the dialog is rebound,
     * keeping the dialog's current type so an in-progress choice survives; the banner itself is
     * redrawn only when the dialog is dismissed.
     */
    fun setData(data: ViewModel) {
        this.model = data
        if (dialog != null && dialog!!.isShowing()) {
            val dialogModel = dialog!!.viewModel
            dialog!!.bindViewModel(
                ViewModel(
                    model!!.title,
                    model!!.dayNum, model!!.alreadyCheckin, model!!.visible, dialogModel.type,
                    model!!.checkin, model!!.countDown, null, null, model!!.noTestBefore, null
                )
            )
        } else {
            applyModel(data)
            // Both side images are hidden first; the branches below turn on at most one of them.
            binding.ivTestShow.visibility = View.GONE
            binding.ivConsecutiveGoalBanner.visibility = View.GONE

            // 7天打卡提醒
            val checkInReward = data.reward
            // With a reward present and showRewardNoticeV2 set, the views start hidden, both
            // reward images load the notice image, and rewardType drives the rest. -1 hides the
            // image. 10 and 30 depend on whether the reward was shown today. 20 shows the image.
            // Other types depend on the forbid flag.
            if (checkInReward != null) {
                if (checkInReward.showRewardNoticeV2) {
                    binding.tvAlreadyCheckin.visibility = View.INVISIBLE
                    binding.flCheckinReward.visibility = View.INVISIBLE
                    binding.ivCheckinReward.visibility = View.INVISIBLE
                    GlideHelper.with(glideManager)
                        .into(binding.ivCheckinReward)
                        .load(checkInReward.noticeImage)
                        .show()
                    GlideHelper.with(glideManager)
                        .into(binding.ivCheckinRewardEmpty)
                        .load(checkInReward.noticeImage)
                        .show()
                    // Null when noticeTitle is null, which is why the later checks compare with
                    // true.
                    val noticeTitleShow = checkInReward.noticeTitle?.let { it.length > 0 }
                    val noticeTitle = checkInReward.noticeTitle
                    when (checkInReward.rewardType) {
                        -1 -> {
                            rewardType = -1
                            binding.ivCheckinReward.visibility =
                                View.INVISIBLE
                        }

                        10, 30 -> {
                            rewardType = checkInReward.rewardType
                            // 今日已展示
                            if (isTodayRewardShown(context)) {
                                // 目标连续数据提示条
                                val bannerData = data.consecutiveGoalBanner
                                if (bannerData != null && bannerData.display
                                    && !bannerData.noticeImage.isNullOrEmpty()
                                    && !isConsecutiveGoalDismissed(context)) {
                                    binding.tvAlreadyCheckin.setVisibility(View.INVISIBLE)
                                    binding.flCheckinReward.setVisibility(View.INVISIBLE)
                                    binding.ivCheckinReward.setVisibility(View.INVISIBLE)
                                    binding.groupCheckinRewardEmpty.setVisibility(View.GONE)
                                    binding.ivConsecutiveGoalBanner.setVisibility(View.VISIBLE)
                                    GlideHelper.with(glideManager)
                                        .into(binding.ivConsecutiveGoalBanner)
                                        .load(bannerData.noticeImage)
                                        .show()
                                } else if (data.noTestBefore) {
                                    // 若没有数据或者没展示, 这时再进行测试词库展示
                                    binding.ivTestShow.setVisibility(View.VISIBLE)
                                    binding.tvAlreadyCheckin.setVisibility(View.INVISIBLE)
                                    // 七天打卡提醒
                                    binding.flCheckinReward.setVisibility(View.INVISIBLE)
                                    binding.ivCheckinReward.setVisibility(View.INVISIBLE)
                                    binding.groupCheckinRewardEmpty.setVisibility(View.GONE)
                                } else {
                                    // 天数显示
                                    binding.tvCheckDays.text = checkInReward.checkinDays.toString()
                                    // 今日已打卡
                                    binding.tvAlreadyCheckin.visibility = View.INVISIBLE
                                    // 七天打卡提醒
                                    binding.flCheckinReward.visibility = View.VISIBLE
                                    binding.ivCheckinReward.visibility = View.INVISIBLE
                                    binding.groupCheckinRewardEmpty.visibility = View.GONE
                                }
                            } else {
                                // Not yet shown today: a non-empty notice title uses the
                                // text-plus-image group, otherwise the plain reward image. An
                                // exposure event is sent on every such bind.
                                if (noticeTitleShow == true) {
                                    binding.tvCheckinRewardEmpty.text = noticeTitle
                                    binding.groupCheckinRewardEmpty.visibility = View.VISIBLE
                                    binding.ivCheckinReward.visibility = View.GONE
                                } else {
                                    binding.ivCheckinReward.visibility = View.VISIBLE
                                    binding.groupCheckinRewardEmpty.visibility = View.GONE
                                }

                                Tracker.getDefault().newEvent(
                                    "wordsapp_NewIndex_CheckinRemedyPopupView"
                                ).addProperty(
                                    "current_constant",
                                    data.checkin?.checkinDaysIndex
                                ).send()
                            }
                        }

                        20 -> {
                            rewardType = 20
                            binding.ivCheckinReward.visibility = View.VISIBLE
                        }

                        else -> {
                            // 禁止展示打卡奖励
                            if (isForbidReward(context)) {
                                // 天数显示
                                binding.tvCheckDays.text = checkInReward.checkinDays.toString()
                                // 今日已打卡
                                binding.tvAlreadyCheckin.visibility = View.INVISIBLE
                                // 七天打卡提醒
                                binding.flCheckinReward.visibility = View.VISIBLE
                                binding.ivCheckinReward.visibility = View.INVISIBLE
                                binding.groupCheckinRewardEmpty.visibility = View.GONE
                            } else {
                                rewardType = checkInReward.rewardType
                                if (noticeTitleShow == true) {
                                    binding.tvCheckinRewardEmpty.text = noticeTitle
                                    binding.groupCheckinRewardEmpty.visibility = View.VISIBLE
                                    binding.ivCheckinReward.visibility = View.GONE
                                } else {
                                    binding.ivCheckinReward.visibility = View.VISIBLE
                                    binding.groupCheckinRewardEmpty.visibility = View.GONE
                                }

                                // 弹出入口曝光
                                Tracker.getDefault().newEvent("wordsapp_Popup_caidantunwidget_View")
                                    .send()
                            }


                        }

                    }

                    // Sent for every V2 reward notice bind, whatever its reward type.
                    Tracker.getDefault().newEvent("wordsapp_Checkin7DaysView")
                        .addProperty("checkin_days", checkInReward.checkinDays)
                        .send()
                } else {
                    // A reward without the V2 notice never changes rewardType; the slot shows
                    // either the vocabulary test or the day-count frame.
                    if (data.noTestBefore) {
                        binding.ivTestShow.setVisibility(View.VISIBLE)
                        binding.tvAlreadyCheckin.visibility = View.INVISIBLE
                        binding.flCheckinReward.visibility =
                            View.INVISIBLE
                        binding.ivCheckinReward.visibility = View.INVISIBLE
                        binding.groupCheckinRewardEmpty.visibility = View.GONE
                    } else {
                        // 天数显示
                        binding.tvCheckDays.text = checkInReward.checkinDays.toString()
                        // 今日已打卡
                        binding.tvAlreadyCheckin.visibility = View.INVISIBLE
                        // 七天打卡提醒
                        binding.flCheckinReward.visibility = View.VISIBLE
                        binding.ivCheckinReward.visibility = View.INVISIBLE
                        binding.groupCheckinRewardEmpty.visibility = View.GONE
                    }
                }
            } else {
                // With no reward data, the slot shows only the "今日已打卡" text when the user has
                // checked in, and is otherwise left empty.
                if (data.alreadyCheckin) {
                    binding.tvAlreadyCheckin.visibility = View.VISIBLE
                    binding.tvAlreadyCheckin.text = "今日已打卡"

                    // 七天打卡提醒
                    binding.flCheckinReward.visibility =
                        View.INVISIBLE
                    // 补打卡红包
                    binding.ivCheckinReward.visibility =
                        View.INVISIBLE
                    // 补打卡Empty
                    binding.groupCheckinRewardEmpty.visibility = View.GONE
                } else {
                    binding.ivCheckinReward.visibility = View.INVISIBLE
                    binding.tvAlreadyCheckin.visibility =
                        View.INVISIBLE
                    binding.flCheckinReward.visibility =
                        View.INVISIBLE
                    // 补打卡Empty
                    binding.groupCheckinRewardEmpty.visibility = View.GONE
                }
            }

            // Called on every non-dialog bind, so the tracker's paused state follows the latest
            // alreadyCheckin value.
            LearnBehaviorTracker.setPaused(data.alreadyCheckin)
        }
    }

    /**
     * selectedMode starts from the saved type, so a dialog cancel before any fetch still has a
     * mode to restore. The tip text opens the check-in calendar. Both reward images branch on the
     * rewardType left by the last setData.
     */
    private fun initClickListeners() {
        selectedMode = readBannerType(context)
        binding.layoutContentCheckin.setOnClickListener {
            showCheckinDialog()
        }
        binding.tvCheckDaysTip.setOnClickListener {
            val service = ComponentRegistryImpl.getInstance().get(
                CheckinService::class.java
            )
            context.startActivity(service.createCalendarIntent(context))
        }
        binding.ivCheckinReward.setOnClickListener {
            when (rewardType) {
                10, 30 -> {
                    // 跳转到补打卡页面
                    context.startActivity(
                        WebIntentBuilder(context)
                            .setUrl("https://web.words.example/opp/checkin/calendar?solvilix_immersive_mode=true")
                            .setListener(DefaultWebViewListener::class.java)
                            .build())

                    // 标记今日已展示
                    markTodayRewardShown(context)
                    binding.ivCheckinReward.visibility = View.INVISIBLE
                    // 上报神策
                    Tracker.getDefault().newEvent("wordsapp_NewIndex__CheckinRemedyPopupClick").addProperty(
                        "current_constant",
                        model?.checkin?.checkinDaysIndex
                    ).send()
                }

                20 -> {
                    // 跳转会员指南
                    context.startActivity(
                        WebIntentBuilder(context)
                            .setUrl("https://web.words.example/words/app/vip/guide?utm_source=wordsapp&utm_medium=index_checkin_banner&utm_term=%E8%BF%9E%E7%BB%AD%E6%89%93%E5%8D%A1%E9%80%81%E4%BC%9A%E5%91%98&utm_content=wordsvip_guide&utm_campaign=%E5%8D%95%E8%AF%8D%E4%BC%9A%E5%91%98%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97&_channel_track_key=uvZP7lkf")
                            .setListener(DefaultWebViewListener::class.java)
                            .build()
                    )
                }

                in 50 until 56, 40, 60 -> {
                    // 跳转到打卡日历
                    context.startActivity(
                        WebIntentBuilder(context)
                            .setUrl("https://web.words.example/opp/checkin/calendar?solvilix_immersive_mode=true")
                            .setListener(DefaultWebViewListener::class.java)
                            .build()
                    )
                    Tracker.getDefault().newEvent("wordsapp_Popup_caidantunwidget_Click")
                        .send()
                }
            }
        }
        binding.ivCheckinRewardEmpty.setOnClickListener {
            when (rewardType) {
                10, 30 -> {
                    // 跳转到补打卡页面
                    context.startActivity(
                        WebIntentBuilder(context)
                            .setUrl("https://web.words.example/opp/checkin/calendar?solvilix_immersive_mode=true")
                            .setListener(DefaultWebViewListener::class.java)
                            .build())

                    // 标记今日已展示
                    markTodayRewardShown(context)
                    // Hides only ivCheckinReward; the empty-state group tapped here keeps its
                    // visibility until the next setData.
                    binding.ivCheckinReward.visibility = View.INVISIBLE
                    // 上报神策
                    Tracker.getDefault().newEvent("wordsapp_NewIndex__CheckinRemedyPopupClick").addProperty(
                        "current_constant",
                        model?.checkin?.checkinDaysIndex
                    ).send()

                }

                20 -> {
                    // 跳转会员指南
                    context.startActivity(
                        WebIntentBuilder(context)
                            .setUrl("https://web.words.example/words/app/vip/guide?utm_source=wordsapp&utm_medium=index_checkin_banner&utm_term=%E8%BF%9E%E7%BB%AD%E6%89%93%E5%8D%A1%E9%80%81%E4%BC%9A%E5%91%98&utm_content=wordsvip_guide&utm_campaign=%E5%8D%95%E8%AF%8D%E4%BC%9A%E5%91%98%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97&_channel_track_key=uvZP7lkf")
                            .setListener(DefaultWebViewListener::class.java)
                            .build()
                    )
                }

                in 50 until 56, 40, 60 -> {
                    // 跳转到打卡日历
                    context.startActivity(
                        WebIntentBuilder(context)
                            .setUrl("https://web.words.example/opp/checkin/calendar?solvilix_immersive_mode=true")
                            .setListener(DefaultWebViewListener::class.java)
                            .build()
                    )
                    Tracker.getDefault().newEvent("wordsapp_Popup_caidantunwidget_Click")
                        .send()
                }

                else -> {
                    // 跳转到打卡日历
                    context.startActivity(
                        WebIntentBuilder(context)
                            .setUrl("https://web.words.example/opp/checkin/calendar?solvilix_immersive_mode=true")
                            .setListener(DefaultWebViewListener::class.java)
                            .build()
                    )
                }
            }
        }
        binding.ivTestShow.setOnClickListener {
            context.startActivity(
                WebIntentBuilder(context)
                    .setListener(DefaultWebViewListener::class.java)
                    .setUrl("https://web.words.example/words/app/vocab-quiz?from=banner")
                    .build()
            )
            // The dismissal is persisted and the image hidden at once; after a later fetch it
            // appears again only if the repository's noTestBefore is true.
            setVocabTestDismissed(context)
            binding.ivTestShow.visibility = View.GONE
        }
        binding.ivConsecutiveGoalBanner.setOnClickListener {
            // The event is posted before the dismissal is saved; setData checks
            // isConsecutiveGoalDismissed, so later binds skip this image for the current user.
            EventBus.post(GoalBannerClickEvent())
            setConsecutiveGoalDismissed(context)
            binding.ivConsecutiveGoalBanner.visibility = View.GONE
        }
    }

    fun setCheckInListener(listener: CheckInListener) {}
}
