/*
 * Tests the one-word spelling screen end to end through the activity-result round trip. A plain
 * ComponentActivity hosts an ActivityLauncher, and TempSpellLauncher starts the screen for a
 * result. The test takes the recorded intent from the host's shadow and builds TempSpellActivity
 * from it. After a wrong and then a right spelling, it feeds the page's result back to the host so
 * the callback fires.
 */
package com.solvilix.bay.biz.words.v2.study.tempSpell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import app.activityresult.ActivityLauncher;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;
import com.solvilix.kaoyan.R;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The one-word spelling screen, opened by TempSpellLauncher: a wrong spelling keeps it open, the
 * right one closes it with RESULT_OK and the launcher's callback gets true.
 */
@RunWith(RobolectricTestRunner.class)
public class TempSpellScreenTest {

    @Test
    public void aSpellingIsJudgedAndTheRightOneConfirms() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        // Only the fields the screen reads are set. "apple" is the spelling answers are judged
        // against, and senses and sound are given values rather than left null.
        VocabApi.VocabData vocab = new VocabApi.VocabData();
        vocab.id = "v1";
        vocab.word = "apple";
        vocab.senses = Collections.emptyList();
        vocab.sound = new VocabApi.SoundData();
        StudyData data = new StudyData();
        data.setVocabData(vocab);

        // Only create() runs here, so the host is not yet started when the launcher is built.
        ActivityController<ComponentActivity> host = Robolectric.buildActivity(ComponentActivity.class).create();
        // Android requires activity-result registration before the host reaches STARTED, which is
        // why the launcher is built between create() and start().
        ActivityLauncher launcher = new ActivityLauncher(host.get());
        host.start().resume();
        AtomicReference<Boolean> confirmed = new AtomicReference<>();
        // The callback returns Unit.INSTANCE because it implements a Kotlin function type from
        // Java.
        TempSpellLauncher.launch(launcher, data, "d1", false, false, "test", ok -> {
            confirmed.set(ok);
            return Unit.INSTANCE;
        });
        // Robolectric records the launch instead of starting the screen, so the test builds the
        // page itself from the recorded intent.
        Intent started = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        TempSpellActivity page = Robolectric.buildActivity(TempSpellActivity.class, started).setup().get();
        View spellView = page.findViewById(R.id.spell_word_view);
        EditText input = spellView.findViewById(R.id.word_input);

        input.setText("aple");
        spellView.findViewById(R.id.iv_submit).performClick();
        // Advancing the main looper's clock by 600 ms runs any delayed reaction the screen posted
        // after the submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The misspelling "aple" must leave the page open.
        assertFalse(page.isFinishing());

        input.setText("apple");
        spellView.findViewById(R.id.iv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Delivering the page's result code and intent to the host routes them through the
        // launcher to the callback.
        shadowOf(host.get()).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(Boolean.TRUE, confirmed.get());
    }
}
