/*
 * Looks up a word for a glossary in a floating panel and shows its entry with a favorite flag;
 * when expanded, it also shows details and example sentences. Window attribute changes drive
 * loading. A collapse runs loadState, which fetches the vocabulary and then queries the favorite
 * flag. An expand runs loadStateWithExamples, which reuses the cached state when the word matches
 * and zips in the examples. Results arrive on the main thread and go into the shared state field,
 * and a ViewSwitcher picks among the word, example, issue and error views. Child panels call back
 * through the Listener interfaces for audio, links, favorites, issue reports and retries, so
 * onCreateContentView must run before any of them.
 */
package com.solvilix.biz.base.ws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import widget.animation.AnimationDrawableHolder;

import api.CetWsApi;

import audio.AudioResource;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.NetworkRespException;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.bay.biz.words.model.ExampleSentence;
import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.biz.base.ktx.SpanFactory;
import com.solvilix.biz.base.ws.api.cet.model.CetWsFavoriteResp;
import com.solvilix.biz.base.ws.api.cet.model.CetWsGlossaryParam;
import com.solvilix.biz.common.api.V3ExampleSentenceApi;
import com.solvilix.biz.common.api.V3VocabularyApi;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.AudioUrls;
import com.solvilix.biz.common.utils.BdcSettingUtils;
import com.solvilix.biz.misc.issue.WordIssueActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.ui.cview.indicator.IndicatorLayout;
import com.solvilix.biz.ws.impl.model.VocabWrapper;
import com.solvilix.biz.ws.window.WindowAttribute;

import feature.DictionaryFeature;

import functions.BiFunction;
import rx.functions.Func1;

import item.ExampleSentenceItem;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import listener.OnRetryListener;

import mapper.ExampleSentenceMapper;
import mapper.VocabMapper;

import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

import panel.ErrorPanel;
import panel.ExamplePanel;
import panel.IssuePanel;

import player.WordWebView;

import presenter.BaseSubscriptionPresenter;

import app.api.ExampleSentenceProvider;
import app.api.VocabularyProvider;

import registry.FeatureRegistry;

import app.res4.DownloadResources;
import app.res4.LayoutIds;
import app.res4.ResourceIds;
import res.StringIds;

import rx.Observable;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import switcher.ViewSwitcher;

/**
 * Presenter keyed by the query string; every request goes through addSubscription, and both
 * display paths call unsubscribeAll before starting a new load.
 */
public class CetWordSearchPanel extends BaseSubscriptionPresenter<String>
		implements WordPanel.Listener, IssuePanel.Listener, ErrorPanel.Listener {

	/**
	 * Built at the end of onCreateContentView from the word, example, issue and error views, in
	 * that order.
	 */
	private ViewSwitcher viewSwitcher;

	private View wordPanelView;
	private View errorView;

	private WordPanel wordPanel;
	private ExamplePanel examplePanel;
	private ErrorPanel errorPanel;

	private IndicatorLayout indicator;
	private ImageView indicatorIcon;

	private WordWebView audioPlayer;
	private AnimationDrawableHolder animAudioPlayer;

	/**
	 * Read when a favorite click builds its request, so a later setGlossaryId affects only clicks
	 * made after it.
	 */
	private int glossaryId;
	private WordPanelListener listener;
	/**
	 * Last loaded result: null until a load succeeds, set back to null at the start of each
	 * collapse, and read by loadState to skip refetching the same word.
	 */
	private PanelState state;

	public CetWordSearchPanel(Activity context, int glossaryId) {
		super(context);
		this.glossaryId = glossaryId;
	}

	public void setGlossaryId(int glossaryId) {
		this.glossaryId = glossaryId;
	}

	public void setListener(WordPanelListener listener) {
		this.listener = listener;
	}

	/**
	 * Outward notifications; each call site checks the listener for null first.
	 */
	public interface WordPanelListener {

		void onWordLoaded(String vocId, String word);

		void onFavoriteToggled(String vocId, String word);

		void onExpanded();
	}

	@Override
	protected View onCreateActionBar(@NotNull LayoutInflater inflater, ViewGroup parent) {
		View actionBar = inflater.inflate(LayoutIds.biz_tp_base_layout_pg_ws_action_bar, parent, false);
		// Kept so setIndicatorExpanded can swap this icon whenever the window attribute changes.
		indicatorIcon = (ImageView) actionBar.findViewById(ResourceIds.biz_pg_ws_panel_iv_indicator);
		return actionBar;
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(LayoutIds.biz_tp_base_layout_cet_word_search, parent, false);

		wordPanelView = view.findViewById(ResourceIds.container_word_panel);
		wordPanel = new WordPanel(wordPanelView);
		wordPanel.setListener(this);

		View examplePanelView = view.findViewById(ResourceIds.container_example_panel);
		examplePanel = new ExamplePanel(examplePanelView);

		errorView = view.findViewById(ResourceIds.container_error);
		errorPanel = new ErrorPanel(errorView);
		errorPanel.setListener(this);

		View issuePanelView = view.findViewById(ResourceIds.container_issue);
		IssuePanel issuePanel = new IssuePanel(issuePanelView);
		issuePanel.setListener(this);

		indicator = (IndicatorLayout) view.findViewById(ResourceIds.indicator);

		Context context = getActivity();

		// Started and stopped only by the player callbacks below, so the icon animates while audio
		// plays.
		animAudioPlayer = new AnimationDrawableHolder(context,
				DownloadResources.biz_ws_anim_audio, DownloadResources.biz_ws_audio_04);

		audioPlayer = new WordWebView(context);
		// Start begins the animation; pause, stop and finish all end it; progress updates are
		// ignored.
		audioPlayer.setListener(new WordWebView.WebViewListener() {
			@Override
			public void onStart() {
				animAudioPlayer.startAnimation();
			}

			@Override
			public void onProgress(long progress, long max) {
			}

			@Override
			public void onPause() {
				animAudioPlayer.stopAnimation();
			}

			@Override
			public void onStop() {
				animAudioPlayer.stopAnimation();
			}

			@Override
			public void onFinish() {
				animAudioPlayer.stopAnimation();
			}
		});

		viewSwitcher = new ViewSwitcher(new View[]{
				wordPanelView, examplePanelView, issuePanelView, errorView});

		return view;
	}

	@Override
	public void onRetrySearch(ErrorPanel errorPanel, String content) {
		// Retry from the error panel repeats the search for the same text, in whichever mode the
		// window is currently in.
		startSearch(content);
	}

	@Override
	public void onReportIssue() {
		// No report can be made before a word has loaded, because the order fields and
		// getDefinitionDictionary all read state.vocab.
		if (state == null) {
			return;
		}
		Context context = getActivity();
		WordIssueActivity.WordIssueOrder order = new WordIssueActivity.WordIssueOrder();
		order.id = state.vocab.mVocabulary.getId();
		order.word = state.vocab.mVocabulary.getContent();
		order.dictId = getDefinitionDictionary();
		context.startActivity(WordIssueActivity.createIntent(context, order));
	}

	@Override
	public void onPlayAudio(ImageView view) {
		// Quietly ignores taps that come before a vocabulary is loaded or before the player
		// exists.
		if (state == null || state.vocab == null || animAudioPlayer == null || audioPlayer == null) {
			return;
		}

		AudioType audioType = BdcSettingUtils.getAudioType(getActivity());
		List<String> audioUrls = state.vocab.getAudioUrls();
		if (audioUrls == null) {
			return;
		}

		// Binds the tapped icon before playing, so that the onStart callback animates this view.
		animAudioPlayer.setImageView(view);

		// The audio type from settings goes into the file name, so each type is stored under its
		// own local file.
		String name = AudioUrls.getFileName(state.vocab.getAudioName(), audioType);
		String dir = SpanFactory.getAudioDir(view.getContext(), "tp_base");
		File file = new File(dir, name);

		// Downloads from the vocab's URL list to a file in the "tp_base" audio folder; the cache
		// key is the MD5 of the file name, so the same word and type reuse one entry.
		AudioResource request = new AudioResource.RequestBuilder()
				.urls(audioUrls)
				.destination(file)
				.cache(SpanFactory.getAudioCacheDir(view.getContext(), "tp_base"), MediaUtils.md5(name))
				.build();

		audioPlayer.play(request);
	}

	@Override
	public void onOpenUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Null or empty URLs are ignored; otherwise the page opens in the app's web screen with
		// the default listener, exactly as in onOpenDetailUrl.
		Intent i = new WebIntentBuilder(getActivity())
				.listener(DefaultWebViewListener.class)
				.url(url)
				.build();
		getActivity().startActivity(i);
	}

	@Override
	public void onOpenDetailUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent i = new WebIntentBuilder(getActivity())
				.listener(DefaultWebViewListener.class)
				.url(url)
				.build();
		getActivity().startActivity(i);
	}

	@Override
	public void onFavoriteClick(final boolean favorite) {
		if (listener != null) {
			// The listener hears of the toggle before the server call, so it is notified even when
			// the update later fails.
			listener.onFavoriteToggled(state.vocab.getIdStr(), state.vocab.getContent());
		}
		CetWsGlossaryParam param = new CetWsGlossaryParam(glossaryId, state.vocab.getIdStr());
		addSubscription(CetWsApi.getInstance(getActivity())
				.updateGlossary(param, favorite)
				.subscribeOn(Schedulers.io())
				.observeOn(MainThreadScheduler.mainThread())
				.subscribe(new SBRespHandler<JsonElement>() {
					@Override public void onSuccess(JsonElement jsonElement) {
						// The flag changes only after the server accepts the update; on failure it
						// keeps its old value and a toast explains why.
						state.favorite = favorite;
					}

					@Override public void onFailure(RespException error) {
						showErrorToast(error);
					}
				}));

	}

	@Override
	protected void onDetach() {
		// Clears the panels, releases the player and stops the animation before the base class
		// detaches.
		errorPanel.reset();
		viewSwitcher.reset();
		audioPlayer.release();
		animAudioPlayer.stopAnimation();
		super.onDetach();
	}

	@Override
	protected void onAttributeChanged(@NonNull WindowAttribute attribute, @NonNull String query) {
		// Collapse sets the collapse icon and does a light load; expand sets the expand icon,
		// loads examples too, and notifies the listener. Other attributes are ignored.
		if (attribute == WindowAttribute.COLLAPSE) {
			setIndicatorExpanded(true);
			displayCollapsed(query);
		} else if (attribute == WindowAttribute.EXPAND) {
			setIndicatorExpanded(false);
			displayExpanded(query);
			if (listener != null) {
				listener.onExpanded();
			}
		}
	}

	private void displayCollapsed(final String word) {
		// Clearing state here means loadState always fetches fresh data on collapse.
		unsubscribeAll();
		state = null;
		indicator.showLoading();
		viewSwitcher.reset();

		addSubscription(loadState(word)
				.subscribeOn(Schedulers.io())
				.observeOn(MainThreadScheduler.mainThread())
				.subscribe(new SBRespHandler<PanelState>() {
					@Override
					public void onSuccess(PanelState loadState) {
						state = loadState;
						viewSwitcher.showView(wordPanelView);
						wordPanel.setFavorite(state.favorite);
						wordPanel.showVocab(loadState.vocab);
						indicator.showContent();

						if (listener != null) {
							// onWordLoaded fires only on this collapsed path, not after an
							// expanded load.
							listener.onWordLoaded(state.vocab.getIdStr(), state.vocab.getContent());
						}
					}

					@Override
					public void onFailure(RespException error) {
						handleErrorDisplay(error, word);
					}
				}));
	}

	private void startSearch(String word) {
		// Passes the word and the current expand flag to showData, so a retry keeps the panel in
		// its present mode.
		showData(word, isExpanded());
	}

	private void displayExpanded(final String word) {
		unsubscribeAll();
		// The loading indicator is skipped when state already holds this word. For example,
		// expanding after "apple" loaded collapsed keeps the entry visible while examples load.
		if (state == null || state.vocab == null ||
				!TextUtils.equals(word, state.vocab.getContent())) {
			indicator.showLoading();
		}
		addSubscription(loadStateWithExamples(word)
				.subscribeOn(Schedulers.io())
				.observeOn(MainThreadScheduler.mainThread())
				.subscribe(new SBRespHandler<PanelState>() {
					@Override
					public void onSuccess(PanelState loadState) {
						state = loadState;
						viewSwitcher.switchTo(wordPanelView);
						indicator.showContent();
						wordPanel.setFavorite(state.favorite);
						wordPanel.showVocab(loadState.vocab);
						// Details and examples are shown only in expanded mode.
						wordPanel.showDetails(loadState.vocab);
						examplePanel.showExamples(loadState.examples);
					}

					@Override
					public void onFailure(RespException error) {
						handleErrorDisplay(error, word);
					}
				}));
	}

	@NonNull
	private Observable<List<ExampleSentenceItem>> loadExampleSentences(String word) {
		// Sentences the mapper returns null for are dropped and order is kept; five results with
		// one unmappable give four items, and an empty list gives an empty list.
		return ExampleSentenceProvider.getInstance(getActivity())
				.fetchExampleSentences(word)
				.map(new Func1<List<V3ExampleSentenceApi.ExampleData>, List<ExampleSentenceItem>>() {
					@Override public List<ExampleSentenceItem> call(List<V3ExampleSentenceApi.ExampleData> data) {
						List<ExampleSentence> sentences = new ArrayList<>();
						for (V3ExampleSentenceApi.ExampleData example : data) {
							ExampleSentence sentence = ExampleSentenceMapper.toSentence(example);
							if (sentence != null) {
								sentences.add(sentence);
							}
						}
						List<ExampleSentenceItem> items = new ArrayList<>();
						for (ExampleSentence sentence : sentences) {
							items.add(new ExampleSentenceItem(sentence));
						}
						return items;
					}
				});
	}

	private Observable<PanelState> loadStateWithExamples(final String word) {
		// Examples are looked up by the vocab's id string, not the typed word. Zip pairs the
		// single state with the example list into a new PanelState, so the cached state is
		// replaced only when onSuccess assigns the copy.
		return loadState(word).flatMap(new Func1<PanelState, Observable<PanelState>>() {
			@Override
			public Observable<PanelState> call(PanelState state) {
				return Observable.zip(
						Observable.just(state),
						loadExampleSentences(state.vocab.getIdStr()),
						new BiFunction<PanelState, List<ExampleSentenceItem>, PanelState>() {
							@Override public PanelState apply(PanelState state,
							                                  List<ExampleSentenceItem> items) {
								PanelState newState = new PanelState(state);
								newState.examples = items;
								return newState;
							}
						}
				);
			}
		});
	}

	private Observable<PanelState> loadState(final String word) {
		// Cache hit: the match is exact text via TextUtils.equals, so "Apple" after "apple"
		// fetches again.
		if (state != null && state.vocab != null &&
				TextUtils.equals(state.vocab.getContent(), word)) {
			return Observable.just(state);
		}
		// Two requests in sequence: the vocabulary first, then the favorite flag by the vocab's
		// id.
		return loadVocab(word).flatMap(new Func1<VocabWrapper, Observable<PanelState>>() {
			@Override public Observable<PanelState> call(VocabWrapper vocab) {
				return queryFavorite(vocab);
			}
		});
	}

	private Observable<VocabWrapper> loadVocab(String word) {
		return VocabularyProvider.getInstance(getActivity())
				.fetchVocabulary(word)
				.map(data -> CetWordSearchPanel.this.toVocabWrapper(data));
	}

	private VocabWrapper toVocabWrapper(V3VocabularyApi.VocData data) {
		return new VocabWrapper(getActivity(), VocabMapper.toVocab(data), null);
	}

	private Observable<PanelState> queryFavorite(VocabWrapper vocab) {
		return CetWsApi.getInstance(getActivity())
				.fetchFavorite(vocab.getIdStr())
				.map(resp -> toPanelState(vocab, resp));
	}

	private static PanelState toPanelState(VocabWrapper vocab, CetWsFavoriteResp resp) {
		PanelState state = new PanelState();
		// Favorite only when the server flag equals 1; 0 or any other value means not favorite.
		state.favorite = (resp.getFavorite() == 1);
		state.vocab = vocab;
		return state;
	}

	private void handleErrorDisplay(RespException error, String word) {
		// A 404 shows the error panel; any other failure offers a retry on the indicator.
		if (error instanceof HttpRespException &&
				((HttpRespException) error).getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
			indicator.showContent();
			viewSwitcher.showView(errorView);
			errorPanel.showMessage(word);
			return;
		}

		// The retry listener is replaced on each failure and captures the word that failed.
		indicator.setOnHandleFailureListener(new OnRetryListener() {
			@Override
			public void onRetry() {
				startSearch(word);
			}
		});
		indicator.showFailure();
	}

	/**
	 * Chooses the dictionary id for an issue report. With the dictionary feature on and Collins
	 * definitions present, it returns the fixed id. Otherwise it returns the dictionary of the
	 * first definition whose first content item is Chinese, and falls back to an empty string.
	 */
	private String getDefinitionDictionary() {
		if (FeatureRegistry.getInstance().get(DictionaryFeature.class).isEnabled(getActivity()) &&
				state.vocab.getDefinitions() != null &&
				state.vocab.hasCollinsDefn()) {
			return "ncyli";
		}

		if (state.vocab.getDefinitions() != null) {

			for (Interpretation definition : state.vocab.getDefinitions()) {

				if (definition.getContentList() != null &&
								definition.getContentList().size() > 0) {

					if (Interpretation.Content.Language.CN
							.equals(definition.getContentList().get(0).getLanguage())) {

						return definition.getDictionary();
					}
				}
			}
		}
		return "";
	}

	private void setIndicatorExpanded(boolean expanded) {
		// Note the inversion: true selects the collapse icon, and onAttributeChanged passes true
		// on COLLAPSE.
		indicatorIcon.setImageResource(expanded ?
				DownloadResources.biz_tp_base_icon_ws_indicator_collapse :
				DownloadResources.biz_tp_base_icon_ws_indicator_expand);
	}

	private void showErrorToast(RespException error) {
		Context ctx = getActivity();
		String msg;

		// A 404 maps to the server-failure text, a network error to the connection text, and
		// anything else to the exception message; an empty message shows the fixed fallback text.
		if (error instanceof HttpRespException &&
				((HttpRespException) error).getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
			msg = ctx.getResources().getString(StringIds.common_text_msg_server_failure);
		} else if (error instanceof NetworkRespException) {
			msg = ctx.getResources().getString(StringIds.common_text_msg_connect_exception);
		} else {
			msg = error.getMessage();
		}

		Toast.makeText(ctx, TextUtils.isEmpty(msg) ? "未知错误" : msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Mutable holder for one lookup result. The copy constructor copies references, so the copy
	 * shares the vocab and the example list with the original.
	 */
	private static class PanelState {
		public VocabWrapper vocab;
		public boolean favorite = false;
		public List<ExampleSentenceItem> examples;

		public PanelState() {
		}

		public PanelState(PanelState state) {
			vocab = state.vocab;
			favorite = state.favorite;
			examples = state.examples;
		}
	}
}
