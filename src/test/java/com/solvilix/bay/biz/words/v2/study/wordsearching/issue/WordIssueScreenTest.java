/*
 * Tests the word issue report page built from a WordIssueActivity intent. The page's sections
 * behave as an accordion, shown by each section's indicator selection. The submit button is
 * enabled only once the open section has both a chosen issue type and a written reason. setUp sets
 * the app holder and a fixed user agent before each test, so the page is built after both.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.solvilix.biz.misc.issue.WordIssueActivity;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.StandInBackend;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.base.http.SolvilixUserAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The word issue report: opening one section closes the others, and the report can be sent only
 * once a section has a choice and a written reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class WordIssueScreenTest {

    @Before
    public void setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
    }

    @Test
    public void aSectionWithAChoiceAndAReasonEnablesSubmit() {
        // word, id and dictId identify the word being reported.
        WordIssueActivity.WordIssueOrder order = new WordIssueActivity.WordIssueOrder();
        order.word = "apple";
        order.id = "v1";
        order.dictId = "d1";
        WordIssueActivityV2 page = Robolectric.buildActivity(WordIssueActivityV2.class,
                WordIssueActivity.createIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        // Runs the work posted during setup, so the views are settled before the clicks.
        shadowOf(Looper.getMainLooper()).idle();

        View example = page.findViewById(R.id.example_container);
        View vocabulary = page.findViewById(R.id.vocabulary_container);
        View submit = page.findViewById(R.id.submit);

        // Tapping a section's title opens it, and its indicator becomes selected.
        vocabulary.findViewById(R.id.title_container).performClick();
        assertTrue(vocabulary.findViewById(R.id.indicator).isSelected());
        example.findViewById(R.id.title_container).performClick();
        assertTrue(example.findViewById(R.id.indicator).isSelected());
        // Opening the example section closes the vocabulary one, so only one section is open at a
        // time.
        assertFalse(vocabulary.findViewById(R.id.indicator).isSelected());

        ((RadioGroup) example.findViewById(R.id.radio_group)).check(R.id.spelling_or_grammar_issue);
        // A chosen issue type alone leaves submit disabled.
        assertFalse(submit.isEnabled());
        ((EditText) example.findViewById(R.id.input_area_container)).setText("aple should be apple");
        // Adding a reason in the same section enables submit.
        assertTrue(submit.isEnabled());
    }
}
