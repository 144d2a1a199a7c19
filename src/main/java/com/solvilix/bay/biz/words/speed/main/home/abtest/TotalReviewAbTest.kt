/*
 * Caches the bcemxe bar group for one user in volatile fields and answers without blocking. Each
 * subscription to update resets the cache to NoBar and disabled for the current user. It then
 * fetches the plan with a one-second timeout, mapping "Bar" to Bar and anything else, errors and
 * timeouts included, to NoBar. A result is stored only if it belongs to the newest request and the
 * same user.
 */
package com.solvilix.bay.biz.words.speed.main.home.abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import com.solvilix.lib.abtest.api.AbTestClient
import rx.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

object TotalReviewAbTest {
  private const val GROUP_NO_BAR = "NoBar"
  private const val GROUP_SHOW_BAR = "Bar"
  private const val PLAN_BCEMXE = "bcemxe"

  @Volatile private var enabled: Boolean = false
  @Volatile private var bucket: String = GROUP_NO_BAR
  @Volatile private var cachedUserKey: String? = null
  /**
   * Each subscription takes a new id, so an older request that finishes later sees a newer id and
   * drops its result.
   */
  private val requestCounter: AtomicLong = AtomicLong()

  /** 非阻塞：未拿到确定值之前一律按 NoBar */
  @JvmStatic
  fun getGroup(context: Context): String {
    if (cachedUserKey == UserUtils.getUserId(context)) return bucket
    return GROUP_NO_BAR
  }

  @JvmStatic
  fun isEnabledFor(context: Context): Boolean {
    return enabled && cachedUserKey == UserUtils.getUserId(context)
  }

  /** 拉取实验 bcemxe 的分组；出错时按 NoBar，仅当仍是同一用户的最新请求时才生效。 */
  @JvmStatic
  fun update(context: Context): Observable<String> {
    return Observable.defer { doUpdate(context) }
  }

  private fun doUpdate(context: Context): Observable<String> {
    val requestId = requestCounter.incrementAndGet()
    val requestedUser = UserUtils.getUserId(context)
    // Because the user and a reset bucket are written before the fetch, getGroup answers NoBar for
    // this user until a result lands.
    cachedUserKey = requestedUser
    bucket = GROUP_NO_BAR
    enabled = false

    return AbTestClient.getInstance(context)
        .fetchPlan(PLAN_BCEMXE)
        .timeout(1L, TimeUnit.SECONDS)
        .map { plan -> if ("Bar" == plan?.userTestPlan) GROUP_SHOW_BAR else GROUP_NO_BAR }
        .onErrorReturn { GROUP_NO_BAR }
        .doOnNext { group ->
          if (requestId != requestCounter.get() ||
              requestedUser != UserUtils.getUserId(context) ||
              cachedUserKey != requestedUser) {
            return@doOnNext
          }
          bucket = group
          enabled = true
        }
  }

}
