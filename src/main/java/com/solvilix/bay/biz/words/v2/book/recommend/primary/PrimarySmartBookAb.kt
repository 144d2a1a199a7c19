/*
 * Joins a fixed A/B test plan and reads back the user's group. It also decides whether a group
 * string turns the feature on. When fetching fails for any reason or times out, the result is
 * null, and isEnabled treats null as disabled.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.content.Context
import com.solvilix.bay.biz.words.v2.book.recommend.ky.awaitFirst
import com.solvilix.lib.abtest.api.AbTestClient
import kotlinx.coroutines.withTimeoutOrNull

internal object PrimarySmartBookAb {

    private const val PLAN_CODE = "cnthg"

    /**
     * Only an exact match enables the feature, so null or any other group returns false.
     */
    fun isEnabled(group: String?): Boolean {
        return group == "wbqei"
    }

    suspend fun joinAndFetchGroup(context: Context): String? {
        // The limit is 1500 milliseconds. After that, withTimeoutOrNull gives up and returns null.
        return withTimeoutOrNull(1500) {
            runCatching {
                    val tp =
                        AbTestClient.getInstance(context)
                            .fetchAbTestPlan(PLAN_CODE)
                            .awaitFirst()
                    tp.userTestPlan
                }
                .getOrNull()
        }
    }
}
