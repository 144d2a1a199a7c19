/*
 * Loads and saves a user's ordered note-type selection in a KeyValueStore, as a bracketed comma
 * list such as "[3,101]". Loading tries the v2 key first, then migrates the legacy key into v2,
 * then falls back to the defaults. Every parsed or saved list is filtered to supported types.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note.newnote

object NoteTypeSelector {

    interface KeyValueStore {
        fun getString(key: String): String?
        fun putString(key: String, value: String)
    }

    fun getV2Key(userId: String): String {
        return "note_pref_selected_types_v2_$userId"
    }

    fun getLegacyKey(userId: String): String {
        return "note_pref_selected_types_$userId"
    }

    fun loadSelectedTypes(store: KeyValueStore, userId: String): List<Int> {
        parseTypes(store.getString(getV2Key(userId)))?.let { return it }

        // Example: legacy "[101, 3, 3, 7]" parses to [101, 3] and is re-sorted to the supported
        // order [3, 101]. That result is written to the v2 key, so later loads no longer read the
        // legacy key.
        parseTypes(store.getString(getLegacyKey(userId)))?.let { legacy ->
            val filtered = NoteTypePreferences.getSupportedTypes().filter { it in legacy }
            store.putString(getV2Key(userId), joinTypes(filtered))
            return filtered
        }

        return NoteTypePreferences.defaultNoteTypes()
    }

    fun saveSelectedTypes(store: KeyValueStore, userId: String, types: List<Int>) {
        store.putString(getV2Key(userId), joinTypes(filterSupportedTypes(types)))
    }

    private fun parseTypes(raw: String?): List<Int>? {
        // Returns null for blank input or when no supported type survives, a stored "[]" included.
        // A saved empty selection therefore loads as the legacy or default types.
        if (raw.isNullOrBlank()) return null
        val trimmed = raw.trim().removePrefix("[").removeSuffix("]")
        val parsed = trimmed.split(",")
            .mapNotNull { it.trim().toIntOrNull() }
        val filtered = filterSupportedTypes(parsed)
        return filtered.takeIf { it.isNotEmpty() }
    }

    private fun filterSupportedTypes(types: List<Int>): List<Int> {
        // Keeps the first occurrence of each type, in input order.
        return types.filter { it in NoteTypePreferences.getSupportedTypes() }.distinct()
    }

    private fun joinTypes(types: List<Int>): String {
        return types.joinToString(prefix = "[", postfix = "]", separator = ",")
    }
}
