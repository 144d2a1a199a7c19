/*
 * Stores, per user, which note types the word-detail note panel shows and whether the user has
 * opened the type settings panel. Selected types are read and written through NoteTypeSelector. It
 * receives a PrefStore that wraps PrefsHelper, along with the current user id. The
 * settings-entered flag goes straight to PrefsHelper under a key ending in the user id.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note.newnote

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * 单词详情页笔记类型偏好存储
 */
internal object NoteTypePreferences {

    /**
     * This list also sets the canonical order. Legacy selections are re-sorted into this order
     * when they are migrated, and each load or save drops any type not listed here.
     */
    private val supportedTypes = listOf(3, 2, 5, 4, 101, 102)

    /** 默认显示的笔记类型 */
    @JvmStatic
    fun defaultNoteTypes(): List<Int> = listOf(3, 101)

    @JvmStatic
    fun getSupportedTypes(): List<Int> {
        return supportedTypes
    }

    @JvmStatic
    fun getTypeLabel(type: Int): String {
        // Any type not listed maps to an empty string.
        return when (type) {
            2 -> "变形"
            3 -> "辨析"
            4 -> "谐音"
            5 -> "图片"
            101 -> "共创笔记Top1"
            102 -> "共创笔记Top2"
            else -> ""
        }
    }

    fun getSelectedTypes(context: Context): List<Int> {
        return NoteTypeSelector.loadSelectedTypes(createPrefStore(context), UserUtils.userIdV2(context))
    }

    /** 是否已经进入过笔记设置面板 */
    fun hasEnteredSettings(context: Context): Boolean {
        return PrefsHelper.getBoolean(context, getEnteredKey(context), false)
    }

    fun markSettingsEntered(context: Context) {
        PrefsHelper.putBoolean(context, getEnteredKey(context), true)
    }

    fun saveSelectedTypes(context: Context, types: List<Int>) {
        NoteTypeSelector.saveSelectedTypes(createPrefStore(context), UserUtils.userIdV2(context), types)
    }

    private fun getEnteredKey(context: Context): String {
        return "note_pref_settings_entered_" + UserUtils.userIdV2(context)
    }

    private fun createPrefStore(context: Context): NoteTypeSelector.KeyValueStore {
        return PrefStore(context)
    }

    private class PrefStore(private val context: Context) : NoteTypeSelector.KeyValueStore {
        override fun putString(key: String, value: String) {
            PrefsHelper.putString(context, key, value)
        }

        override fun getString(key: String): String? {
            // The null default lets an absent key reach NoteTypeSelector as null, which it treats
            // as nothing saved.
            return PrefsHelper.getString(context, key, null)
        }
    }
}
