package presenter;

import view.DailyQuoteView;

/**
 * The daily quote screen's logic: shows today's quote in the attached view.
 */
public interface DailyQuotePresenter {

    void attachView(DailyQuoteView view);

    void detachView();

    /** Shows the screen waiting for the quote. */
    void start();

    /** Loads today's quote. */
    void init();
}
