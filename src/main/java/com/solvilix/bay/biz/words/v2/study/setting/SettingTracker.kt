/*
 * Reports study-setting changes to StudyTrackFacade, tagging each report with a title derived from
 * the current StudyActivity launcher. A report is dropped when that launcher is missing or is
 * neither "main" nor "favorite".
 */
package com.solvilix.bay.biz.words.v2.study.setting

import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import kotlin.jvm.JvmStatic

object SettingTracker {
    /**
     * Read fresh on each access from StudyActivity.solveNix?.mLauncher; null when solveNix or
     * mLauncher is null or holds any other value.
     */
    private val launcherTitle: String?
        get() {
            val from = StudyActivity.solveNix?.mLauncher
            return when (from) {
                "main" -> "单词书"
                "favorite" -> "生词本"
                else -> null
            }
        }

    class ValueChangeReporter {
        private val values: MutableMap<String, String> = mutableMapOf()
        fun recordChange(setItem: String, setValue: String) {
            // put returns the old value, so the first value for an item is only remembered. For
            // example, "开启" then "开启" reports nothing, and a later "关闭" reports once.
            val previous = values.put(setItem, setValue)
            if (previous != null && previous != setValue) {
                trackSetting(setItem, setValue)
            }
        }
    }

    @JvmStatic
    fun switchText(isOn: Boolean) = if (isOn) "开启" else "关闭"

    @JvmStatic
    fun trackSetting(setItem: String, setValue: String) {
        // Without a launcher title, nothing is tracked.
        val launcherTitle = launcherTitle ?: return
        StudyTrackFacade.trackLinkedItemSelected(
            setItem,
            setValue,
            launcherTitle
        )
    }
}
