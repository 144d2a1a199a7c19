/*
 * A success callback that ignores the response body and marks its captured vocabId as added in the
 * activity.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

import com.google.gson.JsonElement

internal class CollectWordSuccess(private val activity: AffixDetailActivity, private val vocabId: String) : (JsonElement?) -> Unit {
    override fun invoke(t: JsonElement?) {
        activity.addWordToNotebook(vocabId)
    }
}
