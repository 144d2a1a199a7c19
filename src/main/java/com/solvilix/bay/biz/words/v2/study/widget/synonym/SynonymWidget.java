/*
 * Shows a word's synonyms through a SynonymView presenter and lets a long press hand them to the
 * ask-AI flow. loadSynonyms asks the presenter whether the word's status is visible, then either
 * fetches synonyms over the network or hides the widget; showSynonyms takes ready data instead.
 * Both paths store the word and the shown SynonymsData, which isLongPressEnabled and
 * getAskAiContentInfo read later.
 */
package com.solvilix.bay.biz.words.v2.study.widget.synonym;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import study.synonym.SynonymView;
import study.synonym.SynonymViewImpl;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApiClient;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiContentInfo;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTarget;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTargetType;
import com.solvilix.bay.biz.words.v2.study.ai.LongPressTouchHandler;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import applet.AppletStatusUtils;

import java.util.List;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

public class SynonymWidget extends FrameLayout implements AskAiTarget {

    /**
     * Created and attached in every constructor, so it is set for the widget's whole life.
     */
    private SynonymView presenter;
    /**
     * Word from the last loadSynonyms or showSynonyms call; it decides whether long press is
     * enabled.
     */
    private String word = "";
    /**
     * Entry currently shown; null until data arrives, and showSynonyms may set it back to null.
     */
    @Nullable
    private SynonymApi.SynonymsData synonymsData;
    private final LongPressTouchHandler touchHelper = new LongPressTouchHandler(this, this);

    public SynonymWidget(@NonNull Context context) {
        super(context);
        initPresenter();
    }

    public SynonymWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public SynonymWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private SynonymView createPresenter() {
        return new SynonymViewImpl();
    }

    private void fetchSynonyms(String target) {
        // The context must be a WgActivity, because the request is bound to its lifecycle and
        // dropped on DESTROY; the request runs on the io scheduler and results come back on the
        // main thread.
        SynonymApiClient.getInstance(getContext())
                .getSynonyms(target)
                .compose(((WgActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<List<SynonymApi.SynonymsData>>() {
                    @Override
                    public void onSuccess(List<SynonymApi.SynonymsData> synonymsDataList) {
                        if (synonymsDataList == null || synonymsDataList.isEmpty()) {
                            presenter.hideWidget();
                            return;
                        }
                        // Only the first entry of the list is used, and an entry with no synonym
                        // words hides the widget just like an empty list.
                        SynonymApi.SynonymsData data = synonymsDataList.get(0);
                        if (data.synonymWords == null || data.synonymWords.isEmpty()) {
                            presenter.hideWidget();
                            return;
                        }
                        // Stored before showing so a long press right after reads the same data
                        // that is on screen.
                        synonymsData = data;
                        presenter.showSynonyms(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure only hides the widget; synonymsData keeps whatever it held
                        // before.
                        presenter.hideWidget();
                    }
                }));
    }

    private void initPresenter() {
        presenter = createPresenter();
        presenter.attachWidget(this);
    }

    @NonNull
    @Override
    public AskAiTargetType getAskAiTargetType() {
        return new AskAiTargetType.ViewTargetType(this);
    }

    @Nullable
    @Override
    public AskAiContentInfo getAskAiContentInfo(int triggerType) {
        if (synonymsData == null || synonymsData.synonymWords == null || synonymsData.synonymWords.isEmpty()) {
            return null;
        }
        // Each SynonymWords becomes one line of its pos followed by its words; e.g. adj. with big
        // and large, then n. with size, gives "adj. big large \nn. size", since trim only strips
        // the outer ends.
        StringBuilder content = new StringBuilder();
        for (SynonymApi.SynonymWords synonymWords : synonymsData.synonymWords) {
            if (content.length() > 0) {
                content.append("\n");
            }
            content.append(synonymWords.pos).append(" ");
            if (synonymWords.synonymVocabularies != null) {
                for (SynonymApi.SynonymVocabularies vocabulary : synonymWords.synonymVocabularies) {
                    content.append(vocabulary.word).append(" ");
                }
            }
        }
        return new AskAiContentInfo(6, null, content.toString().trim(), "近义词");
    }

    @Override
    public boolean isLongPressEnabled() {
        // Decided by the applet status of the current word, not by whether synonyms are loaded.
        return AppletStatusUtils.isEnabled(word);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch consumed by the long-press handler never reaches the children.
        if (touchHelper.handleLongPressTouch(ev)) {
            return true;
        }
        boolean result = super.dispatchTouchEvent(ev);
        touchHelper.cancelPendingLongPress(ev, result);
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onDetachedFromWindow();
    }

    public void hideSynonyms() {
        presenter.clear();
    }

    public boolean isSynonymsShown() {
        return presenter.hasItems();
    }

    /**
     * word is stored and used for the status check, while word2 is what the request is made for.
     */
    public void loadSynonyms(String word, String word2) {
        this.word = word;
        if (presenter.isStatusVisible(word)) {
            fetchSynonyms(word2);
        } else {
            presenter.hideWidget();
        }
    }

    /**
     * Skips the status check and the network and hands the data and word straight to the
     * presenter.
     */
    public void showSynonyms(String word, @Nullable SynonymApi.SynonymsData data) {
        this.word = word;
        synonymsData = data;
        presenter.updateSynonyms(word, data);
    }
}
