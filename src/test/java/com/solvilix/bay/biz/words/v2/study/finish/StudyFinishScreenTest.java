package com.solvilix.bay.biz.words.v2.study.finish;

import static com.solvilix.kaoyan.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.StandInBackend;

import prefs.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The study finish page after a session: nothing is left to upload, so it asks the stand-in server for the day's
 * figures of the user's current book (the seed's round: three new words, none known yet, two to review) and shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class StudyFinishScreenTest {

    @Before
    public void setUp() throws Exception {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        assertEquals(200, StandInBackend.signIn(RuntimeEnvironment.getApplication(), "tester", "pw123"));
    }

    @Test
    public void theDaysFiguresAreShownAfterAFavoritesSession() throws Exception {
        // The store-rating prompt was shown this month, so the page doesn't ask for it again.
        android.content.Context app = RuntimeEnvironment.getApplication();
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        PrefsHelper.putLong(app, "market.rating.dialog.last." + versionCode, System.currentTimeMillis());
        Intent intent = StudyFinishActivityV2.Companion.createIntentForDate(app, "favorites",
                java.time.LocalDate.now().toString(), 0, null);
        StudyFinishActivityV2 page = Robolectric.buildActivity(StudyFinishActivityV2.class, intent).setup().get();
        TextView newCount = page.findViewById(R.id.tv_new_count);
        waitFor(() -> "今日新词：3个".contentEquals(newCount.getText()));

        assertEquals("今日新词：3个", newCount.getText().toString());
        assertEquals("3个", ((TextView) page.findViewById(R.id.tv_new_unknown_count)).getText().toString());
        assertEquals("今日复习：2个", ((TextView) page.findViewById(R.id.tv_review_count)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_used_time)).getText().toString()); // a minute at least
        assertFalse(page.isFinishing());
    }
}
