/*
 * Display modes for the word page. fromIndex maps 0 to 3 as listed, gives RECOGNITION_TIP no
 * index, and falls back to RECOGNITION for anything else.
 */
package com.solvilix.bay.biz.words.v2.study.nice.model

/** 背词页 UI 展示模式 */
enum class ViewMode {
    RECOGNITION,
    RECOGNITION_TIP,
    DETAIL,
    SPELL,
    SUMMARY;

    companion object {
        fun fromIndex(index: Int): ViewMode = when (index) {
            0 -> RECOGNITION
            1 -> DETAIL
            2 -> SUMMARY
            3 -> SPELL
            else -> RECOGNITION
        }
    }
}
