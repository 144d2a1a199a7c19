/*
 * Keeps each user's AI quick-ask suggestions in preferences, in two JSON stores: a settings object
 * with hot question texts and user items, and a plain list of at most five items. Saving server
 * questions rewrites the settings object, while saving items writes both the list and the object's
 * user part, keeping its hot texts. Reading prefers the settings object and falls back to the
 * list. Items are trimmed, blank texts dropped and repeats by text removed, with type 0 as the
 * default for texts in the hot list and 1 otherwise.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.content.Context
import prefs.PrefsHelper
import org.json.JSONArray
import org.json.JSONObject

object QuickAskCache {

    /** The cache itself, for callers that reach it as an instance field. */
    @JvmField
    val instance = this

    data class QuickAskItem(
        val text: String,
        val type: Int,
    )

    private data class CachedQuickAskSettings(
        val hotTexts: List<String>,
        val userItems: List<QuickAskItem>,
    )

    /**
     * Returns hot items whose text equals none of the given items' texts, in hot order. For
     * example, hot ["a","b"] and my ["b"] gives ["a"]. Without a settings object the result is
     * empty.
     */
    fun excludeMyItems(
        context: Context,
        myItems: List<QuickAskItem>,
    ): List<QuickAskItem> {
        return loadHotItems(context)
            .filter { hot -> myItems.none { it.text == hot.text } }
            .toMutableList()
    }

    private fun loadHotItems(context: Context): List<QuickAskItem> {
        val cached = loadCachedSettings(context) ?: return emptyList()
        // Int.MAX_VALUE means no cap, so only blank removal and de-duplication shorten the hot
        // list.
        return buildHotItems(cached.hotTexts, Int.MAX_VALUE)
    }

    fun loadQuickAskItems(context: Context): List<QuickAskItem> {
        val cached = loadCachedSettings(context)
        if (cached != null) {
            // A settings object wins even when its user list is empty, so the plain list is then
            // never read; the copies are capped at five.
            return cached.userItems.map { it.copy() }.take(5).toMutableList()
        }

        // The plain list is parsed with an empty hot list, so entries with no stored type get type
        // 1, and a malformed list gives an empty result.
        val fallbackJson = PrefsHelper.getString(context, cacheKey(context), "")
        if (!fallbackJson.isNullOrEmpty()) {
            parseItemsJson(fallbackJson, emptyList())?.let { return it }
        }
        return arrayListOf()
    }

    fun saveQuestions(context: Context, settings: AskAiApi.QuickAskQuestions) {
        writeSettings(
            context,
            settings.hotQuestions.orEmpty(),
            buildUserItems(settings.userQuestions.orEmpty(), settings.hotQuestions.orEmpty())
        )
    }

    /**
     * Only the first five items go to the plain list, but the full list goes to the settings
     * object, whose readers cap at five themselves.
     */
    fun saveItems(context: Context, items: List<QuickAskItem>) {
        val sorted = JSONArray()
        items.take(5).forEach { item ->
            val itemJson = JSONObject()
            itemJson.put("text", item.text)
            itemJson.put("type", item.type)
            sorted.put(itemJson)
        }
        PrefsHelper.putString(context, cacheKey(context), sorted.toString())
        // Reads the stored hot texts before rewriting, so they survive; with no readable settings
        // object the hot list is written empty.
        saveUserItems(context, items)
    }

    private fun buildHotItems(hot: List<String>, limit: Int): List<QuickAskItem> {
        return hot
            .mapNotNull { createHotItem(it) }
            .let { dedupeByText(it) }
            .take(limit)
            .toMutableList()
    }

    private fun buildUserItems(
        user: List<AskAiApi.QuickAskQuestionItem>,
        hot: List<String>,
    ): List<QuickAskItem> {
        return user
            .mapNotNull { item -> createItem(item.name, item.type, hot) }
            .let { dedupeByText(it) }
    }

    /**
     * First occurrence wins, since Set.add returns false on a repeat: ["x"(0),"x"(1)] becomes
     * ["x"(0)].
     */
    private fun dedupeByText(items: List<QuickAskItem>): List<QuickAskItem> {
        val uniq = mutableListOf<QuickAskItem>()
        val seen = mutableSetOf<String>()
        items.forEach { item ->
            if (seen.add(item.text)) {
                uniq += item
            }
        }
        return uniq
    }

    private fun createHotItem(value: String): QuickAskItem? {
        if (value.trim().isBlank()) {
            return null
        }
        return QuickAskItem(text = value.trim(), type = 0)
    }

    private fun createItem(
        value: String,
        rawType: Int,
        hot: List<String>,
    ): QuickAskItem? {
        if (value.trim().isBlank()) {
            return null
        }
        return QuickAskItem(
            text = value.trim(),
            type = resolveType(rawType, value.trim(), hot),
        )
    }

    // Types other than 0 and 1 fall back to whether the text is a hot question.
    private fun resolveType(rawType: Int, name: String, hot: List<String>): Int {
        return when (rawType) {
            0 -> 0
            1 -> 1
            else -> defaultType(name, hot)
        }
    }

    /**
     * The match is an exact string compare against the hot list as passed in.
     */
    private fun defaultType(name: String, hot: List<String>): Int {
        return when {
            name in hot -> 0
            else -> 1
        }
    }

    /**
     * Accepts entries that are objects or bare strings, reading "text" before "name". Any JSON
     * error drops the whole list to null, not just the bad entry. The result is de-duplicated,
     * then cut to five.
     */
    private fun parseItemsJson(raw: String, hot: List<String>): List<QuickAskItem>? {
        return runCatching {
            val items = ArrayList<QuickAskItem>()
            val array = JSONArray(raw)
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index)
                val name = if (item != null) {
                    item.optString("text").ifBlank { item.optString("name") }
                } else {
                    array.optString(index)
                }
                val normalized = name.trim()
                if (normalized.isBlank()) {
                    continue
                }
                val rawType = if (item != null) {
                    // A missing "type" falls back to the hot-list check rather than to 0.
                    item.optInt("type", defaultType(normalized, hot))
                } else {
                    defaultType(normalized, hot)
                }
                createItem(normalized, rawType, hot)?.let { items.add(it) }
            }
            items
        }.getOrNull()
            ?.let { dedupeByText(it) }
            ?.take(5)
            ?.toMutableList()
    }

    private fun writeSettings(
        context: Context,
        hot: List<String>,
        user: List<QuickAskItem>,
    ) {
        // Hot texts are stored exactly as given, so texts from saveQuestions keep any spaces until
        // parseHotTexts trims them on read.
        val payload = JSONObject()
        payload.put(
            "hot_questions",
            JSONArray().apply {
                hot.forEach { put(it) }
            }
        )
        payload.put(
            "user_questions",
            JSONArray().apply {
                user.forEach { item ->
                    putItem(item)
                }
            }
        )
        PrefsHelper.putString(context, remoteCacheKey(context), payload.toString())
    }

    private fun JSONArray.putItem(item: QuickAskItem) {
        put(
            JSONObject().apply {
                // Written under "name", the key parseUserItems tries first.
                put("name", item.text)
                put("type", item.type)
            }
        )
    }

    /**
     * Trims and drops blank texts but keeps duplicates; a missing array gives an empty list.
     */
    private fun parseHotTexts(array: JSONArray?): List<String> {
        if (array == null) {
            return emptyList()
        }
        val list = ArrayList<String>()
        for (index in 0 until array.length()) {
            val text = array.optString(index).trim()
            if (text.isNotBlank()) {
                list.add(text)
            }
        }
        return list
    }

    private fun parseUserItems(
        array: JSONArray?,
        hotTexts: List<String>,
    ): List<QuickAskItem> {
        if (array == null) {
            return emptyList()
        }
        val list = ArrayList<QuickAskItem>()
        for (index in 0 until array.length()) {
            val item = array.optJSONObject(index)
            val text = if (item != null) {
                // Reads "name" before "text", the reverse of parseItemsJson, matching the key each
                // store's writer uses.
                item.optString("name").ifBlank { item.optString("text") }
            } else {
                array.optString(index)
            }
            val normalized = text.trim()
            if (normalized.isBlank()) {
                continue
            }
            val rawType = item?.optInt("type", defaultType(normalized, hotTexts)) ?: defaultType(normalized, hotTexts)
            createItem(normalized, rawType, hotTexts)?.let { list.add(it) }
        }
        return list
    }

    private fun saveUserItems(
        context: Context,
        items: List<QuickAskItem>,
    ) {
        writeSettings(context, loadCachedSettings(context)?.hotTexts.orEmpty(), items)
    }

    /**
     * Null means no usable settings object: the string is missing or empty, or its JSON does not
     * parse. Missing arrays inside give empty lists instead. User types are resolved against the
     * trimmed hot texts.
     */
    private fun loadCachedSettings(context: Context): CachedQuickAskSettings? {
        val cachedJson = PrefsHelper.getString(context, remoteCacheKey(context), "")
        if (cachedJson.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            val json = JSONObject(cachedJson)
            val hot = parseHotTexts(json.optJSONArray("hot_questions"))
            CachedQuickAskSettings(
                hotTexts = hot,
                userItems = parseUserItems(json.optJSONArray("user_questions"), hot),
            )
        }.getOrNull()
    }

    /**
     * User-added items always get type 1, whatever their text.
     */
    fun newUserItem(text: String): QuickAskItem {
        return QuickAskItem(text = text.trim(), type = 1)
    }

    fun trimmedText(item: QuickAskItem): String {
        return item.text.trim()
    }

    /**
     * Differs from cacheKey only by "_remote", and both end with the user id, so each user has
     * separate stores.
     */
    private fun remoteCacheKey(context: Context): String {
        return "words_ai_quick_ask_remote_${com.solvilix.biz.common.UserUtils.getUserId(context)}"
    }

    private fun cacheKey(context: Context): String {
        return "words_ai_quick_ask_${com.solvilix.biz.common.UserUtils.getUserId(context)}"
    }
}
