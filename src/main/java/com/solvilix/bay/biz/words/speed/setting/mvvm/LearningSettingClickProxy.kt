/*
 * Handles taps on the learning settings page. It opens the applet content-order screen, maps an
 * audio choice index to a ViewModel call, forwards two toggle actions, and shows four image tips.
 * Each tip popup is a lazy property, so it is built on first use and then reused for every later
 * tap. Each show method measures the tapped view on screen and places its popup 4 dp below that
 * view, in coordinates taken from the top-left of the activity's decor view. The activity must
 * therefore have an attached window before any tip is shown.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import app.display.DisplayUtils
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.speed.setting.subsetting.applet.AppletContentOrderSettingActivity
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class LearningSettingClickProxy(
    private val activity: WgActivity,
    private val model: LearningSettingViewModel
) {
    /**
     * Built once on the first showStudyOrderTip call, with the same setup as
     * StudyOrderQuestionWindow, and then reused; a show call made while this popup is still
     * visible does nothing.
     */
    private val studyOrderQuestionWindow: PopupWindow by lazy {
        val imageView = ImageView(activity)

        val width = DisplayUtils.dipToPxInt(240)
        val height = DisplayUtils.dipToPxInt(54)

        val popupWindow = PopupWindow(imageView, width, height).apply {
            isOutsideTouchable = true
            // The background has no bitmap, so it draws nothing, but it still lets an outside tap
            // dismiss the popup on older platform versions.
            setBackgroundDrawable(
                BitmapDrawable(
                    activity.resources,
                    null as Bitmap?
                )
            )
        }

        imageView.contentDescription = "混合学习：每天的新词、复习词混合学习。复习优先：每天先巩固复习，词再学新词"

        GlideHelper
            .with(Glide.with(activity))
            .placeholder(
                WordsDrawableIds.biz_words_icon_learning_setting_study_order_tip
            )
            .into(imageView)
            .load()

        popupWindow
    }

    private val mobileNetAudioCacheQuestionWindow: PopupWindow by lazy {
        val imageView = ImageView(activity)

        val width = DisplayUtils.dipToPxInt(204)
        val height = DisplayUtils.dipToPxInt(54)

        val popupWindow = PopupWindow(imageView, width, height).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(
                BitmapDrawable(
                    activity.resources,
                    null as Bitmap?
                )
            )
        }

        imageView.contentDescription = "开始学习时自动为你加载今日单词和例句音频，可能消耗较多流量"

        GlideHelper
            .with(Glide.with(activity))
            .placeholder(
                WordsDrawableIds.biz_words_icon_learning_setting_mobile_net_audio_cache_tip
            )
            .into(imageView)
            .load()

        popupWindow
    }

    private val collinsShowQuestionWindow: PopupWindow by lazy {
        val imageView = ImageView(activity)

        val width = DisplayUtils.dipToPxInt(216)
        val height = DisplayUtils.dipToPxInt(54)

        val popupWindow = PopupWindow(imageView, width, height).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(
                BitmapDrawable(
                    activity.resources,
                    null as Bitmap?
                )
            )
        }

        imageView.contentDescription = "开启后，柯林斯释义会在查词、单词、回顾、拼写时默认显示"

        GlideHelper
            .with(Glide.with(activity))
            .placeholder(
                WordsDrawableIds.biz_words_icon_learning_setting_collins_show_tip
            )
            .into(imageView)
            .load()

        popupWindow
    }

    /**
     * This is the only tip with no separate factory class. It explains the one-hand and two-hand
     * button layouts and uses the hand question drawable at 216 by 54 dp.
     */
    private val handQuestionWindow: PopupWindow by lazy {
        val imageView = ImageView(activity)

        val width = DisplayUtils.dipToPxInt(216)
        val height = DisplayUtils.dipToPxInt(54)

        val popupWindow = PopupWindow(imageView, width, height).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(
                BitmapDrawable(
                    activity.resources,
                    null as Bitmap?
                )
            )
        }

        imageView.contentDescription = "单手：认识/不认识按钮上下分布，双手：认识/不认识按钮左右分布"

        GlideHelper
            .with(Glide.with(activity))
            .placeholder(
                WordsDrawableIds.biz_words_icon_hand_question_tip
            )
            .into(imageView)
            .load()

        popupWindow
    }

    fun openAppletContentOrderSetting() {
        activity.startActivity(Intent(activity, AppletContentOrderSettingActivity::class.java))
    }

    /**
     * Index 0 selects UK audio and index 1 selects US audio. Any other index falls through the
     * when and changes nothing.
     */
    fun selectAudioType(index: Int) {
        when (index) {
            0 -> {
                model.changeAudioType(AudioType.UK)
            }
            1 -> {
                model.changeAudioType(AudioType.US)
            }
        }
    }

    /**
     * Both actions only forward to the ViewModel, which decides how each toggle is synced.
     */
    fun onPrimaryAction() {
        model.syncShowMeaningToggle()
    }

    fun onSecondaryAction() {
        model.syncAutoPlayToggle()
    }

    /**
     * getLocationOnScreen fills location with the view's left and top edges in screen pixels. The
     * popup's x centres it under the view. For example, a view at x 500 that is 40 px wide, with a
     * 432 px popup, gives 500 - 216 + 20 = 304. The y value places the popup 4 dp below the view's
     * bottom edge.
     */
    fun showCollinsShowTip(it: View) {
        val location = IntArray(2)
        it.getLocationOnScreen(location)

        // Reading width here triggers the lazy build first, so the width used in the x offset is
        // always that of the built popup.
        collinsShowQuestionWindow.showAtLocation(
            activity.window.decorView,
            Gravity.TOP or Gravity.LEFT,
            location[0] - collinsShowQuestionWindow.width / 2 + it.width / 2,
            location[1] + it.height + DisplayUtils.dipToPxInt(4)
        )
    }

    /**
     * Uses the same centring as showCollinsShowTip, but with the hand popup's own width.
     */
    fun showHandQuestionTip(it: View) {
        val location = IntArray(2)
        it.getLocationOnScreen(location)

        handQuestionWindow.showAtLocation(
            activity.window.decorView,
            Gravity.TOP or Gravity.LEFT,
            location[0] - handQuestionWindow.width / 2 + it.width / 2,
            location[1] + it.height + DisplayUtils.dipToPxInt(4)
        )
    }

    /**
     * Centres the 204 dp audio-cache popup under the tapped view and places it 4 dp below the
     * view.
     */
    fun showMobileNetAudioCacheTip(it: View) {
        val location = IntArray(2)
        it.getLocationOnScreen(location)

        mobileNetAudioCacheQuestionWindow.showAtLocation(
            activity.window.decorView,
            Gravity.TOP or Gravity.LEFT,
            location[0] - mobileNetAudioCacheQuestionWindow.width / 2 + it.width / 2,
            location[1] + it.height + DisplayUtils.dipToPxInt(4)
        )
    }

    /**
     * Unlike the other three tips, x is fixed at 63 dp from the left, so this popup's horizontal
     * position does not depend on where the tapped view sits; only location[1] is used.
     */
    fun showStudyOrderTip(it: View) {
        val location = IntArray(2)
        it.getLocationOnScreen(location)

        studyOrderQuestionWindow.showAtLocation(
            activity.window.decorView,
            Gravity.TOP or Gravity.LEFT,
            DisplayUtils.dipToPxInt(63),
            location[1] + it.height + DisplayUtils.dipToPxInt(4)
        )
    }
}
