/*
 * Stores one boolean per user in preferences that records whether the inquiry dialog has been
 * shown. The getter and setter build the same user-scoped key, so they always read and write the
 * same flag.
 */
package abtest4

import android.content.Context
import prefs.PrefsHelper

/**
 * 问询弹层展示状态存储（按用户隔离）
 */
object InquiryDialogStore {

    /** 构建用户级 key */
    private fun buildKey(context: Context): String {
        // The user id is appended straight after the prefix with no separator, which gives each
        // user a separate flag.
        return "key_inquiry_dialog" + com.solvilix.biz.common.UserUtils.getUserId(context)
    }

    /** 问询弹层是否已经展示过 */
    fun isInquiryShown(context: Context): Boolean {
        return PrefsHelper.getBoolean(context, buildKey(context), false)
    }

    /** 标记问询弹层已展示 */
    fun setInquiryShown(context: Context, shown: Boolean) {
        PrefsHelper.putBoolean(context, buildKey(context), shown)
    }

}
