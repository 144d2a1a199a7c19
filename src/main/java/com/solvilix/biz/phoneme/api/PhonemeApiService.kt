/*
 * Retrofit declaration of the phoneme course endpoints, all suspend functions that return parsed
 * model objects. Lesson-scoped calls substitute lessonId into the path, and phoneme-scoped calls
 * substitute phonemeId. Two methods post practice scores and study time as JSON maps and return
 * the raw JsonElement. Paths are relative to the Retrofit base URL, except getCurrentUser, whose
 * leading slash resolves against the host root.
 */
package com.solvilix.biz.phoneme.api

import com.google.gson.JsonElement
import com.solvilix.biz.phoneme.data.model.Comparison
import com.solvilix.biz.phoneme.data.model.Exercises
import com.solvilix.biz.phoneme.data.model.GuideModel
import com.solvilix.biz.phoneme.data.model.LessonDetail
import com.solvilix.biz.phoneme.data.model.MinimalPairs
import com.solvilix.biz.phoneme.data.model.PhonemeLearning
import com.solvilix.biz.phoneme.data.model.PhonemePractice
import com.solvilix.biz.phoneme.data.model.PhonemeSummary
import com.solvilix.biz.phoneme.data.model.PracticeSentences
import com.solvilix.biz.phoneme.data.model.PracticeWords
import com.solvilix.biz.phoneme.data.model.Review
import com.solvilix.biz.phoneme.data.model.Units
import userprofile.UserProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PhonemeApiService {

    /**
     * Relative paths without a leading slash are appended to the base URL's path.
     */
    @GET("speak/phoneme/units/")
    suspend fun getUnits(): Units

    @GET("speak/phoneme/lessons/{lessonId}/")
    suspend fun getLesson(@Path("lessonId") lessonId: String): LessonDetail

    @GET("speak/phoneme/lessons/{lessonId}/comparison/")
    suspend fun getComparison(@Path("lessonId") lessonId: String): Comparison

    @GET("speak/phoneme/lessons/{lessonId}/comparison/exercises/")
    suspend fun getExercises(@Path("lessonId") lessonId: String): Exercises

    @GET("speak/phoneme/lessons/{lessonId}/comparison/minimal-pairs/")
    suspend fun getMinimalPairs(@Path("lessonId") lessonId: String): MinimalPairs

    /**
     * getPracticeSentences uses the same path; the two differ only in their default practice_type,
     * 0 here and 1 there, and in the model the response is parsed into.
     */
    @GET("speak/phoneme/lessons/{lessonId}/overall-practice/")
    suspend fun getPracticeWords(
        @Path("lessonId") lessonId: String,
        @Query("practice_type") practiceType: Int = 0,
    ): PracticeWords

    /**
     * Posts a map of named scores as the JSON body, with practice_type as a query parameter, to
     * the same overall-practice path used by the GET calls; the reply is left unparsed.
     */
    @POST("speak/phoneme/lessons/{lessonId}/overall-practice/")
    suspend fun postPracticeScore(
        @Path("lessonId") lessonId: String,
        @Query("practice_type") practiceType: Int,
        @Body body: Map<String, Double>,
    ): com.google.gson.JsonElement

    @GET("speak/phoneme/lessons/guide/")
    suspend fun getGuide(): GuideModel

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path in the base URL.
     */
    @GET("/bayuser/user")
    suspend fun getCurrentUser(): UserProfileResponse

    @GET("speak/phoneme/phonemes/{phonemeId}/summary/")
    suspend fun getPhonemeSummary(@Path("phonemeId") phonemeId: String): PhonemeSummary

    @GET("speak/phoneme/phonemes/{phonemeId}/learning/")
    suspend fun getPhonemeLearning(@Path("phonemeId") phonemeId: String): PhonemeLearning

    @GET("speak/phoneme/phonemes/{phonemeId}/practicing-words/")
    suspend fun getPhonemePractice(@Path("phonemeId") phonemeId: String): PhonemePractice

    @GET("speak/phoneme/lessons/{lessonId}/review/")
    suspend fun getReview(@Path("lessonId") lessonId: String): Review

    @GET("speak/phoneme/lessons/{lessonId}/overall-practice/")
    suspend fun getPracticeSentences(
        @Path("lessonId") lessonId: String,
        @Query("practice_type") practiceType: Int = 1,
    ): PracticeSentences

    /**
     * The integer map is serialized as a JSON object body, and the reply is returned as a raw
     * JsonElement.
     */
    @POST("planet/user/used_time")
    suspend fun postStudyTime(@Body body: Map<String, Int>): com.google.gson.JsonElement
}
