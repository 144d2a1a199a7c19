/*
 * A popup presenter over a String state that holds the current word, a favorite flag and a
 * word-selection listener, and routes search events to the base class's display calls.
 * onSearchStarted shows the full data with the translation flag, onCollapseSearch shows only the
 * word, and showMessage shows plain text.
 */
package app.words.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.biz.ws.window.WindowAttribute;

import presenter.BaseSubscriptionPresenter;

public class WordNewsPopup extends BaseSubscriptionPresenter<String> {

    /**
     * The activity passed to the constructor, kept alongside what the base class returns from
     * getActivity.
     */
    Activity activity;

    /** Set by a panel that lays out its own action bar and content. */
    protected boolean customLayout;

    public WordNewsPopup(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void onAttributeChanged(@NonNull WindowAttribute attribute, @NonNull String state) {
    }


    private boolean favorite = false;
    /**
     * Starts as an empty string, so getWord returns non-null until setWord is given null.
     */
    private String word = "";

    public boolean isFavorite() {
        return favorite;
    }

    public String getWord() {
        return word;
    }

    public void setIndex(int index) {
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setWord(String word) {
        this.word = word;
    }


    public void submitFavorite(boolean isFavorite, FavoriteApi.PostWordNewsReq req) {

    }

    public interface WordSelectListener{
        void  onWordSelected(String word);
    }
    WordSelectListener listener;

    public void setListener(WordSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the base class's getActivity, not the activity field.
     */
    public Context getContext() {
        return getActivity();
    }

    /** Looks the word up; with needTranslation the panel opens expanded, with the full entry. */
    public void onSearchStarted(@NonNull String word, boolean needTranslation) {
        showData(word, needTranslation);
    }

    public void onCollapseSearch(@NonNull String word) {
        show(word);
    }

    /**
     * case1 is not read; super.show bypasses any override of show in subclasses such as the
     * WordSearchPanel built by WordWindows.
     */
    public void showMessage(boolean case1, @NonNull String text) {
        super.show(text);
    }
}
