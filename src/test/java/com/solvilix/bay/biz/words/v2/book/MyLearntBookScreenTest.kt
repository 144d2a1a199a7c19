/*
 * Checks the finished-books list. Before opening the screen, the test marks book b1's remaining
 * words as learnt by sending PUT requests straight to the StandInBackend server through the app's
 * own HTTP client. It then opens MyLearntBookActivity and reads the BookGridAdapter behind its
 * list. The order matters: the screen is opened only after the server already holds the finished
 * book.
 */
package com.solvilix.bay.biz.words.v2.book

import bookstore.BookGridAdapter
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.book.activity.MyLearntBookActivity
import com.solvilix.bay.biz.words.v2.book.activity.MyLearntBookIntents
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.ui.cview.rv.LoadingRecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The finished-books page that the word-book desk opens, against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class MyLearntBookScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    /** The user's book b1 has two of its six words learnt; this learns the other four. */
    private fun finishBookB1() {
        // The range is inclusive at both ends, so it covers 103, 104, 105 and 106.
        for (vocab in 103..106) {
            val request = Request.Builder()
                .url(StandInBackend.server().url() + "wordsapp/user_material_books/b1/learning/items/$vocab/retention")
                .put("{}".toRequestBody("application/json".toMediaType())).build()
            // The request goes through the client that SBClient.getInstanceV3 returns. use closes
            // each response, and any status other than 200 stops the loop at that word.
            SBClient.getInstanceV3(app).httpClient.newCall(request).execute().use { assertEquals(200, it.code) }
        }
    }

    private fun open(): BookGridAdapter {
        val screen = Robolectric.buildActivity(MyLearntBookActivity::class.java, MyLearntBookIntents.createIntent(app))
            .setup().get()
        val list = screen.findViewById<LoadingRecyclerView>(WordBookViewIds.rv_book)
        // An empty adapter means the list hasn't loaded yet, so the wait is on a non-zero count;
        // the cast afterwards assumes the adapter is a BookGridAdapter.
        waitFor { list.adapter!!.itemCount != 0 }
        return list.adapter as BookGridAdapter
    }

    @Test
    fun aBookWhoseWordsAreAllLearntIsListedWithItsSize() {
        finishBookB1()
        val adapter = open()
        // Exactly one finished book is expected, which holds only if b1 is the user's only book
        // with all of its words learnt.
        assertEquals(1, adapter.itemCount)
        assertEquals("Sample Book", adapter.getItem(0).bookName.toString())
        // The size is the word count followed by the unit character: 6 for b1's six words.
        assertEquals("6词", adapter.getItem(0).wordCount)
    }
}
