package device

import android.content.Context

object DeviceHelper {
    /**
     * The privacy policy page, on the web host of the services agreement (ServiceUrls).
     */
    @JvmStatic
    fun getPrivacyPolicyUrl(context: Context): String = "https://web.learnapp.example/web/app/privacypolicy"
}
