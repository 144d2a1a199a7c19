/*
 * Keeps a per-user list of vocabulary items as one JSON string in preferences. saveHistory reads
 * the current list through loadHistory, merges the new item in and writes the whole list back, and
 * clear deletes the key. When no user id exists, each operation does nothing or returns an empty
 * list.
 */
package com.solvilix.kaoyan.search.history

import android.content.Context
import com.solvilix.base.http.Model
import com.solvilix.biz.common.UserUtils
import com.solvilix.kaoyan.search.model.VocabItem
import prefs.PrefsHelper

object SearchHistoryStore {
    // History is kept per user; without a user id nothing is stored.
    private fun buildStoreKey(context: Context): String? {
        val userId = UserUtils.getUserId(context)
        if (userId.isNullOrEmpty()) {
            return null
        }
        return "kaoyan_search_history_$userId"
    }

    fun loadHistory(context: Context): List<VocabItem> {
        val storeKey = buildStoreKey(context) ?: return emptyList()
        val jsonStr = PrefsHelper.getString(context, storeKey, null)
        if (jsonStr.isNullOrEmpty()) {
            return emptyList()
        }
        // A malformed stored string gives an empty list instead of an exception, and the next save
        // then overwrites it.
        return runCatching {
            Model.fromJsonToList(jsonStr, VocabItem::class.java) ?: emptyList()
        }.getOrElse {
            emptyList()
        }
    }

    fun saveHistory(context: Context, item: VocabItem) {
        val storeKey = buildStoreKey(context) ?: return
        PrefsHelper.putString(
            context,
            storeKey,
            Model.toJson(
                merge(
                    loadHistory(context),
                    item
                )
            )
        )
    }

    fun clear(context: Context) {
        val storeKey = buildStoreKey(context) ?: return
        PrefsHelper.remove(context, storeKey)
    }

    // Moves the item to the front, dropping an older entry with the same id, and keeps at most 100 entries.
    fun merge(
        current: List<VocabItem>,
        item: VocabItem,
    ): List<VocabItem> {
        return current
            .toMutableList()
            .apply {
                // Removing before inserting keeps ids unique: for [a, b, c] and a new b, the
                // result is [b, a, c].
                removeAll { it.id == item.id }
                add(0, item)
            }
            .take(100)
    }
}
