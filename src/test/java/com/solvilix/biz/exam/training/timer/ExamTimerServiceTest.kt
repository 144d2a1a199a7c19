/*
 * Builds and binds ExamTimerService and logs every TimerListener callback with its remaining
 * seconds. The countdown moves only when the tests advance Robolectric's main-looper clock. The
 * events list is filled by the listener boundService installs and read by the assertions; JUnit
 * makes a fresh test instance per test, so each test starts with it empty.
 */
package com.solvilix.biz.exam.training.timer

import android.os.Looper
import com.solvilix.biz.exam.training.training.thiz.timer.service.ExamTimerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExamTimerServiceTest {

    private val events = mutableListOf<String>()

    private fun boundService(): ExamTimerService {
        // The service is created and bound with intents built with the same argument, 3, and the
        // binder hands back the instance that create built.
        val controller = Robolectric.buildService(ExamTimerService::class.java,
            ExamTimerService.createIntent(RuntimeEnvironment.getApplication(), 3)).create()
        val binder = controller.get().onBind(ExamTimerService.createIntent(RuntimeEnvironment.getApplication(), 3))
        val service = (binder as ExamTimerService.TimerBinder).service
        service.setListener(object : ExamTimerService.TimerListener {
            override fun onStart() { events += "start" }
            override fun onTick(remainSecond: Int) { events += "tick $remainSecond" }
            override fun onPause() { events += "pause" }
            override fun onSecond(remainSecond: Int) { events += "second $remainSecond" }
            override fun onFinish() { events += "finish" }
        })
        return service
    }

    /**
     * Advances the main looper's clock by whole seconds and runs the callbacks that fall due in
     * that span.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theTimerCountsDownPausesWithTheLastReadingAndFinishesAtZero() {
        val service = boundService()
        service.startTimer(3, 3)
        advance(2)
        service.stopTimer()
        advance(5)
        // Trace: startTimer(3, 3) reports start and second 3, one second later second 2, and
        // stopping reports the last reading 1 as tick before pause; the five further seconds add
        // nothing.
        assertEquals(listOf("start", "second 3", "second 2", "tick 1", "pause"), events)

        events.clear()
        service.resumeTimer()
        advance(3)
        // Resuming goes on from 1: second 1, second 0 and finish all arrive within 3 seconds.
        assertEquals(listOf("start", "second 1", "second 0", "finish"), events)
    }

    @Test
    fun aSecondStartGoesOnFromTheRemainingSecondsGiven() {
        val service = boundService()
        service.startTimer(60, 60)
        service.stopTimer()
        events.clear()
        // The second start is given 2 remaining seconds and is expected to count from 2, not from
        // the earlier 60.
        service.startTimer(60, 2)
        advance(3)
        assertEquals(listOf("start", "second 2", "second 1", "second 0", "finish"), events)
    }
}
