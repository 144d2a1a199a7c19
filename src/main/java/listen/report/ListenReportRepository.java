/*
 * Wraps the listen API to fetch report reasons, shared through a lazily built singleton.
 */
package listen.report;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.SBResponse;
import com.solvilix.biz.listen.grammy.common.api.ListenApi;
import com.solvilix.biz.listen.grammy.common.model.ReportReason;
import com.solvilix.biz.listen.grammy.model.Page;

import rx.Observable;

import app.api.BaseApi;

public class ListenReportRepository extends BaseApi {

    private static volatile ListenReportRepository instance;

    /**
     * Double-checked locking on the volatile field builds the instance once; the lock is the
     * ListenApi class object. The context is used only on the first call, and later calls ignore
     * it.
     */
    public static ListenReportRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ListenApi.class) {
                if (instance == null) {
                    instance = new ListenReportRepository(
                            SBClient.getInstance(context).getClient().create(ListenApi.class));
                }
            }
        }
        return instance;
    }

    public ListenReportRepository(ListenApi api) {
        this.api = api;
    }

    private ListenApi api;


    /**
     * Returns the API's Observable directly, with no scheduling added.
     */
    public Observable<SBResponse<Page<ReportReason>>> fetchReportReasons() {
        return api.fetchReportReasonList();
    }
}
