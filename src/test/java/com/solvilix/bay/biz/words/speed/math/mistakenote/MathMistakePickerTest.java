/*
 * Wires a DefaultWebViewListener to a plain Activity through an anonymous ActivityHost, records
 * every script the page would run, and drives the image-choice flow. A choose_image URL must start
 * MathMistakeRecordActivity with a trace id, and the built screen must carry that id in its
 * tracker and show CameraFragment. A ChooseImageEvent with another trace id must produce no
 * script. Backing out of the picker must send one onAppChooseImage call tagged with this page's
 * trace id.
 */
package com.solvilix.bay.biz.words.speed.math.mistakenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.math.mistakenote.webview.MathMistakeWebViewListener;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.activity.lifecycle.ActivityHost;
import bus.EventBus;
import event.ChooseImageEvent;
import webview.WebPageView;

@RunWith(RobolectricTestRunner.class)
public class MathMistakePickerTest {

    @Test
    public void thePagesImageRequestOpensThePickerAndHearsOnlyItsOwnTrace() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        // Registered globally before the page listener is created, so the new listener includes
        // the math-mistake handler that answers choose_image.
        DefaultWebViewListener.addGlobalWebViewListener(MathMistakeWebViewListener.class);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // The host ignores callback registration; the test only needs it to hand out the activity
        // and its intent.
        DefaultWebViewListener page = new DefaultWebViewListener(new ActivityHost() {
            @Override public void registerCallbacks(@NonNull ActivityCallbacks callbacks) { }
            @Override public void unregisterCallbacks(@NonNull ActivityCallbacks callbacks) { }
            @NonNull @Override public Activity getActivity() { return web; }
            @Nullable @Override public Intent getIntent() { return web.getIntent(); }
        });
        List<String> scripts = new ArrayList<>();
        // The overridden evaluateJavascript stores scripts instead of running them, so the
        // assertions can read what the page was sent.
        page.onCreate(new WebPageView(web) {
            @Override public void evaluateJavascript(String script) {
                scripts.add(script);
            }
        }, null);

        assertTrue(page.onUrlLoading("vocab.native.app://words/choose_image"));
        Intent picker = shadowOf(web).getNextStartedActivity();
        assertEquals(MathMistakeRecordActivity.class.getName(), picker.getComponent().getClassName());
        String traceId = picker.getStringExtra("image_trace_id");
        assertNotNull(traceId);

        MathMistakeRecordActivity screen = Robolectric.buildActivity(MathMistakeRecordActivity.class, picker).setup().get();
        assertEquals(traceId, screen.getTracker().imageTraceId);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(WordsViewIds.content) instanceof CameraFragment);

        // This event's trace id differs from the picker's, so it must be ignored and the script
        // list stay empty.
        EventBus.post(new ChooseImageEvent(1, "https://img/old.jpg", "裁剪页", "an-older-request"));
        assertTrue(scripts.isEmpty());
        // Leaving without a picture is expected to report result code 0 with an empty URL, still
        // tagged with the trace id.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0), scripts.get(0).startsWith("window.onAppChooseImage"));
        assertTrue(scripts.get(0), scripts.get(0).contains("[0,\"\",{\"trace_id\":\"" + traceId + "\"}]"));
        page.onDestroy();
    }
}
