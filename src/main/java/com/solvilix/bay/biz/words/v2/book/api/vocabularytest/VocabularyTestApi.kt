/*
 * Declares Retrofit endpoints and Gson-mapped data classes for a vocabulary-size test and a
 * follow-up easy-word prediction. The vocabtestid returned with the word list is carried into the
 * score submissions and the vocabulary-size submission, and a test id keys the easy-word
 * prediction and confirmation calls. Every call suspends except the confirmation, which returns an
 * RxJava Observable of raw JSON. @Keep stops shrinking from renaming these fields, so the
 * serialized names keep matching.
 */
package com.solvilix.bay.biz.words.v2.book.api.vocabularytest

import rx.Observable

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.api.ApiModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VocabularyTestApi {

  /**
   * 词汇量测试：获取测试题目
   */
  @GET("/vocabtest/words_list/")
  suspend fun getVocabTestWords(): VocabTestResponse

  /**
   * Uses the same path as the word fetch but with PUT, sending per-word scores and getting a
   * VocabTestResponse back.
   */
  @PUT("/vocabtest/words_list/")
  suspend fun submitVocabTestAnswer(@Body req: VocabTestSubmitReq): VocabTestResponse

  @PUT("/vocabtest/uservocabsize/")
  suspend fun submitUserVocabSize(@Body req: UserVocabSizeSubmitReq): UserVocabSizeResponse

  /**
   * test_id fills the path segment and book_id becomes a query parameter, so test t1 and book b2
   * request .../vocabtest/t1/prediction?book_id=b2.
   */
  @GET("/vocabassess/easyword/v2/vocabtest/{test_id}/prediction")
  suspend fun getEasyWordPrediction(
    @Path("test_id")
    testId: String,
    @Query("book_id")
    bookId: String,
  ): EasyWordPredictionResponse

  /**
   * Not suspending, so the request is sent only when the caller subscribes to the Observable, and
   * the reply stays untyped JSON.
   */
  @PUT("/vocabassess/easyword/v2/vocabtest/{test_id}/confirmation")
  fun submitEasyWordPrediction(
    @Path("test_id")
    testId: String,
    @Body
    req: EasyWordPredictionSubmitReq,
  ): rx.Observable<JsonElement>

  // 词汇量测试

  @Keep
  data class VocabTestResponse(
    val vocabs: List<VocabData>,
    val vocabtestid: String
  )

  @Keep
  data class VocabData(
    val vocabId: String,
    val word: String,
  )

  @Keep
  data class VocabTestSubmitReq(
    val vocabs: List<VocabScore>,
    val vocabtestid: String
  )

  /**
   * score is sent as a plain Int per vocabId, and no range is checked here.
   */
  @Keep
  data class VocabScore(
    val score: Int,
    val vocabId: String
  )

  @Keep
  data class UserVocabSizeSubmitReq(
    val source: Int,
    val testType: Int,
    val vocabs: List<VocabScore>,
    val vocabtestid: String
  )

  @Keep
  data class UserVocabSizeResponse(
    val createdAt: String,
    val id: String,
    val overRate: Double,
    val shareInfo: String,
    val size: Int,
    val sizeDoc: SizeDoc,
    val testType: Int,
    val updatedAt: String,
    val userId: String,
    val vocabtestid: String
  )

  @Keep
  data class SizeDoc(
    val adUrl: String,
    val app: String,
    val appLevel: String,
    val comment: String,
    val vocabLevel: String,
    val commentTitle: String
  )

  @Keep
  data class EasyWordPredictionResponse(
    val testId: String,
    val vocabs: List<EasyWord>
  )

  @Keep
  data class EasyWord(
    val relation: String,
    val vocabId: String,
    val vocabContent: String
  )

  /**
   * testId goes both into the path and into this body.
   */
  @Keep
  data class EasyWordPredictionSubmitReq(
    val testId: String,
    val bookId: String,
    val vocabs: List<EasyWordVocab>
  ) : ApiModel()

  @Keep
  data class EasyWordVocab(
    val status: Int,
    val vocabId: String
  ) : ApiModel()

  /**
   * Joins the size result with an easy-word count and list, and nothing here ties easyWordNum to
   * the list's size.
   */
  @Keep
  data class VocabularyTestResult(
    val testId: String,
    val size: Int,
    val sizeDoc: SizeDoc,
    val easyWordNum: Int,
    val easyWordList: List<EasyWord>,
  )
}
