/*
 * Sends the user either to the primary smart-book question screen or to a fallback questionnaire,
 * then closes itself. Callers build the launch intent with createIntent, which returns null when
 * PrimarySmartBookAb.isEnabled rejects the tag, or with createFallbackIntent, which carries a
 * ready-made fallback. onCreate shows a loading screen and starts routeToTarget in the lifecycle
 * scope. routeToTarget calls PrimarySmartBookAb.joinAndFetchGroup, fetches recommend questions for
 * the tag and turns them into a plan with PrimarySmartBookMapper.buildPlan. A non-null plan opens
 * PrimarySmartBookSelectionActivity; a null plan opens the fallback.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivity
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaClient
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyHeroBackground
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyLoadingIndicator
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.awaitFirst
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PrimarySmartBookRouterActivity : WgActivity() {

    companion object factory {

        /**
         * Returns null when PrimarySmartBookAb.isEnabled is false for the tag, so callers must
         * open their own screen in that case.
         */
        fun createIntent(
            context: Context,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            fromResident: Boolean,
            fromCustomPgBook: Boolean,
            useV2: Boolean,
        ): Intent? {
            if (!PrimarySmartBookAb.isEnabled(tagId)) return null
            return Intent(context, PrimarySmartBookRouterActivity::class.java).apply {
                putExtra("key_tag_id", tagId)
                putExtra("key_tag_name", tagName)
                putExtra("key_still_no_book", stillNoBook)
                putExtra("key_from_resident", fromResident)
                putExtra("key_from_custom_pg_book", fromCustomPgBook)
                putExtra("key_use_v2", useV2)
            }
        }

        /**
         * Never returns null, and stores fallbackIntent so that routeToTarget opens it unchanged
         * when no plan can be built; key_from_custom_pg_book is not written here.
         */
        fun createFallbackIntent(
            context: Context,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            fallbackIntent: Intent,
        ): Intent {
            return Intent(context, PrimarySmartBookRouterActivity::class.java).apply {
                putExtra("key_tag_id", tagId)
                putExtra("key_tag_name", tagName)
                putExtra("key_still_no_book", stillNoBook)
                putExtra("key_from_resident", false)
                putExtra("key_use_v2", true)
                putExtra("key_fallback_intent", fallbackIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(this).apply {
            setContent { RouterLoading() }
        }
        setContentView(composeView)
        setupStatusBar(ThemeUtils.isDarkMode())

        // A missing tag id becomes an empty string, and that empty string is still used for the
        // question request.
        val tagId = intent.getStringExtra("key_tag_id") ?: ""
        // Routing runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // it finishes, and in that case nothing is started.
        lifecycleScope.launch {
            routeToTarget(tagId)
        }
    }

    private suspend fun routeToTarget(tagId: String) {
        // The group call is awaited before the question request, so the two steps always run in
        // this order.
        PrimarySmartBookAb.joinAndFetchGroup(applicationContext)

        // Any request failure other than cancellation becomes null data and reaches buildPlan as
        // null, so it never escapes the coroutine.
        val data = runCatching {
            MelroRiaClient.getInstance(this)
                .fetchRecommendQuestions(tagId)
                .awaitFirst()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        val plan = PrimarySmartBookMapper.buildPlan(data)

        val target = if (plan != null) {
            val stillNoBook = intent.getBooleanExtra("key_still_no_book", false)
            PrimarySmartBookSelectionActivity.createIntent(
                context = this,
                plan = plan,
                tagId = tagId,
                tagName = intent.getStringExtra("key_tag_name") ?: "",
                stillNoBook = stillNoBook,
                canSkip = !intent.getBooleanExtra("key_from_resident", false),
            ).apply {
                // Forwards the caller's "from" extra, if there is one, to the selection screen.
                intent.getStringExtra("from")?.let { putExtra("from", it) }
            }
        } else {
            // A fallback intent supplied by the caller takes priority; otherwise one is rebuilt
            // from this activity's own extras.
            intent.getParcelableExtra<Intent>("key_fallback_intent") ?: buildFallbackIntent()
        }

        startActivity(target)
        // The router finishes right after starting the target, so it does not stay in the back
        // stack.
        finish()
    }

    private fun buildFallbackIntent(): Intent {
        val tagId = intent.getStringExtra("key_tag_id") ?: ""
        val tagName = intent.getStringExtra("key_tag_name") ?: ""
        val stillNoBook = intent.getBooleanExtra("key_still_no_book", false)
        val fromResident = intent.getBooleanExtra("key_from_resident", false)
        val fromCustomPgBook = intent.getBooleanExtra("key_from_custom_pg_book", false)
        // key_use_v2 defaults to true, so an intent that lacks this extra falls back to
        // RecommendQuestionActivityV2.
        val useV2 = intent.getBooleanExtra("key_use_v2", true)

        return if (useV2) {
            RecommendQuestionActivityV2.newIntent(
                context = this,
                tagId = tagId,
                tagName = tagName,
                stillNoBook = stillNoBook,
                fromResident = fromResident,
                fromCustomPgBook = fromCustomPgBook,
            )
        } else {
            // For example, with key_use_v2=false and key_from_custom_pg_book=true, the legacy
            // screen receives fromCustomPg=true.
            RecommendQuestionActivity.createIntent(
                context = this,
                tagId = tagId,
                tagName = tagName,
                stillNoBook = stillNoBook,
                fromResident = fromResident,
                fromCustomPg = fromCustomPgBook,
            )
        }
    }
}

@Composable
private fun RouterLoading() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(KyPalette.canvas),
        contentAlignment = Alignment.Center,
    ) {
        KyHeroBackground(modifier = Modifier.align(Alignment.Center))
        KyLoadingIndicator()
    }
}
