/*
 * Checks the row count and view types of WordListAdapter, with AndroidAppHolder given the test
 * application before each test.
 */
package app.words.calendar

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The lexicon word list's rows: the words, then the end-of-list mark, then the footer. */
@RunWith(RobolectricTestRunner::class)
class LexiconWordRowsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun holdTheApp() = AndroidAppHolder.init(app)

    @Test
    fun theEndMarkFollowsTheWordsOnlyWhenThereAreWordsAndTheFooterComesLast() {
        val adapter = WordListAdapter(app)
        adapter.showEndMark()
        // With no words, the end mark adds no row, so the count stays 0.
        assertEquals(0, adapter.itemCount)

        adapter.setData(listOf(WordWrapper(2, null, null), WordWrapper(3, null, null)))
        adapter.showEndMark()
        adapter.setFooterHeight(40)
        assertEquals(4, adapter.itemCount)
        // Word rows take their types from the first WordWrapper argument, 2 and 3; the end mark
        // and the footer use -9999 and -8888.
        assertEquals(listOf(2, 3, -9999, -8888), (0 until 4).map { adapter.getItemViewType(it) })
    }
}
