/*
 * Combines a fixed time window with a per-user stored group. isInWindow checks a timestamp against
 * the window. isNewGroup compares the stored value with "new", defaulting to "old". The two checks
 * are independent of each other.
 */
package com.solvilix.bay.biz.words.speed.main.home.abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import java.util.GregorianCalendar

/**
 * 实验 btciia 分流
 *
 * 时间窗：2026-10-01（含）~ 2027-01-01（不含），按本机时区。
 * 分组：new / old（默认）。
 */
object BtciiaAbTest {

        private const val GROUP_NEW = "new"
        private const val GROUP_OLD = "old"
        private const val GROUP_KEY_PREFIX = "abtest_btciia_"

        /**
         * Both bounds are computed once, when the object is first loaded, in the default time zone
         * at that moment; a later time zone change does not move them.
         */
        private val windowStart: Long =
                java.util.GregorianCalendar(2026, 9, 1, 0, 0, 0).timeInMillis
        private val windowEnd: Long =
                java.util.GregorianCalendar(2027, 0, 1, 0, 0, 0).timeInMillis

    @JvmStatic
    @JvmOverloads
    fun isInWindow(now: Long = System.currentTimeMillis()): Boolean {
        // until makes the range half-open: windowStart is inside the window and windowEnd is not.
        return now in windowStart until windowEnd
    }

    /** 是否命中 new 组。 */
    @JvmStatic
    fun isNewGroup(context: Context): Boolean {
        return GROUP_NEW == PrefsHelper.getString(context, groupKey(context), GROUP_OLD)
    }

    private fun groupKey(context: Context) = GROUP_KEY_PREFIX + UserUtils.getUserId(context)

}
