package com.solvilix.biz.account.user.misc

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solvilix.biz.account.user.single.AccountApi
import com.solvilix.biz.account.user.single.RebindParams
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic

/**
 * Probe the backend for a deactivating (人工注销冷静期) account during rebind.
 *
 * Reads the provider_user_id from a 403 error and fetches the nickname / avatar /
 * checkin days via [AccountApi.queryUserDetail] + [AccountApi.queryCheckinDaysNum].
 *
 * A missing provider_user_id, a failed detail request or a non-deactivating account
 * resolves to `null`; a failed checkin days request resolves to 0 days.
 *
 * Two entry points:
 *  - [probeAsync] — lifecycle-aware async convenience (suspend internally).
 *  - [probeDeactivation] — raw suspending function.
 */
object RebindProbe {

    interface ProbeCallback {
        /**
         * @param params non-null if the probe found a deactivating account; null otherwise.
         * Always invoked on the main thread.
         */
        fun onResult(params: RebindParams?)
    }

    /**
     * Launch a suspending probe on the provided lifecycle-scoped coroutine and pass its
     * result to [ProbeCallback.onResult].
     */
    @JvmStatic
    fun probeAsync(
        owner: LifecycleOwner,
        loginApi: AccountApi,
        throwable: Throwable,
        phone: String?,
        supportSkip: Boolean,
        trackType: String,
        callback: ProbeCallback,
    ) {
        // The coroutine is cancelled with the owner's lifecycle, and the callback is then skipped.
        owner.lifecycleScope.launch {
            val params = probeDeactivation(loginApi, throwable, phone, supportSkip, trackType)
            callback.onResult(params)
        }
    }

    /**
     * Suspending probe. Returns null on failure; only rethrows cancellation.
     */
    suspend fun probeDeactivation(
        loginApi: AccountApi,
        error: Throwable,
        phone: String?,
        supportSkip: Boolean,
        trackType: String,
    ): RebindParams? {
        // Any error other than a 403 carrying provider_user_id ends here with null, before any
        // request is made.
        val providerUserId = ProviderErrorParser.extractProviderUserId(error) ?: return null
        val detail = try {
            loginApi.queryUserDetail(providerUserId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            return null
        }
        // An account that is not deactivating is not a rebind case.
        if (!detail.isDeactivating) return null
        val daysNum = try {
            loginApi.queryCheckinDaysNum(providerUserId).checkinDaysNum
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // A failed count does not drop the probe. The account is still reported, with 0 days.
            0
        }
        return RebindParams(
            providerUserId = providerUserId,
            nickname = detail.nickname,
            avatarUrl = detail.avatarUrl,
            checkinDaysNum = daysNum,
            phone = phone,
            supportSkip = supportSkip,
            trackType = trackType,
        )
    }
}
