/*
 * Tests the word study: StudyActivity and NewStudyActivity screens, cancelling a timer on destroy,
 * MainLearnDataManager rewriting a deleted file, audio for a Collins example, BaseLoader batching
 * with a retry, and LearnDataExpireChecker. The screen tests sign in as "tester" themselves, since
 * there is no @Before. They save user "1001" locally and register services into the
 * ComponentRegistryImpl singleton. Then they fetch the current book, which every study intent
 * carries. The UI tests press buttons and poll with waitFor, because each step loads
 * asynchronously.
 */
package com.solvilix.bay.biz.words.v2.study

import android.os.Handler
import android.view.View
import android.widget.TextView
import app.checkin2.CheckinModule
import app.filecache.CacheStore
import app.registry.ServiceRegistrar
import com.solvilix.kaoyan.R
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.model.User
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader
import com.solvilix.bay.biz.words.v2.study.nice.core.NewStudyActivity
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataFiles
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl
import rx.Observable
import study.expire.LearnDataExpireChecker
import words.audiosource.AppletAudioProvider
import java.io.IOException

/**
 * The day's word study, opened as the home screen's words entry opens it (StudyActivity.createMainIntent with the
 * user's current book), against the stand-in server: the screen draws the round's first word, and "我认识" then the
 * detail's "下一个" move on to the next word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [StandInBackend.ShadowApplicationWithServer::class],
    // a sandbox of its own (a package name that instruments nothing): the study's in-memory state that the screen
    // tests before it leave behind does not carry into its round
    instrumentedPackages = ["sandbox.study"],
)
class StudyScreenTest {

    @Test
    fun theDaysStudyDrawsItsFirstWordAndAnAnswerMovesOn() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        // The server sign-in alone does not store this local user record, which UserUtils reads.
        UserUtils.saveUser(context, User("1001", "tester", "tester", "", false))
        // The services that the start registers (BizInitializer)
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        // The current book is fetched with a blocking call, so the intent is built with a real
        // book.
        val book = PrileVikService.getInstance(context).getCurrentUserBook().toBlocking().first()

        val intent = StudyActivity.createMainIntent(context, book)
        val activity = Robolectric.buildActivity(StudyActivity::class.java, intent).setup().get()
        val readView = activity.findViewById<View>(R.id.read_view)!!
        // A hidden tv_word reads as "", so a stale text left on a hidden view can't satisfy the
        // waits.
        val word = { readView.findViewById<TextView>(R.id.tv_word)!!.let { if (it.isShown) it.text.toString() else "" } }
        waitFor { word() == FIRST_WORD }
        assertEquals(FIRST_WORD, word())

        // "Known" leads to the detail view, whose tv_next then becomes visible.
        readView.findViewById<View>(R.id.tv_known)!!.performClick()
        val next = activity.findViewById<View>(R.id.detail_view)!!.findViewById<View>(R.id.tv_next)!!
        waitFor { next.isShown }
        assertTrue(next.isShown)
        next.performClick()
        // The test waits for a word that is both non-empty and different from the first one, which
        // proves the round moved on.
        waitFor { word().isNotEmpty() && word() != FIRST_WORD }
        assertNotEquals("", word())
        assertNotEquals(FIRST_WORD, word())
    }

    @Test
    fun theNewStudysFirstGroupSummaryChecksInTheDay() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        UserUtils.saveUser(context, User("1001", "tester", "tester", "", false))
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        CheckinModule().registerServices(ComponentRegistryImpl.getInstance())
        // Each call asks CheckinService again, so polling sees changes on the server.
        val status = { ComponentRegistryImpl.getInstance().get(CheckinService::class.java).fetchCheckinStatus(context, null).toBlocking().first().status }
        // This precondition makes the later HAVE_CHECKIN result come from this test.
        assertEquals("NOT_YET_CHECKIN", status())
        // commit() writes the preference synchronously, before the activity reads its settings.
        context.getSharedPreferences("study_config", 0).edit().putBoolean("new_study_enabled", true).commit()
        val book = PrileVikService.getInstance(context).getCurrentUserBook().toBlocking().first()

        val activity = Robolectric.buildActivity(NewStudyActivity::class.java, StudyActivity.createMainIntent(context, book)).setup().get()
        val known = activity.findViewById<View>(R.id.read_view)!!.findViewById<View>(R.id.tv_known)!!
        val next = activity.findViewById<View>(R.id.detail_view)!!.findViewById<View>(R.id.tv_next)!!
        // the round's first group, its two review words, then its summary, whose upload checks the day in
        repeat(2) {
            waitFor { known.isShown }
            known.performClick()
            waitFor { next.isShown }
            next.performClick()
        }
        // The upload that checks the day in runs asynchronously, so the test polls the status.
        waitFor { status() == "HAVE_CHECKIN" }
        assertEquals("HAVE_CHECKIN", status())
    }

    @Test
    fun leavingTheStudyBeforeItsWordsLoadCancelsItsTimerCheck() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        UserUtils.saveUser(context, User("1001", "tester", "tester", "", false))
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        val book = PrileVikService.getInstance(context).getCurrentUserBook().toBlocking().first()
        // the user leaves while the words load: the pause posts the once-a-second timer check
        val controller = Robolectric.buildActivity(StudyActivity::class.java, StudyActivity.createMainIntent(context, book))
        // The whole lifecycle, ending in destroy, runs before the words can load.
        val activity = controller.setup().pause().stop().destroy().get()
        // The fields are read by reflection under these exact names, so renaming them breaks the
        // test.
        val field = { name: String -> StudyActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(activity) }
        // After destroy, the handler must hold no pending learnTimerTask.
        assertFalse((field("mainHandler") as Handler).hasCallbacks(field("learnTimerTask") as Runnable))
    }

    @Test
    fun anUpdateWhoseSourceFileIsGoneKeepsTheLoadedSource() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        UserUtils.saveUser(context, User("1001", "tester", "tester", "", false))
        val book = PrileVikService.getInstance(context).getCurrentUserBook().toBlocking().first()
        val manager = MainLearnDataManager.getInstance()
        // Loads the book's items first, so the update below has real unfinished items.
        val items = manager.getLearnItem(context, book).toBlocking().first()
        // Deletes the local data file, so the update finds no file for the book.
        MainLearnDataFiles.delete(context, book.id)
        // The update carries the unfinished items, no known items and the same date.
        val update = LearnApi.UpdateLearnItemData().apply {
            aItems = items.aNotFinishedItems; aItemsKnown = emptyList(); cItems = items.cNotFinishedItems; cItemsKnown = emptyList(); date = items.date
        }
        // toBlocking().subscribe() returns only after the update completes.
        manager.updateLearnData(context, book, update).toBlocking().subscribe()
        // The file exists again and keeps the book's prilevikId, and !! fails if it was not
        // written.
        assertEquals(book.prilevikId, MainLearnDataFiles.read(context, book.id)!!.bookId)
    }

    @Test
    fun aCollinsExampleWithUsAudioAloneGetsItsAudio() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        // Only the us audio is set, with a single URL.
        val us = CommonModel.AppletAudio().apply { name = "a.mp3"; urls = listOf("https://example.com/a.mp3") }
        val example = CollinsApi.CollinsExampleData().apply { audio = CommonModel.AppletAudioWrapper().apply { this.us = us } }
        // A non-null result means the us audio alone was enough.
        assertNotNull(AppletAudioProvider().fromCollinsExample(RuntimeEnvironment.getApplication(), example, "collins"))
    }

    @Test
    fun aCoreBatchThatFailsOnceWhileALaterOneRunsIsFetchedAgainAndTheLoadFinishes() {
        val app = RuntimeEnvironment.getApplication()
        // The first "dA" fetch sees 1 > 0, fails and leaves failures at 0, and every later fetch
        // sees 0 > 0 and succeeds.
        var failures = 1
        // the loaders' own batching and retries over a fetch that fails once for the first dict
        val loader = object : BaseLoader<String, String>(app) {
            override fun fetchRemote(dictId: String, vocabIds: List<String>, throwOnCNDFailure: Boolean): Observable<String> =
                if (dictId == "dA" && failures-- > 0) Observable.error(IOException("offline")) else Observable.just(dictId)
            override fun createFileSource(dictId: String, vocabIds: List<String>): Observable<CacheStore.CacheFileMap> =
                Observable.just(CacheStore.collectFiles(app.cacheDir.path, emptyList()))
            override fun readFromFile(cache: CacheStore.CacheFileMap) = ""
            override fun storeToMemory(dictId: String, vocabIds: List<String>, data: String) {}
            override fun storeToFile(dictId: String, vocabIds: List<String>, data: String) {}
            override fun onFetched(dictId: String, vocabIds: List<String>, data: String) {}
            override fun getCached(dictId: String, vocabIds: List<String>) = emptyMap<String, String>()
            override fun isCore() = true
            // A batch size of 10 lets each one-id request fit in a single batch.
            override fun batchSize() = 10
        }
        var finished = false
        loader.addListener(object : BaseLoader.LoadListener {
            override fun onStart() {}
            // finished is set only by onFinish, so the wait passes only when the whole load ends.
            override fun onFinish() { finished = true }
        })
        loader.requestMore("dA", listOf("101"))
        // Two requests for different dicts go to the same loader, one after the other.
        loader.requestMore("dB", listOf("102"))
        waitFor { finished }
        assertTrue(finished)
    }

    @Test
    fun aStatusWithoutItsLearnDayStartsNoNewDay() {
        val app = RuntimeEnvironment.getApplication()
        // The second value is null, which matches the test's name: a status without its learn day.
        LearnDataExpireChecker.saveSyncTimes(app, "1767225600", null)
        LearnDataExpireChecker.setLastLocalTimezoneId(app, "Asia/Shanghai")
        // Neither check may report expiry for such a status.
        assertFalse(LearnDataExpireChecker.isExpiredEarlyMorning(app))
        assertFalse(LearnDataExpireChecker.isLearnDataExpired(app))
    }

    private companion object {
        // the round's first word: the seed's book b1 reviews its learnt words (101 apple, 102 river) first
        const val FIRST_WORD = "apple"
    }
}
