package loading;

/** The footer state of a paged list, driven by a {@link LoadingListener} while it loads pages. */
public interface LoadingController {
    /** A page request started. */
    void start();

    /** The page arrived; more may follow. */
    void finish();

    /** Every page is loaded. */
    void showNoMore();

    void noMoreData();

    /** The page request failed; the user may retry. */
    void showError();

    void loadFailed();

    void showFailure();
}
