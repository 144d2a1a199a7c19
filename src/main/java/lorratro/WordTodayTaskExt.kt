/*
 * Maps WordTodayTask status codes 0, 1 and 2 to not-started, in-progress and finished; any other
 * code matches none of them.
 */
package lorratro

import com.solvilix.biz.tp.words.common.api.cet.model.WordTodayTask

fun WordTodayTask.isNotStarted(): Boolean {
    return status == 0
}

fun WordTodayTask.isInProgress(): Boolean {
    return status == 1
}

fun WordTodayTask.isFinished(): Boolean {
    return status == 2
}
