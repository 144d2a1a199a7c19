/*
 * Runs the reading vocabulary size test end to end under Robolectric against the server that
 * StandInBackend runs. The word-test page's reading entry starts the test screen, 35 words are
 * each answered by their first choice, the finish is confirmed, and then the result page's intent
 * and the profile's reading record are checked against the log the server stored. No activity
 * starts another here: each next screen is built from the intent that the previous one recorded
 * through shadowOf. Every wait goes through StandInBackend.waitFor, because words, records and
 * labels arrive from requests after the screen is built.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.bay.biz.words.ResourceIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.activity.MyLorvaLiaActivity;
import com.solvilix.bay.biz.words.v2.test.enter.TestEnterActivity;
import com.solvilix.bay.biz.words.v2.test.v2.enter.TestEnterActivityV2;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.kaoyan.StandInBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.registry.ServiceRegistrar;
import app.ui.ViewIds;
import registry.ComponentRegistryImpl;
import vocabtest.VocabSizeTestLauncher;
import vocabtest.VocabTestService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading vocabulary size test from the word-test page, against the stand-in server: user "tester". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class VocabSizeTestJourneyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        AndroidAppHolder.init(app);
        // The sign-in has to return 200 or the test stops here, before any screen is built; every
        // request after this runs as "tester".
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"));
        // the services that the start registers (BizInitializer, and KaoyanProcessInitializer's size test)
        new ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance());
        ComponentRegistryImpl.getInstance().register(VocabTestService.class, new VocabSizeTestLauncher());
    }

    @Test
    public void theReadingTestRunsToItsResultAndTheProfileShowsItsRecord() throws Exception {
        // The intent comes from TestEnterActivity's factory with book id "b1", and the V2 class is
        // the one built with it.
        TestEnterActivityV2 enter = Robolectric.buildActivity(TestEnterActivityV2.class,
                TestEnterActivity.createIntent(app, "b1", "", false, false)).setup().get();
        // Robolectric doesn't run the started screen: the click only records an intent, which the
        // next line takes and checks by class name.
        enter.findViewById(ViewIds.container_vocab_size_test_read).performClick();
        Intent testIntent = shadowOf(enter).getNextStartedActivity();
        assertEquals(VocabSizeTestActivity.class.getName(), testIntent.getComponent().getClassName());

        // Each word is answered by its first choice; the finish shows once 35 words are answered.
        VocabSizeTestActivity test = Robolectric.buildActivity(VocabSizeTestActivity.class, testIntent).setup().get();
        TextView count = test.findViewById(WordsViewIds.tv_test_count);
        TextView word = test.findViewById(WordsViewIds.tv_read_vocab);
        RecyclerView answers = test.findViewById(WordsViewIds.answer_view);
        // The count label holds the number answered so far. Each pass first waits for that number,
        // which shows that the previous answer was taken and the next word loaded, and only then
        // clicks. For example, pass 0 waits for 0 and pass 34 waits for 34, and no pass waits for
        // 35.
        for (int answered = 0; answered < 35; answered++) {
            String shown = "已测试" + answered + "个单词";
            StandInBackend.waitFor(() -> shown.contentEquals(count.getText()));
            assertEquals(shown, count.getText().toString());
            assertTrue(word.getText().length() > 0);
            // The list is measured and laid out by hand in a 1000 by 3000 box so that the current
            // word's choices exist as child rows; this is done on every pass because the choices
            // change with each word.
            answers.measure(0, 0);
            answers.layout(0, 0, 1000, 3000);
            answers.getChildAt(0).performClick();
        }
        View finish = test.findViewById(WordsViewIds.tv_finish);
        // The finish view is waited for only after all 35 answers, and tapping it opens a confirm
        // dialog, whose button is found by its text.
        StandInBackend.waitFor(() -> finish.getVisibility() == View.VISIBLE);
        finish.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        StandInBackend.find(confirm.getWindow().getDecorView(), "确认完成").performClick();

        // The result page (a web page) opens on the test's id, and the test closes.
        Intent[] result = new Intent[1];
        // A lambda can't assign a local, so a one-element array keeps the intent from the pass
        // where it appears; getNextStartedActivity removes the intent it returns, so that intent
        // must be kept at once.
        StandInBackend.waitFor(() -> (result[0] = shadowOf(test).getNextStartedActivity()) != null);
        assertNotNull(result[0]);
        String page = result[0].getStringExtra(WebIntentBuilder.EXTRA_URL);
        // The URL carries test_type=1, the same type that the record query below asks for.
        assertTrue(page, page.contains("test_type=1&test_id="));
        assertTrue(test.isFinishing());

        // The profile's reading record shows the size found, the listening one stays to be taken.
        JsonObject record = JsonParser.parseString(
                StandInBackend.get(app, "vocabtest/uservocabsizelog/current?test_type=1")).getAsJsonObject();
        // The record is read from the server first, so the profile's size and comment are compared
        // with what the server stored, not with fixed text.
        MyLorvaLiaActivity profile = Robolectric.buildActivity(MyLorvaLiaActivity.class).setup().get();
        TextView readButton = profile.findViewById(ResourceIds.tv_read_btn);
        // The profile loads its records after setup; this label only changes once the reading
        // record has arrived, so it serves as the signal that the other fields are filled.
        StandInBackend.waitFor(() -> "再测一次".contentEquals(readButton.getText()));
        assertEquals("再测一次", readButton.getText().toString());
        assertTrue(profile.findViewById(ResourceIds.lv_read_has_data).isShown());
        assertEquals(record.get("size").getAsString(),
                ((TextView) profile.findViewById(ResourceIds.tv_read_count)).getText().toString());
        assertEquals(record.getAsJsonObject("size_doc").get("comment").getAsString(),
                ((TextView) profile.findViewById(ResourceIds.tv_analysis_read)).getText().toString());
        assertEquals("快去测一测吧！", ((TextView) profile.findViewById(ResourceIds.tv_analysis_listen)).getText().toString());
    }
}
