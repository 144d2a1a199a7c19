/*
 * Declares the home screen's HTTP endpoints as suspend calls that Retrofit turns into requests.
 * They cover the profile, popups, home features, user status, survey, target college and major,
 * deskmate, benefits, check-in and word-book learning. Methods without a return type send the
 * request and ignore any response body. The word-learning calls name a book through the book_id
 * path segment, so callers must already hold that id.
 */
package com.solvilix.kaoyan.home.api

import com.solvilix.kaoyan.home.main.WordReviewGroupResponse
import com.solvilix.kaoyan.home.main.WordReviewResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {

    @GET("/pg-app/profile")
    suspend fun fetchProfile(): ProfileResponse

    @GET("/pg-app/popup")
    suspend fun fetchPopup(): PopupResponse

    /**
     * The click and view reports use the same resource with PUT; only the click report adds the
     * /click segment, and each request takes its payload as a JSON body.
     */
    @PUT("/pg-app/popup/click")
    suspend fun recordPopupClick(@Body payload: PopupClickRequest)

    @PUT("/pg-app/popup")
    suspend fun recordPopupView(@Body payload: PopupViewRequest)

    @GET("/pg-app/home/features")
    suspend fun fetchHomeFeatures(
        @retrofit2.http.Query("exam_stage") examStage: String
    ): HomeFeaturesResponse

    @GET("/pg-app/home/user-status")
    suspend fun fetchUserStatus(): UserStatusResponse

    @GET("/pg-app/home/survey")
    suspend fun fetchHomeSurvey(): HomeSurveyConfig

    @GET("/intelli/major-picking/target-college-major")
    suspend fun fetchTargetCollegeMajor(): TargetCollegeMajorResponse

    /**
     * Paged list: page picks the page and ipp sets how many items it holds.
     */
    @GET("/deskmate/user_applications")
    suspend fun fetchDeskmateApplications(
        @retrofit2.http.Query("page") page: Int,
        @retrofit2.http.Query("ipp") itemsPerPage: Int
    ): DeskmateApplicationsResponse

    @GET("/deskmate/user_deskmate_plans/status")
    suspend fun fetchDeskmateStatus(): DeskmateStatusResponse

    @GET("/benefit-center/postgraduate-paid-statuses")
    suspend fun fetchBenefitStatuses(): BenefitStatusResponse

    @GET("/uc/checkin")
    suspend fun fetchCheckinStatus(): CheckinResponse

    @GET("/wordsapp/user_material_books/current")
    suspend fun fetchCurrentUserPrileVik(): CurrentUserPrileVikResponse

    @GET("/abtest/userplan")
    suspend fun fetchReviewGroup(
        @retrofit2.http.Query("abtest_id") abtestId: String
    ): WordReviewGroupResponse

    @GET("/wordsapp/user_material_books/{book_id}/learning/words/learning_progress")
    suspend fun fetchReviewProgress(@Path("book_id") bookId: String): WordReviewResponse

    @GET("/wordsapp/user_material_books/{book_id}/learning/statuses")
    suspend fun fetchLearningStatus(@Path("book_id") bookId: String): LearningStatusResponse

    /**
     * When mode is null, Retrofit leaves the mode query parameter out of the URL.
     */
    @GET("/wordsapp/user_material_books/{book_id}/learning/can_init_next_turn")
    suspend fun fetchCanInitNextTurn(
        @Path("book_id") bookId: String,
        @Query("mode") mode: Int?
    ): CanInitNextTurnResponse

    /**
     * Sends a POST with no body; the book id and the optional mode query are the only inputs.
     */
    @POST("/wordsapp/user_material_books/{book_id}/learning/next_turn")
    suspend fun initLearningNextTurn(
        @Path("book_id") bookId: String,
        @Query("mode") mode: Int?
    )
}
