/*
 * The presenter pushes each stored setting into the view through the select/set methods and
 * registers one listener with setViewListener; the view reports user edits back through that
 * listener. For each plain setting, such as study order, audio type or Collins dictionary, a
 * select/set method and an on...Changed callback carry the same value in opposite directions. The
 * book settings go through a separate BookLearningSettingView, which the view exposes and fills,
 * reloads, refreshes or collapses on the presenter's request.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.view

import com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView
import com.solvilix.biz.common.constant.AudioType

/** What the learning settings presenter shows on its view, and what the view reports back. */
interface LearningSettingViewContract {

    fun setViewListener(listener: LearningSettingViewListener)

    fun selectStudyOrder(order: Int)

    fun selectStudyMode(mode: Int)

    fun selectAudioType(vocabAudioType: AudioType)

    fun setWordAutoPlayChecked(checked: Boolean)

    fun setExampleAutoPlayChecked(checked: Boolean)

    fun setMobileNetAudioCacheChecked(checked: Boolean)

    fun selectFontSize(fontSize: Int)

    fun selectHomeStudyMode(mode: Int)

    fun selectUiMode(mode: Int)

    fun setCollinsShowChecked(checked: Boolean)

    /** Sets the switch without reporting the change to the listener. */
    fun setCollinsShowCheckedQuietly(checked: Boolean)

    fun selectCollinsDict(collinsDict: Int)

    fun setBookSettingData(vm: BookLearningSettingView.SettingData)

    fun reloadBookSetting()

    fun getBookSettingView(): BookLearningSettingView

    fun refreshBookSetting()

    fun collapseBookSetting()

    /** The user's changes on the settings screen. */
    interface LearningSettingViewListener {
        // The first five callbacks have no select/set counterpart: they report the book option
        // switch and navigation clicks rather than a value the presenter pushes back.
        fun onBookOptionChanged(checked: Boolean)
        fun onChangeBookClick()
        fun onDailyPlanClick()
        fun onWordListClick()
        fun onReviewPlanClick()
        fun onStudyOrderChanged(order: Int)
        fun onStudyModeChanged(mode: Int)
        fun onAudioTypeChanged(audioType: AudioType)
        fun onWordAutoPlayChanged(checked: Boolean)
        fun onExampleAutoPlayChanged(checked: Boolean)
        fun onMobileNetAudioCacheChanged(checked: Boolean)
        fun onFontSizeChanged(fontSize: Int)
        fun onHomeStudyModeChanged(mode: Int)
        fun onUiModeChanged(mode: Int)
        fun onCollinsShowChanged(checked: Boolean)
        fun onCollinsDictChanged(collinsDict: Int)
    }
}
