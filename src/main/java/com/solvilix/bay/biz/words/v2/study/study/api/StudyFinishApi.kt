/*
 * Declares Retrofit GET endpoints that return RxJava 1 Observables for a day's study statistics
 * and two check-in reward previews, plus the data classes their response bodies are mapped into.
 * DailyStudyData groups new-word counts, review counts, weekly check-in logs and note counts;
 * CheckinReward pairs day counts with a list of Reward entries.
 */
package com.solvilix.bay.biz.words.v2.study.study.api

import com.solvilix.bay.biz.words.api.ApiModel
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface StudyFinishApi {

    @GET("/wordsapp/learning_statistics/daily")
    fun getDailyStudyData(@Query("date") date: String?): Observable<DailyStudyData>

    /**
     * Both reward preview endpoints share the CheckinReward response type.
     */
    @GET("/wordsutils/continuous_checkin_reward/preview")
    fun getContinuousCheckinReward(): Observable<CheckinReward>

    @GET("/wordsutils/checkin_reward/preview")
    fun getCheckinReward(): Observable<CheckinReward>

    /**
     * The nested sections are nullable, so callers must null-check each one before reading its
     * counts.
     */
    data class DailyStudyData(
        val date: String,
        val newWordsClassification: NewWordsClassification?,
        val reviewClassification: ReviewClassification?,
        val weeklyCheckingLogs: List<WeeklyCheckingLog>,
        val vocabNoteStatistics: VocabNoteStatistics?
    ): ApiModel()

    data class ReviewClassification(
        val reviewACount: Int,
        val reviewBCount: Int,
        val reviewCCount: Int
    ): ApiModel()

    data class NewWordsClassification(
        val newCount: Int,
        val newKnowCount: Int
    ): ApiModel()

    /**
     * Reading a day's usedTime takes two null checks, first on tasks and then on bdc.
     */
    data class WeeklyCheckingLog(
        val date: String,
        val tasks: Tasks?
    ): ApiModel()

    data class Tasks(
        val bdc: BdcTask?
    ): ApiModel()

    data class BdcTask(
        val usedTime: Int
    ): ApiModel()

    data class VocabNoteStatistics(
        val collectCount: Int,
        val createCount: Int
    ): ApiModel()

    data class CheckinReward(
        val checkinDays: Int,
        val nextCheckinDays: Int,
        val rewards: List<Reward>
    ): ApiModel()

    data class Reward(
        val type: Int,
        val rule: Int,
        val amount: Int,
        val description: String,
        val image: String,
        val title: String
    ): ApiModel()
}
