/*
 * Runs the core startup sequence: account utilities first get the raw context and the flavor. Then
 * the shared libraries are bound to the Application, the uncaught-exception handler and
 * BroadcastCompat's fix are installed, and the cookie bridge and a logging callback are
 * registered. Every step after the account setup uses the application context.
 */
package app.init2

import account.AccountUtils
import android.app.Application
import android.content.Context
import app.compat.BroadcastCompat
import app.compat.UncaughtHandler
import callback.CallbackRegistry
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.cookiestore.PersistentCookieStore
import com.solvilix.biz.common.CommonInit
import com.solvilix.biz.common.utils.StorageUtils
import com.solvilix.lib.shield.Shield
import logging.Logger
import initializer.ModuleInitializer
import tracking.cookie.CookieEntry

/**
 * 核心 Application 初始化。
 */
class AppInitializer(private val flavor: String) : ModuleInitializer {

    override fun init(context: Context) {
        AccountUtils.init(context)
        AccountUtils.setFlavor(flavor)
        val app = context.applicationContext as Application
        StorageUtils.init(app)
        CommonInit.init(app)
        Shield.init(app)
        AndroidAppHolder.init(app)
        UncaughtHandler.install()
        BroadcastCompat.applyFix(app)
        // The provider copies the persisted cookies into name/value entries each time it is
        // invoked, returning an empty list when the store yields null.
        AccountUtils.setCookieProvider {
            val entries = ArrayList<CookieEntry>()
            PersistentCookieStore.getIntance(app).cookies?.forEach {
                entries.add(CookieEntry(it.name(), it.value()))
            }
            entries
        }
        CallbackRegistry.register { _, _ ->
            Logger.setEnabled(true)
        }
    }
}
