package loading;

/**
 * Loads the pages of a list shown by a LoadingRecyclerView. The view calls {@link #refresh} for the first
 * page and {@link #loadMore} when the user reaches the end; each has an older name that an implementation
 * may write instead (onLoad, reload; onLoadMore).
 */
public interface LoadingListener {
    default void loadMore(LoadingController controller) {
        onLoadMore(controller);
    }

    default void onLoadMore(LoadingController controller) {
    }

    default void refresh(LoadingController controller) {
        reload(controller);
    }

    default void reload(LoadingController controller) {
        onLoad(controller);
    }

    default void onLoad(LoadingController controller) {
    }
}
