/*
 * Contract for a view that shows a vocabulary item's note: callers give it a UGC switch and bind
 * the vocab and note data, and note events come back through OnEventListener.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note

import android.view.View
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

interface VocabNoteView {

    val view: View

    fun setOnEventListener(listener: OnEventListener)

    fun setUgcSwitch(ugcSwitch: CasApi.UgcSwitch?)

    fun bind(vocabData: VocabApi.VocabData, noteId: String?, note: NoteApi.AggNoteRespV2?)

    interface OnEventListener {
        fun onNoteEvent(eventType: String, noteId: String, note: NoteApi.AggNoteRespV2)
    }

}
