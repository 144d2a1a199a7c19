package test.flow;

import static com.solvilix.kaoyan.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.registry.ServiceRegistrar;
import app.ui.ViewIds;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.content.activity.PhaseTestActivity;
import com.solvilix.kaoyan.StandInBackend;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import registry.ComponentRegistryImpl;

/** The first word test screens' flow (TestFlow, its pages and presenters) against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class WordTestFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        AndroidAppHolder.init(app);
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"));
        new ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance());
    }

    @Test
    public void theEnglishTestShowsTheFirstWordsChoices() throws Exception {
        // A test needs four learnt words: a study round learns two more (the seed has two).
        Request learn = new Request.Builder()
                .url(StandInBackend.server().url() + "wordsapp/user_material_books/ub1/learning/items/sync")
                .put(RequestBody.create("{\"a_items\":[{\"item_id\":\"103\"},{\"item_id\":\"104\"}]}",
                        MediaType.get("application/json"))).build();
        // Sent with the HTTP client the app itself uses; try-with-resources closes the response so
        // the connection is released.
        try (Response response = SBClient.getInstanceV3(app).getHttpClient().newCall(learn).execute()) {
            assertEquals(200, response.code());
        }
        TestParams params = new TestParams();
        params.mBookId = "b1";
        params.mType = 2;
        params.mMode = 1;
        params.mAudioMode = 2;
        // setup() takes the screen through create, start and resume before its views are read.
        PhaseTestActivity screen = Robolectric.buildActivity(PhaseTestActivity.class,
                PhaseTestActivity.newIntent(app, params)).setup().get();
        ViewGroup answers = screen.findViewById(ViewIds.answer_view_v2);
        // The choices list is expected to be the first child of the answer view.
        RecyclerView.Adapter<?> choices = ((RecyclerView) answers.getChildAt(0)).getAdapter();
        // The choices arrive after the screen is up, so the count is read only once it is nonzero.
        waitFor(() -> choices.getItemCount() != 0);
        // four meanings, the last one "none of the three", and "not sure"
        assertEquals(5, choices.getItemCount());
    }
}
