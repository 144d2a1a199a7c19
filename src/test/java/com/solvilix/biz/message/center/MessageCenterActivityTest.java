package com.solvilix.biz.message.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.message.detail.MessageDetailActivity;
import com.solvilix.biz.op.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The message center and its detail page against a server that the test's interceptor answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    private static final String PAGE = "{\"page\":1,\"ipp\":10,\"total\":2,\"objects\":["
            + "{\"id\":\"m1\",\"status\":0,\"title\":\"新功能上线\",\"content_html\":\"<p>快来试试</p>\",\"message_created_at\":\"2024-05-06T08:09:10+08:00\"},"
            + "{\"id\":\"m2\",\"status\":1,\"title\":\"活动通知\",\"content_html\":\"<p>报名开始</p>\",\"message_created_at\":\"2024-05-05T08:09:10+08:00\"}]}";
    private static final String ONE = "{\"id\":\"m1\",\"status\":0,\"title\":\"新功能上线\","
            + "\"content_html\":\"<p>快来 <a href=\\\"https://web.example/a\\\">试试</a></p>\",\"message_created_at\":\"2024-05-06T08:09:10+08:00\"}";

    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        com.solvilix.base.android.AndroidAppHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().addCustomInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            paths.add(chain.request().method() + " " + path);
            String body = path.endsWith("/m1") ? ONE : PAGE;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build());
    }

    @Test
    public void centerListsThePagesMessagesAndOpensOneWithoutALink() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrv_message_center);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(paths.contains("GET /announce/user_messages"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("新功能上线", ((TextView) first.itemView.findViewById(R.id.tv_message_center_item_title)).getText().toString());
        first.itemView.performClick();
        waitFor(() -> paths.contains("PUT /announce/user_messages/m1/read"));
        assertTrue(paths.contains("PUT /announce/user_messages/m1/read"));
        assertEquals(MessageDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheMessageFetchedById() throws Exception {
        MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class,
                MessageDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "m1"))
                .setup().get();
        TextView title = activity.findViewById(R.id.tv_message_detail_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("新功能上线", title.getText().toString());
        TextView content = activity.findViewById(R.id.tv_message_detail_content);
        assertEquals("快来 试试", content.getText().toString().trim());
    }
}
