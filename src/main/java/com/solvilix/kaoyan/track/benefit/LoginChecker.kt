/*
 * Reports whether a user is logged in, asking UserUtils with the application context.
 */
package com.solvilix.kaoyan.track.benefit

import android.content.Context
import com.solvilix.biz.common.UserUtils

internal class LoginChecker(private val context: Context) : () -> Boolean {
    override fun invoke(): Boolean = UserUtils.isLogin(context.applicationContext)
}
