/*
 * Shows another user's shared note book and lets the current user join it. onCreate reads the book
 * id and a search-bar flag from the intent, and closes at once if the id is missing or empty.
 * Otherwise it wires the add button and fetches the book to fill in the confirmation text. Tapping
 * add calls joinNoteBook. On success it tracks an event carrying noteBookName, which showBookInfo
 * sets, and exits through leaveScreen, whose route depends on fromSearchBar.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import tracking.analytics.Tracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityOtherSharedNoteBookBinding
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class OtherSharedNoteBookActivity : WgActivity() {

    private lateinit var binding: BizWordsActivityOtherSharedNoteBookBinding

    /**
     * Set by showBookInfo once the fetch succeeds. If the join succeeds before then, the tracked
     * event carries an empty name.
     */
    private var noteBookName = ""

    /**
     * Picks the exit route in leaveScreen. It is true only when the intent carried FROM_SEARCH_BAR
     * as true, which createIntent always sets.
     */
    private var fromSearchBar = false

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    private fun fetchCurrentNoteBook(noteBookId: String) {
        showProgressDialog()
        // Only the first returned object is displayed. An empty list leaves the text unset but
        // keeps the screen open, while a failure shows a toast and closes the screen.
        NoteRepository.getInstance(this).getVocabNoteBooksById(noteBookId).subscribeKt(this, {
            dismissProgressDialog()
            if (it.objects.isNotEmpty()) {
                showBookInfo(it.objects[0])
            }
        }, failure = {
            dismissProgressDialog()
            Toast.makeText(this, "没有获取到共享的单词笔记", Toast.LENGTH_SHORT).show()
            finish()
        })
    }

    private fun showBookInfo(book: NoteApi.VocabNoteBook) {
        // Cached only for the tracking event sent after a successful join.
        noteBookName = book.book.name
        binding.tvBookName.text =
            "确认和${book.userInfo.nickname}共享Ta在《${book.book.name}》词书中整理的${book.vocabNoteCount}条笔记吗？"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityOtherSharedNoteBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTheme(ThemeUtils.isDarkMode())
        // A missing extra becomes "" so that the single emptiness check below covers both an
        // absent id and an empty one.
        val noteBookId = intent.getStringExtra(NOTE_BOOK_ID) ?: ""
        fromSearchBar = intent.getBooleanExtra(FROM_SEARCH_BAR, false)
        if (noteBookId.isEmpty()) {
            Toast.makeText(this, "没有获取到共享的单词笔记", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // The listener is attached before the fetch starts, so the user can join before the book
        // details have loaded.
        binding.tvBtnAdd.setOnClickListener {
            tryJoinShareNoteBook(noteBookId)
        }
        fetchCurrentNoteBook(noteBookId)
    }

    private fun tryJoinShareNoteBook(noteBookId: String) {
        showProgressDialog()
        NoteRepository.getInstance(this)
            .joinNoteBook(noteBookId)
            .subscribeKt(
                this,
                success = {
                    dismissProgressDialog()
                    Tracker.getDefault().newEvent("kaoyan_NotesShareOthers_Add")
                        .put("Note_name", noteBookName)
                        .track()
                    Toast.makeText(this, "加入成功", Toast.LENGTH_SHORT).show()
                    leaveScreen()
                },
                failure = {
                    dismissProgressDialog()
                    if (it is RespException) {
                        // A RespException appends the message from its errorBody. Any other
                        // throwable gets the plain failure text. The screen stays open either way,
                        // so the user can tap again.
                        Toast.makeText(
                            this,
                            "加入失败：${it.errorBody?.message}",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(this, "加入失败", Toast.LENGTH_SHORT).show()
                    }
                }
            )
    }

    private fun leaveScreen() {
        // When not launched from the search bar, the screen reports RESULT_OK to whoever started
        // it and closes.
        if (!fromSearchBar) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // From the search bar, it opens the note books list screen before closing this one.
            startActivity(MyNotesBookActivity.getIntent(this))
            finish()
        }
    }

    companion object {
        // region Intent Extras
        const val NOTE_BOOK_ID = "note_book_id"
        const val FROM_SEARCH_BAR = "from_search_bar"

        fun createIntent(
            context: Context,
            noteBookId: String,
        ): Intent {
            val intent = Intent(context, OtherSharedNoteBookActivity::class.java)
            intent.putExtra(NOTE_BOOK_ID, noteBookId)
            // This builder always marks the launch as coming from the search bar. The RESULT_OK
            // exit path therefore needs an intent built without this flag.
            intent.putExtra(FROM_SEARCH_BAR, true)
            return intent
        }
    }
}
