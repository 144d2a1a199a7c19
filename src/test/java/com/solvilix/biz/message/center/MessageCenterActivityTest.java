/*
 * Runs MessageCenterActivity and MessageDetailActivity signed in to StandInBackend's server,
 * checking both screens against its message m1 and reading that message's status straight from the
 * server. setUp readies AndroidAppHolder and SolvilixUserAgent, then signs in, before each test.
 * The center test goes from list to click to read status to started activity. The detail test
 * opens m1 by id.
 */
package com.solvilix.biz.message.center;

import static com.solvilix.kaoyan.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.message.detail.MessageDetailActivity;
import com.solvilix.biz.op.R;

import com.solvilix.kaoyan.StandInBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The message center and its detail page, signed in to the stand-in server: the user's message (the seed's
 * welcome message), marked read when opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class MessageCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        com.solvilix.base.android.AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        // The user agent fields are set before the sign-in request goes out.
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        assertEquals(200, StandInBackend.signIn(RuntimeEnvironment.getApplication(), "tester", "pw123"));
    }

    /**
     * Returns the raw JSON text of one message; the checks look for substrings such as "status":0.
     */
    private static String serverMessage(String id) throws Exception {
        return StandInBackend.get(RuntimeEnvironment.getApplication(), "announce/user_messages/" + id);
    }

    @Test
    public void centerListsTheUsersMessagesAndOpeningOneMarksItRead() throws Exception {
        // Before the center is opened, m1 is expected to be unread, with status 0.
        assertTrue(serverMessage("m1").contains("\"status\":0"));
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrv_message_center);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // RecyclerView creates view holders only once it is laid out, so it is measured and laid
        // out on a 1080x1920 frame before findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Welcome", ((TextView) first.itemView.findViewById(R.id.tv_message_center_item_title)).getText().toString());
        first.itemView.performClick();
        // A one-element array lets the lambda store its last poll result, since a lambda may
        // capture only effectively final locals.
        boolean[] read = {false};
        waitFor(() -> {
            try {
                return read[0] = serverMessage("m1").contains("\"status\":1");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(read[0]);
        // Opening the item is also expected to start MessageDetailActivity.
        assertEquals(MessageDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheMessageFetchedById() throws Exception {
        MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class,
                MessageDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "m1")).setup().get();
        TextView title = activity.findViewById(R.id.tv_message_detail_title);
        // The detail is fetched after setup, so the test waits for the title text to appear.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Welcome", title.getText().toString());
        TextView content = activity.findViewById(R.id.tv_message_detail_content);
        // Trimmed, so whitespace around the rendered content does not matter.
        assertEquals("Your daily plan is three new words.", content.getText().toString().trim());
    }
}
