package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.checkin2.CheckinModule
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.lexicon.R
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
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
import org.robolectric.annotation.Config

/**
 * Favourites against the stand-in server: a word typed in the add-words screen is saved, and then shows in the
 * favourites' word list and in the count of the favourite book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class FavoritesJourneyTest {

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
        waitFor { findShown(add.window.decorView, "1/6000") != null }
        add.findViewById<View>(R.id.btn_save).performClick()
        waitFor { add.isFinishing }
        assertTrue(add.isFinishing)

        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        waitFor { findShown(favourites.window.decorView, "apple") != null }
        assertNotNull(findShown(favourites.window.decorView, "apple"))

        val book = Robolectric.buildActivity(MyFavoriteBookActivity::class.java).setup().get()
        waitFor { findShown(book.window.decorView, "1词") != null }
        assertNotNull(findShown(book.window.decorView, "1词"))
    }
}
