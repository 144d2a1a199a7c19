/*
 * Wraps a VipApi built from the v3 client of SBClient in a lazily created single instance that
 * exposes three VIP requests as Observables. Callers obtain it through getInstance and subscribe
 * to the returned streams themselves.
 */
package app.vip

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipApi
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipInfo
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipTrialResult
import rx.Observable

/**
 * Each call returns the api's Observable unchanged and adds no handling of its own.
 */
class VipService private constructor(private val api: VipApi) {

    fun fetchVipInfo(): Observable<VipInfo> {
        return api.getVipInfo()
    }

    fun fetchVipStatus(): Observable<VipStatus> {
        return api.getVipStatus()
    }

    /**
     * The module value goes to the api unchanged.
     */
    fun trialVip(module: Int): Observable<VipTrialResult> {
        return api.trialVip(module)
    }

    companion object {
        /**
         * It is created on the first getInstance call and reused afterwards.
         */
        private var instance: VipService? = null

        fun getInstance(context: Context): VipService {
            if (instance == null) {
                // The context is only used on the first call; later calls ignore the context they
                // pass.
                val api = SBClient.getInstanceV3(context).client.create(
                    VipApi::class.java
                )
                instance = VipService(api)
            }
            return instance as VipService
        }
    }
}
