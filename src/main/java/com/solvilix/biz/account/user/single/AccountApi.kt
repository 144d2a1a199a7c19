/*
 * Wraps the client's sign-in service in suspend calls. Each method sends its request through call,
 * which turns a retrofit HttpException into LoginHttpException carrying the HTTP status code and
 * the exception that ExceptionUtils builds from the response. Most methods return the service's
 * reply as it is. queryAccount sorts its token into bound or not bound, and bindAccount joins
 * cookies into one header value. resetSession clears the persistent cookie store of the client's
 * context.
 */
package com.solvilix.biz.account.user.single

import com.solvilix.base.http.cookiestore.PersistentCookieStore
import com.solvilix.base.http.cookiestore.SBCookie
import com.solvilix.base.http.resp.v3.ExceptionUtils
import com.solvilix.biz.account.user.data.api.JVerifyAccountRequest
import com.solvilix.biz.account.user.http.auth.model.Token
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import com.solvilix.biz.account.user.sdk.v3bay.UserV3
import http.HttpClient
import retrofit2.HttpException

/**
 * The sign-in screens' account calls. A failed HTTP call is thrown as [LoginHttpException] with the server's
 * error body.
 */
class AccountApi(private val client: HttpClient) {

    /**
     * The outcome of queryAccount. Because the class is sealed, a when over it needs no else
     * branch.
     */
    sealed class QueryResult {
        /** No account is bound to the social identity yet. */
        object NotBound : QueryResult()

        /** An account is bound; the token signs in with it. */
        class Bound(val token: Token) : QueryResult()
    }

    /**
     * A custom getter, so every use reads client.service at that moment instead of a value
     * captured at construction.
     */
    private val service get() = client.service

    /**
     * Only HttpException is converted. Other failures, including CancellationException, pass
     * through unchanged, so coroutine cancellation still ends the caller.
     */
    private suspend fun <T> call(block: suspend () -> T): T = try {
        block()
    } catch (e: HttpException) {
        throw LoginHttpException(e.code(), ExceptionUtils.createRespException(e))
    }

    /** Drops the session cookies, so that the next call signs in afresh. */
    fun resetSession() {
        PersistentCookieStore.getIntance(client.context).removeAll()
    }

    suspend fun getUserDetail(): UserDetail = call { service.getUserDetail() }

    suspend fun loginWithPassword(username: String, password: String): UserV3 =
        call { service.loginWithPassword(username, password) }

    suspend fun loginWithSms(phone: String, code: String): UserV3 = call { service.loginWithSms(phone, code) }

    /**
     * The reply is dropped: only a failure matters, and it arrives as LoginHttpException.
     */
    suspend fun sendSms(phone: String) {
        call { service.sendSms(phone) }
    }

    suspend fun verifySmsCode(phone: String, code: String): Token = call { service.verifySmsCode(phone, code) }

    suspend fun createJVerifyAccount(request: JVerifyAccountRequest): UserV3 =
        call { service.createJVerifyAccount(request) }

    suspend fun bindJVerifyAccount(request: JVerifyAccountRequest) {
        call { service.bindJVerifyAccount(request) }
    }

    suspend fun bindPhone(phone: String, code: String) {
        call { service.bindPhone(phone, code) }
    }

    suspend fun rebindPhone(phone: String, token: String?) {
        // A null token reaches the service as the empty string.
        call { service.rebindPhone(phone, token.orEmpty()) }
    }

    suspend fun queryAccount(appName: String, authToken: String): QueryResult {
        val token = call { service.queryAccount(appName, authToken) }
        // A reply whose token field is null or empty means no account is bound. For example, token
        // "" gives NotBound, while any non-empty token gives Bound with the whole Token object.
        return if (token.token.isNullOrEmpty()) QueryResult.NotBound else QueryResult.Bound(token)
    }

    suspend fun createAccount(appName: String, token: String) {
        call { service.createAccount(appName, token) }
    }

    suspend fun bindAccount(appName: String, token: String, cookies: List<SBCookie>) {
        // Builds a Cookie-header style value. For example, cookies a=1 and b=2 give "a=1; b=2",
        // and an empty list gives "".
        val header = cookies.joinToString("; ") { it.name() + "=" + it.value() }
        call { service.bindAccount(appName, token, header) }
    }

    suspend fun queryUserDetail(providerUserId: String): HttpClient.DeactivationDetail =
        call { service.queryUserDetail(providerUserId) }

    suspend fun queryCheckinDaysNum(providerUserId: String): HttpClient.CheckinDays =
        call { service.queryCheckinDaysNum(providerUserId) }
}
