/*
 * Keeps one process-wide API client for AB-test plans and exposes a lookup by plan key. The lookup
 * returns the API's Observable for the caller to subscribe to.
 */
package abtest;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestApi.AbTestPlan;

import repository.BaseRepository;

import rx.Observable;

/**
 * 词库AB测试方案管理中心
 */
public class WordsAbTestManager extends BaseRepository {

    private static volatile WordsAbTestManager instance;

    private AbTestApi api;

    private WordsAbTestManager(AbTestApi api) {
        this.api = api;
    }

    /**
     * Double-checked locking on the volatile field builds the client only once. Only the context
     * from the first call is used, and contexts passed later are ignored.
     */
    public static WordsAbTestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WordsAbTestManager.class) {
                if (instance == null) {
                    instance = new WordsAbTestManager(
                            SBClient.getInstanceV3(context)
                                    .getClient()
                                    .create(AbTestApi.class)
                    );
                }
            }
        }
        return instance;
    }

    public Observable<AbTestPlan> getAbTestPlan (String planKey) {
        return api.fetchAbTestPlan(planKey);
    }

}
