/*
 * Reads the per-user due-date string from prefs. An empty string (also the default when nothing is
 * stored), null or the "__none__" marker all become null. Any other string is returned unchanged
 * and unvalidated.
 */
package com.solvilix.bay.biz.words.speed.main.home.abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * 复习到期日的本地缓存，本模块只读。读不到 / 为空 / 为 "__none__" 时返回 null。
 */
object DueDateStore {

    private const val NONE = "__none__"

    private const val REVIEW_DUE_DATE_KEY =
            "crosslearning_due_date_"

    private fun dueDateKey(context: Context) = REVIEW_DUE_DATE_KEY + UserUtils.getUserId(context)

  fun getDueDate(context: Context): String? {
    val dueDate = PrefsHelper.getString(context, dueDateKey(context), "")
    return if (dueDate.isNullOrEmpty() || dueDate == NONE) null else dueDate
  }
}
