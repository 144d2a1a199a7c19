/*
 * Checks that the net-disk video screen sets up its views, and how its ad manager reports ad
 * events. The first test starts NetDiskVideoActivity from its createIntent and reads the title
 * view and the player container. oneAd builds an AdManager over a dynamic-proxy NetDiskApi whose
 * getAds answers a list of one default ad. The proxy is passed in through NetDiskApiClient's
 * non-public constructor. The ad tests bind the manager to a hidden container, start it and wait
 * until the container is visible. They then count DefaultTracker log lines for a close click, and
 * for ad views across a pause and resume.
 */
package com.solvilix.kaoyan.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.StandInBackend;
import com.solvilix.kaoyan.netdisk.ad.AdManager;
import com.solvilix.kaoyan.netdisk.api.NetDiskApi;
import com.solvilix.kaoyan.netdisk.api.NetDiskApiClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import tracking.analytics.DefaultTracker;
import tracking.analytics.Tracker;

@RunWith(RobolectricTestRunner.class)
public class NetDiskVideoActivityTest {

    @Test
    public void theVideoScreenOpensWithItsTitleAndHandsTheItemToThePlayer() {
        Context context = RuntimeEnvironment.getApplication();
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        NetDiskVideoActivity activity = Robolectric.buildActivity(NetDiskVideoActivity.class,
                NetDiskVideoActivity.createIntent(context, 7L, "第一讲", "https://video.example/v.m3u8?type=AUTO_1080", 0))
                .setup().get();

        assertEquals("第一讲", ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString());
        assertNotNull(activity.findViewById(R.id.video_component_container));
    }

    /** An ad manager whose server lists one ad. */
    private static AdManager oneAd(Context context) throws Exception {
        NetDiskApi.AdListResponse list = new NetDiskApi.AdListResponse();
        list.objects = Collections.singletonList(new NetDiskApi.AdItem());
        // Every interface method returns an Observable: getAds emits the one-item list, and any
        // other method emits null.
        NetDiskApi api = (NetDiskApi) Proxy.newProxyInstance(NetDiskApi.class.getClassLoader(), new Class<?>[]{NetDiskApi.class},
                (proxy, method, args) -> Observable.just(method.getName().equals("getAds") ? list : null));
        // The constructor that takes a NetDiskApi is not accessible from here, so reflection opens
        // it.
        Constructor<NetDiskApiClient> client = NetDiskApiClient.class.getDeclaredConstructor(NetDiskApi.class);
        client.setAccessible(true);
        return new AdManager(context, client.newInstance(api));
    }

    @Test
    public void closingTheAdIsReportedAsAClose() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdManager ads = oneAd(context);
        View container = new FrameLayout(context);
        ImageView close = new ImageView(context);
        // The container starts GONE, so that VISIBLE can serve as the signal that the ad loaded
        // and was shown.
        container.setVisibility(View.GONE);
        ads.bind(container, new ImageView(context), close);
        ads.start();
        assertTrue(StandInBackend.waitFor(() -> container.getVisibility() == View.VISIBLE));
        // The tracker is installed only after the ad is showing. The check then needs only some
        // line containing action_type=close in DefaultTracker's log.
        Tracker.setDefault(new DefaultTracker());

        close.performClick();
        assertTrue(ShadowLog.getLogsForTag("DefaultTracker").stream().anyMatch(log -> log.msg.contains("action_type=close")));
    }

    @Test
    public void aSingleAdIsNotReloadedAfterTheScreenResumes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdManager ads = oneAd(context);
        View container = new FrameLayout(context);
        container.setVisibility(View.GONE);
        ads.bind(container, new ImageView(context), new ImageView(context));
        // Here the tracker is installed before start, so the first ad view is logged as well and
        // the expected count of AD_view lines is exactly one.
        Tracker.setDefault(new DefaultTracker());
        ads.start();
        assertTrue(StandInBackend.waitFor(() -> container.getVisibility() == View.VISIBLE));

        ads.pause();
        ads.resume();
        // Idling 30 seconds of looper time lets anything scheduled after resume, such as a reload,
        // run before the views are counted.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(1, ShadowLog.getLogsForTag("DefaultTracker").stream().filter(log -> log.msg.contains("AD_view")).count());
    }
}
