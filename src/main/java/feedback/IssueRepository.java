/*
 * Posts a word issue report and returns the server's reply as raw JSON. The one instance wraps a
 * Retrofit service built on the first getInstance call.
 */
package feedback;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.api.issue.model.VocabularyIssue;
import com.solvilix.base.http.SBClient;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Sends word issue reports to the server. Process-wide singleton, created lazily from the shared
 * HTTP client.
 */
public class IssueRepository {

    interface IssueApi {
        /**
         * There is no leading slash, so Retrofit resolves this path under the base URL's own path.
         */
        @POST("abc/issues/vocabulary")
        Observable<JsonElement> submitIssue(@Body VocabularyIssue issue);
    }

    private static volatile IssueRepository instance;

    private final IssueApi api;

    private IssueRepository(IssueApi api) {
        this.api = api;
    }

    public static IssueRepository getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking. volatile makes a fully built instance visible to other
            // threads, and the second check stops two threads that passed the first from each
            // creating one. Only the application context is handed on, never the caller's.
            synchronized (IssueRepository.class) {
                if (instance == null) {
                    instance = new IssueRepository(
                            SBClient.getInstanceV3(context.getApplicationContext()).getClient().create(IssueApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<JsonElement> submitIssue(VocabularyIssue issue) {
        return api.submitIssue(issue);
    }
}
