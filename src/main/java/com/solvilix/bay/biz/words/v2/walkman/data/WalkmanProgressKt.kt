/*
 * Saves and restores the walkman playback position in the user SharedPreferences from
 * WalkmanPrefs. Each vocab type and user book has its own keys, one for the progress index and one
 * for the date. saveProgress writes both values, and resolveStartIndex reads them back.
 * resolveStartIndex turns the stored values into a start index and falls back to 0 when nothing is
 * stored or the value is out of range. For VOCAB_TYPE_ALL_UNLEARNED the index is stored mirrored
 * from the end of the list, so both functions must apply the same transform.
 */
package com.solvilix.bay.biz.words.v2.walkman.data

import android.content.Context
import android.content.SharedPreferences
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams
import util.MathUtils

/**
 * Defaults to an empty string when no date has been stored for this type and book.
 */
private fun readSavedDate(context: Context, vocabType: Int, userBookId: String): String? {
    val userPrefs: SharedPreferences = with(WalkmanPrefs) { context.userPrefs }
    return userPrefs.getString(
        "key_walkman_date_${vocabType}_$userBookId",
        ""
    )
}

fun resolveStartIndex(
    context: Context,
    walkmanParams: WalkmanParams,
    userBookId: String,
    currentDate: String
): Int {
    val progress = readProgress(
        context,
        walkmanParams.vocabType,
        userBookId
    )
    // -1 is readProgress's default, meaning no progress has been saved yet.
    if (progress == -1) {
        return 0
    }
    // For vocab types 0, 1 and 6 a saved position is kept only on the date it was saved. A
    // different date, or an index that no longer fits in vocabCount, restarts at 0.
    if (listOf(0, 1, 6).contains(walkmanParams.vocabType)) {
        return if (currentDate != readSavedDate(
                context,
                walkmanParams.vocabType,
                userBookId
            )
            || progress >= walkmanParams.vocabCount
        ) {
            0
        } else {
            progress
        }
    } else if (walkmanParams.vocabType == WalkmanParams.VOCAB_TYPE_ALL_UNLEARNED) {
        // progress is stored counted from the end of the list for this type
        return MathUtils.max(0, walkmanParams.vocabCount - progress - 1)
    }
    // Other types ignore the saved date, and only the bounds check applies.
    return if (progress >= walkmanParams.vocabCount) {
        0
    } else {
        progress
    }
}

private fun readProgress(context: Context, vocabType: Int, userBookId: String): Int {
    val userPrefs: SharedPreferences = with(WalkmanPrefs) { context.userPrefs }
    return userPrefs.getInt(
        "key_walkman_progress_${vocabType}_$userBookId",
        -1
    )
}

private fun saveDate(context: Context, vocabType: Int, userBookId: String, currentDate: String) {
    val userPrefs: SharedPreferences = with(WalkmanPrefs) { context.userPrefs }
    userPrefs.edit().putString(
        "key_walkman_date_${vocabType}_$userBookId",
        currentDate
    ).apply()
}

fun saveProgress(
    walkmanParams: WalkmanParams,
    userBookId: String,
    context: Context,
    vocabIndex: Int,
    currentDate: String
) {
    var index = vocabIndex
    // Mirrors the index so it counts from the end. With vocabCount 10 and vocabIndex 3 it stores
    // 6, and resolveStartIndex gives back 10 - 6 - 1 = 3. If the list later shrinks to 5, it gives
    // 5 - 6 - 1 = -2, which is clamped to 0.
    if (walkmanParams.vocabType == WalkmanParams.VOCAB_TYPE_ALL_UNLEARNED) {
        index = walkmanParams.vocabCount - vocabIndex - 1
    }

    // Both writes use apply(), so they are asynchronous and are not committed as one unit.
    saveDate(context, walkmanParams.vocabType, userBookId, currentDate)
    saveProgressValue(
        context,
        walkmanParams.vocabType,
        userBookId,
        index
    )
}

private fun saveProgressValue(context: Context, vocabType: Int, userBookId: String, progress: Int) {
    val userPrefs: SharedPreferences = with(WalkmanPrefs) { context.userPrefs }
    userPrefs.edit().putInt(
        "key_walkman_progress_${vocabType}_$userBookId",
        progress
    ).apply()
}
