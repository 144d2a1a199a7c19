/*
 * Declares the account server's sign-in, phone binding, social account and check-in calls as
 * Retrofit suspend functions, and builds one service for them when an HttpClient is created.
 * Callers invoke the service methods from a coroutine. Each call returns the parsed body and
 * throws when the request fails. DeactivationDetail and CheckinDays are the bodies of the two
 * lookups by provider user id.
 */
package http

import android.content.Context
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import com.solvilix.biz.account.user.data.api.JVerifyAccountRequest
import com.solvilix.biz.account.user.http.auth.model.Token
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import com.solvilix.biz.account.user.sdk.v3bay.UserV3
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The sign-in calls of the account server, on the v3 client of [SBClient].
 */
class HttpClient(val context: Context) {

    /**
     * Created eagerly in the constructor from the application context, so each HttpClient builds
     * its own service.
     */
    val service: Service = SBClient.getInstanceV3(context.applicationContext).client.create(Service::class.java)

    interface Service {
        @GET("/bayuser/user")
        suspend fun getUserDetail(): UserDetail

        // Form-encoded: the fields travel in the request body as username=...&password=..., not in
        // the URL.
        @FormUrlEncoded
        @POST("/bayuser/login")
        suspend fun loginWithPassword(@Field("username") username: String, @Field("password") password: String): UserV3

        @FormUrlEncoded
        @POST("/bayuser/login/sms")
        suspend fun loginWithSms(@Field("phone") phone: String, @Field("code") code: String): UserV3

        @FormUrlEncoded
        @POST("/bayuser/sms/code")
        suspend fun sendSms(@Field("phone") phone: String): JsonElement

        @FormUrlEncoded
        @POST("/bayuser/sms/verify")
        suspend fun verifySmsCode(@Field("phone") phone: String, @Field("code") code: String): Token

        @POST("/bayuser/login/one_click")
        suspend fun createJVerifyAccount(@Body request: JVerifyAccountRequest): UserV3

        @POST("/bayuser/user/phone/one_click")
        suspend fun bindJVerifyAccount(@Body request: JVerifyAccountRequest): JsonElement

        @FormUrlEncoded
        @POST("/bayuser/user/phone")
        suspend fun bindPhone(@Field("phone") phone: String, @Field("code") code: String): JsonElement

        // A PUT with phone and token changes an already bound number, while the POST above binds
        // one with an SMS code.
        @FormUrlEncoded
        @PUT("/bayuser/user/phone")
        suspend fun rebindPhone(@Field("phone") phone: String, @Field("token") token: String): JsonElement

        @FormUrlEncoded
        @POST("/bayuser/social/{app}/query")
        suspend fun queryAccount(@Path("app") appName: String, @Field("token") authToken: String): Token

        @FormUrlEncoded
        @POST("/bayuser/social/{app}/account")
        suspend fun createAccount(@Path("app") appName: String, @Field("token") token: String): JsonElement

        // The Cookie header comes from the argument, so the caller supplies the cookies this
        // request sends.
        @FormUrlEncoded
        @POST("/bayuser/social/{app}/bind")
        suspend fun bindAccount(
            @Path("app") appName: String,
            @Field("token") token: String,
            @Header("Cookie") cookies: String
        ): JsonElement

        @GET("/bayuser/users/{id}/deactivation")
        suspend fun queryUserDetail(@Path("id") providerUserId: String): DeactivationDetail

        @GET("/checkin/users/{id}/days")
        suspend fun queryCheckinDaysNum(@Path("id") providerUserId: String): CheckinDays
    }

    /** A user whose account is in its deactivation period, as the rebind screen shows it. */
    class DeactivationDetail {
        /**
         * Gson fills these through the no-argument constructor, so a field absent from the reply
         * keeps its default: an empty nickname, a null avatar and not deactivating.
         */
        var nickname: String = ""
        @com.google.gson.annotations.SerializedName("avatar_url")
        var avatarUrl: String? = null
        @com.google.gson.annotations.SerializedName("is_deactivating")
        var isDeactivating: Boolean = false
    }

    class CheckinDays {
        /**
         * Stays 0 when the reply has no checkin_days_num.
         */
        @com.google.gson.annotations.SerializedName("checkin_days_num")
        var checkinDaysNum: Int = 0
    }
}
