/*
 * Builds a PhonemeApiService by calling create on the client of SBClient's V3 instance, on every
 * call.
 */
package app.phoneme

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.biz.phoneme.api.PhonemeApiService

public object PhonemeServiceProvider {
    public fun createService(context: Context): PhonemeApiService = SBClient.getInstanceV3(context).client.create(PhonemeApiService::class.java)
}
