/*
 * Exercises favourites end to end in three tests. Each one initializes the app holder and
 * components, registers the check-in module's services into ComponentRegistryImpl's shared
 * instance and signs in on the StandInBackend server. Words get into favourites in three ways:
 * typed into AddCustomWordFavoriteActivity, added with the word page's add control, or added
 * directly through FavoriteApiService. Removal goes through FavoritesActivity's manage mode: open
 * the menu popup, pick manage, check each row's box, tap remove, then confirm in the dialog by its
 * text. Screens that another screen starts are built by hand from the started intent.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.checkin2.CheckinModule
import app.registry.ServiceRegistrar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.lexicon.R
import com.solvilix.bay.biz.words.speed.vocab.detail.VocabDetailIntents
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import component.ComponentInitializer
import registry.ComponentRegistryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Favourites against the stand-in server: a word typed in the add-words screen is saved, and then shows in the
 * favourites' word list and in the count of the favourite book; a word added from the word page shows in the
 * favourites, and removing it there (manage, check it, remove, confirm) takes it off the screen and the server.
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
        // Save is tapped only after the input's counter text has appeared for the typed word.
        waitFor { findShown(add.window.decorView, "1/6000") != null }
        add.findViewById<View>(R.id.btn_save).performClick()
        waitFor { add.isFinishing }
        // This assertion fails the test if the wait ended without the activity finishing after
        // save.
        assertTrue(add.isFinishing)

        // Unlike the later tests, this one builds FavoritesActivity with no intent extras.
        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        waitFor { findShown(favourites.window.decorView, "apple") != null }
        assertNotNull(findShown(favourites.window.decorView, "apple"))

        val book = Robolectric.buildActivity(MyFavoriteBookActivity::class.java).setup().get()
        // The favourite book screen must show a count of 1 followed by the unit character.
        waitFor { findShown(book.window.decorView, "1词") != null }
        assertNotNull(findShown(book.window.decorView, "1词"))
    }

    @Test
    fun aWordAddedFromTheWordPageShowsInTheFavouritesAndIsRemovedThere() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        CheckinModule().registerServices(ComponentRegistryImpl.getInstance())
        // Only this test also registers ServiceRegistrar's services, and it is the only one that
        // opens the word page through VocabDetailIntents.
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance()) // as the start registers it
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // the word page with its favourite control, opened from a screen as the quick study's summary opens it
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Vocab 102 is requested with the favourite add control on and both the word and its
        // examples loaded, as the builder calls set.
        VocabDetailIntents.openVocabDetail(from, WordDetailArgs.Builder().withVocabId("102").setWithFavoriteAdd(true)
            .setLoadVocab(true).setLoadExample(true))
        val opened = shadowOf(from).nextStartedActivity
        val page = Robolectric.buildActivity(
            Class.forName(opened.component!!.className) as Class<android.app.Activity>, opened).setup().get()
        val add = page.findViewById<View>(R.id.tv_add)
        // The safe call lets the wait run while the add control is still missing; the click after
        // it uses the plain reference.
        waitFor { add?.isShown == true }
        add.performClick()
        waitFor { findShown(page.window.decorView, "已加入生词本") != null }
        assertNotNull(findShown(page.window.decorView, "已加入生词本"))

        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java,
            FavoritesActivity.createIntent(app, "unlearned")).setup().get()
        val list = favourites.findViewById<View>(R.id.view_unlearned_word_list)
        waitFor { findShown(list, "river") != null }
        favourites.findViewById<View>(R.id.iv_menu_options).performClick()
        // Manage mode is reached through the options menu's popup, taken as the application
        // shadow's latest popup window.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.container_manage).performClick()
        var row = findShown(list, "river")!!
        // Climbs from the word's text to the ancestor that holds a check box, so the box clicked
        // is the one in river's row.
        while (row.findViewById<View>(R.id.check_box) == null) row = row.parent as View
        val check = row.findViewById<View>(R.id.check_box)
        waitFor { check.isShown }
        check.performClick()
        // tv_remove is looked up inside container_remove, so a view with the same id elsewhere on
        // the screen can't be clicked instead.
        favourites.findViewById<View>(R.id.container_remove).findViewById<View>(R.id.tv_remove).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirm control is found by its text in the latest dialog and clicked through its
        // nearest ancestor with a listener.
        var confirm = findShown(ShadowDialog.getLatestDialog().window!!.decorView, "移除")!!
        while (!confirm.hasOnClickListeners()) confirm = confirm.parent as View
        confirm.performClick()
        waitFor { findShown(list, "river") == null }
        assertEquals(null, findShown(list, "river"))
        // The server's favourite words, read as raw text, must no longer mention river; this shows
        // the removal reached the server, not just the list.
        assertFalse(StandInBackend.get(app, "wordscollection/words").contains("river"))
    }

    @Test
    fun twoCheckedWordsAreBothRemoved() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        CheckinModule().registerServices(ComponentRegistryImpl.getInstance())
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // Both words are added through the API and blocked on, so the server holds them before the
        // screen loads.
        FavoriteApiService.getInstance(app).addWordToFavorites(0, "101").toBlocking().first()
        FavoriteApiService.getInstance(app).addWordToFavorites(0, "102").toBlocking().first()

        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java,
            FavoritesActivity.createIntent(app, "unlearned")).setup().get()
        val list = favourites.findViewById<View>(R.id.view_unlearned_word_list)
        waitFor { findShown(list, "apple") != null && findShown(list, "river") != null }
        favourites.findViewById<View>(R.id.iv_menu_options).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.container_manage).performClick()
        // the upper row is checked first
        val rows = listOf("apple", "river").map {
            var row = findShown(list, it)!!
            while (row.findViewById<View>(R.id.check_box) == null) row = row.parent as View
            row
        }.sortedBy { it.top }
        for (row in rows) {
            val check = row.findViewById<View>(R.id.check_box)
            // Each box is waited on until it is shown before it is clicked.
            waitFor { check.isShown }
            check.performClick()
        }
        favourites.findViewById<View>(R.id.container_remove).findViewById<View>(R.id.tv_remove).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        var confirm = findShown(ShadowDialog.getLatestDialog().window!!.decorView, "移除")!!
        while (!confirm.hasOnClickListeners()) confirm = confirm.parent as View
        confirm.performClick()
        // Both words must leave the list, so a removal that took only one of the checked words
        // fails this wait and the assertions after it.
        waitFor { findShown(list, "apple") == null && findShown(list, "river") == null }
        assertEquals(null, findShown(list, "apple"))
        assertEquals(null, findShown(list, "river"))
    }
}
