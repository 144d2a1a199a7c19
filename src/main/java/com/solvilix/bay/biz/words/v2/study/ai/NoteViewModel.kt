/*
 * Saves AI content as a user's vocabulary note through NoteRepository and reports each outcome to
 * a single NoteListener. addNote first asks for an existing note on the word. If one is found it
 * is kept in currentNote and onExistingNoteFound fires; otherwise a new note is created.
 * updateNote only works after such a lookup, and it merges new content into the stored note within
 * a length limit.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.content.Context
import androidx.lifecycle.ViewModel
import app.extensions.subscribeWithCallbacks
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.biz.wg.base.http.WgRespException

/** ViewModel to call note API */
class NoteViewModel : ViewModel() {
    private val noteApiService: NoteRepository by lazy { NoteRepository.getInstance(AndroidAppHolder.getApp()) }
    /**
     * Set only when addNote finds an existing note. updateNote depends on it and reports an error
     * while it is null.
     */
    private var currentNote: NoteApi.UserNote? = null

    interface NoteListener {
        fun onSuccess()
        fun onError(message: String)
        fun onNoteLimitReached()
        fun onExistingNoteFound()
        /** 开始网络请求之前 */
        fun onLoading()
    }

    /**
     * Holds one listener at a time; setListener replaces the old one, and with none set every
     * result is dropped.
     */
    private var listener: NoteListener? = null

    fun setListener(listener: NoteListener) {
        this.listener = listener
    }

    fun addNote(context: Context, vocabId: String, content: String, isMarkDown: Boolean) {
        listener?.onLoading()
        val single = noteApiService.getSingleUserNote(vocabId, 1)
        single.subscribeWithCallbacks(context, {
            // Only the first returned note is kept, even if several come back.
            if (it.objects.size > 0) {
                currentNote = it.objects[0]
                listener?.onExistingNoteFound()
            } else {
                createNote(context, vocabId, content, isMarkDown)
            }
        }, {
            listener?.onError("创建笔记失败${it?.message}")
        })
    }

    fun updateNote(context: Context, content: String, isMarkDown: Boolean) {
        val note = currentNote
        if (note == null) {
            listener?.onError("更新笔记失败")
            return
        }
        // Markdown content is separated by a blank line so it starts a new paragraph; plain text
        // uses one newline.
        val connector = if (isMarkDown) "\n\n" else "\n"
        val full = AiContentFormatter.appendWithinLimit(note.vocabNote.content ?: "", connector, content)
        // A null result from appendWithinLimit is treated as going over the length limit, and no
        // request is sent.
        if (full == null) {
            listener?.onError("笔记已达长度上限，无法继续合并")
            return
        }
        val updateObservable = noteApiService.updateUserVocabNote(note.id, NoteApi.UpdateNoteBody().also {
            it.content = full
            it.contentType = if (isMarkDown) 1 else 0
        })
        updateObservable.subscribeWithCallbacks(context, {
            listener?.onSuccess()
        }, {
            listener?.onError("更新笔记失败${it?.message}")
        })
    }

    private fun createNote(context: Context, vocabId: String, content: String, isMarkDown: Boolean) {
        val noteContent = NoteApi.NoteBody()
        noteContent.vocabId = vocabId
        noteContent.content = AiContentFormatter.appendAiNote(content)
        noteContent.contentType = if (isMarkDown) 1 else 0
        val createObservable = noteApiService.createUserVocabNote(noteContent)
        createObservable.subscribeWithCallbacks(context, {
            listener?.onSuccess()
        }, { throwable ->
            if (throwable is WgRespException) {
                // HTTP 412 from the server is treated as the note limit being reached; any other
                // failure becomes a generic error message.
                if (throwable.httpCode == 412) {
                    listener?.onNoteLimitReached()
                } else {
                    listener?.onError("创建笔记失败${throwable.message}")
                }
            } else {
                listener?.onError("创建笔记失败${throwable?.message}")
            }
        })
    }
}
