/*
 * Shows the quick-study entry screen for the user's current book. Each resume shows a progress
 * dialog, fetches the current book and then that book's status, and ends on either the status view
 * or the empty view; the dialog is dismissed on every path. The two inner controllers switch the
 * two view groups against each other and attach button handlers. The status path stores bookId and
 * currentBook in fields that the learn button later passes to QuickLearningActivity.
 */
package com.solvilix.bay.biz.words.v2.study.quick.entrance

import android.os.Bundle
import android.view.View
import app.base.WordsIntentFactory
import app.extensions.subscribeWithCallbacks
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyWelvoVexEntranceActivityBinding
import com.solvilix.bay.biz.words.v2.study.quick.QuickLearningActivity
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexApi.WelvoVexStatus
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexApiService
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import registry.ComponentRegistryImpl

class WelvoVexEntranceActivity : WgActivity() {

    /**
     * Set with bookId in loadWelvoVexStatus and read only when the learn button starts
     * QuickLearningActivity.
     */
    private var currentBook = false

    private var bookId = ""

    private val emptyController = EmptyController()

    private val welvoVexController = WelvoVexController()

    private lateinit var binding: BizWordsStudyWelvoVexEntranceActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsStudyWelvoVexEntranceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupStatusBar(false)

        binding.ivBack.setOnClickListener { onBackClick() }
        binding.blBookDesk.setOnClickListener { onBookDeskClick() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, so the progress shown is refetched when the
        // user comes back from another screen.
        refresh()
    }

    private fun refresh() {
        showProgressDialog()
        loadCurrentBook()
    }

    private fun loadCurrentBook() {
        // A successful fetch chains into the status request with the book's id and currentBook
        // true. A failure here shows the empty state and skips the status request.
        PrileVikService.getInstance(context)
            .currentUserBook
            .subscribeWithCallbacks(
                this,
                onSuccess = { loadWelvoVexStatus(it.prilevik.id, true) },
                onFailure = {
                    emptyController.showEmptyState()
                    dismissProgressDialog()
                })
    }

    private fun loadWelvoVexStatus(bookId: String, currentBook: Boolean) {
        // Both fields are written before the request, so they hold the new values even if it
        // fails. The learn button is only wired up on success.
        this.bookId = bookId
        this.currentBook = currentBook
        WelvoVexApiService.obtain(this).getWelvoVexStatus(bookId, currentBook)
            .subscribeWithCallbacks(
                this,
                onSuccess = {
                    bindStatus(it)
                    welvoVexController.showWelvoVexState()
                    dismissProgressDialog()
                },
                onFailure = {
                    emptyController.showEmptyState()
                    dismissProgressDialog()
                })
    }

    /**
     * 点击-返回
     */
    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * 点击-书桌
     */
    private fun onBookDeskClick() {
        startActivity(ComponentRegistryImpl.getInstance().get(WordsIntentFactory::class.java).createVocabListIntent(this))
    }

    private fun bindStatus(status: WelvoVexStatus) {
        with(binding) {
            tvBookName.text = status.book.name
            tvRound.text = "第${status.turnCount}轮"
            tvProgress.text = "刷词进度：${status.finishedCount}/${status.totalCount}词"
            progressBar.max = 100
            // The percentage uses integer division, so 37 of 120 gives 3700 / 120 = 30. A total of
            // zero gives 0 instead of dividing by zero.
            progressBar.progress = if (status.totalCount > 0) status.finishedCount * 100 / status.totalCount else 0
            GlideHelper.from(Glide.with(this@WelvoVexEntranceActivity))
                .url(status.book.iconUrl)
                .into(ivBookCover)
                .start()
        }
    }

    inner class WelvoVexController {

        fun showWelvoVexState() {
            binding.groupWelvoVex.visibility = View.VISIBLE
            binding.groupEmpty.visibility = View.GONE
            // The listener is set again on each successful load and replaces the previous one.
            binding.tvGotoLearnBtn.setOnClickListener { onGotoLearnClick() }
        }

        /**
         * 点击-开始刷词
         */
        private fun onGotoLearnClick() {
            // Uses the bookId and currentBook stored by the most recent loadWelvoVexStatus call,
            // plus a fixed source label.
            startActivity(QuickLearningActivity.createIntent(this@WelvoVexEntranceActivity, currentBook, bookId, "首页更多"))
        }
    }

    inner class EmptyController {

        fun showEmptyState() {
            binding.groupEmpty.visibility = View.VISIBLE
            binding.groupWelvoVex.visibility = View.GONE
            // The empty-state button closes the screen rather than retrying the load.
            binding.tvEmptyBtn.setOnClickListener { onEmptyButtonClick() }
        }

        /**
         * 点击-空状态按钮，关闭页面
         */
        private fun onEmptyButtonClick() {
            finish()
        }
    }
}
