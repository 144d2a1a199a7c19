package view;

import android.content.Context;

import com.solvilix.biz.quote.sdk.Quote;

/**
 * The daily quote screen as its presenter sees it.
 */
public interface DailyQuoteView {

    Context getContext();

    void showLoading();

    void showQuote(Quote quote);

    void showError(String message);

    /** The storage permission that saving the quote picture asked for was granted. */
    void onStoragePermissionGranted();
}
