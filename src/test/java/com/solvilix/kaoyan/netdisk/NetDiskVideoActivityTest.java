package com.solvilix.kaoyan.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.kaoyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
