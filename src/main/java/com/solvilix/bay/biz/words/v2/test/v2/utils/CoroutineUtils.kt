/*
 * Wraps ViewModel coroutine work so that every failure other than cancellation becomes an error
 * callback. launchUI starts the block on the main dispatcher in viewModelScope, and safeApiCall
 * catches whatever the block throws.
 */
package com.solvilix.bay.biz.words.v2.test.v2.utils

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * 适用于v2单词测试模块的协程统一封装
 */

/**
 * 在ViewModel中安全执行协程任务（UI层异常自动处理）
 */
fun ViewModel.launchUI(
    errorBlock: (code: Int, message: String?) -> Unit = { code, msg ->
        Log.w("WordTestV2", "launchUI error: code=$code, msg=$msg")
    },
    responseBlock: suspend () -> Unit
): Job {
    // Because the job runs in viewModelScope, it is cancelled when the ViewModel is cleared.
    return viewModelScope.launch(Dispatchers.Main) {
        safeApiCall(errorBlock, responseBlock)
    }
}

/**
 * Runs [block] on the main thread in the ViewModel's scope; a failure is logged and ends the job
 * instead of crashing the screen.
 */
fun ViewModel.launchJob(block: suspend () -> Unit): Job {
    return launchUI(responseBlock = block)
}

/**
 * 安全执行API调用，统一异常处理
 */
private suspend fun <T> safeApiCall(
    errorBlock: suspend (code: Int, message: String?) -> Unit,
    responseBlock: suspend () -> T
): T? {
    return try {
        responseBlock()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // An HTTP failure reports its status code, for example 404; any other exception reports -1
        // with its own message.
        if (e is HttpException) {
            errorBlock(e.code(), e.message())
        } else {
            errorBlock(-1, e.message)
        }
        null
    }
}
