package api

import android.content.Context
import com.solvilix.base.http.SBClient
import retrofit2.Retrofit

/** Makes an API wrapper over the app's v3 HTTP client of [Context]'s application. */
class ApiProvider<T>(private val factory: (Retrofit) -> T) {
    fun create(context: Context): T = factory(SBClient.getInstanceV3(context.applicationContext).client)
}
