/*
 * Two tests of the root detail screen. The first opens RootDetailActivityV2 for the root "ple",
 * whose same-root words are 101 (marked mnemonic) and 102. It waits for the mnemonic word's
 * collect button to learn its state from the server, adds the word to the word book, and checks
 * that a newly opened screen shows it as added. The second places RootDetailExtensionItemView
 * alone in a plain Activity and checks that its meaning rows follow the definitions of the word
 * shown.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res5.ViewIds
import bratarel.RootDetailVocabAdapter
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.study.widget.root.view.RootDetailExtensionItemView
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The root detail screen that a word's root card opens, against the stand-in server: user "tester", words 101 and 102. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class RootDetailScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        // Sign-in comes after the app holder is set, so the collect state belongs to this
        // signed-in user.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    /**
     * Builds one same-root word whose definition is derived from the word itself. Only word 101 is
     * passed with the mnemonic flag.
     */
    private fun vocab(id: String, word: String, mnemonic: Boolean) = RootApi.SingleRootVocabItemData().also {
        it.vocabularyId = id
        it.word = word
        it.definition = "n. $word"
        it.isMnemonic = mnemonic
    }

    /**
     * Every call builds a new activity, so a second call reads the collect state anew instead of
     * reusing the first screen's views.
     */
    private fun open(): Activity {
        val root = RootApi.SingleRootItemData().also {
            it.content = "ple"
            it.meaningCn = "【词根】满"
            it.vocabulary = "apple"
            it.rootType = "base"
            it.sameGroupRoots = emptyList()
            it.sameRootVocabs = listOf(vocab("101", "apple", true), vocab("102", "river", false))
        }
        return Robolectric.buildActivity(RootDetailActivityV2::class.java, RootDetailActivityV2.createIntent(app, root))
            .setup().get()
    }

    @Test
    fun theMnemonicWordIsAddedToTheWordBookAndShowsAddedWhenOpenedAgain() {
        val screen = open()
        assertEquals("ple", screen.findViewById<TextView>(ViewIds.tv_root).text.toString())
        assertEquals("apple", screen.findViewById<TextView>(ViewIds.tv_mnemonic_word).text.toString())
        val collect = screen.findViewById<View>(ViewIds.iv_mnemonic_collect_word)
        // The description stays null until the screen has loaded whether the word is collected, so
        // waitFor polls for it.
        waitFor { collect.contentDescription != null }
        // Before the click, the description reads as the not-yet-added state.
        assertEquals("添加到生词本", collect.contentDescription)

        collect.performClick()
        // The add request completes asynchronously; the description switches to the added text
        // once it does.
        waitFor { collect.contentDescription == "已添加到生词本" }
        assertEquals("已添加到生词本", collect.contentDescription)

        // A fresh screen shows the added state, so that state comes from the server rather than
        // from the first screen.
        val again = open().findViewById<View>(ViewIds.iv_mnemonic_collect_word)
        waitFor { again.contentDescription != null }
        assertEquals("已添加到生词本", again.contentDescription)
    }

    @Test
    fun aWordWithoutMeaningsShownInAnotherWordsRowShowsNoMeanings() {
        // A plain Activity hosts the item view so it can be tested without the detail screen
        // around it.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val item = RootDetailExtensionItemView(screen).also { screen.setContentView(it) }
        // Builds a one-word list whose definitions are either the given list or null.
        val word = { defs: List<RootApi.Definition>? ->
            listOf(RootDetailVocabAdapter.VocabItem2().also { it.id = "101"; it.word = "apple"; it.definitions = defs })
        }
        // Counts the children of def_wrapper, one per meaning shown.
        val meanings = { item.findViewById<ViewGroup>(ViewIds.def_wrapper).childCount }
        item.showNoSameGroup(RootDetailExtensionItemView.VocabViewModel("ple",
            word(listOf(RootApi.Definition().also { it.pos = "n."; it.definitionCn = "苹果" }))))
        // Runs the work the view posted, so its rows are in place before counting.
        ShadowLooper.idleMainLooper()
        assertEquals(1, meanings())

        // The same view is reused with null definitions. A count of 0 shows the earlier meaning
        // row is removed, not left behind.
        item.showNoSameGroup(RootDetailExtensionItemView.VocabViewModel("cap", word(null)))
        ShadowLooper.idleMainLooper()
        assertEquals(0, meanings())
    }
}
