/*
 * Builds the countdown model from the player state; only an INCOMING broadcast gets the time until
 * its start, and an unparsable start time counts as zero.
 */
package countdownsource

import com.solvilix.biz.broadcast.detail.components.streaming.VModelStreamingPlayer
import com.solvilix.biz.broadcast.detail.components.timer.VModelCountTimer
import com.solvilix.biz.broadcast.home.components.BroadcastStatus
import com.solvilix.tp.base.ktx.millisUntil
import java.text.ParseException

/** The countdown to a broadcast's start: shown while it is still to come. */
object CountdownSource {
    fun from(viewModel: VModelStreamingPlayer): VModelCountTimer {
        val millis = try {
            if (viewModel.status == BroadcastStatus.INCOMING) millisUntil(viewModel.startTime) else 0L
        } catch (e: ParseException) {
            0L
        }
        // A start time already past gives negative millis, which are clamped to 0, so the model is
        // hidden.
        val seconds = millis.coerceAtLeast(0) / 1000
        return VModelCountTimer(millis > 0, "%02d".format(seconds / 3600), "%02d".format(seconds / 60 % 60),
            "%02d".format(seconds % 60), millis.coerceAtLeast(0))
    }
}
