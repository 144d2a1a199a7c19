package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.checkin2.CheckinModule
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.lexicon.R
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.kaoyan.StandInBackend
import component.ComponentInitializer
import registry.ComponentRegistryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Favourites against the stand-in server: a word typed in the add-words screen is saved, and then shows in the
 * favourites' word list and in the count of the favourite book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class FavoritesJourneyTest {

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aTypedWordShowsInTheFavouritesAndTheFavouriteBook() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        CheckinModule().registerServices(ComponentRegistryImpl.getInstance()) // as the start registers it
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val add = Robolectric.buildActivity(AddCustomWordFavoriteActivity::class.java,
            Intent(app, AddCustomWordFavoriteActivity::class.java).putExtra("bookType", 0)).setup().get()
        add.findViewById<EditText>(R.id.et_words_input).setText("apple")
        waitFor { find(add.window.decorView, "1/6000") != null }
        add.findViewById<View>(R.id.btn_save).performClick()
        waitFor { add.isFinishing }
        assertTrue(add.isFinishing)

        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        waitFor { find(favourites.window.decorView, "apple") != null }
        assertNotNull(find(favourites.window.decorView, "apple"))

        val book = Robolectric.buildActivity(MyFavoriteBookActivity::class.java).setup().get()
        waitFor { find(book.window.decorView, "1词") != null }
        assertNotNull(find(book.window.decorView, "1词"))
    }
}
