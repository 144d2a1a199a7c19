/*
 * Declares the Retrofit endpoints for exam preparation: CET papers and their sections, video
 * courses, multimedia and skill courses, progress uploads, and lecture sheets. Each method returns
 * an RxJava 1 Observable, and the request runs when it is subscribed to. @Query values are added
 * to the URL, @Path values fill the matching placeholder, and @Body objects are serialized by the
 * converter the Retrofit instance is built with.
 */
package com.solvilix.biz.exam.plan.common.api

import com.google.gson.JsonElement
import com.solvilix.biz.exam.plan.common.api.model.LectureSheetWrapper
import com.solvilix.biz.exam.plan.common.api.model.ListenSection
import com.solvilix.biz.exam.plan.common.api.model.MediaCourse
import com.solvilix.biz.exam.plan.common.api.model.PaperListWrapper
import com.solvilix.biz.exam.plan.common.api.model.PaperSectionWrapper
import com.solvilix.biz.exam.plan.common.api.model.PaperSets
import com.solvilix.biz.exam.plan.common.api.model.Progress
import com.solvilix.biz.exam.plan.common.api.model.SkillCourseNextPart
import com.solvilix.biz.exam.plan.common.api.model.SkillCoursePart
import com.solvilix.biz.exam.plan.common.api.model.SkillCourseResult
import com.solvilix.biz.exam.plan.common.api.model.SkillPartProgress
import com.solvilix.biz.exam.plan.common.api.model.SkillVideo
import com.solvilix.biz.exam.plan.common.api.model.VideoCourseListWrapper
import com.solvilix.biz.exam.plan.common.api.model.VideoMetaData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface ExamPlanApi {

    /**
     * The papers in a set are listed by passing a PaperSets entry's id to
     * fetchCetPaperListWrapper.
     */
    @GET("preparation/cet_authentic_papers/paper_sets/")
    fun fetchCetPaperSets(@Query("plan_id") planId: String): Observable<PaperSets>

    @GET("preparation/cet_authentic_papers/papers/")
    fun fetchCetPaperListWrapper(@Query("paper_set_id") paperSetId: String): Observable<PaperListWrapper>

    /**
     * The id is put in the URL path. A value that contains "/" is percent-encoded unless the
     * annotation sets encoded.
     */
    @GET("preparation/cet_authentic_papers/papers/{id}/")
    fun fetchPaperSectionWrapper(@Path("id") id: String): Observable<PaperSectionWrapper>

    @GET("preparation/cet_authentic_papers/listening_sections/{id}/")
    fun fetchListeningSection(@Path("id") id: String): Observable<ListenSection>

    /**
     * level is sent as a decimal number, for example level=4.
     */
    @GET("preparation/cet_authentic_papers/video_courses/")
    fun fetchVideoCourses(@Query("level") level: Int): Observable<VideoCourseListWrapper>

    @GET("preparation/cet_authentic_papers/video_courses/{id}/")
    fun fetchVideoMetaData(@Path("id") id: String): Observable<VideoMetaData>

    /**
     * This path has no trailing slash, unlike the CET paper paths above, so the server must accept
     * that URL form.
     */
    @GET("preparation/multimedia_course/courses/{id}")
    fun fetchMediaCourse(
            @Path("id") id: String,
            @Query("plan_id") planId: String,
    ): Observable<MediaCourse>

    /**
     * Paths that start with "/" resolve against the host root and drop any path part of the base
     * URL, unlike the relative paths above.
     */
    @GET("/preparation/skill_courses/{skill_course_id}/video")
    fun fetchSkillVideo(@Path("skill_course_id") courseId: String): Observable<SkillVideo>

    @GET("/preparation/user_skill_courses/video_progress")
    fun fetchVideoProgress(
            @Query("video_id") videoId: String,
            @Query("plan_id") planId: String,
    ): Observable<Progress>

    /**
     * Shares its URL and query parameters with fetchVideoProgress, so progress written here should
     * come back from that GET.
     */
    @PUT("/preparation/user_skill_courses/video_progress")
    fun uploadVideoProgress(
            @Query("video_id") videoId: String,
            @Query("plan_id") planId: String,
            @Body progress: Progress
    ): Observable<Unit>

    @GET("/preparation/user_skill_course_parts/{user_skill_course_part_id}")
    fun fetchPartStatus(@Path("user_skill_course_part_id") partId: String): Observable<SkillCoursePart>

    /**
     * Returns the part that follows the given one within the plan.
     */
    @GET("/preparation/user_skill_course_parts/jump")
    fun fetchNextPart(
            @Query("plan_id") planId: String,
            @Query("user_skill_course_part_id") partId: String
    ): Observable<SkillCourseNextPart>

    /**
     * The Body's result comes back as a SkillCourseResult.
     */
    @PUT("/preparation/user_skill_course_parts/{user_skill_course_part_id}")
    fun uploadPartStatus(
            @Path("user_skill_course_part_id") partId: String,
            @Body part: SkillPartProgress
    ): Observable<SkillCourseResult>

    @GET("preparation/camp/plans/{plan_id}/lecture_sheet/")
    fun fetchLectureSheet(@Path("plan_id") planId: String): Observable<LectureSheetWrapper>

    /**
     * The body map is sent as a JSON object, and the reply is kept as a raw JsonElement.
     */
    @POST("exam_base/tp_camp/qscore_beat")
    fun uploadQscoreTraceLog(@Body body: Map<String, String>): Observable<JsonElement>
}
