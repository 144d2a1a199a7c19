package com.solvilix.bay.biz.words.v2.study.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.kaoyan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prefs.PrefsHelper;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The study finish page after a new-word-book session: nothing is left to upload, so it asks the
 * server for the day's figures and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFinishScreenTest {

    private static final String DAILY = "{\"date\":\"2026-12-16\","
            + "\"new_words_classification\":{\"new_count\":20,\"new_know_count\":15},"
            + "\"review_classification\":{\"review_a_count\":6,\"review_b_count\":2,\"review_c_count\":1},"
            + "\"weekly_checking_logs\":[{\"date\":\"2026-12-16\",\"tasks\":{\"bdc\":{\"used_time\":150}}}]}";

    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().addCustomInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            paths.add(path);
            String body = path.endsWith("/learning_statistics/daily") ? DAILY : "{}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build());
    }

    @Test
    public void theDaysFiguresAreShownAfterAFavoritesSession() throws Exception {
        // The store-rating prompt was shown this month, so the page doesn't ask for it again.
        android.content.Context app = RuntimeEnvironment.getApplication();
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        PrefsHelper.putLong(app, "market.rating.dialog.last." + versionCode, System.currentTimeMillis());
        Intent intent = StudyFinishActivityV2.Companion.createIntentForDate(
                RuntimeEnvironment.getApplication(), "favorites", "2026-12-16", 0, null);
        StudyFinishActivityV2 page = Robolectric.buildActivity(StudyFinishActivityV2.class, intent).setup().get();
        TextView usedTime = page.findViewById(R.id.tv_used_time);
        waitFor(() -> "2".contentEquals(usedTime.getText()));

        assertTrue(paths.contains("/wordsapp/learning_statistics/daily"));
        assertEquals("2", usedTime.getText().toString());
        assertEquals("今日新词：20个", ((TextView) page.findViewById(R.id.tv_new_count)).getText().toString());
        assertEquals("5个", ((TextView) page.findViewById(R.id.tv_new_unknown_count)).getText().toString());
        assertEquals("今日复习：9个", ((TextView) page.findViewById(R.id.tv_review_count)).getText().toString());
        assertFalse(page.isFinishing());
    }
}
