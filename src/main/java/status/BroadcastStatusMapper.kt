package status

import com.solvilix.biz.broadcast.home.components.BroadcastStatus

/** A broadcast's status code from the server (0 incoming, 1 streaming, 2 ended, 3 replay) and back. */
object BroadcastStatusMapper {
    fun toBroadcastStatus(code: Int): BroadcastStatus =
        BroadcastStatus.values().getOrElse(code) { BroadcastStatus.INCOMING }

    fun fromBroadcastStatus(status: BroadcastStatus): Int = status.ordinal
}
