/*
 * Builds WordsImportWordsWebViewListener on a minimal ActivityHost around a plain Robolectric
 * activity, whose callback registration does nothing, and feeds it URLs as a web view would. An
 * ordinary https page is not handled. The native PDF download link is recognised and handled by
 * starting PdfPreviewActivity with the decoded url. That intent is then built into the preview to
 * check its title, and a link with an empty title is checked to still start it.
 */
package com.solvilix.bay.biz.words.speed.lexicon.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.bay.biz.words.speed.lexicon.common.download.PdfPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.lifecycle.ActivityHost;

/** The word-table page's PDF link opens the in-app preview with the decoded address and title. */
@RunWith(RobolectricTestRunner.class)
public class WordsImportPdfPreviewTest {

    // The app's start (KaoyanApplication) is not in the build yet: hold the app as it would.
    @Before
    public void holdTheApp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePdfDownloadLinkOpensThePreview() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WordsImportWordsWebViewListener listener = new WordsImportWordsWebViewListener(new ActivityHost() {
            @Override
            public void registerCallbacks(@NonNull ActivityCallbacks callbacks) {
            }

            @Override
            public void unregisterCallbacks(@NonNull ActivityCallbacks callbacks) {
            }

            @Override
            public Activity getActivity() {
                return page;
            }

            @Override
            public Intent getIntent() {
                return page.getIntent();
            }
        });

        // False means the listener leaves an ordinary page to the web view.
        assertFalse(listener.onUrlLoading("https://www.example.com/words"));
        // Both query values are percent-encoded. The url extra and the preview's title below show
        // that the listener decodes them.
        String link = "solvilix.native.app://words/pdf/download?url=http%3A%2F%2F127.0.0.1%3A1%2Fwords.pdf"
                + "&title=%E8%80%83%E7%A0%94%E8%AF%8D%E8%A1%A8";
        // checkNativeCall only says whether the link is one of the native calls. onUrlLoading then
        // handles it and returns true.
        assertTrue(listener.checkNativeCall(link));
        assertTrue(listener.onUrlLoading(link));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(PdfPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/words.pdf", started.getStringExtra("key_pdf_url"));

        // The started intent is built into a real preview, so the title is read from the activity,
        // not from the intent.
        Activity preview = Robolectric.buildActivity(PdfPreviewActivity.class, started).setup().get();
        assertEquals("考研词表", preview.getTitle().toString());

        // A link whose title is empty opens the preview as well.
        assertTrue(listener.onUrlLoading("solvilix.native.app://words/pdf/download?url=http%3A%2F%2F127.0.0.1%3A1%2Fwords.pdf&title="));
        // Only the url extra is checked here. The title the preview gets when the parameter is
        // empty is not asserted.
        assertEquals("http://127.0.0.1:1/words.pdf", shadowOf(page).getNextStartedActivity().getStringExtra("key_pdf_url"));
    }
}
