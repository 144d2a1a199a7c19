/*
 * Extension functions that edit an AggNoteRespV2's notes list in place, keyed by originalId. Types
 * 1 and 4 count as active notes. upsertNote fills missing fields of data from a source note, then
 * replaces the first active note or appends. mergeNote overwrites the first note with that
 * originalId whatever its type. removeNote drops active notes, and setNoteType switches notes
 * between 2 and 5 by id.
 */
package app.notes2

import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi.AggNoteRespV2
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi.VocabNoteV2

// type=1 或 type=4 视为活动笔记；按 originalId 匹配
private fun isActiveNote(note: VocabNoteV2, originalId: String): Boolean {
    val type = note.type
    return (type == 1 || type == 4) && note.originalId == originalId
}

/**
 * 用 data 覆盖第一条同 originalId 的笔记。
 */
fun AggNoteRespV2.mergeNote(originalId: String, data: VocabNoteV2) {
    // 只替换第一条同 originalId 的笔记
    for (i in notes.indices) {
        if (notes[i].originalId != originalId) {
            continue
        }
        val old = notes[i]
        // 缺失的字段回填原值
        if (data.media == null) {
            data.media = old.media
        }
        if (data.officialExt == null) {
            data.officialExt = old.officialExt
        }
        if (data.content.isNullOrEmpty()) {
            data.content = old.content
        }
        if (data.vocabId.isNullOrEmpty()) {
            data.vocabId = old.vocabId
        }

        notes[i] = data
        break
    }
}

/**
 * 按 originalId 找到来源笔记（优先 type=5），补齐 data 后写入活动笔记或追加。
 */
fun AggNoteRespV2.upsertNote(originalId: String, data: VocabNoteV2) {
    // A type-5 note is preferred as the source, else any note with this originalId. With no match
    // the function returns without writing, and data stays unfilled.
    val source = notes.firstOrNull { it.type == 5 && it.originalId == originalId }
        ?: notes.firstOrNull { it.originalId == originalId }
        ?: return

    if (data.media == null) {
        data.media = source.media
    }
    if (data.officialExt == null) {
        data.officialExt = source.officialExt
    }
    if (data.content.isNullOrEmpty()) {
        data.content = source.content
    }
    if (data.vocabId.isNullOrEmpty()) {
        data.vocabId = source.vocabId
    }
    if (data.originalId.isNullOrEmpty()) {
        data.originalId = originalId
    }
    if (data.userExt == null) {
        data.userExt = source.userExt
    }

    // 非活动类型统一改为 4
    if (data.type != 1 && data.type != 4) {
        // Example: data of type 2 or 5 is stored as 4, so removeNote and later upserts can find
        // it.
        data.type = 4
    }

    // 替换已存在的活动笔记，否则追加
    val i = notes.indexOfFirst { isActiveNote(it, originalId) }
    if (i >= 0) notes[i] = data else notes.add(data)
}

/**
 * 按 id 设置笔记类型：true 为 2，否则为 5。
 */
fun AggNoteRespV2.setNoteType(id: String, isActive: Boolean) {
    for (n in notes) {
        // Every note with a matching id changes, not just the first.
        if (n.id == id) n.type = if (isActive) 2 else 5
    }
}

/**
 * 删除活动笔记（按 originalId）。
 */
fun AggNoteRespV2.removeNote(originalId: String) {
    notes.removeAll { isActiveNote(it, originalId) }
}
