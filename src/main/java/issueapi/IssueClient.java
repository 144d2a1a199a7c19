/*
 * Posts two kinds of reports, a vocabulary issue and a WSDFeedback, each returning the server's
 * raw JSON reply. One instance per process wraps the Retrofit service built on the first
 * getInstance call.
 */
package issueapi;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.api.issue.model.VocabularyIssue;
import com.solvilix.api.issue.model.WSDFeedback;
import com.solvilix.base.http.SBClient;

import repository.BaseRepository;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Sends the word issue reports: a problem with a word, and feedback on the order of its definitions.
 */
public class IssueClient extends BaseRepository {

    interface IssueApi {
        /**
         * The leading slash makes Retrofit replace the base URL's path with this one.
         */
        @POST("/abc/vocabulary_issues")
        Observable<JsonElement> submitVocabularyIssue(@Body VocabularyIssue issue);

        @POST("/abc/wsd_feedback")
        Observable<JsonElement> submitWsdFeedback(@Body WSDFeedback feedback);
    }

    private static IssueClient instance;
    private final IssueApi api;

    private IssueClient(IssueApi api) {
        this.api = api;
    }

    /**
     * The whole method is synchronized, so every call takes the lock. The service is built from
     * the context of the first call, and later contexts are ignored.
     */
    public static synchronized IssueClient getInstance(Context context) {
        if (instance == null) {
            instance = new IssueClient(SBClient.getInstanceV3(context).getClient().create(IssueApi.class));
        }
        return instance;
    }

    public Observable<JsonElement> submitVocabularyIssue(VocabularyIssue issue) {
        return api.submitVocabularyIssue(issue);
    }

    public Observable<JsonElement> submitWsdFeedback(WSDFeedback feedback) {
        return api.submitWsdFeedback(feedback);
    }
}
