/*
 * Runs a word lookup popup in two modes chosen by onAttributeChanged. In COLLAPSE mode the search
 * text is split into terms, and each term's vocabulary entry and favorite status are loaded one
 * after another; the first result is shown along with a horizontal strip of the other results. In
 * EXPAND mode the selected result is loaded again with example sentences and labels. The selected
 * result is the entry in wordItems whose cancelled flag is true; getCurrentWordItem reads it, and
 * every card action (add, remove, forget, relearn, audio, issue report) works on that entry. Each
 * new load first calls unsubscribeAll so an older request cannot overwrite newer output, and the
 * event bus registration made on the first attribute change is undone in onDetach.
 */
package app.words.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.model.ExampleSentence;
import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletWebListener;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteManager;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.wordsearching.impl.model.VocabWrapper;
import com.solvilix.bay.biz.words.v2.study.wordsearching.issue.WordIssueActivityV2;
import com.solvilix.bay.biz.words.v2.study.wordsearching.view.WsIndicateFrameLayout;
import com.solvilix.biz.common.api.V3ExampleSentenceApi;
import com.solvilix.biz.common.api.V3VocabularyApi;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.AudioUrls;
import com.solvilix.biz.common.utils.BdcSettingUtils;
import com.solvilix.biz.common.utils.FontUtils;
import com.solvilix.biz.common.utils.StorageUtils;
import com.solvilix.biz.market.applet.sdk.UserAppletList;
import com.solvilix.biz.misc.issue.WordIssueActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.ws.window.WindowAttribute;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import words.adapter.WebWordAdapter;
import words.adapter.WordListAdapter;
import widget.animation.AnimationDrawableHolder;
import app.api.ExampleSentenceProvider;
import applet.AppletStatusUtils;
import playback.AudioResource;
import common.AppletReloadEvent;
import common.BenefitClaimedEvent;
import common.CloseEvent;
import decoration.SpaceItemDecoration;
import app.error2.ErrorChecker;
import bus.EventBus;
import example.ExampleSentence2;
import features.FeatureFlags;
import rx.functions.Func1;
import vocab.lookup.VocabLookupState;
import app.words.mapper.ExampleSentenceMapper;
import app.words.mapper.VocabularyMapper;
import app.prilevik.cache.PrileVikCache;
import app.media.MediaUtils;
import player.WordWebView;
import registry.ComponentRegistryImpl;
import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.resources.DimenRes;
import app.resources.IdRes2;
import rx.Observable;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import switcher.ViewSwitcher;
import app.text.TextHolder;
import app.text.TextValue;
import scheduler.MainThreadScheduler;
import density.DensityUtil;
import vip.web.RefreshEvent;
import app.api.VocabularyProvider;
import app.review.card.WordCardControls;
import app.review.card.WordCardView;
import app.wordpanel.ClickBinder;
import app.wordpanel.ExamplePanel;
import app.wordpanel.WordInfoListener;
import app.wordpanel.WordInfoPanel;
import app.wordpanel.WordNotFoundPanel;
import study.timer.WordsAudioPlayer;

/**
 * Acts as the listener for the sub-panels it builds in onCreateContentView: the word info panel,
 * the card controls, the issue click binder and the not-found panel all call back into this
 * instance, so those views must exist before any of these callbacks can arrive.
 */
public class WordSearchPanel extends WordNewsPopup implements WordInfoListener, WordCardControls.CardListener, ClickBinder.ClickListener, WordNotFoundPanel.OnSearchListener {
    private View topArrowView;
    View wordPanelView;
    ViewSwitcher viewSwitcher;
    View notebookView;
    /**
     * Set in onAttributeChanged to true when the attribute is COLLAPSE. The arrow click reads it
     * to decide which attribute to request next, loadAppletThenShowWord reads it to decide between
     * showWord and showWordDetail, and it is passed to bindWord.
     */
    boolean expanded;

    LinearLayout infoContainer;

    private RecyclerView labelsRecyclerView;
    private WordListAdapter labelAdapter;

    private View addWrapperView;

    RecyclerView relatedRecyclerView;
    WebWordAdapter relatedAdapter;

    private WordInfoPanel vocabView;
    private WordCardControls favoriteController;
    private boolean hasPostWordNews;
    private FavoriteApi.PostWordNewsReq postWordNewsReq;
    /**
     * Guards the event bus registration so register runs once per attachment; onDetach unregisters
     * and clears it, so the next attribute change registers again.
     */
    private boolean favoriteStateChanged;
    AnimationDrawableHolder audioPlayer;
    WordWebView webPlayer;

    ExamplePanel exampleView;
    WordNotFoundPanel errorView;
    View errorContainerView;
    WsIndicateFrameLayout indicatorLayout;
    /**
     * Results of the last term search in request order, possibly holding error entries; the entry
     * flagged cancelled is the one the card actions use.
     */
    List<VocabLookupState> wordItems;
    /**
     * Entries of wordItems without an error, as shown in the strip; its size decides whether the
     * strip is visible, with two or more entries needed to show it.
     */
    List<VocabLookupState> relatedItems;
    /**
     * The full text passed to the last onAttributeChanged; error handling reports failures against
     * it rather than against a single split term.
     */
    String currentSearchWord;
    private View rootView;
    private View shelterView;
    @Nullable
    private ViewGroup coverView;
    /**
     * True while the cover is shown; updateBottomPadding leaves the padding alone in that case.
     */
    private boolean coverShown;
    public WordSearchPanel(Activity activity) {
        super(activity);
        customLayout = true;
    }

    /** 从相关单词中查找给定单词并显示 */
    private void selectMatchingWord(VocabLookupState item) {
        // Without a result list or a clicked entry there is nothing to match against, so the view
        // stays as it is.
        if (wordItems == null || item == null) {
                return;
            }
        VocabLookupState vocabLookupState = null;
        for (int i = 0; i < wordItems.size(); i++) {
            // Matches on the word text, not on identity, so when two entries share a word the
            // first one in wordItems is chosen.
            if (item.word.equals(wordItems.get(i).word)) {
                vocabLookupState = wordItems.get(i);
                break;
            }
        }

        // Moves the cancelled flag to the match so the card actions use the displayed word. When
        // no item has the same word, showWord receives null and shows the failure state.
        if (vocabLookupState != null) {
            for (VocabLookupState w : wordItems) {
                if (w != null) w.cancelled = w == vocabLookupState;
            }
        }
        showWord(vocabLookupState);
    }

    /** 错误状态下重试查询 */
    private void retrySearch(String word) {
        doSearch(word);
    }

    /**
     * 将搜索词拆分为多个单词。
     * <ul>
     *   <li>按空白字符分割</li>
     *   <li>保留原始完整字符串</li>
     *   <li>去重（忽略大小写）</li>
     * </ul>
     */
    public static List<String> splitSearchTerms(@NonNull String searchWord) {
        List<String> words = new ArrayList<>();
        // The untouched search text stays first, so the first lookup is for the whole phrase
        // before any of its parts.
        words.add(searchWord); // 原始完整字符串

        // 无空格，仅按连字符分割
        if (searchWord.indexOf(' ') == -1) {
            // Example: "x-ray" gives ["x-ray", "x", "ray"], and "cat" gives just ["cat"], which
            // makes searchWords take its single-term branch.
            addHyphenatedParts(searchWord, words);
            return words;
        }

        // 有空格：按空白符和连字符分割
        String[] parts = searchWord.split("\\s");
        // Reached when only trailing whitespace was present, e.g. "cat " splits to ["cat"]; the
        // list then holds only the original text.
        if (parts.length <= 1) {
            return words;
        }
        Set<String> seen = new HashSet<>();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            // The lowercase key makes "Run run" add one part, keeping the first casing; the full
            // original string is not put in the set, and hyphen parts are not checked against it.
            String key = part.toLowerCase();
            if (seen.add(key)) {
                // Example: "well-known fact" gives ["well-known fact", "well-known", "well",
                // "known", "fact"], five terms in this order.
                words.add(part);
                addHyphenatedParts(part, words);
            }
        }
        return words;
    }

    /**
     * 如果单词包含连字符，按连字符分割并添加各部分。
     */
    private static void addHyphenatedParts(String word, List<String> words) {
        if (word.indexOf('-') == -1) return;
        // Parts are added without an empty check, so "-ed" adds "" and "ed" after the word itself.
        String[] subParts = word.split("\\-");
        for (String part : subParts) {
            words.add(part);
        }
    }

    /** 重新加载 Applet 后显示单词 */
    private void loadAppletThenShowWord() {
        // Reached from AppletReloadEvent and RefreshEvent: refreshes the stored applet list first
        // so the next render reads current settings, then redraws the selected entry in the mode
        // chosen by expanded.
        FeatureFlags featureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
        addSubscription(featureFlags.fetchUserApplets(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                        SubscriberFactory.create(
                                getContext(),
                                new ResultCallback<UserAppletList>() {
                                    @Override
                                    public void onSuccess(UserAppletList result) {
                                        featureFlags.saveUserApplets(getContext(), result);
                                        VocabLookupState currentItem = getCurrentWordItem();
                                        // With no flagged entry, for example before any search
                                        // finished, the applet list is still saved but nothing is
                                        // redrawn.
                                        if (currentItem == null) return;
                                        if (expanded) {
                                            showWord(currentItem);
                                        } else {
                                            showWordDetail(currentItem);
                                        }
                                    }
                                }
                        )));
    }

    private void hideWordLabels() {
        labelsRecyclerView.setVisibility(View.GONE);
    }

    private void hideRelatedWords() {
        relatedRecyclerView.setVisibility(View.GONE);
    }

    private void showWordLabels(VocabWrapper data) {
        if (data == null) return;
        // Labels come from the wrapped vocabulary; null or an empty list hides the label row
        // instead of showing an empty strip.
        List<String> labels = data.mVocabulary.getLabels();
        boolean showContainer = labels != null && !labels.isEmpty();
        if (showContainer) {
            labelsRecyclerView.setVisibility(View.VISIBLE);
            labelAdapter.setWords(labels);
        } else {
            labelsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示搜索结果列表，默认选中第一项。
     */
    private void showWordList(List<VocabLookupState> wordList) {
        // An empty result keeps the previous list and view, so the caller must handle the
        // no-result case itself.
        if (wordList == null || wordList.isEmpty()) return;
        this.wordItems = wordList;
        VocabLookupState first = wordList.get(0);
        // showWord runs before showRelatedWords, so it sets the strip visibility from the previous
        // relatedItems; showRelatedWords then replaces the list and sets the visibility again.
        showWord(first);
        showRelatedWords(first);
    }

    private void showRelatedWords(VocabLookupState firstItem) {
        List<VocabLookupState> list = new ArrayList<>();
        for (VocabLookupState item : wordItems) {
            // Error entries are left out of the strip and never get the flag; if the first entry
            // itself failed, no entry is flagged and getCurrentWordItem returns null.
            if (item == null || item.error != null) {
                continue;
            }
            // Clears the flag on every other kept entry, so exactly one entry is selected when
            // firstItem has no error.
            item.cancelled = item == firstItem;
            list.add(item);
        }
        relatedItems = list;

        // One result needs no switcher, so the strip is hidden; with two or more the adapter gets
        // the new list.
        if (list.size() <= 1) {
            relatedRecyclerView.setVisibility(View.GONE);
        } else {
            relatedRecyclerView.setVisibility(View.VISIBLE);
            relatedAdapter.setItems(list);
        }
    }

    /** 更新底部 padding 避开导航栏 */
    private void updateBottomPadding() {
        // The cover case is skipped so its layout keeps its own padding; before
        // onCreateContentView sets rootView this does nothing.
        if (coverShown || rootView == null) return;
        // Bottom padding is the navigation bar height plus margin12; for example a 126px bar and a
        // 36px margin give 162px.
        rootView.setPadding(
                rootView.getPaddingLeft(),
                rootView.getPaddingTop(),
                rootView.getPaddingRight(),
                (int) getNavigationBarHeight() + activity.getResources().getDimensionPixelSize(DimenRes.margin12)
        );
    }

    /** 设置状态栏和导航栏透明度 */
    private void setSystemBarsTranslucent(boolean flag) {
        Window window = activity.getWindow();
        if (flag) {
            // Alpha byte 0x33 over black, about 20% opaque, dims the bars while the shelter view
            // is visible; onDetach restores full transparency.
            window.setStatusBarColor(Color.parseColor("#33000000"));
            window.setNavigationBarColor(Color.parseColor("#33000000"));
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /** 领取福利包 */
    private void claimBenefitPackage() {
        // Claims a fixed benefit package; isSilent suppresses the factory's default feedback, and
        // on success the toast, tracking call and BenefitClaimedEvent run before dismiss closes
        // the popup.
        PgBizRepository.getInstance(getContext())
                .trialTpBenefit("ksxwl")
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                        SubscriberFactory.create(
                                getContext(),
                                new ResultCallback<JsonElement>() {
                                    @Override
                                    public boolean isSilent() {
                                        return true;
                                    }

                                    @Override
                                    public void onSuccess(JsonElement data) {
                                        Toast toast = Toast.makeText(getContext(), "已领取", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        StudyTrackFacade.trackExtendedServicesTrialConfirm();
                                        EventBus.post(new BenefitClaimedEvent());
                                        dismiss();
                                    }

                                    // Only defers to the base callback, so a failure leaves the
                                    // popup open with no extra handling.
                                    @Override
                                    public void onFailure(Throwable error) {
                                        super.onFailure(error);
                                    }
                                }
                        )
                );
    }

    private Observable<JsonElement> buildFavoriteRequest(VocabLookupState item) {
        // The request carries only the word text and a fixed biz code, not the vocabulary id that
        // onAddClick checks for.
        TpFavoriteApi.PostWordReq req = new TpFavoriteApi.PostWordReq();
        req.biz = 5;
        req.word = item.word;
        return TpFavoriteManager.getInstance(getContext()).postWordToFavorites(req);
    }

    /** 执行多单词搜索 */
    private void searchWords(List<String> words) {
        // Cancels any search or detail load still running, so a slow earlier response cannot
        // replace this result.
        unsubscribeAll();
        indicatorLayout.showLoading();
        // Resets the switcher before loading so panels from the previous word are not shown under
        // the loading state.
        viewSwitcher.reset();
        final Context ctx = getContext();
        addSubscription(
           Observable
                   .from(words)
                   .concatMap(new Func1<String, Observable<VocabLookupState>>() {
                        @Override
                        public Observable<VocabLookupState> call(String word) {
                            return loadWordInfo(word)
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends VocabLookupState>>() {
                                        @Override
                                        public Observable<? extends VocabLookupState> call(Throwable throwable) {
                                            // Turns a failed lookup into an entry carrying the
                                            // error and the term, so one bad term does not end the
                                            // whole stream.
                                            return Observable.just(new VocabLookupState(throwable, word));
                                        }
                                    });
                        }
                    })
                    .take(9)
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(
                            SubscriberFactory.create(
                                    ctx,
                                    new ResultCallback<List<VocabLookupState>>() {
                                        @Override
                                        public void onSuccess(List<VocabLookupState> wordItems) {
                                            // A single term passes the list through unchanged,
                                            // error entry included; showWord then sends that error
                                            // to handleSearchError.
                                            if (words.size() == 1) {
                                                showWordList(wordItems);
                                                indicatorLayout.hide();
                                            } else {
                                                // For several terms the failed parts are dropped, so
                                                // "well-known fact" still shows "well" even if
                                                // "well-known fact" itself failed.
                                                List<VocabLookupState> validItems = new ArrayList<>();
                                                for (VocabLookupState item : wordItems) {
                                                    if (item.error == null) {
                                                        validItems.add(item);
                                                    }
                                                }
                                                // When every term failed, the first error is
                                                // reported against the whole search string.
                                                if (validItems.isEmpty()) {
                                                    handleSearchError(wordItems.get(0).error, currentSearchWord);
                                                    return;
                                                }
                                                showWordList(validItems);
                                                indicatorLayout.hide();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            // Per-term failures were already turned into entries,
                                            // so this handles failures of the combined stream; it
                                            // shows nothing when no search word has been set.
                                            super.onFailure(e);
                                            if (currentSearchWord != null) {
                                                handleSearchError(e, currentSearchWord);
                                            }
                                        }
                                    }))
        );
    }

    @NonNull
    private Observable<List<ExampleSentence2>> loadExampleSentences(String word) {
        return ExampleSentenceProvider
                .getInstance(getContext())
                .fetchExampleSentences(word)
                .map(dtoList -> convertExampleSentences(dtoList));
    }

    /** 加载单词词条信息（含 applet 更新） */
    private Observable<VocabWrapper> loadVocabWrapper(String word) {
        FeatureFlags featureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
        // The applet list is fetched and saved before each vocabulary request, so every lookup
        // waits on that fetch and fails if it fails.
        return featureFlags.fetchUserApplets(getContext())
                .flatMap(new Func1<UserAppletList, Observable<VocabWrapper>>() {
                    @Override
                    public Observable<VocabWrapper> call(UserAppletList applets) {
                        featureFlags.saveUserApplets(getContext(), applets);
                        return VocabularyProvider
                                .getInstance(getContext())
                                .fetchVocabulary(word)
                                .map(new Func1<V3VocabularyApi.VocData, VocabWrapper>() {
                                    @Override
                                    public VocabWrapper call(V3VocabularyApi.VocData dto) {
                                        // The third constructor argument is passed as null here;
                                        // the mapped vocabulary is the only payload.
                                        return new VocabWrapper(getContext(), VocabularyMapper.toVocabulary(dto), null);
                                    }
                                });
                    }
                });
    }

    private String getDictionaryId(@NonNull VocabLookupState item) {
        VocabWrapper vocabWrapper = item.vocab;
        // No vocabulary means no dictionary to report, so the issue order gets an empty id.
        if (vocabWrapper == null) return "";

        String dictionaryId = "";
        FeatureFlags featureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
        // The fixed id is chosen only when the applet status is enabled and the entry has that
        // dictionary's definitions; otherwise the definitions are searched.
        if (AppletStatusUtils.isEnabled(featureFlags.getCollinsStatus(getContext()))
                && item.vocab.getDefinitions() != null
                && item.vocab.hasCollinsDefn()) {
            dictionaryId = "ncyli";
        } else if (item.vocab.getDefinitions() != null) {
            // Picks the first interpretation whose first content item is in CN; if none matches,
            // or definitions are null, the result stays empty.
            for (Interpretation interpretation : item.vocab.getDefinitions()) {
                if (interpretation.getContentList() != null && interpretation.getContentList().size() > 0) {
                    Interpretation.Content.Language language = interpretation.getContentList().get(0).getLanguage();
                    if (Interpretation.Content.Language.CN.equals(language)) {
                        dictionaryId = interpretation.getDictionary();
                        break;
                    }
                }
            }
        }
        return dictionaryId;
    }

    private float getNavigationBarHeight() {
        float navigationBarHeight = 0.0F;
        Resources resources = activity.getResources();
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when it is
        // missing, so the height stays 0.
        int navigationId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navigationId > 0) {
            navigationBarHeight = resources.getDimension(navigationId);
        }
        return navigationBarHeight;
    }

    private void doSearch(String query) {
        // Reruns the search with the base class's current expanded state as the translation flag;
        // used by retry and by the not-found panel.
        onSearchStarted(query, isExpanded());
    }

    @Override
    public void onCollapseSearch(@NonNull String word) {
        // Collapsing from the base flow never adds the cover, so showMessage runs with coverScreen
        // false.
        showMessage(false, word);
    }

    @Override
    public void onSearchStarted(@NonNull String word, boolean needTranslation) {
        super.onSearchStarted(word, needTranslation);
        // Applies a 60dp panel offset after the base class starts the search, so that offset
        // replaces any set during the base call.
        setPanelOffset(DensityUtil.dpToPx(getContext(), 60));
    }

    @Override
    protected void onAttributeChanged(@NonNull WindowAttribute attr, @NonNull String word) {
        if (!favoriteStateChanged) {
            EventBus.register(this);
            favoriteStateChanged = true;
        }

        // Stops any playing pronunciation so audio from the previous word does not continue over
        // the new one.
        if (webPlayer != null) webPlayer.stop();
        currentSearchWord = word;
        expanded = attr == WindowAttribute.COLLAPSE;

        if (attr == WindowAttribute.COLLAPSE) {
            hideWordLabels();
            // COLLAPSE always starts a new term search from the full word, replacing wordItems.
            searchWords(splitSearchTerms(word));
        } else if (attr == WindowAttribute.EXPAND) {
            hideRelatedWords();
            // EXPAND reloads the selected entry with examples; with no selection showWordDetail
            // only cancels pending loads.
            showWordDetail(getCurrentWordItem());
        }
    }

    @Override
    public void setIndex(int index) {
        // Forwards the strip index to the info panel as its related count.
        vocabView.setRelatedCount(index);
    }

    @Override
    public void submitFavorite(boolean hasPostNews, FavoriteApi.PostWordNewsReq request) {
        // Stores the request details passed in by the caller.
        hasPostWordNews = hasPostNews;
        postWordNewsReq = request;
    }

    @Override
    public void showMessage(boolean coverScreen, @NonNull String word) {
        // Set before updateBottomPadding runs, so with a cover the padding step is skipped.
        coverShown = coverScreen;
        super.onCollapseSearch(word);

        // The shelter view belongs to the host activity and may be absent; the bars are dimmed
        // only when it exists.
        if (shelterView != null) {
            shelterView.setVisibility(View.VISIBLE);
            setSystemBarsTranslucent(true);
        }

        updateBottomPadding();

        if (coverScreen) {
            // The cover goes into the activity's web view container; without that container no
            // cover is added, though coverShown stays true.
            ViewGroup webView = (ViewGroup) activity.findViewById(IdRes2.web_view);
            if (webView == null) return;

            // Removes any earlier cover first, so repeated calls leave at most one in the
            // container.
            if (coverView != null) webView.removeView(coverView);

            LinearLayout cover = (LinearLayout) LayoutInflater
                    .from(activity)
                    .inflate(WordStudyLayoutIds.biz_words_study_cover_view, null, false);
            coverView = cover;
            webView.addView(coverView);
        }
    }

    @Override
    protected View onCreateActionBar(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(WordStudyLayoutIds.biz_words_study_action_bar_v2, parent, false);
        topArrowView = view.findViewById(ViewIds.ws_top_arrow);
        topArrowView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // expanded is true while the attribute is COLLAPSE, so a click requests
                        // the other attribute, toggling the panel.
                        if (expanded) {
                            sendAttribute(WindowAttribute.EXPAND);
                        } else {
                            sendAttribute(WindowAttribute.COLLAPSE);
                        }
                        // Reports the click to the analytics helper after the attribute has been
                        // sent.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        return view;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        // Builds every sub-panel and field used by the search and card code; these fields are used
        // without null checks, so this must run before any search or callback.
        View contentView = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_default_word_searching_v2, parent, false);
        wordPanelView = contentView.findViewById(ViewIds.container_word_panel);

        vocabView = new WordInfoPanel(wordPanelView);
        vocabView.setListener(this);
        TextView pronView = (TextView) contentView.findViewById(ViewIds.pron);
        pronView.setTypeface(FontUtils.getTypeface(getContext(), "Lato-Regular.otf"));

        // Looked up on the activity, not in this layout, so it may be null; later code checks it.
        shelterView = activity.findViewById(ViewIds.shelter_view);
        infoContainer = (LinearLayout) contentView.findViewById(ViewIds.ll_word_info_container);
        relatedAdapter = new WebWordAdapter(
                getContext(),
                new WebWordAdapter.WordClickListener() {
                    @Override
                    public void onWordClick(VocabLookupState item) {
                        selectMatchingWord(item);
                    }
                }
        );
        relatedRecyclerView = (RecyclerView) contentView.findViewById(ViewIds.rv_words_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedRecyclerView.setLayoutManager(layoutManager);
        relatedRecyclerView.setAdapter(relatedAdapter);

        notebookView = contentView.findViewById(ViewIds.container_notebook);
        addWrapperView = contentView.findViewById(ViewIds.add_wrapper);
        // The card controls use the add wrapper and the notebook view, and report clicks back
        // through CardListener.
        favoriteController = new WordCardView(addWrapperView, notebookView);
        favoriteController.setListener(this);
        View examplePanelView = contentView.findViewById(ViewIds.container_example_panel);
        exampleView = new ExamplePanel(examplePanelView);
        errorContainerView = contentView.findViewById(ViewIds.container_error);
        errorView = new WordNotFoundPanel(errorContainerView);
        // Retyping a word in the not-found panel arrives in onSearchSubmitted and starts a fresh
        // doSearch.
        errorView.setSearchListener(this);
        View issueContainer = contentView.findViewById(ViewIds.container_issue);
        labelsRecyclerView = (RecyclerView) contentView.findViewById(ViewIds.container_word_labels);
        LinearLayoutManager labelsManager = new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        labelsRecyclerView.setLayoutManager(labelsManager);
        labelsRecyclerView.setHasFixedSize(true);
        // 8dp horizontal spacing between labels and no vertical spacing.
        labelsRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(getContext(), 8), 0));
        labelAdapter = new WordListAdapter(contentView.getContext());
        labelsRecyclerView.setAdapter(labelAdapter);

        new ClickBinder(issueContainer).setListener(this);
        indicatorLayout = (WsIndicateFrameLayout) contentView.findViewById(ViewIds.indicator);

        // Holds two audio icon frames; the web player listener below starts and stops its
        // animation on the image set in onAudioClick.
        audioPlayer = new AnimationDrawableHolder(
                getContext(),
                StudyDrawableIds.biz_words_study_icon_play_audio_v2,
                StudyDrawableIds.biz_words_study_icon_audio_2_v2
        );

        webPlayer = new WordWebView(getContext(), "words-ws-web");

        webPlayer.setListener(
                new WordWebView.WebViewListener() {
                    // Any stop, finish or pause ends the icon animation, so the icon does not keep
                    // animating after playback ends.
                    @Override
                    public void onStop() {
                        audioPlayer.stopAnimation();
                    }

                    @Override
                    public void onProgress(long playedSeconds, long totalSeconds) {
                    }

                    @Override
                    public void onFinish() {
                        audioPlayer.stopAnimation();
                    }

                    @Override
                    public void onPause() {
                        audioPlayer.stopAnimation();
                    }

                    @Override
                    public void onStart() {
                        audioPlayer.startAnimation();
                    }
                }
        );

        // Every panel the switcher manages; showOnly shows the ones passed and hides the rest of
        // this set.
        viewSwitcher = new ViewSwitcher(
                infoContainer, wordPanelView, notebookView, examplePanelView, issueContainer, errorContainerView, addWrapperView
        );

        rootView = contentView;
        // rootView is set just before this call, so the first padding update happens here rather
        // than earlier.
        updateBottomPadding();

        return contentView;
    }

    @Override
    protected void onDetach() {
        // Closes the not-found panel's keyboard first so it does not stay open after the popup
        // goes away.
        errorView.hideKeyboard();
        viewSwitcher.reset();
        webPlayer.stop();
        // The web player is stopped and then released, so audio ends before its resources are
        // freed.
        webPlayer.release();
        audioPlayer.stopAnimation();

        if (shelterView != null) {
            shelterView.setVisibility(View.GONE);
            // Restores transparent bars only when the shelter was used, matching showMessage.
            setSystemBarsTranslucent(false);
        }

        if (coverShown && coverView != null) {
            ViewGroup webView = (ViewGroup) activity.findViewById(IdRes2.web_view);
            if (webView == null) return;
            webView.removeView(coverView);
        }

        // Ends the registration made in onAttributeChanged and clears the guard so a later attach
        // registers again.
        EventBus.unregister(this);
        favoriteStateChanged = false;
        super.onDetach();
    }

    /** 显示搜索失败状态 */
    void showSearchFailure(String word) {
        // The retry handler captures this word and reruns doSearch with it.
        indicatorLayout.setOnHandleFailureListener(() -> retrySearch(word));
        wordPanelView.setVisibility(View.GONE);
        notebookView.setVisibility(View.GONE);
        indicatorLayout.showFailure();
    }

    /** 处理搜索错误，区分可恢复错误（显示未找到面板）和不可恢复错误（显示失败状态） */
    void handleSearchError(Throwable e, String word) {
        // Recoverable errors show the not-found panel with the search word; others fall back to
        // the failure view with its retry handler.
        if (ErrorChecker.isRecoverable(e)) {
            indicatorLayout.hide();
            if (wordItems != null) {
                // The strip stays usable after a failed selection only when earlier results exist
                // and hold two or more entries.
                relatedRecyclerView.setVisibility(relatedItems == null || relatedItems.size() <= 1 ? View.GONE : View.VISIBLE);
            }
            viewSwitcher.showOnly(errorContainerView);
            errorView.showNotFound(word);
        } else {
            showSearchFailure(word);
        }
    }

    /** 显示单词数据：切换到内容面板并绑定数据 */
    void showWord(VocabLookupState item) {
        // An entry carrying an error goes to error handling first; this needs currentSearchWord,
        // which is set by the time any search runs.
        if (currentSearchWord != null && item != null && item.error != null) {
            handleSearchError(item.error, currentSearchWord);
            return;
        }
        if (item == null || wordItems == null) {
            // Covers both no selected entry and no result list, shown as a failure state with a
            // retry handler.
            showSearchFailure("数组异常");
        } else if (item.vocab == null) {
            showSearchFailure("单词数据异常");
        } else {
            indicatorLayout.hide();
            relatedRecyclerView.setVisibility(relatedItems == null || relatedItems.size() <= 1 ? View.GONE : View.VISIBLE);
            // Compact mode shows the word, notebook and add wrapper but not the example panel,
            // which showWordDetail adds.
            viewSwitcher.showOnly(infoContainer, wordPanelView, notebookView, addWrapperView);
            vocabView.bindWord(item.vocab, expanded);
            favoriteController.setCardVisible(true);
            // The completed flag from the favorite status lookup sets the card state along with
            // the base class's isFavorite value.
            favoriteController.updateState(item.completed, isFavorite());
        }
    }

    @Override
    public void onMoreDefinitionsClick() {
        // Reruns the current word with needTranslation set to true.
        onSearchStarted(currentSearchWord, true);
    }

    @Nullable
    public VocabLookupState getCurrentWordItem() {
        if (wordItems == null) return null;
        for (int i = 0; i < wordItems.size(); i++) {
            if (wordItems.get(i).cancelled) {
                return wordItems.get(i);
            }
        }
        return null;
    }

    @Override
    public void onSearchSubmitted(WordNotFoundPanel panel, String word) {
        // A search typed in the not-found panel is handled like a retry, with the current expanded
        // state.
        doSearch(word);
    }

    /**
     * 查询单个单词的完整信息：词条、收藏状态及例句。
     *
     * @param word 要查询的单词
     */
    Observable<VocabLookupState> loadWordItem(String word) {
        // Chains the vocabulary and favorite status lookup with the example sentence lookup into
        // one entry.
        return loadWordInfo(word).flatMap(this::loadWordDetail);
    }

    /**
     * Event handlers are reached only while registered, between the first onAttributeChanged and
     * onDetach.
     */
    public void onEventMainThread(AppletReloadEvent event) {
        loadAppletThenShowWord();
    }

    public void onEventMainThread(RefreshEvent event) {
        loadAppletThenShowWord();
    }

    public void onEventMainThread(CloseEvent event) {
        // A close event detaches the panel directly, with the same cleanup as a normal detach.
        onDetach();
    }

    @Override
    public void onForgetClick() {
        VocabLookupState item = getCurrentWordItem();
        // The reset is sent for the single id of the selected entry; without that id nothing is
        // sent.
        if (item != null && item.vocab != null && item.vocab.getIdStr() != null) {
            List<String> ids = Collections.singletonList(item.vocab.getIdStr());
            addSubscription(FavoriteApiService
                    .getInstance(getContext())
                    .resetRetention(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(
                            SubscriberFactory.create(
                                    getContext(),
                                    new ResultCallback<JsonElement>() {
                                        @Override
                                        public boolean isSilent() {
                                            return true;
                                        }

                                        @Override
                                        public void onSuccess(JsonElement result) {
                                            if (item != null && item.vocab != null && item.vocab.getIdStr() != null) {
                                                // Marks the entry completed so a later showWord
                                                // reflects it, and switches the card to the
                                                // scheduled-today state.
                                                item.completed = true;
                                                favoriteController.showScheduledToday();
                                            }
                                        }
                                    }
                            )
                    )
            );
        }
    }

    @Override
    public void onRelearnClick() {
        VocabLookupState item = getCurrentWordItem();
        String vocId = "";
        // A non-empty getWord() value takes precedence; the selected entry's id is used only when
        // it is empty.
        if (!getWord().isEmpty()) {
            vocId = getWord();
        } else {
            if (item == null) return;
            if (item.vocab == null || item.vocab.getIdStr() == null) return;
            vocId = item.vocab.getIdStr();
        }
        String vocIdFinal = vocId;
        PrileVikApi.UserPrileVikData prileVik = PrileVikCache.getUserPrileVik(getContext());
        // Without a cached user record nothing is sent and the card stays as it is.
        if (prileVik != null) {
            addSubscription(LexiconRepository
                    .getInstance(getContext())
                    .removeEasyWord(prileVik.prilevikId, vocIdFinal)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(
                            SubscriberFactory.create(
                                    getContext(),
                                    new ResultCallback<JsonElement>() {
                                        @Override
                                        public boolean isSilent() {
                                            return true;
                                        }

                                        @Override
                                        public void onSuccess(JsonElement result) {
                                            favoriteController.showRelearned();
                                            Toast.makeText(getContext(), "该单词已安排重学，最快将在明天安排复习", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFailure(Throwable error) {
                                            super.onFailure(error);
                                        }
                                    }
                            )
                    )
            );
        }
    }

    @Override
    public void onClicked() {
        VocabLookupState item = getCurrentWordItem();
        // An issue report needs the selected entry's vocabulary for its id, content and dictionary
        // id.
        if (item == null || item.vocab == null) return;
        WordIssueActivity.WordIssueOrder order = new WordIssueActivity.WordIssueOrder();
        order.id = item.vocab.mVocabulary.getId();
        order.word = item.vocab.mVocabulary.getContent();
        order.dictId = getDictionaryId(item);
        Context context = getContext();
        context.startActivity(WordIssueActivityV2.newIntent(context, order, false));
    }

    @Override
    public void onAudioClick(ImageView targetView) {
        VocabLookupState item = getCurrentWordItem();
        if (item == null) return;
        // Stops when the player fields are not yet created, as before onCreateContentView.
        if (item.vocab == null || audioPlayer == null || webPlayer == null) return;

        Context context = getContext();
        AudioType audioType = BdcSettingUtils.getAudioType(context);
        List<String> urls = item.vocab.getAudioUrls();
        // No URL list means nothing to play; the icon target is not changed in that case.
        if (urls == null) return;

        audioPlayer.setImageView(targetView);
        String audioName = item.vocab.getAudioName();
        // The local file name combines the audio name and the user's audio type setting, and its
        // md5 is the cache id.
        String fileName = AudioUrls.buildFileName(audioName, audioType);

        String dir = StorageUtils.getDirectory(context, 1);
        File file = new File(dir, fileName);
        String cacheDir = StorageUtils.getDirectory(context, 8);
        String id = MediaUtils.md5(fileName);
        AudioResource resource = new AudioResource.RequestBuilder()
                .setUrls(urls)
                .setFile(file)
                .setCache(cacheDir, id)
                .build();
        // Stops the shared study player first so two pronunciations do not play at once.
        if (WordsAudioPlayer.getInstance(activity).isPlaying()) {
            // need to pause vocab audios
            WordsAudioPlayer.getInstance(activity).stop("WSDefaultV2Dialog.onAudioClicked");
        }
        webPlayer.play(resource);
    }

    @Override
    public void onRemoveFavoriteClick() {
        VocabLookupState item = getCurrentWordItem();
        if (item == null || item.vocab == null || item.vocab.getIdStr() == null) return;
        TpFavoriteApi.DeleteWordsReq req = new TpFavoriteApi.DeleteWordsReq();
        // Deletion is keyed by the word content, while the guard above requires an id string that
        // is then posted on success.
        req.word = item.vocab.getContent();
        addSubscription(TpFavoriteManager.getInstance(getContext())
                .deleteWordsFromFavorites(req)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                        SubscriberFactory.create(
                                getContext(),
                                new ResultCallback<JsonElement>() {
                                    @Override
                                    public boolean isSilent() {
                                        return true;
                                    }

                                    @Override
                                    public void onSuccess(JsonElement result) {
                                        // Clears completed and updates the card at once, then
                                        // posts the id so other listeners can update.
                                        item.completed = false;
                                        favoriteController.updateState(false, isFavorite());
                                        EventBus.post(new TextValue(item.vocab.getIdStr()));
                                    }
                                }
                        )
                )
        );
    }

    @Override
    public void onAddClick() {
        VocabLookupState item = getCurrentWordItem();
        if (item == null || item.vocab == null || item.vocab.getIdStr() == null) return;
        addSubscription(buildFavoriteRequest(item)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                        SubscriberFactory.create(
                                getContext(),
                                new ResultCallback<JsonElement>() {
                                    @Override
                                    public boolean isSilent() {
                                        return true;
                                    }

                                    @Override
                                    public void onSuccess(JsonElement result) {
                                        // listener is read once into a local, so the null check
                                        // and the call use the same reference.
                                        item.completed = true;
                                        favoriteController.showAddedToVocab();
                                        WordNewsPopup.WordSelectListener listener = WordSearchPanel.this.listener;
                                        if (listener != null) {
                                            listener.onWordSelected(item.vocab.getIdStr());
                                        }
                                        EventBus.post(new TextHolder(item.vocab.getIdStr()));
                                    }
                                }
                        )
                )
        );
    }

    @Override
    public void onTrackLinkClick(String trackLink, boolean isExtendedService) {
        // An empty link is ignored; extended-service links claim the benefit in place, others open
        // a web page.
        if (TextUtils.isEmpty(trackLink)) return;

        if (isExtendedService) {
            claimBenefitPackage();
        } else {
            Intent intent = new WebIntentBuilder(getContext())
                    .setListener(AppletWebListener.class)
                    .setUrl("https://web.app.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_collins&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=6jKyUwFL")
                    .build();
            getContext().startActivity(intent);
        }
    }

    /** 加载单词词条信息（含收藏状态） */
    protected Observable<VocabLookupState> loadWordInfo(String word) {
        // The favorite lookup waits for the vocabulary, since it needs the vocabulary id.
        return loadVocabWrapper(word).flatMap(vocabData -> loadFavoriteStatus(word, vocabData));
    }

    /**
     * 加载单词例句并合并到词条中。
     *
     * @param item 需补充例句的 VocabLookupState
     * @return 带例句的新 VocabLookupState
     */
    private Observable loadWordDetail(VocabLookupState item) {
        // Inside flatMap this exception is turned by RxJava into a stream error, which reaches
        // onFailure in showWordDetail.
        if (item.vocab == null) {
            throw new IllegalArgumentException("data.vocab 为空");
        }

        // zip pairs the entry with its sentence list and emits a copy, so the input entry is not
        // changed here.
        return Observable.zip(
                Observable.just(item),
                loadExampleSentences(item.vocab.getIdStr()),
                (data, items) -> copyWithExamples(data, items)
        );
    }

    /** 显示单词详细信息：切换到单词面板模式 */
    protected void showWordDetail(@Nullable VocabLookupState item) {
        // Cancels pending loads even when item is null, so a null selection still stops older
        // work.
        unsubscribeAll();
        if (item == null) return;
        indicatorLayout.showLoading();

        addSubscription(
            loadWordItem(item.word)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(
                            SubscriberFactory.create(
                                    getContext(),
                                    new ResultCallback<VocabLookupState>() {
                                        @Override
                                        public void onSuccess(VocabLookupState wordItem) {
                                            // Copies the loaded examples back into the list entry,
                                            // so that entry holds them for later use.
                                            item.items = wordItem.items;
                                            // Detail mode adds the example panel, found by id on
                                            // rootView, and hides the strip below.
                                            viewSwitcher.showOnly(infoContainer, wordPanelView, notebookView, rootView.findViewById(ViewIds.container_example_panel), addWrapperView);
                                            relatedRecyclerView.setVisibility(View.GONE);
                                            showWordLabels(wordItem.vocab);
                                            indicatorLayout.hide();
                                            vocabView.bindWord(wordItem.vocab, expanded);
                                            exampleView.bindExamples(wordItem.items);
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            // Errors are reported against this entry's word rather
                                            // than the whole search text.
                                            if (item != null && item.word != null) {
                                                handleSearchError(e, item.word);
                                            }
                                        }
                                    }
                            )
                    )
        );
    }

    private Observable loadFavoriteStatus(String word, VocabWrapper vocabData) {
        return Observable.zip(
                Observable.just(vocabData), requestFavoriteState(getContext(), vocabData.mVocabulary.getId(), true), (data, status) -> buildWordItem(word, data, status)
        );
    }

    private static VocabLookupState buildWordItem(String word, VocabWrapper vocabData, Object status) {
        VocabLookupState item = new VocabLookupState();
        item.vocab = vocabData;
        item.word = word;
        // Both status response types are accepted; only the first entry of objects decides
        // completed, and with no entries the default stays.
        if (status instanceof FavoriteApi.FavoriteStatusResp) {
            List<FavoriteApi.WordAddedStatus> objects = ((FavoriteApi.FavoriteStatusResp) status).objects;
            if (objects != null && !objects.isEmpty()) {
                item.completed = objects.get(0).exists;
            }
        } else if (status instanceof TpFavoriteApi.FavoriteStatusResp) {
            List<TpFavoriteApi.WordAddedStatus> objects = ((TpFavoriteApi.FavoriteStatusResp) status).objects;
            if (objects != null && !objects.isEmpty()) {
                item.completed = objects.get(0).isCollected;
            }
        }
        return item;
    }

    private static VocabLookupState copyWithExamples(VocabLookupState data, List items) {
        // The copy keeps the source entry unchanged and holds the examples only on the new
        // instance.
        VocabLookupState copy = new VocabLookupState(data);
        copy.items = items;
        return copy;
    }

    private static List convertExampleSentences(List resp) {
        List<ExampleSentence> list = new ArrayList<>();
        for (V3ExampleSentenceApi.ExampleData dto : (List<V3ExampleSentenceApi.ExampleData>) resp) {
            ExampleSentence model = ExampleSentenceMapper.toExampleSentence(dto);
            // Entries the mapper returns as null are dropped before wrapping, so the display list
            // can be shorter than the response.
            if (model != null) list.add(model);
        }
        List<ExampleSentence2> uiList = new ArrayList<>();
        for (ExampleSentence model : list) {
            uiList.add(new ExampleSentence2(model));
        }
        return uiList;
    }

    public Observable<?> requestFavoriteState(Context context, String word, boolean forTp) {
        // Picks the service by flag; the Tp path sends a one-element list and the other sends the
        // single value.
        if (forTp) {
            return TpFavoriteManager.getInstance(context).fetchFavoriteStatusList(Collections.singletonList(word));
        }
        return FavoriteApiService.getInstance(context).fetchFavoriteStatus(word);
    }
}
