/*
 * Runs MessageInitializer on the test application, then drives UrlHandlerRegistry from a real
 * BizActivity built by Robolectric and reads the started intent back from the activity's shadow.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.message.center.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message module, set up as the start does, opens the message center from its link. */
@RunWith(RobolectricTestRunner.class)
public class MessageLinkTest {

    @Test
    public void messageCenterLinkOpensTheMessageCenter() {
        new MessageInitializer(new MessageIntentProvider(), false).init(RuntimeEnvironment.getApplication());
        BizActivity page = Robolectric.buildActivity(BizActivity.class).setup().get();

        // The from query parameter has to arrive as the INTENT_KEY_FROM extra, here push.
        assertTrue(UrlHandlerRegistry.handle(page, "solvilix.native.app://message/center?from=push"));
        Intent center = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), center.getComponent().getClassName());
        assertEquals("push", center.getStringExtra("INTENT_KEY_FROM"));

        // A link with the same scheme but a host the message module doesn't handle returns false,
        // so the caller can treat it as unhandled.
        assertFalse(UrlHandlerRegistry.handle(page, "solvilix.native.app://badge/open"));
    }
}
