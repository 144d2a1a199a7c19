package share.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.solvilix.biz.common.BizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import share.ShareHelper;

/**
 * The share module as the start registers it, through the daily quote screen's share controller: a QZone image
 * share with QQ installed reaches the QQ share, which is not available here, and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

    @Test
    public void qzoneImageShareReportsNotAvailable() {
        Application app = RuntimeEnvironment.getApplication();
        new ShareHelper(64).init(app);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();

        ShareController controller = new ShareController(activity);
        assertTrue(controller.isQqReady());
        assertFalse(controller.isWechatReady());
        controller.shareQzoneImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "quote", true);

        assertEquals("not available", ShadowToast.getTextOfLatestToast());
    }
}
