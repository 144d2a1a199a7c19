/*
 * Starts TempSpellActivity with the word data and flags in a bundle and turns its result into a
 * boolean callback.
 */
package com.solvilix.bay.biz.words.v2.study.tempSpell

import android.app.Activity

import androidx.core.os.bundleOf

import app.activityresult.ActivityLauncher

import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData

object TempSpellLauncher {
    @JvmStatic
    fun launch(
            launcher: ActivityLauncher,
            data: StudyData,
            dictId: String?,
            fromFavorite: Boolean,
            collected: Boolean,
            from: String,
            callback: (confirmed: Boolean) -> Unit
    ) {
        // The bundle keys must match the extras TempSpellActivity reads in onCreate.
        launcher.launchActivity(
                TempSpellActivity::class.java,
                bundleOf(
                        "study_data" to data,
                        "dict_id" to dictId,
                        "is_collected" to collected,
                        "from_favorite" to fromFavorite,
                        "from" to from
                )
        ) { resultCode, _ ->

            if (resultCode == Activity.RESULT_OK) {
                // The activity sets RESULT_OK only after the spelling view reports progress or
                // completion; back presses and no-data exits arrive as false.
                callback.invoke(true)
            } else {
                // user canceled
                callback.invoke(false)
            }
        }
    }
}
