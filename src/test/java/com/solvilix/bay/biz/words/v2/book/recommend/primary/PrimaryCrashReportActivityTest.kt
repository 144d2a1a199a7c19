/*
 * Builds PrimaryCrashReportActivity with and without a stack-trace extra and compares the text it
 * shows.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.content.Intent
import android.widget.ScrollView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrimaryCrashReportActivityTest {

    /**
     * Assumes this layout: a ScrollView is the first child of the content frame, and a TextView is
     * the ScrollView's first child. Any other layout makes the casts throw.
     */
    private fun shownText(intent: Intent): String {
        val activity = Robolectric.buildActivity(PrimaryCrashReportActivity::class.java, intent).setup().get()
        val scroll = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView
        return (scroll.getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun showsTheStackItIsGivenOrAPlaceholder() {
        val withStack = Intent(RuntimeEnvironment.getApplication(), PrimaryCrashReportActivity::class.java)
            .putExtra("key_stack", "java.lang.IllegalStateException\n\tat Foo.bar")
        assertEquals("java.lang.IllegalStateException\n\tat Foo.bar", shownText(withStack))
        // Without the key_stack extra, the activity shows a fixed placeholder text instead of an
        // empty one.
        assertEquals("no stack", shownText(Intent(RuntimeEnvironment.getApplication(), PrimaryCrashReportActivity::class.java)))
    }
}
