/*
 * Screen where the user picks a book for a smart plan: it reads the plan from the launching
 * intent, renders a Compose screen, and routes taps three ways. Cards open the configuration
 * activity, skip opens the book store, and another-book taps fetch the book over the network and
 * hand it to BookSelectHelper. Extras written by createIntent are read back throughout, so their
 * keys must stay in sync.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class KySmartBookSelectionActivity : WgActivity() {

    /**
     * Set only after the intent check passes; when onCreate finishes early it stays unset, which
     * onDestroy checks for.
     */
    private lateinit var plan: KySmartBookPlan

    /**
     * Blocks a second lookup while one is running; it is read and written on the main thread only,
     * because lifecycleScope launches on the main dispatcher.
     */
    private var loading = false

    private val bookSelectHelper by lazy { BookSelectHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the extra is missing or of another type, and the screen
        // closes instead of rendering.
        val plan = intent.getSerializableExtra("key_plan") as? KySmartBookPlan
        if (plan == null) {
            finish()
            return
        }
        this.plan = plan
        WordsBookTracker.trackChooseBookPageEnter("选书首屏")

        val composeView = ComposeView(this)
        composeView.setContent {
            KySmartBookSelectionScreen(
                plan = plan,
                canSkip = intent.getBooleanExtra("key_can_skip", true),
                onBack = { finish() },
                onSkip = { openBookStore() },
                onCardClick = { card -> startConfiguration(card) },
                onFallbackClick = { startConfiguration(plan.cards.last()) },
                onOtherBookClick = { otherBook -> onOtherBookClick(otherBook) },
            )
        }
        setContentView(composeView)
        applyTheme(ThemeUtils.isDarkMode())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipping dispose when onCreate returned early also avoids creating the lazy helper just
        // to dispose it.
        if (::plan.isInitialized) {
            bookSelectHelper.dispose()
        }
    }

    private fun onOtherBookClick(book: KySmartBookOtherBook) {
        if (loading) return
        loading = true
        showProgressDialog()
        lifecycleScope.launch {
            // runCatching also catches CancellationException, which is why the failure branch
            // rethrows it.
            val result = runCatching {
                PrileVikService.getInstance(applicationContext)
                    .getPrileVikById(book.prileVikId)
                    .awaitFirst()
            }
            // The flag and dialog are cleared before branching, so a failed lookup still lets the
            // user tap again.
            loading = false
            dismissProgressDialog()
            result.onSuccess { prileVik ->
                bookSelectHelper.selectBook(
                    prileVik,
                    intent.getBooleanExtra("key_still_no_book", false)
                )
            }.onFailure {
                // Rethrowing lets cancellation, for example when the activity is destroyed, end
                // the coroutine instead of showing an error toast.
                if (it is CancellationException) throw it
                showToast("啊哦，网络开小差了，请检查网络后再试一次～")
            }
        }
    }

    /**
     * Forwards the tag id, still-no-book and can-skip flags, plus "from" when present; the tag
     * name is not forwarded.
     */
    private fun startConfiguration(card: KySmartBookCard) {
        startActivity(
            KySmartBookConfigurationActivity.createIntent(
                context = this,
                plan = plan,
                cardChoiceId = card.choiceId,
                tagId = intent.getStringExtra("key_tag_id"),
                stillNoBook = intent.getBooleanExtra("key_still_no_book", false),
                canSkip = intent.getBooleanExtra("key_can_skip", true),
            ).also { configIntent ->
                intent.getStringExtra("from")?.let { configIntent.putExtra("from", it) }
            }
        )
    }

    private fun openBookStore() {
        startActivity(BookStoreActivity.newTpAppIntent(this, true, null))
    }

    companion object {
        /**
         * Does not set "from"; callers that need it add it to the returned intent.
         */
        fun createIntent(
            context: Context,
            plan: KySmartBookPlan,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            canSkip: Boolean,
        ): Intent {
            return Intent(context, KySmartBookSelectionActivity::class.java).apply {
                putExtra("key_plan", plan)
                putExtra("key_tag_id", tagId)
                putExtra("key_tag_name", tagName)
                putExtra("key_still_no_book", stillNoBook)
                putExtra("key_can_skip", canSkip)
            }
        }
    }
}
