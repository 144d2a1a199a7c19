/*
 * Runs the favourites activities under Robolectric against StandInBackend, one scenario per test.
 * Each test first signs in as "tester" through signIn and often stores one favourite word with
 * FavoriteApiService. It then builds an activity and polls with waitFor until the asynchronous
 * load reaches the views before it asserts. signIn also registers services into the
 * ComponentRegistryImpl singleton, which the tests later query for ContextIntentFactory. One test
 * swaps the IO scheduler through RxJavaHooks and must reset it before the next screen starts.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.ContextIntentFactory
import app.checkin2.CheckinModule
import app.lexicon.resource.ViewIds
import baseservice.BaseServiceRegistrar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.bay.biz.words.v2.study.study.datasource.FavoriteLearnDataManager
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler

/** The favourites screens (the words table's tab links, adding typed words, the favourite books) against the stand-in server: user "tester". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class FavoritesScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        // signIn returns an HTTP status, so a failed sign-in stops the test here rather than at a
        // later wait.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // The services that the start registers (BizInitializer, CheckinModuleInit)
        BaseServiceRegistrar().register(ComponentRegistryImpl.getInstance())
        // Checkin services are registered after the base ones, in the same registry instance.
        CheckinModule().registerServices(ComponentRegistryImpl.getInstance())
    }

    /**
     * Depth-first search: a RecyclerView returns itself, a group returns the first match among its
     * children in child order, and a leaf or a group with no list gives null, so with nested lists
     * the outermost and earliest one wins.
     */
    private fun listIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theWordsTablesUnlearnedLinkListsTheWordsAddedToTheFavourites() {
        // toBlocking().first() waits until the add call emits, so word 101 is already a favourite
        // when the screen loads.
        FavoriteApiService.getInstance(app).addWordToFavorites(0, "101").toBlocking().first()
        // BookProgressWebListener's link for the unlearned tab
        val intent = ComponentRegistryImpl.getInstance().get(ContextIntentFactory::class.java).createLoginIntent(app)
        // setup() runs create, start and resume, which is what starts the screen's load.
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().get()
        // The !! fails the test at once if that page holds no list.
        val unlearned = listIn(screen.findViewById(ViewIds.view_unlearned_word_list))!!

        // The adapter fills asynchronously and may be unset at first, so a missing adapter counts
        // as zero rows.
        waitFor { (unlearned.adapter?.itemCount ?: 0) >= 1 }
        // The intent from createLoginIntent must select the third page, index 2.
        assertEquals(2, screen.findViewById<ViewPager>(ViewIds.vp_favorites).currentItem)
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.root_empty).visibility)
        // Only rows currently laid out as children are read, not every adapter item, and rows
        // without tv_word are dropped.
        val words = (0 until unlearned.childCount).mapNotNull {
            unlearned.getChildAt(it).findViewById<TextView>(ViewIds.tv_word)?.text?.toString()
        }
        // Passing the list as the message shows what was found when the check fails.
        assertTrue(words.toString(), words.any { it.isNotEmpty() })
    }

    @Test
    fun theTodayTabListsTheWordsAddedToday() {
        FavoriteApiService.getInstance(app).addWordToFavorites(0, "101").toBlocking().first()
        // The tag "today" is expected to open pager page 0, as checked below.
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java, FavoritesActivity.createIntent(app, "today"))
            .setup().get()
        val today = screen.findViewById<View>(ViewIds.view_today_word_list)

        // Seeded word 101 is expected to show as "apple" on the today page.
        waitFor { findShown(today, "apple") != null }
        assertNotNull(findShown(today, "apple"))
        assertEquals(0, screen.findViewById<ViewPager>(ViewIds.vp_favorites).currentItem)
    }

    @Test
    fun withoutFavouritesTheScreenShowsItsEmptyPage() {
        // A null tag and no seeded favourite give the screen an empty store.
        val intent = FavoritesActivity.createIntent(app, null)
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().get()
        val empty = screen.findViewById<View>(ViewIds.root_empty)

        // The empty page is shown only after the load finishes, so the test polls for it.
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.root_page).visibility)
    }

    @Test
    fun aScreenClosedWhileItsLocalDataLoadsLeavesTheNextScreensLoadRunning() {
        // the first screen's load of the unsynced study data is held on its way, and the screen is closed first
        RxJavaHooks.setOnIOScheduler { TestScheduler() }
        // The first screen's IO work waits on a TestScheduler that is never advanced, so destroy
        // runs while that load is still pending.
        Robolectric.buildActivity(FavoritesActivity::class.java, FavoritesActivity.createIntent(app, null)).setup().destroy()
        // Resetting before the second screen is needed, or its load would also stall on a fresh
        // TestScheduler.
        RxJavaHooks.reset()
        var heard = false
        // Either callback sets heard, since the test only checks that the second load reports back
        // at all.
        val listener = object : FavoriteLearnDataManager.DataListener {
            override fun onDataLoaded(data: FavoriteApi.UpdateLearnItemData) { heard = true }
            override fun onLoadFailed() { heard = true }
        }
        FavoriteLearnDataManager.getInstance().addDataListener(listener)

        Robolectric.buildActivity(FavoritesActivity::class.java, FavoritesActivity.createIntent(app, null)).setup()
        waitFor { heard }
        // FavoriteLearnDataManager is a singleton, so the listener is removed to keep it from
        // outliving this test.
        FavoriteLearnDataManager.getInstance().removeDataListener(listener)
        assertTrue(heard)
    }

    @Test
    fun theFavouriteBooksListTheSystemBook() {
        FavoriteApiService.getInstance(app).addWordToFavorites(0, "101").toBlocking().first()
        val screen = Robolectric.buildActivity(MyFavoriteBookActivity::class.java).setup().get()
        // The list is found anywhere in the window's decor view instead of by id.
        val books = listIn(screen.window.decorView)!!

        // The test waits for at least two books, the seeded word's book and the system book.
        waitFor { (books.adapter?.itemCount ?: 0) >= 2 }
        val names = (0 until books.childCount).mapNotNull {
            books.getChildAt(it).findViewById<TextView>(ViewIds.tv_book_name)?.text?.toString()
        }
        // The expected title must appear among the visible rows' book names.
        assertTrue(names.toString(), "我的生词本" in names)
    }

    @Test
    fun typedWordsAreAddedToTheFavourites() {
        // The 0 here matches the 0 used by the seeding calls and by fetchLearnStatusWithType
        // below.
        val intent = AddCustomWordFavoriteActivity.createIntent(app, 0)
        val screen = Robolectric.buildActivity(AddCustomWordFavoriteActivity::class.java, intent).setup().get()
        // Two lines give two words.
        screen.findViewById<EditText>(ViewIds.et_words_input).setText("apple\nriver")
        val count = screen.findViewById<TextView>(ViewIds.tv_words_count)
        // The counter updates after the text changes, and waiting for "2/6000" makes sure both
        // lines were counted before saving.
        waitFor { count.text.toString() == "2/6000" }

        screen.findViewById<View>(ViewIds.btn_save).performClick()
        // The screen finishes itself once the save is done.
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // caCount 2 means both typed words were stored.
        assertEquals(2, FavoriteApiService.getInstance(app).fetchLearnStatusWithType(0).toBlocking().first().caCount)
    }
}
