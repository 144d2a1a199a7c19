/*
 * Keeps one boolean broadcast flag per user in preferences, rebuilding the user-specific key on
 * every read and write.
 */
package app.broadcast2

import android.content.Context
import com.solvilix.biz.common.UserUtils
import com.solvilix.tp.base.ktx.getBooleanPref
import com.solvilix.tp.base.ktx.putBooleanPref

/**
 * 按用户维度存储广播 flag
 */
internal object BroadcastFlagStore {

    /**
     * The key follows the current user id, so switching users reads a separate flag.
     */
    private fun buildKey(context: Context): String =
        "BIZ_BROADCAST_" + UserUtils.getUserId(context)

    fun isFlagSet(context: Context): Boolean = context.getBooleanPref(buildKey(context))

    fun setFlag(context: Context, flag: Boolean) {
        context.putBooleanPref(buildKey(context), flag)
    }
}
