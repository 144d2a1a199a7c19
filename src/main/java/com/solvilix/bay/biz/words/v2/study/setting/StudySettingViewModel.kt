/*
 * Holds the study-screen settings as LiveData for the UI to observe. Each load method reads one
 * value from a store for the application context and posts it. Each set method writes the store
 * first and then posts the same value, so observers see a value only after it has been stored. The
 * audio type lives in a per-user SharedPreferences file and is mirrored into the BdcSettingUtils
 * setting. Choosing a different audio type also exits the current flow through the registered
 * AppNavigator. All updates use `value`, so callers must be on the main thread.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import android.content.Context
import android.text.TextUtils
import app.base.AppNavigator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.market.applet.sdk.UserApplet
import registry.ComponentRegistryImpl
import settings.AppSettings
import study.tabs.ExtContentsStore

class StudySettingViewModel : ViewModel() {
    /**
     * Only this class writes these mutable holders; the read-only LiveData views below expose
     * them.
     */
    private var summaryTextLive = MutableLiveData<String>()
    private var autoPlayEnabledLive = MutableLiveData<Boolean>()
    private var tempSpellEnabledLive = MutableLiveData<Boolean>()
    private var spellingModeTextLive = MutableLiveData<String>()
    private var soundEnabledLive = MutableLiveData<Boolean>()
    private var shuffleEnabledLive = MutableLiveData<Boolean>()
    private var fontSizeTextLive = MutableLiveData<String>()
    private var wordCardEnabledLive = MutableLiveData<Boolean>()
    private var singleHandModeTextLive = MutableLiveData<String>()
    private var wordPreviewTextLive = MutableLiveData<String>()
    private var tempSpellOpenLive = MutableLiveData<Boolean>()
    private var audioTypeLabelLive = MutableLiveData<String>()
    private var audioTypeSummaryLive = MutableLiveData<String>()
    private var tempSpellGuideLive = MutableLiveData<Boolean>()
    private var fontSizeLevelTextLive = MutableLiveData<String>()
    /**
     * Nothing in this class reads or assigns this field.
     */
    private var currentApplet: UserApplet? = null

    private val summaryText: LiveData<String> = summaryTextLive
    val autoPlayEnabled: LiveData<Boolean> = autoPlayEnabledLive
    val tempSpellEnabled: LiveData<Boolean> = tempSpellEnabledLive
    val spellingModeText: LiveData<String> = spellingModeTextLive
    val soundEnabled: LiveData<Boolean> = soundEnabledLive
    val shuffleEnabled: LiveData<Boolean> = shuffleEnabledLive
    private val fontSizeText: LiveData<String> = fontSizeTextLive
    val wordCardEnabled: LiveData<Boolean> = wordCardEnabledLive
    val singleHandModeText: LiveData<String> = singleHandModeTextLive
    val wordPreviewText: LiveData<String> = wordPreviewTextLive
    private val tempSpellOpen: LiveData<Boolean> = tempSpellOpenLive
    val audioTypeLabel: LiveData<String> = audioTypeLabelLive
    private val audioTypeSummary: LiveData<String> = audioTypeSummaryLive
    private val tempSpellGuide: LiveData<Boolean> = tempSpellGuideLive
    private val fontSizeLevelText: LiveData<String> = fontSizeLevelTextLive

    fun loadAutoPlayEnabled() {
        autoPlayEnabledLive.value =
            AppSettings.isLearnModeSpellEnable(AndroidAppHolder.get())
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        AppSettings.setLearnModeSpellEnable(AndroidAppHolder.get(), enabled)
        autoPlayEnabledLive.value = enabled
    }

    fun loadSpellingMode() {
        val v =
            AppSettings.isSpellModeWordsEnable(AndroidAppHolder.get())
        // The stored flag selects one of two labels. setSpellingMode uses the same pair, so the
        // text matches whichever of the two methods ran last.
        spellingModeTextLive.value = if (v) "根据释义拼单词" else "根据释义 在例句中填词"
    }

    fun setSpellingMode(enabled: Boolean) {
        AppSettings.setSpellModeWordsEnable(AndroidAppHolder.get(), enabled)
        spellingModeTextLive.value = if (enabled) "根据释义拼单词" else "根据释义 在例句中填词"
    }

    fun loadSingleHandMode() {
        val v =
            AppSettings.isSingleHandMode(AndroidAppHolder.get())
        singleHandModeTextLive.value = if (v) "单手模式" else "双手模式"
    }

    fun setSingleHandMode(singleHand: Boolean) {
        AppSettings.setSingleHandMode(AndroidAppHolder.get(), singleHand)
        singleHandModeTextLive.value = if (singleHand) "单手模式" else "双手模式"
    }

    /**
     * This switch is derived from the font-size setting. Stored level 1 means on, and any other
     * value (0, 2, ...) means off.
     */
    fun loadWordCardEnabled() {
        val level =
            AppSettings.getFontSize(AndroidAppHolder.get())
        wordCardEnabledLive.value = (level == 1)
    }

    fun setWordCardEnabled(enabled: Boolean) {
        // Writing this switch overwrites the font-size setting with 1 or 0, so it replaces any
        // other level stored there.
        AppSettings.setFontSize(AndroidAppHolder.get(), if (enabled) 1 else 0)
        wordCardEnabledLive.value = enabled
    }

    /**
     * This switch is backed by the example auto-play setting.
     */
    fun loadShuffleEnabled() {
        shuffleEnabledLive.value =
            AppSettings.isExampleAutoPlay(AndroidAppHolder.get())
    }

    fun setShuffleEnabled(enabled: Boolean) {
        AppSettings.setExampleAutoPlay(AndroidAppHolder.get(), enabled)
        shuffleEnabledLive.value = enabled
    }

    /**
     * This switch is backed by the vocab auto-play setting.
     */
    fun loadSoundEnabled() {
        soundEnabledLive.value =
            AppSettings.isVocabAutoPlay(AndroidAppHolder.get())
    }

    fun setSoundEnabled(enabled: Boolean) {
        AppSettings.setVocabAutoPlay(AndroidAppHolder.get(), enabled)
        soundEnabledLive.value = enabled
    }

    /**
     * This reads the enabled state kept by TempSpellActivity and posts it to the same LiveData
     * that setTempSpellEnabled updates.
     */
    fun refreshTempSpellOpen() {
        tempSpellEnabledLive.value = TempSpellActivity.isEnabled(AndroidAppHolder.get())
    }

    fun setTempSpellEnabled(enabled: Boolean) {
        TempSpellActivity.setEnabled(AndroidAppHolder.get(), enabled)
        tempSpellEnabledLive.value = enabled
    }

    fun loadWordPreview() {
        val tabs = ExtContentsStore.loadTabOrder(AndroidAppHolder.get())
        // The tab order must hold at least two ids, because subList throws otherwise.
        val topTwo = tabs.subList(0, 2)
        val builder = StringBuilder()
        for (id in topTwo) {
            // Each label is followed by '-', then "..." is appended. For example, tab order [1, 3,
            // ...] produces "智慧词根-近义词-...".
            builder.append(categoryLabel(id)).append('-')
        }
        builder.append("...")
        wordPreviewTextLive.value = builder.toString()
    }

    /**
     * Ids outside 0..5 map to an empty label, which still gets its '-' separator in the preview.
     */
    private fun categoryLabel(id: Int): String = when (id) {
        0 -> "真题例句/场景例句"
        1 -> "智慧词根"
        2 -> "派生联想"
        3 -> "近义词"
        4 -> "单词笔记"
        5 -> "关联短语"
        else -> ""
    }

    private fun readAudioType(): AudioType {
        // The file name is "kaoyan-" plus the user id, so each user keeps a separate audio
        // preference.
        val name = "kaoyan-" + UserUtils.getUserId(AndroidAppHolder.get())
        val pref = AndroidAppHolder.get()
            .getSharedPreferences(name, Context.MODE_PRIVATE)
        val cur = pref.getString("setting_audio_type", "美音")
        // A missing key falls back to the "美音" default and resolves to US. Any unrecognised string
        // also resolves to US.
        return when {
            TextUtils.equals("美音", cur) -> AudioType.US
            TextUtils.equals("英音", cur) -> AudioType.UK
            TextUtils.equals("关闭发音", cur) -> AudioType.MUTE
            else -> AudioType.US
        }
    }

    fun refreshAudioType() {
        val t = readAudioType()
        postAudioTypeText(t)
    }

    /**
     * This uses the same per-user file name that readAudioType builds, so a later read sees this
     * write.
     */
    private fun saveAudioType(value: String) {
        val name = "kaoyan-" + UserUtils.getUserId(AndroidAppHolder.get())
        val pref = AndroidAppHolder.get()
            .getSharedPreferences(name, Context.MODE_PRIVATE)
        // commit() writes synchronously, so the value is on disk before the mirror below is
        // updated.
        pref.edit().putString("setting_audio_type", value).commit()
        val setting = BdcSettingUtils.getSetting(AndroidAppHolder.get())
        // Only the exact "美音" value is mirrored as-is; anything else becomes "英音".
        setting.autoPlayMode = if ("美音" == value) "美音" else "英音"
        BdcSettingUtils.saveSetting(AndroidAppHolder.get(), setting)
    }

    fun setAudioType(type: AudioType) {
        // Compares with the stored type before anything is saved. If this check ran after the
        // save, the types would always match and the flow would never be exited.
        if (readAudioType() != type) {
            ComponentRegistryImpl.getInstance().get(AppNavigator::class.java)
                .exitFlow(AndroidAppHolder.get())
        }
        // Only US and UK are persisted. For any other type the stored value stays unchanged,
        // although the flow may already have been exited above.
        when (type) {
            AudioType.US -> saveAudioType("美音")
            AudioType.UK -> saveAudioType("英音")
            else -> Unit
        }
        postAudioTypeText(type)
    }

    /**
     * Every type other than UK, including MUTE, shows the US label.
     */
    private fun postAudioTypeText(t: AudioType) {
        when (t) {
            AudioType.US -> { audioTypeLabelLive.value = "美音" }
            AudioType.UK -> { audioTypeLabelLive.value = "英音" }
            else -> { audioTypeLabelLive.value = "美音" }
        }
    }
}
