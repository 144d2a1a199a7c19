/*
 * Drives MemoryListener through a hand-made ActivityHost whose registered callbacks are collected
 * in a list, so the test can call the back handler directly. The order matters. Back is tried with
 * no aid open, then an unrelated link, then the memory-point link, which shows a dialog, then back
 * twice. callbacks.get(0) relies on the listener having registered its callback while it was
 * constructed.
 */
package com.solvilix.biz.base.common.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solvilix.kaoyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.activity.lifecycle.ActivityHost;

/** A page's memory-point link opens the memory aid over the page; back closes it before the page goes back. */
@RunWith(RobolectricTestRunner.class)
public class MemoryListenerTest {

    @Test
    public void theMemoryPointLinkOpensTheMemoryAidAndBackClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // AppTheme is applied before any dialog is created from this activity.
        activity.setTheme(R.style.AppTheme);
        List<ActivityHost.ActivityCallbacks> callbacks = new ArrayList<>();
        MemoryListener listener = new MemoryListener(new ActivityHost() {
            @Override public void registerCallbacks(@NonNull ActivityCallbacks c) { callbacks.add(c); }
            @Override public void unregisterCallbacks(@NonNull ActivityCallbacks c) { callbacks.remove(c); }
            @NonNull @Override public Activity getActivity() { return activity; }
            @Nullable @Override public Intent getIntent() { return activity.getIntent(); }
        });
        String link = "https://web.lexi.example/memory/politics/learning/big-bay-direction?plan_id=7&knowlege_point_id=42";

        // With no aid open, back is not consumed, so false leaves the page to go back itself.
        assertFalse(callbacks.get(0).onBackPressed());
        // A link on the same host with a different path is not taken.
        assertFalse(listener.onUrlLoading("https://web.lexi.example/memory/other"));
        // Both checkNativeCall and onUrlLoading accept the memory-point link; the dialog is looked
        // up after onUrlLoading.
        assertTrue(listener.checkNativeCall(link));
        assertTrue(listener.onUrlLoading(link));
        Dialog memory = ShadowDialog.getLatestDialog();
        assertTrue(memory.isShowing());

        // The first back closes the aid and reports it consumed; the second finds nothing open and
        // returns false.
        assertTrue(callbacks.get(0).onBackPressed());
        assertFalse(memory.isShowing());
        assertFalse(callbacks.get(0).onBackPressed());
    }
}
