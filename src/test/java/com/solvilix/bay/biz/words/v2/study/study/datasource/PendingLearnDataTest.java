/*
 * Robolectric tests for the pending main-study progress that MainLearnDataStorage keeps per user
 * book and that PrileVikStudyRepository.mergeAndSave uploads. The upload is keyed by the Gson JSON
 * of the copy that was sent. On success, only a stored copy equal to that key is deleted. On an
 * HTTP 410 the stored file moves into learn_data_main_expired and the stream fails with
 * ExpiredMainLearnTaskException. A last test runs QueueChecker on learn data whose C queue is
 * absent.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;

import java.io.File;
import java.util.Arrays;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.observers.TestSubscriber;
import study.data.QueueChecker;

/**
 * The main study's pending progress: it is kept on disk until an upload of the same data
 * succeeds, and moved aside when the server says the task has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingLearnDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private PrileVikApi.UserPrileVikData book() {
        // The user-book id "ub1" is the key that getData reads back; prilevikId links it to book
        // b1.
        PrileVikApi.UserPrileVikData book = new PrileVikApi.UserPrileVikData();
        book.id = "ub1";
        book.prilevikId = "b1";
        return book;
    }

    /**
     * Copies built here differ only by learningTime, so their JSON differs and each can act as a
     * distinct upload key.
     */
    private LearnApi.UpdateLearnItemData progress(int learningTime) {
        LearnApi.UpdateLearnItemData data = new LearnApi.UpdateLearnItemData();
        data.date = "2026-12-16";
        data.learningTime = learningTime;
        return data;
    }

    private TestSubscriber<JsonElement> sync(String key, Observable<JsonElement> learnItems) {
        TestSubscriber<JsonElement> subscriber = new TestSubscriber<>();
        // The key names the copy being uploaded, learnItems stands for the upload's outcome, and
        // the last observable emits an empty object. The returned subscriber lets each test assert
        // on errors.
        PrileVikStudyRepository.mergeAndSave(context, "ub1", key, learnItems,
                Observable.<JsonElement>just(new JsonObject())).subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void anUploadDeletesOnlyTheCopyItSent() {
        LearnApi.UpdateLearnItemData sent = progress(5);
        // The key is the JSON of exactly this object, which is what the stored copy is compared
        // against.
        String key = new Gson().toJson(sent);
        assertTrue(MainLearnDataStorage.saveData(context, book(), sent));
        // Newer progress was saved while the upload was on its way: it stays.
        assertTrue(MainLearnDataStorage.saveData(context, book(), progress(9)));
        sync(key, Observable.<JsonElement>just(new JsonObject())).assertNoErrors();
        // The copy with 9 survives because its JSON does not match the key of the copy with 5.
        assertEquals(9, MainLearnDataStorage.getData(context, "ub1").updateLearnItemData.learningTime);

        // Saving the sent copy again replaces the stored one, so the key now matches and the next
        // sync removes it.
        MainLearnDataStorage.saveData(context, book(), sent);
        sync(key, Observable.<JsonElement>just(new JsonObject())).assertNoErrors();
        assertNull(MainLearnDataStorage.getData(context, "ub1"));
    }

    @Test
    public void anExpiredTaskIsMovedAsideAndReportedAsExpired() {
        LearnApi.UpdateLearnItemData sent = progress(5);
        MainLearnDataStorage.saveData(context, book(), sent);
        // Retrofit raises HttpException for non-2xx responses; 410 is the status the expiry path
        // reacts to.
        HttpException gone = new HttpException(Response.error(410, ResponseBody.create(null, "")));

        TestSubscriber<JsonElement> result = sync(new Gson().toJson(sent), Observable.<JsonElement>error(gone));

        result.assertError(ExpiredMainLearnTaskException.class);
        assertNull(MainLearnDataStorage.getData(context, "ub1"));
        // The copy is gone from its usual place, and exactly one file has appeared in the expired
        // directory.
        File[] expired = new File(context.getFilesDir(), "learn_data_main_expired").listFiles();
        assertNotNull(expired);
        assertEquals(1, expired.length);
    }

    /** Fetched learn data with no C queue: a repeated id in A is still reported, and the check returns. */
    @Test
    public void aMissingQueueStillLetsTheCheckReportARepeatedId() {
        LearnApi.ItemData item = new LearnApi.ItemData();
        item.itemId = "101";
        LearnApi.LearnItemData data = new LearnApi.LearnItemData();
        // The same item object listed twice gives the A queue the id "101" twice. The C queue is
        // left unset.
        data.aNotFinishedItems = Arrays.asList(item, item);
        assertFalse(QueueChecker.checkLearnItemData(data));
    }
}
