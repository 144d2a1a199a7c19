package app.privacy

import com.solvilix.biz.app.sdk.home.user.privacy.PrivacySettings

object PrivacyConfigHolder {

    /**
     * Volatile, so a read on any thread sees the latest assigned reference. It starts as
     * create().
     */
    @Volatile
    private var config: PrivacySettings = PrivacySettings.create()

    fun getConfig() = config
}
