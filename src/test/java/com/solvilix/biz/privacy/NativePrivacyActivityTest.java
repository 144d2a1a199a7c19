/*
 * Opens the native privacy screen with a content address and a web fallback address. In the first
 * test the shadow content resolver serves a small HTML policy for that address, and the screen
 * shows it as text whose link opens outside the app. In the second test no stream is registered,
 * so the screen must start the fallback address and finish.
 */
package com.solvilix.biz.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.solvilix.biz.law.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NativePrivacyActivityTest {

    /**
     * Builds the screen through its own intent factory and runs it through setup, so each test
     * sees it after create, start and resume.
     */
    private static ActivityController<NativePrivacyActivity> open(String location, String fallback) {
        Intent intent = NativePrivacyActivity.newIntent(RuntimeEnvironment.getApplication(), location, fallback);
        return Robolectric.buildActivity(NativePrivacyActivity.class, intent).setup();
    }

    @Test
    public void showsTheStoredPolicyAndOpensItsLinksOutside() {
        Uri stored = Uri.parse("content://com.solvilix.kaoyan.privacy/policy.html");
        // The stream holds the policy's UTF-8 bytes, matching the charset used to encode the
        // string.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(stored,
                new ByteArrayInputStream("<p>详见<a href=\"https://web.example/terms\">服务条款</a></p>"
                        .getBytes(StandardCharsets.UTF_8)));
        NativePrivacyActivity activity = open(stored.toString(), "https://web.example/privacy").get();

        TextView text = activity.findViewById(R.id.tv_native_protocol);
        // The HTML tags are dropped and only the text remains; trim removes any whitespace added
        // around the paragraph.
        assertEquals("详见服务条款", text.getText().toString().trim());
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        // Clicking the one span must start an ACTION_VIEW intent for the link's address.
        links[0].onClick(text);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://web.example/terms", opened.getDataString());
    }

    @Test
    public void anUnreadablePolicyHandsTheWebAddressOnAndCloses() {
        // No stream is registered for missing.html, so reading it fails and the screen falls back.
        NativePrivacyActivity activity = open("content://com.solvilix.kaoyan.privacy/missing.html",
                "https://web.example/privacy").get();
        assertTrue(activity.isFinishing());
        assertEquals("https://web.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
