package arch;

import android.app.Activity;

/**
 * Opens the word search over the given screen.
 */
public interface SearchRoute {

    void showWordSearch(Activity activity);
}
