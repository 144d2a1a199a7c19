/*
 * Hosts the book store screen: onCreate reads launch extras, passes them to the presenter, then
 * asks it to fetch tags. The companion object builds the launch intents, using the same extra keys
 * that onCreate reads. The base MVP activity receives its presenter, model and view from the three
 * create methods. Both the back-press behaviour and the delayed presenter refresh depend on
 * hasBook and on BookBackDialog.wasShown. The refresh is posted on a main-looper handler and
 * removed in onDestroy.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import tracking.analytics.Tracker
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.model.BookStoreModel
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.model.BookStoreModelContract
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.presenter.BookStoreActions
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.presenter.BookStorePresenter
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.view.BookStoreView
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.view.BookStoreView2
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity
import prefs.PrefsHelper
import bookstore.BookStorePagerAdapter
import bookstore.dialog.BookBackDialog

class BookStoreActivity : WgBaseMvpActivity<BookStoreModelContract, BookStoreView2, BookStoreActions>() {

    /**
     * Tied to the main looper, so delayedTask runs on the UI thread. The same handler instance
     * must be used in onDestroy to cancel it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set only from the "extra_has_book" extra in onCreate. Until then, or if the extra is absent,
     * it is false, so back presses go straight to the default behaviour.
     */
    private var hasBook: Boolean = false

    override fun findToolbarById(): Toolbar {
        return findViewById(WordBookViewIds.book_store_toolbar)
    }

    override fun createPresenter() = BookStorePresenter(this)

    override fun createModel() = BookStoreModel(this)

    override fun createView() = BookStoreView(this)

    override fun onBackPressed() {
        // Three cases: with no book the screen closes normally; with a book and the dialog already
        // shown it also closes; otherwise the dialog appears and the activity stays open.
        if (!hasBook || BookBackDialog.wasShown(this)) {
            super.onBackPressed()
        } else {
            BookBackDialog(this, true).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BookLayoutIds.biz_words_book_activity_store)
        val tagId = intent.getStringExtra("extra_default_tag_id")
        val tagName = intent.getStringExtra("extra_default_tag_name")
        val moduleId = intent.getStringExtra("extra_tab_id")
        hasBook = intent.getBooleanExtra("extra_has_book", false)
        val isFromTpApp = intent.getBooleanExtra("extra_is_from_tp_app", false)
        // Parameters must reach the presenter before fetchTags runs, so the tag request can use
        // the default tag, tab and flags.
        presenter.setParams(tagId, tagName, moduleId, hasBook, isFromTpApp)
        // newLastTagIntent sets no "from" extra, so a missing value is replaced here rather than
        // passed as null.
        val from = intent.getStringExtra("from") ?: ""
        presenter.fetchTags(from)
        // Registers refreshPagerAdapter with the base activity as the handler for ViewPager views.
        this.registerViewHandler(ViewPager::class.java) { refreshPagerAdapter(it) }
        Tracker.getDefault().newEvent("kaoyan_BookStoreEnter")
            .addParam("abtest_id", "bckngn")
            .addParam("abtest_group", "new")
            .send()
        // Users who already own a book get a delayed refresh after 90 seconds
        if (hasBook && !BookBackDialog.wasShown(this)) {
            // 90 * 1000L gives 90000 milliseconds, kept as a Long for postDelayed.
            handler.postDelayed(delayedTask, 90 * 1000L)
        }
    }

    override fun onDestroy() {
        // Drops any pending refresh so the presenter is not called after the activity is
        // destroyed.
        handler.removeCallbacks(delayedTask)
        super.onDestroy()
    }

    /**
     * Clears the adapter's views only when it is a BookStorePagerAdapter. Any other adapter, or
     * none, is left alone, and the result is false in every case.
     */
    private fun refreshPagerAdapter(v: ViewPager): Boolean {
        if (v.adapter is BookStorePagerAdapter) {
            (v.adapter as BookStorePagerAdapter).clearViews()
        }
        return false
    }

    companion object IntentFactory {

        fun newIntent(context: Context, tagId: String?, hasBook: Boolean, from: String?): Intent {
            val intent = Intent(context, BookStoreActivity::class.java)
            intent.putExtra("extra_default_tag_id", tagId)
            intent.putExtra("extra_has_book", hasBook)
            intent.putExtra("from", from)
            return intent
        }

        fun newIntentWithTagName(context: Context, tagId: String?, tagName: String?, hasBook: Boolean, from: String?): Intent {
            val intent = Intent(context, BookStoreActivity::class.java)
            intent.putExtra("extra_default_tag_id", tagId)
            intent.putExtra("extra_default_tag_name", tagName)
            intent.putExtra("extra_has_book", hasBook)
            intent.putExtra("from", from)
            return intent
        }

        /**
         * Fills the tag from the "last_tag_id" preference, with its own fallback when nothing is
         * stored. It also marks the launch as coming from the tp app.
         */
        fun newTpAppIntent(context: Context, hasBook: Boolean, from: String?): Intent {
            val intent = Intent(context, BookStoreActivity::class.java)
            intent.putExtra("extra_default_tag_id", PrefsHelper.getString(context, "last_tag_id", "bbohes"))
            intent.putExtra("extra_has_book", hasBook)
            intent.putExtra("extra_is_from_tp_app", true)
            intent.putExtra("from", from)
            return intent
        }

        fun newIntentWithTab(context: Context, tagId: String?, moduleId: String?, hasBook: Boolean, from: String?): Intent {
            val intent = Intent(context, BookStoreActivity::class.java)
            intent.putExtra("extra_default_tag_id", tagId)
            intent.putExtra("extra_tab_id", moduleId)
            intent.putExtra("extra_has_book", hasBook)
            intent.putExtra("from", from)
            return intent
        }

        fun newLastTagIntent(context: Context, hasBook: Boolean): Intent {
            val intent = Intent(context, BookStoreActivity::class.java)
            // Same preference lookup as newTpAppIntent but with a different fallback, and it sets
            // neither "from" nor the tp-app flag.
            intent.putExtra("extra_default_tag_id", PrefsHelper.getString(context, "last_tag_id", ""))
            intent.putExtra("extra_has_book", hasBook)
            return intent
        }

        private fun onTimeout(activity: BookStoreActivity) {
            activity.presenter.refresh()
        }
    }

    /**
     * Initialised when the instance is constructed, before onCreate, so it already exists when it
     * is posted and when it is removed.
     */
    private val delayedTask = Runnable { onTimeout(this@BookStoreActivity) }

}
