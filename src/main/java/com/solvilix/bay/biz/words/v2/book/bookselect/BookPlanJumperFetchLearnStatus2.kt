/*
 * Function object for the learn-status error path. For any throwable, including null, it only
 * shows a short toast on the given activity.
 */
package com.solvilix.bay.biz.words.v2.book.bookselect

import android.widget.Toast
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

/** Error callback of `fetchLearnStatus`: shows a toast. */
private class BookPlanJumperFetchLearnStatus2(
    private val activity: WgActivity,
) : ((Throwable?) -> Unit) {
    override fun invoke(e: Throwable?) {
        Toast.makeText(activity, "获取学习状态失败,无法跳转", Toast.LENGTH_SHORT).show()
    }
}
