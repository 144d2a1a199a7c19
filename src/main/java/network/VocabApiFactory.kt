package network

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.kaoyan.search.api.VocabSearchApi

/**
 * The word search's API on the app's HTTP client.
 */
object VocabApiFactory {

    fun create(context: Context): VocabSearchApi =
        SBClient.getInstanceV3(context).client.create(VocabSearchApi::class.java)
}
