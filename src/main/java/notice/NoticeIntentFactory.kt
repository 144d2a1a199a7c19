package notice

import android.content.Context
import android.content.Intent

/**
 * The screen of the app's notification settings, looked up through the component registry.
 */
fun interface NoticeIntentFactory {
    fun createIntent(context: Context): Intent
}
