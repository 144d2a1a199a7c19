/*
 * Thin wrapper around one word-search presenter. On creation it sets the host window to resize
 * when the soft keyboard shows, then forwards show, hide and listener calls. The search word and
 * expand option are pushed to the presenter before each show.
 */
package app.listen.search;

import android.app.Activity;
import android.view.WindowManager;

import display.DisplayConfig;
import app.prinemex.WindowPanel;

public class SearchPanelController {

    private final WordSearchPresenter presenter;

    public SearchPanelController(Activity dialogContext) {
        final DisplayConfig config = new DisplayConfig(7);

        presenter = new WordSearchPresenter(dialogContext, config);
        resizeStatusBar(dialogContext);
    }

    private void resizeStatusBar(Activity activity) {
        // resize the window content when the soft keyboard shows
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void hideIfVisible() {
        if (presenter != null && presenter.isShowing()) {
            presenter.dismiss();
        }
    }

    public boolean isShowing() {
        return presenter != null && presenter.isShowing();
    }

    public void setCallback(WindowPanel.WindowListener callback) {
        presenter.setListener(callback);
    }

    public void show(String word) {
        // Always passes a null search word and no forced expansion, so options from an earlier
        // showWithOptions call do not carry over.
        showWithOptions(word, null, false);
    }

    public void showWithOptions(String word, String searchWord, boolean expandWordView) {
        presenter.setSearchWord(searchWord);
        presenter.setKeepExpanded(expandWordView);
        presenter.show(word);
    }
}
