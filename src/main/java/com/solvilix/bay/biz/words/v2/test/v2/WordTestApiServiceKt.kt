/*
 * A singleton that exposes word-test requests as suspend functions over a WordTestApiKt instance.
 * That instance is created from the client SBClient.getInstanceV3 returns for the app. Most
 * methods pass their arguments through unchanged and fill in defaults where the caller omits them.
 * The two Flow variants wrap the same single request in a cold flow instead of calling it
 * directly. fetchTestLogs supplies a fixed first argument of its own.
 */
package com.solvilix.bay.biz.words.v2.test.v2

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi.DistractorBody
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi.PhaseWordsResp
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi.TestStatus
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi.TodayWordsResp
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi.VocabDistractors
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt.TestLogsResp
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt.UserPackage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object WordTestApiServiceKt {

  /**
   * Created once, when the object is first accessed, so AndroidAppHolder must already hold the app
   * by then.
   */
  private val api: WordTestApiKt =
    SBClient.getInstanceV3(AndroidAppHolder.getApp()).client.create(WordTestApiKt::class.java)

  suspend fun getUserPackage(
    vendorId: String
  ): UserPackage {
    return api.getUserPackage(vendorId)
  }

  /**
   * A null bookId is passed to the API as is; only the other two parameters get defaults.
   */
  suspend fun fetchPhaseTestStatus(
    bookId: String? = null,
    testType: Int = 1,
    accentType: Int = 2
  ): TestStatus {
    return api.fetchPhaseTestStatus(bookId, testType, accentType)
  }

  suspend fun fetchPhaseTestWords(
    bookId: String,
    testMode: Int,
    collinsEnable: Int,
    audioMode: Int = 1
  ): PhaseWordsResp {
    return api.fetchPhaseTestWords(bookId, testMode, collinsEnable, audioMode)
  }

  /**
   * Building the flow makes no request. The request runs each time the flow is collected, and any
   * failure is thrown to the collector.
   */
  suspend fun fetchPhaseTestWordsFlow(
    bookId: String,
    testMode: Int,
    collinsEnable: Int,
    audioMode: Int = 1
  ): Flow<PhaseWordsResp> {
    return flow { emit(api.fetchPhaseTestWords(bookId, testMode, collinsEnable, audioMode)) }
  }

  suspend fun fetchTodayTestWords(
    bookId: String,
    testMode: Int,
    collinsEnable: Int,
    page: Int,
    audioMode: Int = 1
  ): TodayWordsResp {
    return api.fetchTodayTestWords(bookId, testMode, collinsEnable, page, audioMode)
  }

  /**
   * Same cold-flow wrapping as fetchPhaseTestWordsFlow, with page passed through.
   */
  suspend fun fetchTodayTestWordsFlow(
    bookId: String,
    testMode: Int,
    collinsEnable: Int,
    page: Int,
    audioMode: Int = 1
  ): Flow<TodayWordsResp> {
    return flow {
      emit(
        api.fetchTodayTestWords(
          bookId,
          testMode,
          collinsEnable,
          page,
          audioMode
        )
      )
    }
  }

  suspend fun fetchWordsDistractors(
    body: DistractorBody
  ): VocabDistractors {
    return api.fetchWordsDistractors(body)
  }

  suspend fun fetchTestLogs(page: Int): TestLogsResp {
    // The first argument is always 30; callers choose only the page.
    return api.fetchTestLogs(30, page = page)
  }

  suspend fun fetchTestLogsByDate(
    date: String
  ): TestLogsResp {
    return api.fetchTestLogsByDate(date)
  }

  suspend fun getVipStatus(): VipStatus = api.getVipStatus()

  /**
   * Uses the same defaults as fetchPhaseTestStatus, but bookId is required here.
   */
  suspend fun getTodayTestStatus(
    bookId: String,
    testType: Int = 1,
    accentType: Int = 2
  ): TestStatus {
    return api.getTodayTestStatus(bookId, testType, accentType)
  }
}
