package com.solvilix.tp.commerce.video.core.services

import com.solvilix.base.android.AndroidAppHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryProgressStoreTest {
    @Before
    fun hold() = AndroidAppHolder.init(RuntimeEnvironment.getApplication())

    /** A saved position comes back in a new store (the app's preferences keep it); an unseen video starts at 0. */
    @Test
    fun savedPositionOutlivesTheStore() {
        HistoryProgressStore().saveProgress(42_000L, "v1")
        assertEquals(42_000L, HistoryProgressStore().load("v1"))
        assertEquals(0L, HistoryProgressStore().load("v2"))
    }

    /** Throttled saves: the first saves, one within the interval is dropped, one at the interval saves. */
    @Test
    fun throttledSavesKeepTheInterval() {
        var now = 0L
        val store = HistoryProgressStore(clock = { now })
        store.saveProgressThrottled(1_000L, "v3")
        now = 4_999L
        store.saveProgressThrottled(2_000L, "v3")
        assertEquals(1_000L, store.load("v3"))
        now = 5_000L
        store.saveProgressThrottled(3_000L, "v3")
        assertEquals(3_000L, store.load("v3"))
    }
}
