package message

import android.content.Context
import android.content.Intent

/**
 * Hands out the intents of the message screens: the message categories, opened from a given
 * entry point, and the message settings.
 */
interface MessageService {
    fun categoryIntent(context: Context, from: String): Intent

    fun settingsIntent(context: Context): Intent
}
