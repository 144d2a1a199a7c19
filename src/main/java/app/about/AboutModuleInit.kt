/*
 * Passes the app name, slogan and icon URL supplied at construction to
 * AboutConfigProvider.configure each time init runs.
 */
package app.about

import android.content.Context
import initializer.ModuleInitializer
import com.solvilix.biz.app.sdk.about.AboutConfigProvider

/**
 * 封装 [AboutConfigProvider.configure] 的初始化调用。
 */
class AboutModuleInit(
    private val appName: String,
    private val appSlogan: String,
    private val appIconUrl: String,
) : ModuleInitializer {

    override fun init(context: Context) {
        AboutConfigProvider.configure(appName, appSlogan, appIconUrl)
    }
}
