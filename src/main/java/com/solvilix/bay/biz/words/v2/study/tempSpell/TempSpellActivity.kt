/*
 * Runs a one-word spelling exercise. It reads a StudyData and its options from the launching
 * intent and gives the word to a phone or tablet spelling view. The screen closes with RESULT_OK
 * as soon as that view reports progress or completion. A toolbar item adds the word to or removes
 * it from favorites through FavoriteActionHelper, keeping the collected flag and its icon in step
 * and posting an EventBus event on success. The first back press is caught once to show a tip that
 * can switch the feature off; the companion stores that tip flag, the feature switch and a new-tag
 * marker in preferences.
 */
package com.solvilix.bay.biz.words.v2.study.tempSpell

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import app.abtest3.AbTestControlHelper
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.res5.WordStudyActionBarIds
import app.text.TextHolder
import app.text.TextValue

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyActivityTempSpellBinding
import com.solvilix.bay.biz.words.v2.study.favorite.FavoriteActionHelper
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.AbsSpellView
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import prefs.PrefsHelper
import device.DeviceUtils

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

import tracking.analytics.Tracker

import bus.EventBus

import words.widget.res.WordsWidgetDrawables

class TempSpellActivity : WgActivity() {

    private lateinit var binding: BizWordsStudyActivityTempSpellBinding

    /**
     * Either the phone or the tablet spelling view, chosen in onCreate; key events, word data and
     * release all go through this one reference.
     */
    private lateinit var spellView: AbsSpellView

    /**
     * Deserialized from the "study_data" extra; when it is null, showStudyData closes the screen
     * before the spelling view gets any data.
     */
    private var studyData: StudyData? = null

    /**
     * Seeded from "is_collected" and flipped only after a favorite request succeeds, so it decides
     * whether the next menu tap adds or removes.
     */
    private var collected = false
    private lateinit var collectedMenuItem: MenuItem
    /**
     * When true the favorite menu item is hidden, so the collected state cannot be toggled from
     * this screen.
     */
    private var fromFavorite = false

    private lateinit var favoriteRequestHelper: FavoriteActionHelper

    private var dictId: String? = null

    /**
     * Key presses go to the spelling view first; only keys it reports as unhandled reach the
     * normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        event?.apply {
            // 默写视图优先处理按键
            if (spellView.handleKeyCode(keyCode)) {
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(ViewIds.toolbar_white) as Toolbar
    }

    /**
     * The progress dialog is dismissed in both callbacks. On success it posts a TextHolder with
     * the word id, marks the word collected and shows the collected icon; a failure only shows a
     * toast and leaves the state unchanged.
     */
    private fun addFavorite() {
        showProgressDialog()
        favoriteRequestHelper.addFavorite(this, studyData?.vocabData, true)
                .bindLifecycle(this)
                .subscribeWithCallbacks(this,
                        onSuccess = {
                            dismissProgressDialog()
                            EventBus.post(TextHolder(studyData!!.vocabData.id))
                            collected = true
                            collectedMenuItem.setIcon(StudyDrawableIds.biz_words_study_icon_study_setting_collected)
                            Toast.makeText(this@TempSpellActivity, "已加入生词本", Toast.LENGTH_SHORT).show()
                        },
                        onFailure = {
                            dismissProgressDialog()
                            Toast.makeText(this@TempSpellActivity, "收藏失败", Toast.LENGTH_SHORT).show()
                        }
                )
    }

    /**
     * Mirrors addFavorite but posts a TextValue instead of a TextHolder, so listeners can tell
     * removal from addition, and restores the uncollected icon.
     */
    private fun deleteFavorite() {
        showProgressDialog()
        favoriteRequestHelper.removeFavorite(this, studyData?.vocabData, true)
                .bindLifecycle(this)
                .subscribeWithCallbacks(this,
                        onSuccess = {
                            dismissProgressDialog()
                            EventBus.post(TextValue(studyData!!.vocabData.id))
                            collected = false
                            collectedMenuItem.setIcon(StudyDrawableIds.biz_words_study_icon_study_setting_uncollected)
                            Toast.makeText(this@TempSpellActivity, "已移出生词本", Toast.LENGTH_SHORT).show()
                        },
                        onFailure = {
                            dismissProgressDialog()
                            Toast.makeText(this@TempSpellActivity, "移出生词本失败", Toast.LENGTH_SHORT).show()
                        }
                )
    }

    private fun setupTipClickListeners() {
        // The tip group starts hidden; only onBackPressed reveals it.
        binding.groupSpellTip.visibility = View.GONE

        // Tapping the hot area stores the feature as disabled and shows the message overlay, which
        // a main-thread handler hides after 2000 ms.
        binding.viewSwitchHotArea.setOnClickListener {
            binding.groupSpellTip.visibility = View.GONE

            // 关闭随手拼功能
            setEnabled(this, false)

            // 2秒提示
            binding.tvToast.setText("已关闭功能，后续可前往\n【右上角-学习设置】中重新开启～")
            binding.flToast.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                binding.flToast.visibility = View.GONE
            }, 2000)
        }

        // Tapping the tip text only dismisses it and explains where the setting lives; the feature
        // switch stays as it is.
        binding.tvSpellTip.setOnClickListener {
            binding.groupSpellTip.visibility = View.GONE

            binding.tvToast.setText("后续可前往\n【右上角-学习设置】中开启/关闭")
            binding.flToast.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                binding.flToast.visibility = View.GONE
            }, 2000)
        }
    }

    /**
     * Picks the night or day main background, loads it with Glide and applies it to the ll_wrapper
     * container when ready. onLoadCleared is empty, so the drawable already set stays in place.
     */
    private fun loadBackground() {
        val container = findViewById<ViewGroup>(ViewIds.ll_wrapper)

        val background = if (ThemeUtils.isNightMode()) {
            WordsWidgetDrawables.biz_words_widget_bg_main_dark
        } else {
            WordsWidgetDrawables.biz_words_widget_bg_main
        }

        Glide.with(this)
                .load(background)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                    ) {
                        container.setBackground(resource)
                    }

                    override fun onLoadCleared(errorDrawable: Drawable?) {
                    }
                })
    }

    private fun loadAbTest() {
        // The experiment group arrives in the callback and is passed on to trackAbTest.
        AbTestControlHelper.reportControl(this) {
            trackAbTest(it)
        }
    }

    private fun trackAbTest(group: String) {
        // The enter event is sent only when addIfAbsent returns true for this key.
        if (AbTestControlHelper.addIfAbsent(
                        "随手拼",
                        true
                )
        ) {
            Tracker.getDefault()
                    .newEvent("wordsapp_WordsAbtestEnter")
                    .put("abtest_id", "dybdg")
                    .put("abtest_group", group)
                    .put(
                            "from",
                            "随手拼"
                    )
                    .send()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set as content before loadBackground and the findViewById lookups
        // below, because they search this layout.
        binding = BizWordsStudyActivityTempSpellBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favoriteRequestHelper = FavoriteActionHelper()
        setImmersive(ThemeUtils.isNightMode(), false)

        loadBackground()

        // 平板使用专用的默写视图
        spellView = if (DeviceUtils.isTablet(this@TempSpellActivity)) {
            findViewById(ViewIds.spell_word_pad_view)
        } else {
            findViewById(ViewIds.spell_word_view)
        }

        spellView.visibility = View.VISIBLE

        // These extra keys must match the ones TempSpellLauncher puts in its bundle.
        studyData = intent.getSerializableExtra("study_data") as StudyData?
        dictId = intent.getStringExtra("dict_id")
        collected = intent.getBooleanExtra("is_collected", false)
        fromFavorite = intent.getBooleanExtra("from_favorite", false)
        // Used only to tag the submit tracking event.
        val from = intent.getStringExtra("from")


        // Progress and completion both close the screen with RESULT_OK, so the first progress
        // report ends the exercise and the launcher callback gets true; current is not used.
        spellView.setOnSpellResultCallback(object : AbsSpellView.OnSpellResultCallback {
            override fun onProgress(current: Int) {
                StudyTrackFacade.trackSpellWordsSubmit(from)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onComplete() {
                StudyTrackFacade.trackSpellWordsSubmit(from)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        // Listeners are wired before showStudyData, which may finish the activity when no data
        // arrived.
        setupTipClickListeners()
        showStudyData(studyData)

        loadAbTest()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(WordStudyActionBarIds.biz_words_study_actionbar_temp_spell, menu)

        // The item's visibility and icon come from the intent flags at creation; addFavorite and
        // deleteFavorite update the icon afterwards.
        collectedMenuItem = menu!!.findItem(ViewIds.menu_collected)
        collectedMenuItem.apply {
            isVisible = !fromFavorite
            if (collected) {
                setIcon(StudyDrawableIds.biz_words_study_icon_study_setting_collected)
            } else {
                setIcon(StudyDrawableIds.biz_words_study_icon_study_setting_uncollected)
            }
        }
        return true
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The favorite item is handled here, and each branch records the tap with
        // SensorsDataAutoTrackHelper before returning.
        if (item.itemId == ViewIds.menu_collected) {
            if (collected) {
                deleteFavorite()
            } else {
                addFavorite()
            }
            SensorsDataAutoTrackHelper.trackMenuItem(this@TempSpellActivity, item)
            return true
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this@TempSpellActivity, item)
        return onOptionsItemSelected
    }

    override fun onDestroy() {
        spellView.release()
        super.onDestroy()
    }

    /**
     * While the tip flag is unset, a back press stores the flag and shows the tip instead of
     * leaving. Later presses exit normally without setting a result, so the launcher reports
     * false.
     */
    override fun onBackPressed() {
        if (isTipShown(this@TempSpellActivity)) {
            super.onBackPressed()
        } else {
            markTipShown(this@TempSpellActivity)
            binding.groupSpellTip.visibility = View.VISIBLE
        }
    }

    /**
     * With null data it shows a toast, finishes and returns. Otherwise it passes the vocabulary,
     * dictionary id, examples and Collins sense and examples to the spelling view, then activates
     * it.
     */
    fun showStudyData(data: StudyData?) {
        if (data == null) {
            //没取到数据
            Toast.makeText(this, "没有数据，请重试～", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        spellView.setWordData(
                data.vocabData,
                dictId,
                data.exampleDataList,
                data.collinsSenseData,
                data.collinsExampleDataList
        )
        spellView.onActive()
    }

    companion object {
        /**
         * Feature switch; isEnabled reads true until setEnabled(false) is stored.
         */
        fun setEnabled(context: Context, enabled: Boolean) {
            PrefsHelper.putBoolean(context, "sp_key_temp_spell_enable", enabled)
        }

        fun isEnabled(context: Context): Boolean {
            return PrefsHelper.getBoolean(context, "sp_key_temp_spell_enable", true)
        }

        /**
         * New-tag marker; isNewTagShown reads false until markNewTagShown runs.
         */
        fun markNewTagShown(context: Context) {
            PrefsHelper.putBoolean(context, "sp_key_temp_spell_new_tag", true)
        }

        fun isNewTagShown(context: Context): Boolean {
            return PrefsHelper.getBoolean(context, "sp_key_temp_spell_new_tag", false)
        }

        /**
         * Tip marker read by onBackPressed; it reads false until markTipShown runs, so the
         * back-press tip appears only once per stored preferences.
         */
        fun markTipShown(context: Context) {
            PrefsHelper.putBoolean(context, "sp_key_temp_spell_tip", true)
        }

        fun isTipShown(context: Context): Boolean {
            return PrefsHelper.getBoolean(context, "sp_key_temp_spell_tip", false)
        }
    }

}
