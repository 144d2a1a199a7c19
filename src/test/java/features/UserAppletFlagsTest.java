/*
 * Saves user applet lists through UserAppletFlags and reads them back through AppletStatusUtils
 * and the flags themselves. The first save sets the collins and roots statuses, and an applet
 * missing from the list reads as an empty status. A later save that names only collins changes
 * collins but leaves roots as it was, as a fresh UserAppletFlags shows.
 */
package features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;
import com.solvilix.biz.market.applet.sdk.UserApplet;
import com.solvilix.biz.market.applet.sdk.UserAppletList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import applet.AppletStatusUtils;

@RunWith(RobolectricTestRunner.class)
public class UserAppletFlagsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes code and status in pairs; an odd number of arguments would throw when the missing
     * status is read.
     */
    private static UserAppletList list(String... codeAndStatus) {
        UserAppletList list = new UserAppletList();
        list.objects = new ArrayList<>();
        for (int i = 0; i < codeAndStatus.length; i += 2) {
            UserApplet applet = new UserApplet();
            applet.codeName = codeAndStatus[i];
            applet.status = codeAndStatus[i + 1];
            list.objects.add(applet);
        }
        return list;
    }

    @Test
    public void savedAppletsGiveTheStudyStatusesAndAPartialSaveKeepsTheOthers() {
        FeatureFlags flags = new UserAppletFlags();
        // Before any save, collins is off.
        assertFalse(flags.isCollinsEnabled(context));

        flags.saveUserApplets(context, list("collins", "IN_TRIAL", "roots", "UNUSED"));
        AppletStatus status = AppletStatusUtils.buildStatus(context, flags);
        assertEquals("IN_TRIAL", status.collinsStatus);
        assertEquals("UNUSED", status.rootStatus);
        assertEquals("", status.affixStatus);
        assertTrue(flags.isCollinsEnabled(context));

        // DISABLED turns collins off again, where IN_TRIAL had turned it on.
        flags.saveUserApplets(context, list("collins", "DISABLED"));
        assertFalse(flags.isCollinsEnabled(context));
        // A new UserAppletFlags sees the roots status, so the saved statuses live in storage
        // reached through the context, not in the object.
        assertEquals("UNUSED", new UserAppletFlags().getRootStatus(context));
    }
}
