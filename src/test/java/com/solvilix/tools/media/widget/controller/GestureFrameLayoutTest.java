/*
 * Tests the touch handling of GestureFrameLayout by passing synthetic drags straight to
 * onTouchEvent on a view laid out at 1000 by 500 and recording what reaches its listener. A mostly
 * horizontal drag moves the position by the dragged share of the width. A vertical drag at x 200
 * changes brightness and not volume. Start and end callbacks are logged in order as strings, while
 * each changed callback keeps only its latest value.
 */
package com.solvilix.tools.media.widget.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureFrameLayoutTest {

    private static GestureFrameLayout layout() {
        GestureFrameLayout layout = new GestureFrameLayout(RuntimeEnvironment.getApplication());
        // The exact measure and layout give the view a real width and height for the drag shares;
        // an unmeasured view would have a size of zero.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 500);
        return layout;
    }

    /**
     * Sends one down, five evenly spaced moves 10 ms apart and an up at 60 ms. Every event has the
     * same down time, so together they form one gesture, and the last move already reaches the end
     * point.
     */
    private static void drag(GestureFrameLayout layout, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            float x = x0 + (x1 - x0) * i / 5;
            float y = y0 + (y1 - y0) * i / 5;
            layout.onTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static class Recorder implements GestureFrameLayout.Listener {
        final List<String> events = new ArrayList<>();
        /**
         * -1 stays in place if the matching changed callback never fires.
         */
        int lastProgress = -1;
        int lastBrightness = -1;

        @Override
        public void onPlayClicked(GestureFrameLayout layout) {
            events.add("tap");
        }

        @Override
        public void onProgressStart(GestureFrameLayout layout, int progress) {
            events.add("progressStart:" + progress);
        }

        @Override
        public void onProgressChanged(GestureFrameLayout layout, int progress, boolean fromUser) {
            lastProgress = progress;
        }

        @Override
        public void onProgressEnd(GestureFrameLayout layout, int progress) {
            events.add("progressEnd:" + progress);
        }

        @Override
        public void onBrightnessStart(GestureFrameLayout layout) {
            events.add("brightnessStart");
        }

        @Override
        public void onBrightnessChanged(GestureFrameLayout layout, int value, boolean fromUser) {
            lastBrightness = value;
        }

        @Override
        public void onVolumeStart(GestureFrameLayout layout, int value) {
            events.add("volumeStart");
        }

        @Override
        public void onVolumeChanged(GestureFrameLayout layout, int value, boolean fromUser) {
        }

        @Override
        public void onGestureEnd(GestureFrameLayout layout) {
            events.add("end");
        }
    }

    @Test
    public void horizontalDragSeeksByTheShareOfTheWidth() {
        GestureFrameLayout layout = layout();
        layout.setPositionMax(10000);
        layout.setPosition(2000);
        Recorder recorder = new Recorder();
        layout.setListener(recorder);

        drag(layout, 100, 250, 600, 260);

        // Worked case: the drag covers 500 of 1000 px, which is half the width. Half of the 10000
        // maximum is 5000, so 2000 becomes 7000. The 10 px vertical drift does not make it a
        // vertical gesture.
        assertEquals(7000, recorder.lastProgress);
        assertEquals(7000, layout.getPosition());
        // No tap is logged, so a drag is not taken as a click, and progressEnd arrives before the
        // general gesture end.
        assertEquals("[progressStart:2000, progressEnd:7000, end]", recorder.events.toString());
    }

    @Test
    public void verticalDragOnTheLeftSetsBrightnessWithinItsRange() {
        GestureFrameLayout layout = layout();
        layout.setBrightMax(100);
        layout.setBrightness(90);
        Recorder recorder = new Recorder();
        layout.setListener(recorder);

        drag(layout, 200, 450, 205, 50);

        // The drag rises 400 of the 500 px height, starting from 90. The expected 100 is the
        // maximum set above, so the value is held at the top of its range.
        assertEquals(100, recorder.lastBrightness);
        assertTrue(recorder.events.contains("brightnessStart"));
        // Starting at x 200 selects brightness, and volume must not start during the same drag.
        assertTrue(!recorder.events.contains("volumeStart"));
    }
}
