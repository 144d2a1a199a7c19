/*
 * Builds VocabularyTestActivity with a hand-made book (id b2) and no server, clicks skip, and
 * inspects the intent the activity started. That intent must target BookPlanActivityV2 and carry
 * the book, the easy-word count and the no-user-book flag.
 */
package com.solvilix.bay.biz.words.v2.book

import android.view.View
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivityV2
import com.solvilix.bay.biz.words.v2.book.activity.VocabularyTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The vocabulary test that a new user's book choice opens: skipping it goes on to the book plan with the book. */
@RunWith(RobolectricTestRunner::class)
class VocabularyTestScreenTest {

    @Test
    fun skippingTheTestOpensTheBookPlanForTheChosenBook() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        // Only id and name are set; the id check on the started intent shows that the skip path
        // passes this object on.
        val book = PrileVikApi.PrileVikData().apply { id = "b2"; name = "Weather Words" }
        val screen = Robolectric.buildActivity(VocabularyTestActivity::class.java,
            VocabularyTestActivity.createIntent(app, book, true)).setup().get()

        screen.findViewById<View>(WordBookViewIds.tv_skip)!!.performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BookPlanActivityV2::class.java.name, next.component!!.className)
        assertEquals("b2", (next.getSerializableExtra("key_book") as PrileVikApi.PrileVikData).id)
        // The default of 0 differs from the expected -1, so the assertion fails if the extra is
        // missing instead of passing on the default.
        assertEquals(-1, next.getIntExtra("key_easy_word_num", 0))
        // Likewise, the default of false makes the check fail unless the flag was put in as true,
        // matching the true given to createIntent.
        assertTrue(next.getBooleanExtra("key_still_no_user_book", false))
    }
}
