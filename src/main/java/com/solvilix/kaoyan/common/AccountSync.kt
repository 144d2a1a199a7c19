/*
 * Refreshes the user's account summary. The fetch runs on the io scheduler and its callbacks run
 * on the main thread. On success or 401 the session is initialized, and an optional message is
 * toasted on every outcome. A syncing flag guarded by syncLock lets only one fetch run at a time.
 */
@file:JvmName("AccountSync")

package com.solvilix.kaoyan.common

import account.user.api.UserAccountService
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.NonNull
import com.google.gson.JsonElement
import com.solvilix.base.http.SBRespHandler
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.biz.common.BizActivity
import registry.ComponentRegistryImpl
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import account.AccountUtils

/**
 * True from the start of a fetch until a callback finishes or the subscription ends.
 */
private var syncing = false
private val syncLock = Any()

/**
 * Both lookups happen once, when the file's state is first used, so UserAccountService must
 * already be registered by then.
 */
private val serviceManager = ComponentRegistryImpl.getInstance()
private val accountService = serviceManager.get(UserAccountService::class.java)

private fun initSession(@NonNull context: Context) {
    AccountUtils.initSession(context)
}

fun login(@NonNull context: Context): Subscription? {
    return loginAndNotify(context, null)
}

/**
 * Returns null when a fetch is already running. In that case msg is not shown.
 */
fun loginAndNotify(@NonNull context: Context, msg: String?): Subscription? {
    synchronized(syncLock) {
        if (syncing) {
            return null
        }
        syncing = true
    }
    return accountService
        .fetchUserSummary(context.applicationContext)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.mainThread())
        .doOnUnsubscribe { synchronized(syncLock) { syncing = false } }
        .subscribe(object : SBRespHandler<JsonElement>() {

            override fun onSuccess(data: JsonElement?) {
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                initSession(context)
                syncing = false
            }

            // A 401 is handled like success: the session is initialized, msg is toasted and true
            // is returned.
            override fun on401(error: RespException?): Boolean {
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                initSession(context)
                syncing = false
                return true
            }

            override fun onFailure(e: com.solvilix.base.http.exception.RespException) {
                // A BizActivity first tries its common exception handling and toasts the error
                // only if that handling declines it. Any other context toasts the error directly.
                if (context is BizActivity) {
                    if (!context.handleCommonException(e)) {
                        context.showToast(e.message)
                    }
                } else {
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                syncing = false
            }
        })
}
