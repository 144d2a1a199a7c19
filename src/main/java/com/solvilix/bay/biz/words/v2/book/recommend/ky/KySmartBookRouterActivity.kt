/*
 * Shows a loading screen and routes the user to the next screen. It is opened only through the
 * intent from createIntent, and only for tags in the experiment group. onCreate shows
 * RouterLoading and then runs route in lifecycleScope. route joins the A/B group, fetches the
 * recommended questions for the tag and tries to build a smart plan from them. If a plan is built
 * it opens the selection screen; otherwise it opens the questionnaire, version 1 or 2. It then
 * finishes itself.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivity
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaClient
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class KySmartBookRouterActivity : WgActivity() {

    companion object launcher {

        private const val KEY_USE_V2 = "key_use_v2"

        fun createIntent(
            context: Context,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            fromResident: Boolean,
            fromCustomPgBook: Boolean,
            useV2: Boolean
        ): Intent? {
            // Returns null for tags outside the experiment group, so callers must handle a null
            // intent and open another screen themselves.
            if (!KySmartBookAb.isExperimentGroup(tagId)) return null
            return Intent(context, KySmartBookRouterActivity::class.java).apply {
                putExtra("key_tag_id", tagId)
                putExtra("key_tag_name", tagName)
                putExtra("key_still_no_book", stillNoBook)
                putExtra("key_from_resident", fromResident)
                putExtra("key_from_custom_pg_book", fromCustomPgBook)
                // route reads this flag back with a default of true, so an intent without it falls
                // back to the V2 questionnaire.
                putExtra(KEY_USE_V2, useV2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this)
        composeView.setContent { RouterLoading() }
        setContentView(composeView)
        setupStatusBar(ThemeUtils.isDarkMode())

        // A missing tag id becomes an empty string, and that string is still sent to the fetch.
        val tagId = intent.getStringExtra("key_tag_id").orEmpty()
        // lifecycleScope cancels route when the activity is destroyed, so no screen is started
        // after that.
        lifecycleScope.launch {
            route(tagId)
        }
    }

    private suspend fun route(tagId: String) {
        // The group is tracked only when one is returned; a null group skips tracking but routing
        // still goes on.
        val groupName = KySmartBookAb.joinAndFetchGroup(applicationContext)
        if (groupName != null) {
            WordsBookTracker.trackAbtestEnter(groupName)
        }
        // Any failure other than cancellation turns into null data, which goes on to toPlan.
        // Cancellation is rethrown so the coroutine stops. On the plan path, canSkip is the
        // opposite of fromResident: a launch from resident cannot skip.
        val data = runCatching { MelroRiaClient.getInstance(this).fetchRecommendQuestions(tagId).awaitFirst() }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
        // Without a smart plan, fall back to the recommendation questionnaire.
        val target: Intent = KySmartBookPlanBuilder.toPlan(data)?.let { plan ->
            KySmartBookSelectionActivity.createIntent(
                context = this,
                plan = plan,
                tagId = tagId,
                tagName = intent.getStringExtra("key_tag_name").orEmpty(),
                stillNoBook = intent.getBooleanExtra("key_still_no_book", false),
                canSkip = !intent.getBooleanExtra("key_from_resident", false)
            ).also { selectionIntent ->
                intent.getStringExtra("from")?.let { selectionIntent.putExtra("from", it) }
            }
        } ?: run {
            // The extras are read again here because the plan branch read them only inside its own
            // lambda.
            val fallbackTagId = intent.getStringExtra("key_tag_id").orEmpty()
            val tagName = intent.getStringExtra("key_tag_name").orEmpty()
            val stillNoBook = intent.getBooleanExtra("key_still_no_book", false)
            val fromResident = intent.getBooleanExtra("key_from_resident", false)
            val fromCustomPgBook = intent.getBooleanExtra("key_from_custom_pg_book", false)
            if (intent.getBooleanExtra(KEY_USE_V2, true)) {
                RecommendQuestionActivityV2.newIntent(this, fallbackTagId, tagName, stillNoBook, fromResident, fromCustomPgBook)
            } else {
                RecommendQuestionActivity.createIntent(this, fallbackTagId, tagName, stillNoBook, fromResident, fromCustomPgBook)
            }
        }
        // Whichever branch ran, only one screen is started.
        startActivity(target)
        // finish takes the router off the back stack, so pressing back does not return to this
        // loading screen.
        finish()
    }
}
