/*
 * Base activity that is its own CoroutineScope, backed by MainScope; it logs its start and exit,
 * and cancels its coroutines in onDestroy.
 */
package com.solvilix.biz.base.common.activity

import android.app.Activity
import android.os.Bundle
import com.solvilix.biz.common.BizActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.Logger

/**
 * kotlin 协程 activity
 */
open class CoroutineActivity : BizActivity(), CoroutineScope {

    private val mScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mScope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.info("TPLifecycleLog", "Start $localClassName")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("TPLifecycleLog", "Exit $localClassName")
        // cancel() acts on this scope's context, which is mScope's, so coroutines launched from
        // this activity stop once it is destroyed.
        cancel()
    }

    override fun getActivity(): Activity = this
}
