/*
 * Default MessageService that builds intents for the message center and settings screens. The
 * message center intent carries the caller's origin and the category flag held by this instance.
 */
package app.registry

import android.content.Context
import android.content.Intent
import com.solvilix.biz.message.center.MessageCenterActivity
import com.solvilix.biz.message.settings.MessageSettingsActivity
import message.MessageService

/** 默认的消息服务实现 - MessageService */
class MessageIntentProvider : MessageService {

    /**
     * Stays true until setCategoryFlag is called. Each categoryIntent reads the current value, so
     * intents built earlier keep the old value.
     */
    private var categoryFlag: Boolean = true

    override fun categoryIntent(context: Context, from: String): Intent {
        return Intent(context, MessageCenterActivity::class.java)
            .putExtra("INTENT_KEY_FROM", from)
            .putExtra("INTENT_KEY_CATEGORY_FLAG", categoryFlag)
    }

    override fun settingsIntent(context: Context): Intent {
        return MessageSettingsActivity.createIntent(context)
    }

    fun setCategoryFlag(flag: Boolean) {
        this.categoryFlag = flag
    }
}
