package com.solvilix.kaoyan.util.net

import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * Runs [block] again while the server answers with HTTP 412, waiting [delayMillis] between attempts.
 * Returns null once [times] retries have been used up; any other HTTP error is rethrown.
 */
internal suspend fun <T> retryOn412(times: Int = 5, delayMillis: Long = 500, block: suspend () -> T): T? {
    // Counts retries already made, not attempts.
    var count = 0
    while (true) {
        try {
            return block()
        } catch (ex: HttpException) {
            if (ex.code() == 412) {
                // With times = 5, block runs at most six times before null is returned.
                if (count >= times) return null
                count++
                delay(delayMillis)
            } else {
                throw ex
            }
        }
    }
}
