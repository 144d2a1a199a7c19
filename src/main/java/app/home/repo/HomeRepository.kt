/*
 * Suspend facade over a HomeApi service built from the shared SBClient v3 client. Every method
 * forwards straight to the matching API call, so any exception from the API reaches the caller
 * unchanged. Callers share one instance through getInstance, which creates it lazily with
 * double-checked locking. Only two methods fix an argument: fetchReviewGroup passes a constant,
 * and fetchHomeFeatures defaults kind to WRITTEN_EXAM.
 */
package app.home.repo

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.kaoyan.home.api.BenefitStatusResponse
import com.solvilix.kaoyan.home.api.CanInitNextTurnResponse
import com.solvilix.kaoyan.home.api.CheckinResponse
import com.solvilix.kaoyan.home.api.CurrentUserPrileVikResponse
import com.solvilix.kaoyan.home.api.DeskmateApplicationsResponse
import com.solvilix.kaoyan.home.api.DeskmateStatusResponse
import com.solvilix.kaoyan.home.api.HomeApi
import com.solvilix.kaoyan.home.api.HomeFeaturesResponse
import com.solvilix.kaoyan.home.api.HomeSurveyConfig
import com.solvilix.kaoyan.home.api.LearningStatusResponse
import com.solvilix.kaoyan.home.api.PopupClickRequest
import com.solvilix.kaoyan.home.api.PopupResponse
import com.solvilix.kaoyan.home.api.PopupViewRequest
import com.solvilix.kaoyan.home.api.ProfileResponse
import com.solvilix.kaoyan.home.api.TargetCollegeMajorResponse
import com.solvilix.kaoyan.home.api.UserStatusResponse
import com.solvilix.kaoyan.home.main.WordReviewGroupResponse
import com.solvilix.kaoyan.home.main.WordReviewResponse

/**
 * The private constructor forces creation through getInstance, so all callers share one HomeApi
 * proxy.
 */
class HomeRepository private constructor(private val api: HomeApi) {

    /**
     * version may be null and is passed through as it is.
     */
    suspend fun fetchCanInitNextTurn(
        kind: String,
        version: Int?
    ): CanInitNextTurnResponse = api.fetchCanInitNextTurn(kind, version)

    suspend fun fetchProfile(): ProfileResponse = api.fetchProfile()

    suspend fun fetchCheckinStatus(): CheckinResponse = api.fetchCheckinStatus()

    suspend fun fetchReviewProgress(
        kind: String
    ): WordReviewResponse = api.fetchReviewProgress(kind)

    /**
     * Always sends the same fixed group argument, so callers cannot request another group.
     */
    suspend fun fetchReviewGroup(): WordReviewGroupResponse = api.fetchReviewGroup("bcemxe")

    suspend fun fetchUserStatus(): UserStatusResponse = api.fetchUserStatus()

    suspend fun fetchTargetCollegeMajor(): TargetCollegeMajorResponse = api.fetchTargetCollegeMajor()

    suspend fun fetchLearningStatus(kind: String): LearningStatusResponse = api.fetchLearningStatus(kind)

    suspend fun fetchHomeSurvey(): HomeSurveyConfig = api.fetchHomeSurvey()

    suspend fun fetchBenefitStatuses(): BenefitStatusResponse = api.fetchBenefitStatuses()

    suspend fun fetchCurrentUserPrileVik(): CurrentUserPrileVikResponse = api.fetchCurrentUserPrileVik()

    suspend fun fetchDeskmateStatus(): DeskmateStatusResponse = api.fetchDeskmateStatus()

    /**
     * page and size are forwarded without any range check.
     */
    suspend fun fetchDeskmateApplications(page: Int, size: Int): DeskmateApplicationsResponse = api.fetchDeskmateApplications(page, size)

    suspend fun fetchPopup(): PopupResponse = api.fetchPopup()

    suspend fun fetchHomeFeatures(kind: String = "WRITTEN_EXAM"): HomeFeaturesResponse = api.fetchHomeFeatures(kind)

    /**
     * Returns nothing, so callers see only whether the call finished or threw.
     */
    suspend fun initLearningNextTurn(kind: String, unitId: Int?) {
        api.initLearningNextTurn(kind, unitId)
    }

    /**
     * The two ids are wrapped into a request body before sending.
     */
    suspend fun recordPopupView(popupId: String, popupType: String) {
        api.recordPopupView(PopupViewRequest(popupId, popupType))
    }

    suspend fun recordPopupClick(popupId: String, popupType: String) {
        api.recordPopupClick(PopupClickRequest(popupId, popupType))
    }

    companion object {

        /**
         * Volatile lets the first, unlocked read in getInstance see a fully built repository.
         */
        @Volatile
        private var instance: HomeRepository? = null

        fun getInstance(context: Context): HomeRepository {
            // Fast path: once set, the instance is returned without taking the lock.
            return instance
                ?: synchronized(this) {
                    // Checked again under the lock so that two threads racing on the first call do
                    // not both build a repository.
                    instance
                        ?: SBClient.getInstanceV3(context).client
                            .create(HomeApi::class.java)
                            .let { api ->
                                HomeRepository(api)
                            }
                            .also { repo ->
                                instance = repo
                            }
                }
        }
    }
}
