/*
 * Shows a searched word in a floating panel that switches between a collapsed and an expanded
 * mode. onAttributeChanged picks the mode. Each mode cancels pending requests, shows the loading
 * indicator and subscribes to an Rx chain. The chain fetches the vocabulary and its word-book
 * existence flag on an IO thread, plus example sentences when expanded, and fills the panels on
 * the main thread. searchState and vocabWrapper cache the last result, so re-showing the same word
 * can skip network calls. Failures become either a not-found panel for HTTP 404 or a failure
 * indicator with retry.
 */
package app.listen.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.solvilix.api.vocabularybook.VocabularyBookService;
import com.solvilix.api.vocabularybook.model.Exist;
import com.solvilix.api.vocabularybook.model.ExistListRes;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.bay.biz.words.model.ExampleSentence;
import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.model.Vocabulary;
import com.solvilix.biz.common.api.V3ExampleSentenceApi;
import com.solvilix.biz.common.api.V3VocabularyApi;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.AudioUrls;
import com.solvilix.biz.common.utils.BdcSettingUtils;
import com.solvilix.biz.common.utils.StorageUtils;
import com.solvilix.biz.listen.grammy.ws.model.VocabWrapper;
import com.solvilix.biz.misc.issue.WordIssueActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.ui.cview.indicator.IndicatorLayout;
import com.solvilix.biz.ws.window.WindowAttribute;

import widget.animation.AnimationDrawableHolder;
import playback.AudioResource;
import registry.ComponentRegistryImpl;
import display.DisplayConfig;
import app.example.ExampleSentenceHelper;
import features.FeatureFlags;
import logging.Logger;
import scheduler.MainThreadScheduler;
import app.media.MediaUtils;
import functions.BiFunction;
import rx.functions.Func1;
import tracking.analytics.Tracker;
import transfer.ExampleSentenceTransfer;
import transfer.VocabularyTransfer;
import viewswitch.ViewSwitcher;
import app.api.ExampleSentenceProvider;
import app.api.VocabularyProvider;
import com.solvilix.kaoyan.R;
import wordweb.WordWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import panels.ActionBarController;
import panels.ErrorPanel;
import panels.ExamplePanel;
import panels.IssuePanel;
import panels.SearchPanel;
import panels.WordPanel;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class WordSearchPresenter extends SearchBasePresenter<String>
        implements WordPanel.Listener, IssuePanel.Listener, ErrorPanel.Listener, SearchPanel.Listener {

    /**
     * Captures the word without leading or trailing apostrophes. The outer quantifiers are greedy
     * and the group is lazy, so "''it's'" yields "it's" and "'''" yields an empty word.
     */
    private static final Pattern WORD_PATTERN = Pattern.compile("^'*(.*?)'*$");
    private static final String URL_TIPS_WEB_WORDBOOK_COLLINS = "https://web.vocabsite.example/web/applet/market/collins";

    private final DisplayConfig displayConfig;
    private ActionBarController actionBar;
    private NestedScrollView scrollLayout;
    private View wordView;
    private WordPanel wordPanel;
    private ExamplePanel examplePanel;
    private View issueView;
    private IssuePanel issuePanel;
    private View errorView;
    private ErrorPanel errorPanel;
    private View searchView;
    private SearchPanel searchPanel;
    /**
     * Last vocabulary shown. fetchVocabulary uses it as a cache, and issue reports and audio
     * playback read it. Each collapsed load clears it.
     */
    private VocabWrapper vocabWrapper;

    private String searchWord;
    private boolean keepExpanded = false;
    /**
     * Last attribute received. The action bar button reads it to step from COLLAPSE to EXPAND and
     * from EXPAND to DISMISS.
     */
    private WindowAttribute windowAttribute;

    /**
     * Result of one fetch: the vocabulary, whether it is already in the word book, and the example
     * list, which only the expanded chain fills. The copy constructor shares the wrapper and list
     * references, so the expanded chain can attach examples to a copy instead of changing a cached
     * state.
     */
    private static class SearchState {
        public VocabWrapper vocabWrapper;
        public boolean wordExists = false;
        public List<ExampleSentenceHelper> examples;

        public SearchState() {
        }

        public SearchState(SearchState source) {
            this.vocabWrapper = source.vocabWrapper;
            this.wordExists = source.wordExists;
            this.examples = source.examples;
        }
    }

    private AnimationDrawableHolder audioPlayer;
    private WordWebView audioDownloader;

    private ImageView wordBackground;
    private ViewSwitcher stateSwitcher;
    private IndicatorLayout indicatorLayout;
    /**
     * Integer.MIN_VALUE means no custom color; any other value is applied as the indicator
     * foreground when the content view is built.
     */
    private int indicatorColor = Integer.MIN_VALUE;

    /**
     * Cache of the last successful fetch. fetchWordState returns it unchanged when the word text
     * matches, so expanding a word already loaded in collapsed mode skips the vocabulary and
     * existence requests.
     */
    private SearchState searchState;

    public WordSearchPresenter(Activity activity, DisplayConfig displayConfig) {
        super(activity);
        this.displayConfig = displayConfig;
    }

    @Override
    protected void onAttributeChanged(@NonNull WindowAttribute attribute, @NonNull String word) {
        // Recorded before dispatching so the action bar button acts on the current mode;
        // attributes other than COLLAPSE and EXPAND are recorded without loading anything.
        windowAttribute = attribute;
        if (attribute == WindowAttribute.COLLAPSE) {
            showCollapsedWord(word);
        } else if (attribute == WindowAttribute.EXPAND) {
            showExpandedWord(word);
            // The expand event is logged on every expansion, whether or not the fetch later
            // succeeds.
            trackExpandSearch();
        }
    }

    @Override
    protected View onCreateActionBar(LayoutInflater inflater, ViewGroup parent) {
        View actionBarView = inflater.inflate(R.layout.layout_ws_listen_actionbar, parent, false);
        actionBar = new ActionBarController(actionBarView);
        actionBar.setListener(new ActionBarController.Listener() {
            @Override
            public void onActionClick() {
                if (windowAttribute == WindowAttribute.COLLAPSE) {
                    sendAttribute(WindowAttribute.EXPAND);
                } else if (windowAttribute == WindowAttribute.EXPAND) {
                    sendAttribute(WindowAttribute.DISMISS);
                }
            }
        });

        return actionBarView;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.layout_ws_listen_word_searching, parent, false);
        indicatorLayout = (IndicatorLayout) rootView.findViewById(R.id.indicator);
        wordBackground = (ImageView) rootView.findViewById(R.id.iv_word_bg);
        scrollLayout = (NestedScrollView) rootView.findViewById(R.id.scroll_layout);

        wordView = rootView.findViewById(R.id.container_word_panel);
        // The presenter listens to the word, issue, error and search panels; the example panel
        // gets no listener.
        wordPanel = new WordPanel(wordView);
        wordPanel.setListener(this);

        View exampleView = rootView.findViewById(R.id.container_example_panel);
        examplePanel = new ExamplePanel(exampleView);

        issueView = rootView.findViewById(R.id.container_issue);
        issuePanel = new IssuePanel(issueView);
        issuePanel.setListener(this);

        errorView = rootView.findViewById(R.id.container_error);
        errorPanel = new ErrorPanel(errorView, displayConfig);
        errorPanel.setListener(this);

        searchView = rootView.findViewById(R.id.container_search);
        searchPanel = new SearchPanel(searchView);
        searchPanel.setListener(this);

        Context context = getActivity();
        audioPlayer = new AnimationDrawableHolder(context, R.drawable.icon_ws_audio, R.drawable.icon_ws_audio_03);
        audioDownloader = new WordWebView(context);
        // Playback state drives the speaker icon: start animates it; stop, pause and finish all
        // stop it; progress is ignored.
        audioDownloader.setWebViewListener(new WordWebView.WebViewListener() {
            @Override
            public void onStop() {
                audioPlayer.stopAnimation();
            }

            @Override
            public void onProgress(long millis, long max) {
                // empty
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
        });

        // Only the word, example and error containers are switched as states; the issue and search
        // containers are shown or hidden by visibility alone.
        stateSwitcher = new ViewSwitcher(new View[]{wordView, exampleView, errorView});
        issueView.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        if (indicatorColor != Integer.MIN_VALUE) {
            indicatorLayout.setIndicateForeground(new ColorDrawable(indicatorColor));
        }
        return rootView;
    }

    public void setKeepExpanded(boolean keepExpanded) {
        this.keepExpanded = keepExpanded;
    }

    @Override
    protected void onDetach() {
        // Audio stops and the icon is released at once. The panel resets are posted to run 200 ms
        // later on the indicator view's queue, after this method has returned.
        audioPlayer.stopAnimation();
        audioPlayer.setImageView(null);
        audioDownloader.release();

        indicatorLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchPanel.reset();
                errorPanel.reset();
                searchView.setVisibility(View.GONE);
                issueView.setVisibility(View.GONE);
                stateSwitcher.reset();
            }
        }, 200L);
        // The base class unsubscribes any in-flight fetch, so no success or failure handler
        // updates the panels after detaching.
        super.onDetach();
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    public void showData(@NonNull String word, boolean expanded) {
        // strip surrounding apostrophes
        if (!TextUtils.isEmpty(word)) {
            // For "'hello'" group 1 is "hello"; empty input skips matching and is passed on
            // unchanged.
            Matcher matcher = WORD_PATTERN.matcher(word);
            if (matcher.find()) {
                word = matcher.group(1);
            }
        }
        super.showData(word, expanded);
    }

    @Override
    public void onIssueClick() {
        // An issue report needs a loaded vocabulary, so a click before the first successful fetch
        // is ignored.
        if (vocabWrapper == null) {
            return;
        }
        WordIssueActivity.WordIssueOrder order = new WordIssueActivity.WordIssueOrder();
        order.id = vocabWrapper.mVocabulary.getId();
        order.word = vocabWrapper.mVocabulary.getContent();
        order.dictId = findChineseDictionary();
        getActivity().startActivity(WordIssueActivity.createIntent(getActivity(), order));
    }

    /**
     * Empty URLs are ignored; any other URL opens in the in-app web page with the default
     * listener.
     */
    @Override
    public void onOpenWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new WebIntentBuilder(getActivity())
                .setListenerClass(DefaultWebViewListener.class)
                .setUrl(url)
                .build();
        getActivity().startActivity(intent);
    }

    @Override
    public void onSearchWord(String word) {
        scrollAndSearch(word);
    }

    /**
     * Scrolls back to the top before reloading so the new result starts at the top; the current
     * collapsed or expanded mode is kept.
     */
    private void scrollAndSearch(String word) {
        if (scrollLayout.getScrollY() > 0) {
            scrollLayout.scrollTo(0, 0);
        }
        showData(word, isExpanded());
    }


    /**
     * Handled the same way as onOpenWebUrl.
     */
    @Override
    public void onOpenWebLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new WebIntentBuilder(getActivity())
                .setListenerClass(DefaultWebViewListener.class)
                .setUrl(url)
                .build();
        getActivity().startActivity(intent);
    }

    @Override
    public void onRetry() {
        // do nothing
    }

    @Override
    public void onExpandIssue(boolean animate) {
        issuePanel.setExpanded(true, animate);
    }

    private void showCollapsedWord(final String word) {
        // loading current new word, cancel previous IO request
        clearSubscriptions();
        // Clearing both caches makes fetchWordState and fetchVocabulary go to the network even for
        // the same word, so collapsed mode always shows freshly fetched data.
        searchState = null;
        vocabWrapper = null;
        stateSwitcher.reset();

        searchView.setVisibility(View.GONE);

        // Collapsed mode keeps the action bar non-expandable; showExpandedWord sets it back to
        // true.
        actionBar.setExpandable(false);

        showLoading();
        SBRespHandler<SearchState> handler = new SBRespHandler<SearchState>() {
            @Override
            public void onSuccess(SearchState state) {
                // The cache and vocabWrapper are set from the fresh state, so later issue clicks
                // and audio taps act on the word just shown.
                searchState = state;
                issuePanel.setExpanded(false, true);
                stateSwitcher.show(wordView);
                vocabWrapper = state.vocabWrapper;
                wordPanel.show(state.vocabWrapper, false);
                hideLoading();
            }

            @Override
            public void onFailure(RespException exception) {
                handleFetchError(exception, word);
            }
        };

        Subscription subscription = fetchWordState(word)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(handler);
        // Registered so that the next load or a detach cancels it before its handler can overwrite
        // newer results.
        addSubscription(subscription);
    }

    private void showExpandedWord(final String word) {
        // Unlike collapsed mode, the caches are kept, so a word already loaded collapsed reuses
        // its state and only the example request goes out.
        clearSubscriptions();

        // hide title first
        actionBar.setTitle(null);

        actionBar.setExpandable(true);

        if (searchState == null || searchState.vocabWrapper == null
                || !TextUtils.equals(word, searchState.vocabWrapper.getContent())) {
            showLoading();
        }
        if (audioPlayer != null) {
            audioPlayer.stopAnimation();
        }

        showLoading();
        // The search container follows the display configuration here, while collapsed mode always
        // hides it.
        searchView.setVisibility(displayConfig.showSearchView ? View.VISIBLE : View.GONE);

        SBRespHandler<SearchState> handler = new SBRespHandler<SearchState>() {
            @Override
            public void onSuccess(SearchState state) {
                searchState = state;

                issuePanel.setExpanded(true, true);
                stateSwitcher.switchTo(wordView);
                wordPanel.show(state.vocabWrapper, true);
                wordPanel.setVocabulary(state.vocabWrapper);
                // Examples are set only in expanded mode; the collapsed handler leaves the example
                // panel as it was.
                examplePanel.setExamples(state.examples);
                searchPanel.show();

                vocabWrapper = state.vocabWrapper;

                hideLoading();
            }

            @Override
            public void onFailure(RespException exception) {
                handleFetchError(exception, word);
            }
        };
        Subscription subscription = fetchVocabularyWithExamples(word)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(handler);
        addSubscription(subscription);
    }

    /**
     * A 404 means the word is not found, and the error panel shows it. Any other failure,
     * including non-HTTP errors, shows the indicator's failure state. Its retry re-runs
     * scrollAndSearch for the same word in the current mode.
     */
    private void handleFetchError(RespException exception, final String word) {
        if (exception instanceof HttpRespException && ((HttpRespException) exception).getHttpCode() == 404) {
            hideLoading();
            stateSwitcher.show(errorView);
            errorPanel.show(word);
        } else {
            indicatorLayout.setOnHandleFailureListener(() -> onSearchRequested(word));
            showFailureState();
        }
    }

    private void onSearchRequested(final String word) {
        scrollAndSearch(word);
    }

    /**
     * Extends the word state with its example list. zip pairs the single state with the list and
     * returns a copy that carries the examples. For example, a state for "run" plus three helpers
     * gives a new state with the same wrapper and wordExists and those three examples.
     */
    private Observable<SearchState> fetchVocabularyWithExamples(final String word) {
        return fetchWordState(word).flatMap(new Func1<SearchState, Observable<SearchState>>() {
            @Override
            public Observable<SearchState> call(final SearchState state) {
                return Observable.zip(
                        Observable.just(state),
                        fetchExamples(state.vocabWrapper.getIdStr()),
                        new BiFunction<SearchState, List<ExampleSentenceHelper>, SearchState>() {
                            @Override
                            public SearchState apply(SearchState searchState, List<ExampleSentenceHelper> examples) {
                                SearchState result = new SearchState(state);
                                result.examples = examples;
                                return result;
                            }
                        }
                );
            }
        });
    }

    private Observable<SearchState> fetchWordState(final String word) {
        // Cache hit when the last state holds the same word text; the cached state is returned as
        // it is, including any examples it already carries.
        if (searchState != null && searchState.vocabWrapper != null
                && TextUtils.equals(searchState.vocabWrapper.getContent(), word)) {
            return Observable.just(searchState);
        }
        return fetchVocabulary(word)
                .flatMap(new Func1<VocabWrapper, Observable<SearchState>>() {
                    @Override
                    public Observable<SearchState> call(final VocabWrapper vocabWrapper) {
                        // Pairs the wrapper with its word-book existence record; wordExists is
                        // true only when a record came back with exists set.
                        return Observable.zip(
                                Observable.just(vocabWrapper),
                                fetchExist2(vocabWrapper.getIdStr()),
                                new BiFunction<VocabWrapper, Exist, SearchState>() {
                                    @Override
                                    public SearchState apply(VocabWrapper wrapper, Exist exist) {
                                        SearchState result = new SearchState();
                                        result.vocabWrapper = vocabWrapper;
                                        result.wordExists = exist != null && exist.exists;
                                        return result;
                                    }
                                });
                    }
                });
    }

    /**
     * Indicator calls are guarded because they can run before onCreateContentView has created the
     * indicator.
     */
    private void showLoading() {
        if (indicatorLayout != null) {
            indicatorLayout.showLoading();
        }
    }

    // record: Listen_SearchWord_Expand
    private void trackExpandSearch() {
        Tracker.getDefault().newEvent("Listen_SearchWord_Expand").send();
    }

    private void hideLoading() {
        if (indicatorLayout != null) {
            indicatorLayout.hideLoading();
        }
    }

    private void showFailureState() {
        if (indicatorLayout != null) {
            indicatorLayout.showFailure();
        }
    }

    /**
     * fetch examples
     */
    @NonNull
    private Observable<List<ExampleSentenceHelper>> fetchExamples(String vocabularyId) {
        // Raw examples that the transfer cannot convert are dropped, and the rest are wrapped in
        // helpers bound to the activity; an empty response yields an empty list.
        return ExampleSentenceProvider.getInstance(getActivity())
                .fetchExampleSentences(vocabularyId)
                .map(new Func1<List<V3ExampleSentenceApi.ExampleData>, List<ExampleSentenceHelper>>() {
                    @Override
                    public List<ExampleSentenceHelper> call(List<V3ExampleSentenceApi.ExampleData> examples) {
                        List<ExampleSentence> list = new ArrayList<>();
                        for (V3ExampleSentenceApi.ExampleData example : examples) {
                            // 过滤无效的例句
                            ExampleSentence exampleSentence = ExampleSentenceTransfer.toSentence(example);
                            if (exampleSentence != null) {
                                list.add(exampleSentence);
                            }
                        }
                        List<ExampleSentenceHelper> helpers = new ArrayList<>();
                        for (ExampleSentence sentence : list) {
                            helpers.add(new ExampleSentenceHelper(getActivity(), sentence));
                        }

                        return helpers;
                    }
                });
    }

    private Observable<VocabWrapper> fetchVocabulary(String word) {
        // Reuses the current wrapper when its content equals the word; otherwise it fetches,
        // converts and attaches the existence flag.
        if (vocabWrapper != null && TextUtils.equals(word, vocabWrapper.getContent())) {
            return Observable.just(vocabWrapper);
        } else {
            logDebug("fetchVocabulary");

            return VocabularyProvider.getInstance(getActivity()).fetchVocabulary(word)
                    .map(new Func1<V3VocabularyApi.VocData, Vocabulary>() {
                        @Override
                        public Vocabulary call(V3VocabularyApi.VocData vocData) {
                            return toVocabulary(vocData);
                        }
                    })
                    .flatMap(new Func1<Vocabulary, Observable<VocabWrapper>>() {
                        @Override
                        public Observable<VocabWrapper> call(Vocabulary vocabulary) {
                            return fetchWrapperWithExist(vocabulary);
                        }
                    });
        }
    }

    /**
     * Emits one wrapper once both the vocabulary and its existence record have arrived.
     */
    private Observable fetchWrapperWithExist(Vocabulary vocabulary) {
        return Observable.zip(
                Observable.just(vocabulary),
                fetchExist2(vocabulary.getId()), new BiFunction<Vocabulary, Exist, VocabWrapper>() {
                    @Override
                    public VocabWrapper apply(Vocabulary vocabulary, Exist exist) {
                        return buildVocabWrapper(vocabulary, exist);
                    }
                });
    }

    /**
     * Queries existence for a single id and emits the first record, or null when the response or
     * its list is empty; callers treat null as not in the word book.
     */
    private Observable<Exist> fetchExist2(String id) {
        // fetch exist
        List<String> ids = new ArrayList<>();
        ids.add(id);
        return VocabularyBookService.getInstance(getActivity())
                .fetchExists(ids)
                .flatMap(new Func1<ExistListRes, Observable<Exist>>() {
                    @Override
                    public Observable<Exist> call(ExistListRes existRes) {
                        if (existRes == null) {
                            return Observable.just(null);
                        }
                        List<Exist> existList = existRes.objects;
                        if (existList == null || existList.isEmpty()) {
                            return Observable.just(null);
                        }
                        return Observable.just(existList.get(0));
                    }
                });
    }

    private VocabWrapper buildVocabWrapper(Vocabulary vocabulary, Exist exist) {
        logDebug("Observable.zip(Observable.just(vocabulary), fetchExist(vocabulary.getId())");

        // build vocabulary wrapper
        return new VocabWrapper(getActivity(), vocabulary, exist != null && exist.exists);
    }

    private static Vocabulary toVocabulary(V3VocabularyApi.VocData vocData) {
        logDebug("VocabularyTransfer.toVocabulary");
        return VocabularyTransfer.toVocabulary(vocData);
    }

    private static void logDebug(String message) {
        Logger.debug("NewsWordSearchDialog", message);
    }

    /**
     * Picks the dictionary id attached to issue reports. If the feature flag is off, definitions
     * are missing, or hasCollinsDefn is false, it returns the dictionary of the first definition
     * whose first content item is Chinese, else the fixed default. With the flag on and such a
     * definition present, it returns the default directly. Example: definitions [English, Chinese
     * from dictionary X] give X.
     */
    private String findChineseDictionary() {
        FeatureFlags flags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
        if (!flags.isCollinsEnabled(getActivity()) ||
                searchState.vocabWrapper.getDefinitions() == null ||
                !searchState.vocabWrapper.hasCollinsDefn()) {
            if (searchState.vocabWrapper.getDefinitions() == null) {
                return "ncyli";
            }
            for (Interpretation interpretation : searchState.vocabWrapper.getDefinitions()) {
                // Definitions with no content items are skipped so get(0) is never called on an
                // empty list.
                if (interpretation.getContentList() == null || interpretation.getContentList().size() <= 0) {
                    continue;
                }
                if (Interpretation.Content.Language.CN.equals(interpretation.getContentList().get(0).getLanguage())) {
                    return interpretation.getDictionary();
                }
            }
            return "ncyli";
        }
        return "ncyli";
    }

    @Override
    public void onPlayAudio(ImageView source, int color) {
        // Playback needs a loaded word and the audio helpers created in onCreateContentView;
        // otherwise the tap is ignored.
        if (vocabWrapper == null || audioPlayer == null || audioDownloader == null) {
            // ignore
            return;
        }
        // Integer.MIN_VALUE keeps the icon's current tint.
        if (color != Integer.MIN_VALUE) {
            audioPlayer.applyTint(color);
        }

        Context context = getActivity();
        // The user's audio type setting selects the accent-specific file name used for both the
        // target file and the download directory.
        AudioType audioType = BdcSettingUtils.getAudioType(context);
        List<String> urls = vocabWrapper.getAudioUrls();
        if (urls == null) {
            return;
        }
        audioPlayer.setImageView(source);
        String audioName = AudioUrls.getAudioFileName(vocabWrapper.getAudioName(), audioType);
        File audioDir = new File(StorageUtils.getDir(context, 1), audioName);
        AudioResource request = new AudioResource.RequestBuilder()
                .setUrls(urls)
                .setFile(audioDir)
                .setDirectory(StorageUtils.getDir(context, 8),
                        MediaUtils.md5(audioName))
                .build();
        // The icon animation is driven by the web view listener registered in onCreateContentView,
        // not here.
        audioDownloader.download(request);
    }

    @Override
    public void onOpenCollins() {
        if (TextUtils.isEmpty(URL_TIPS_WEB_WORDBOOK_COLLINS)) {
            return;
        }

        Intent intent = new WebIntentBuilder(getActivity())
                .setListenerClass(DefaultWebViewListener.class)
                .setUrl(URL_TIPS_WEB_WORDBOOK_COLLINS)
                .build();
        getActivity().startActivity(intent);
    }
}
