package session

import android.content.Context
import com.solvilix.base.http.SBClient
import retrofit2.http.GET

/**
 * The signed-in session as the server reports it: status 0 is valid, 1 logged out and about to
 * expire; exp is the expiry in epoch seconds.
 */
class SessionManager private constructor(private val api: SessionApi) {

    data class Session(val status: Int, val exp: Long)

    interface SessionApi {
        @GET("uc/session")
        suspend fun fetchSession(): Session
    }

    suspend fun fetchSession(): Session = api.fetchSession()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SessionManager =
            SessionManager(SBClient.getInstanceV3(context).client.create(SessionApi::class.java))
    }
}
