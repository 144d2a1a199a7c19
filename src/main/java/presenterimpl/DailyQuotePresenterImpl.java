/*
 * Loads today's quote for one attached view and delivers either the quote or an error message to
 * it. attachView must come before start and init, because both read the view field directly. init
 * builds the quote API on the v3 client, runs the request on the io scheduler and delivers the
 * result on the main thread. detachView cancels that request and clears the view, and both
 * callbacks check the view for null before using it.
 */
package presenterimpl;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.biz.quote.api.QuoteApi;
import com.solvilix.biz.quote.sdk.Quote;

import presenter.DailyQuotePresenter;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import view.DailyQuoteView;

/**
 * Fetches today's quote from the server for the attached view; the fetch ends with the view.
 */
public class DailyQuotePresenterImpl implements DailyQuotePresenter {

    private DailyQuoteView view;
    /**
     * Kept so detachView can cancel the fetch; a second init replaces it, so only the latest fetch
     * is cancelled.
     */
    private Subscription subscription;

    @Override
    public void attachView(DailyQuoteView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public void start() {
        view.showLoading();
    }

    @Override
    public void init() {
        // view.getContext() here means init needs a view that attachView has already set.
        subscription = SBClient.getInstanceV3(view.getContext())
                .getClient().create(QuoteApi.class).fetchTodayQuote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quote -> {
                    // The result can reach the main thread after detachView has cleared the view.
                    if (view != null) {
                        view.showQuote(quote);
                    }
                }, error -> {
                    if (view != null) {
                        view.showError(ErrorHandler.messageOf(error));
                    }
                });
    }
}
