/*
 * Sets up the share module, makes QQ appear installed and builds the screen, then sets up the
 * share SDK. It then asks the daily quote screen's ShareController to share an image to QZone and
 * checks the intent that starts.
 */
package share.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.solvilix.biz.common.BizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.share5.ShareSdkInitializer;
import share.ShareHelper;

/**
 * The share module and the share SDKs as the start sets them up, through the daily quote screen's share
 * controller: a QZone image share is handed to the installed QQ with the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private BizActivity screenWithQqInstalled() {
        new ShareHelper(64).init(app);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers QQ's package name with Robolectric's package manager so the app sees QQ as
        // installed; WeChat is never installed, which is why isWechatReady is expected false.
        shadowOf(app.getPackageManager()).installPackage(qq);
        return Robolectric.buildActivity(BizActivity.class).setup().get();
    }

    @Test
    public void qzoneImageShareIsHandedToQq() {
        BizActivity activity = screenWithQqInstalled();
        new ShareSdkInitializer().init(app);
        ShareController controller = new ShareController(activity);
        assertTrue(controller.isQqReady());
        assertFalse(controller.isWechatReady());

        controller.shareQzoneImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "quote", true);

        // The share is expected to go out through startActivityForResult, which the shadow records
        // instead of launching anything.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", sent.intent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("image/*", sent.intent.getType());
        // The picture is expected to be attached under EXTRA_STREAM.
        assertNotNull(sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
