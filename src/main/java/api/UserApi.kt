package api

import com.solvilix.biz.broadcast.common.api.BayUserApi
import com.solvilix.biz.broadcast.common.api.model.BayUser
import rx.Observable

/** The signed-in user's account details, with the accounts bound to it. */
class UserApi(private val service: BayUserApi) {
    fun userFlow(): Observable<BayUser> = service.fetchBayUser()

    companion object {
        val provider = ApiProvider { UserApi(it.create(BayUserApi::class.java)) }
    }
}
