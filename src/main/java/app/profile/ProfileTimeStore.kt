package app.profile

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * 记录进入个人详情页的时间戳。
 */
object ProfileTimeStore {

    /**
     * 记录（或更新）进入个人详情页的时间戳。
     *
     * @param context 上下文，用于读取当前用户 ID，进而构造带用户隔离的 key
     * @param timestamp 触发进入的时刻
     */
    fun mark(context: Context, timestamp: Long) {
        // The user ID suffix gives each account its own stored timestamp on a shared device.
        val key = "enter_new_bayer_profile_time" + UserUtils.getUserId(context)
        PrefsHelper.putLong(context, key, timestamp)
    }

}
