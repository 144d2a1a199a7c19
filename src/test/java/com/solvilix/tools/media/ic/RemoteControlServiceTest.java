/*
 * Builds the media-button service under Robolectric, starts it with a pause key press, and checks
 * three things: it is in the foreground, its most recent broadcast carries the press on, and the
 * foreground notification is gone once the service is destroyed.
 */
package com.solvilix.tools.media.ic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The media-button service: in the foreground while it lives, it hands each button press on to the player as a
 * REMOTE_CONTROL broadcast with the same extras.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlServiceTest {

    @Test
    public void mediaButtonIsRebroadcastToThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        // create() runs onCreate, and startCommand(0, 1) then hands the press intent to
        // onStartCommand with no flags and start id 1, so the checks below see the service after
        // both steps.
        ServiceController<RemoteControlService> controller =
                Robolectric.buildService(RemoteControlService.class, press).create().startCommand(0, 1);

        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is inspected, so any broadcasts the app sent earlier do not
        // affect the result.
        Intent forwarded = sent.get(sent.size() - 1);
        assertEquals("com.solvilix.media.REMOTE_CONTROL", forwarded.getAction());
        // A null component means the forwarded intent is implicit and reaches receivers by its
        // action alone, not one named class.
        assertNull(forwarded.getComponent());
        KeyEvent event = forwarded.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, event.getKeyCode());

        controller.destroy();
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }
}
