/*
 * Checks that ComparisonPairsActivity, opened through its createIntent, stays open after setup
 * rather than finishing at once; AndroidAppHolder is initialised before each test.
 */
package com.solvilix.biz.phoneme.comparison

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.solvilix.base.android.AndroidAppHolder
import org.junit.Before

@RunWith(RobolectricTestRunner::class)
class ComparisonPairsActivityTest {

    // The app's start (KaoyanApplication) is not in the build yet: hold the app as it would.
    @Before
    fun holdTheApp() = AndroidAppHolder.init(RuntimeEnvironment.getApplication())

    @Test
    fun theMinimalPairsScreenOpensForTheSelectedLesson() {
        val activity = Robolectric.buildActivity(ComparisonPairsActivity::class.java,
            ComparisonPairsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Setup has run the activity through create, start and resume.
        assertFalse(activity.isFinishing)
    }
}
