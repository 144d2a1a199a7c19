/*
 * Builds a web page's DefaultWebViewListener on a BizActivity with WeChat and QQ installed, then
 * feeds it native share URLs and checks what each one starts or shows. The share module and SDK
 * are set up before the page is built. The ActivityHost given to the listener only hands over the
 * page and its intent.
 */
package webshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.activity.lifecycle.ActivityHost;
import app.share5.ShareSdkInitializer;
import share.ShareHelper;

/**
 * A web page's share links, through the page's default listener as a web screen builds it: a WeChat Moments link
 * goes to WeChat at once, a QQ link after the user confirms, and a text share without text and an image share of
 * an app file are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShareLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageShareLinksReachTheShareApps() {
        new ShareHelper(64).init(app);
        new ShareSdkInitializer().init(app);
        // Registers both package names with Robolectric's package manager so each app counts as
        // installed.
        for (String name : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        BizActivity page = Robolectric.buildActivity(BizActivity.class).setup().get();
        DefaultWebViewListener listener = new DefaultWebViewListener(new ActivityHost() {
            // Lifecycle callbacks are dropped, so the listener never hears of the page's lifecycle
            // in this test.
            @Override public void registerCallbacks(@NonNull ActivityCallbacks c) { }
            @Override public void unregisterCallbacks(@NonNull ActivityCallbacks c) { }
            @NonNull @Override public Activity getActivity() { return page; }
            @Nullable @Override public Intent getIntent() { return page.getIntent(); }
        });

        // checkNativeCall is expected to return true for every share URL here, including the two
        // that are refused.
        assertTrue(listener.checkNativeCall(
                "solvilix.native.app://share/wechat_moments/link?title=Words&url=https%3A%2F%2Fweb.example%2Fp"));
        Intent moments = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mm", moments.getPackage());
        assertTrue(moments.getBooleanExtra("to_moments", false));
        // The url parameter arrives percent-encoded and is expected decoded, after the title and a
        // newline.
        assertEquals("Words\nhttps://web.example/p", moments.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(listener.checkNativeCall("solvilix.native.app://share/qq/link?title=Q&url=https%3A%2F%2Fweb.example%2Fq"));
        // No intent yet: the QQ share waits on the confirmation dialog clicked below.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click reaches its listener through a main-looper message, so the looper runs
        // before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals("com.tencent.mobileqq", shadowOf(page).getNextStartedActivityForResult().intent.getPackage());

        // An empty text parameter is refused with a toast instead of an intent.
        assertTrue(listener.checkNativeCall("solvilix.native.app://share/wechat_moments/text?text="));
        assertEquals("分享文字不能为空", ShadowToast.getTextOfLatestToast());

        // The image parameter decodes to a file URL inside the app's own data directory; this is
        // refused with a toast as well.
        assertTrue(listener.checkNativeCall("solvilix.native.app://share/wechat_moments/image?image="
                + "file%3A%2F%2F%2Fdata%2Fdata%2Fcom.solvilix.kaoyan%2Fshared_prefs%2Fuser.xml"));
        assertEquals("分享图片下载失败", ShadowToast.getTextOfLatestToast());
    }
}
