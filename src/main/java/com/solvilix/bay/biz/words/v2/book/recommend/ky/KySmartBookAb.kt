package com.solvilix.bay.biz.words.v2.book.recommend.ky

import android.content.Context
import com.solvilix.lib.abtest.api.AbTestClient
import kotlinx.coroutines.withTimeoutOrNull

object KySmartBookAb {
  private const val JOIN_AB_TEST_ID = "tadtq"
  private const val EXPERIMENT_GROUP = "bbohes"
  private const val AB_TIMEOUT_MS = 1_500L

  /**
   * A null group never matches.
   */
  fun isExperimentGroup(group: String?): Boolean = group == EXPERIMENT_GROUP

  /**
   * Fetches the user's test plan for the smart-book AB test. Returns null on error or timeout.
   */
  suspend fun joinAndFetchGroup(context: Context): String? = withTimeoutOrNull(AB_TIMEOUT_MS) {
    // Any failure becomes null, including the timeout cancelling awaitFirst.
    runCatching {
        AbTestClient.getInstance(context).fetchAbTestPlan(JOIN_AB_TEST_ID).awaitFirst().userTestPlan
      }
      .getOrNull()
  }
}
