/*
 * Exposes the word-study settings screen's state as LiveData, backed by values persisted through
 * AppSettings, a per-user SharedPreferences file, BdcSettingUtils, NightModeManager and the
 * FeatureFlags applet service. The refresh methods read a stored value and publish a display label
 * or flag. The set methods write the new value first and then publish it, so observers always see
 * what was saved. The Collins-first option is the only remote one: loadCollinsFirst must fetch and
 * cache the applet before setCollinsFirst can do anything. Changing the audio type or the
 * Collins-first switch calls exitFlow on the AppNavigator.
 */
package com.solvilix.bay.biz.words.speed.setting

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import applet.AppletStatusUtils
import books.CurrentBookProvider
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.market.applet.sdk.UserApplet
import com.solvilix.biz.market.applet.sdk.UserAppletList
import app.logging.WordsEventLogger
import app.extensions.subscribeWithCallbacks
import logging.Logger
import features.FeatureFlags
import app.base.AppNavigator
import app.nightmode.NightModeManager
import registry.ComponentRegistryImpl
import settings.AppSettings
import study.tabs.ExtContentsStore
import tracking.analytics.Tracker

class StudySettingViewModel : ViewModel(){

    /**
     * Cached by loadCollinsFirst whenever the fetched list holds an applet with codeName
     * "collins", whatever its status. While it is null, setCollinsFirst does nothing.
     */
    private var collinsApplet: UserApplet? = null

    /**
     * Each setting is a private MutableLiveData with a read-only LiveData view. Assigning .value
     * is LiveData's setValue, which must run on the main thread.
     */
    private val studyOrderTextData = MutableLiveData<String>()
    val studyOrderText: LiveData<String> = studyOrderTextData

    private val spellEnabledData = MutableLiveData<Boolean>()
    val spellEnabled: LiveData<Boolean> = spellEnabledData

    private val spellModeHintTextData = MutableLiveData<String>()
    val spellModeHintText: LiveData<String> = spellModeHintTextData

    private val tempSpellEnabledData = MutableLiveData<Boolean>()
    val tempSpellEnabled: LiveData<Boolean> = tempSpellEnabledData

    private val audioTextData = MutableLiveData<String>()
    val audioText: LiveData<String> = audioTextData

    private val vocabAutoPlayData = MutableLiveData<Boolean>()
    val vocabAutoPlay: LiveData<Boolean> = vocabAutoPlayData

    private val exampleAutoPlayData = MutableLiveData<Boolean>()
    val exampleAutoPlay: LiveData<Boolean> = exampleAutoPlayData

    private val pgModeTextData = MutableLiveData<String>()
    val pgModeText: LiveData<String> = pgModeTextData

    private val fontSizeLargeData = MutableLiveData<Boolean>()
    val fontSizeLarge: LiveData<Boolean> = fontSizeLargeData

    private val customFontTextData = MutableLiveData<String>()
    val customFontText: LiveData<String> = customFontTextData

    private val singleHandTextData = MutableLiveData<String>()
    val singleHandText: LiveData<String> = singleHandTextData

    private val autoNightTextData = MutableLiveData<String>()
    val autoNightText: LiveData<String> = autoNightTextData

    private val tagTextData = MutableLiveData<String>()
    val tagText: LiveData<String> = tagTextData

    private val collinsAvailableData = MutableLiveData<Boolean>()
    /**
     * Private, so views cannot observe it. Only loadCollinsFirst writes it.
     */
    private val collinsAvailable: LiveData<Boolean> = collinsAvailableData

    private val collinsFirstData = MutableLiveData<Boolean>()
    val collinsFirst: LiveData<Boolean> = collinsFirstData

    private val collinsDisplayTextData = MutableLiveData<String>()
    val collinsDisplayText: LiveData<String> = collinsDisplayTextData

    /**
     * Reads the stored label and maps it to an AudioType. A missing key defaults to the US label,
     * and any unrecognised string also gives US. For example, a stored "英音" returns UK and "关闭发音"
     * returns MUTE.
     */
    private fun getAudioType(): AudioType {
        // The audio setting is stored in a per-user preference file
        val sharedPrefName = "kaoyan-" + UserUtils.getUserId(AndroidAppHolder.get())
        // The file name is the prefix plus the user id, so each user keeps their own audio
        // setting. saveAudioType builds the same name and must stay in step with this one.
        val sharedPref = AndroidAppHolder.get().getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
        val audioType = sharedPref.getString("setting_audio_type", "美音")
        return if (TextUtils.equals("美音", audioType)) {
            AudioType.US

        } else if (TextUtils.equals("英音", audioType)) {
            AudioType.UK

        } else if (TextUtils.equals("关闭发音", audioType)) {
            AudioType.MUTE

        } else {
            AudioType.US
        }
    }

    /**
     * Builds the label from the first two tab ids only. Each title is followed by a dash, then an
     * ellipsis is appended, so [1, 3, 0] gives "智慧词根-近义词-...". The list needs at least two
     * entries, or subList throws IndexOutOfBoundsException.
     */
    private fun updateTagText(tabOrder: List<Int>) {
        val tagTab = tabOrder.subList(0, 2)
        val sb = StringBuilder()
        for (tab in tagTab) {
            sb.append(getTabTitle(tab))
            sb.append("-")
        }
        sb.append("...")

        tagTextData.value = sb.toString()
    }

    /**
     * Sends a tracker event on every call, including the refreshAudioText path. Any type other
     * than UK, MUTE included, shows the US label.
     */
    private fun updateAudioText(audioType: AudioType) {
        Tracker.getDefault().newEvent("wordsapp_AudioSettings").send()
        when (audioType) {
            AudioType.US -> audioTextData.value = "美音"
            AudioType.UK -> audioTextData.value = "英音"
            else -> audioTextData.value = "美音"
        }
    }

    /**
     * The when has no else branch. An order outside 0..2 leaves the previously published text
     * unchanged.
     */
    private fun updateStudyOrderText(order: Int) {
        when (order) {
            0 -> studyOrderTextData.value = "先学复习词"
            1 -> studyOrderTextData.value = "新词复习混合"
            2 -> studyOrderTextData.value = "先学新词"
        }
    }

    /**
     * An unknown id yields an empty title, so the tag label would then begin with a bare dash.
     */
    private fun getTabTitle(id: Int): String = when (id) {
        0 -> "真题例句/场景例句"
        1 -> "智慧词根"
        2 -> "派生联想"
        3 -> "近义词"
        4 -> "单词笔记"
        5 -> "关联短语"
        else -> ""
    }

    /**
     * Only style 1 gets the first label. Every other value, 0 included, shows the default label,
     * matching setCustomFontStyle.
     */
    fun getCustomFontTextValue(){
        val type = AppSettings.getCustomFontStyle(AndroidAppHolder.get())
        if (type == 1) {
            customFontTextData.value = "试卷字体"
        } else {
            customFontTextData.value = "默认字体"
        }
    }

    /**
     * setPgMode stores which == 1 as this boolean, so any "which" other than 1 reads back as the
     * second label.
     */
    fun refreshPgModeText(){
        val newMode = AppSettings.isPgModeAbTestNew(AndroidAppHolder.get())
        if (newMode) {
            pgModeTextData.value = "考研模式"
        } else {
            pgModeTextData.value = "通用模式"
        }
    }

    /**
     * Following the system takes precedence over the on/off state. With follow-system set and
     * night mode on, the follow label is still shown. setNightMode applies the same order.
     */
    fun refreshAutoNightText(){
        val followingSystem = NightModeManager.isFollowingSystem()
        val isNightModeOn = ThemeUtils.isNightModeOn()
        autoNightTextData.value = when {
            followingSystem -> "跟随系统"
            isNightModeOn -> "开启"
            else -> "关闭"
        }
    }

    fun refreshSpellHintText(){
        val spellWordsEnabled = AppSettings.isSpellModeWordsEnable(AndroidAppHolder.get())
        spellModeHintTextData.value = if (spellWordsEnabled) {
            "根据释义拼单词"
        } else {
            "根据释义 在例句中填词"
        }
    }

    fun refreshSpellEnabled(){
        val spellEnabled = AppSettings.isLearnModeSpellEnable(AndroidAppHolder.get())
        spellEnabledData.value = spellEnabled
    }

    fun refreshStudyOrder(){
        updateStudyOrderText(AppSettings.getStudyOrder(AndroidAppHolder.get()))
    }

    fun refreshTempSpellEnabled(){
        tempSpellEnabledData.value = TempSpellActivity.isEnabled(AndroidAppHolder.get())
    }

    /**
     * The stored type is compared before saving, so exitFlow fires only on a real change. Saving
     * first would make the comparison always equal. For MUTE nothing is written, but the text is
     * still updated.
     */
    fun setAudioType(audioType: AudioType){
        if (getAudioType() != audioType){
            ComponentRegistryImpl.getInstance().get(AppNavigator::class.java).exitFlow(AndroidAppHolder.get())
        }
        when (audioType) {
            AudioType.US -> saveAudioType("美音")
            AudioType.UK -> saveAudioType("英音")
            else -> {}
        }
        updateAudioText(audioType)
    }

    /**
     * commit() writes synchronously. The same choice is mirrored into BdcSetting.autoPlayMode,
     * where anything other than the US label is stored as the UK label.
     */
    private fun saveAudioType(audioType: String) {
        val sharedPrefName = "kaoyan-" + UserUtils.getUserId(AndroidAppHolder.get())
        val sharedPref = AndroidAppHolder.get().getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
        sharedPref.edit().putString("setting_audio_type", audioType).commit()
        val bdcSetting = BdcSettingUtils.getSetting(AndroidAppHolder.get())
        bdcSetting.autoPlayMode = if (audioType == "美音") {
            "美音"
        } else {
            "英音"
        }
        BdcSettingUtils.saveSetting(AndroidAppHolder.get(), bdcSetting)
    }

    /**
     * Persists first, then publishes, the same order used by the other plain setters below.
     */
    fun setVocabAutoPlay(enable: Boolean){
        AppSettings.setVocabAutoPlay(AndroidAppHolder.get(), enable)
        vocabAutoPlayData.value = enable
    }

    fun setExampleAutoPlay(enable: Boolean){
        AppSettings.setExampleAutoPlay(AndroidAppHolder.get(), enable)
        exampleAutoPlayData.value = enable
    }

    fun setFontSizeLarge(isLarge: Boolean){
        AppSettings.setFontSize(AndroidAppHolder.get(), if(isLarge) 1 else 0)
        fontSizeLargeData.value = isLarge
    }

    /**
     * Writes the flag to both AppSettings and BdcSettingUtils. refreshCollinsDisplay reads back
     * only the AppSettings copy.
     */
    fun setCollinsDisplay(checked: Boolean){
        AppSettings.setCollinsCnEnEnable(AndroidAppHolder.get(), checked)
        BdcSettingUtils.setCollinsEnabled(AndroidAppHolder.get(), checked)
        collinsDisplayTextData.value = if (checked) "中英双解" else "英解"
    }

    /**
     * The switch is updated before the remote call completes. On error it is set back to !enable,
     * so the UI reverts, and the failure is logged. The remote update uses the cached applet's id.
     */
    fun setCollinsFirst(enable: Boolean){
        collinsApplet?.let {
            collinsFirstData.value = enable
            ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java)
                .updateUserApplet(AndroidAppHolder.get(), it.id, enable)
                .subscribeWithCallbacks(
                    AndroidAppHolder.get(),
                    {
                        // On success, saves a list holding only the cached Collins applet, as it
                        // was loaded; its status is not modified here. exitFlow is then called.
                        val userApplets = UserAppletList()
                        userApplets.objects = ArrayList<UserApplet>()
                        userApplets.objects.add(collinsApplet)
                        ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java)
                            .saveUserApplets(AndroidAppHolder.get(), userApplets)

                        ComponentRegistryImpl.getInstance().get(AppNavigator::class.java)
                            .exitFlow(AndroidAppHolder.get())
                    },
                    {
                        collinsFirstData.value = !enable
                        Logger.error("StudySettingViewModel", "setCollinsFirst error: ${it?.message ?: ""}")
                    }
                ) { true }
        }
    }

    /**
     * The event logger receives the label just assigned, since .value is read back right after
     * setValue.
     */
    fun setSingleHand(checked: Boolean){
        AppSettings.setSingleHandMode(AndroidAppHolder.get(), checked)
        singleHandTextData.value = if (checked) "单手模式" else "双手模式"
        WordsEventLogger.logNewUiSetSubmit(true, singleHandTextData.value)
    }

    /**
     * Like the font getter, only 1 maps to the first label.
     */
    fun setCustomFontStyle(which: Int){
        AppSettings.setCustomFontStyle(AndroidAppHolder.get(), which)
        customFontTextData.value = if (which == 1) "试卷字体" else "默认字体"
    }

    /**
     * Stores true only when "which" is 1.
     */
    fun setPgMode(which: Int){
        AppSettings.setPgModeAbTest(AndroidAppHolder.get(), which == 1)
        pgModeTextData.value = if (which == 1) "考研模式" else "通用模式"
    }

    /**
     * Sets the theme and the follow-system flag independently. The label then follows the same
     * precedence as refreshAutoNightText.
     */
    fun setNightMode(checked: Boolean, setFollowSystem: Boolean){
        ThemeUtils.setNightMode(checked)
        NightModeManager.setFollowingSystem(setFollowSystem)
        autoNightTextData.value = if (setFollowSystem) {
            "跟随系统"
        } else if (checked) {
            "开启"
        } else {
            "关闭"
        }
    }

    fun setSpellModeWords(spellModeWord: Boolean){
        AppSettings.setSpellModeWordsEnable(AndroidAppHolder.get(), spellModeWord)
        spellModeHintTextData.value = if (spellModeWord){
            "根据释义拼单词"
        } else {
            "根据释义 在例句中填词"
        }
    }

    fun setSpellEnabled(enabled: Boolean){
        AppSettings.setLearnModeSpellEnable(AndroidAppHolder.get(), enabled)
        spellEnabledData.value = enabled
    }

    /**
     * After saving, logs the chosen order together with whether a current book exists.
     */
    fun setStudyOrder(order: Int){
        AppSettings.setStudyOrder(AndroidAppHolder.get(), order)
        updateStudyOrderText(order)
        WordsEventLogger.logSpellModeSet(order, CurrentBookProvider.hasCurrentBook(AndroidAppHolder.get()))
    }

    /**
     * The flag lives in TempSpellActivity's own storage rather than AppSettings, and
     * refreshTempSpellEnabled reads it from there.
     */
    fun setTempSpellEnabled(enabled: Boolean){
        TempSpellActivity.setEnabled(AndroidAppHolder.get(), enabled)
        tempSpellEnabledData.value = enabled
    }

    /**
     * The tab order comes from ExtContentsStore and must hold at least two ids for updateTagText.
     */
    fun refreshTagText(){
        updateTagText(ExtContentsStore.loadTabOrder(AndroidAppHolder.get()))
    }

    /**
     * Going through updateAudioText means every refresh also sends the tracker event.
     */
    fun refreshAudioText(){
        updateAudioText(getAudioType())
    }

    fun refreshVocabAutoPlay(){
        vocabAutoPlayData.value = AppSettings.isVocabAutoPlay(AndroidAppHolder.get())
    }

    fun refreshExampleAutoPlay(){
        exampleAutoPlayData.value = AppSettings.isExampleAutoPlay(AndroidAppHolder.get())
    }

    /**
     * Only size 1 counts as large, the value setFontSizeLarge writes for true (0 otherwise).
     */
    fun refreshFontSizeLarge(){
        val size = AppSettings.getFontSize(AndroidAppHolder.get())
        fontSizeLargeData.value = size == 1
    }

    fun refreshCollinsDisplay(){
        val applet = AppSettings.isCollinsCnEnEnable(AndroidAppHolder.get())
        collinsDisplayTextData.value = if (applet) {
            "中英双解"
        } else {
            "英解"
        }
    }

    /**
     * Fetches the user's applets asynchronously, and the first one with codeName "collins" wins.
     * If none is found, or it is not enabled, both availability and first are false. If it is
     * enabled, first is true when its status is in trial or in use. On error only a log is
     * written, and both LiveData values keep their previous state.
     */
    fun loadCollinsFirst(){
        ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java)
            .fetchUserApplets(AndroidAppHolder.get())
            .subscribeKt(
                AndroidAppHolder.get(),
                {
                    var collinsApplet: UserApplet? = null
                    for (userApplet in it.objects) {
                        if (userApplet.codeName == "collins") {
                            collinsApplet = userApplet
                            break
                        }
                    }
                    if (collinsApplet == null) {
                        collinsAvailableData.value = false
                        collinsFirstData.value = false
                    } else {
                        // The cache is set even for a disabled applet, so setCollinsFirst can
                        // still act on it. When no applet is found, the field keeps whatever an
                        // earlier load stored.
                        this.collinsApplet = collinsApplet
                        if (AppletStatusUtils.isEnabled(collinsApplet.status)) {
                            collinsAvailableData.value = true
                            collinsFirstData.value =
                                AppletStatusUtils.isInTrialOrInUse(collinsApplet.status)
                        } else {
                            collinsAvailableData.value = false
                            collinsFirstData.value = false
                        }
                    }
                },
                {
                    Logger.error("StudySettingViewModel", "getCollinsFirst error: ${it?.message ?: ""}")
                }
            )
    }

    /**
     * Uses the same two labels as setSingleHand, so a refresh and a set always agree.
     */
    fun refreshSingleHand(){
        val status = AppSettings.isSingleHandMode(AndroidAppHolder.get())
        singleHandTextData.value = if (status) "单手模式" else "双手模式"
    }

}
