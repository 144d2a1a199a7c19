/*
 * Handles the words-study native URLs that web pages send: checkNativeCall claims ten URL patterns
 * (nine prefixes and one exact match), and onUrlLoading maps each to a native screen or action,
 * handing any other URL to the adapter. Several actions run through a WordsLearningWebGuard, which
 * is paused when a page starts loading, paused and resumed with the activity, and destroyed with
 * the listener. The constructor registers lifecycle callbacks on the host and onDestroy removes
 * them again; onCreate keeps the page host so cache-clearing results can be reported back to the
 * page through JavaScript.
 */
package com.solvilix.kaoyan.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.vocab.detail.VocabDetailIntents;
import com.solvilix.bay.biz.words.tp.WordsForTpService;
import com.solvilix.bay.biz.words.v2.walkman.ListenLaucherKt;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;
import com.solvilix.kaoyan.webview.x5.JumpHelper;

import app.activity.lifecycle.ActivityCallbackHelper;
import app.activity.lifecycle.ActivityHost;
import page.ListenHost;
import webview.WebPageView;
import registry.ComponentRegistryImpl;

public class WordsWebViewListener extends WebViewListenerAdapter {
    /**
     * 学习防护
     */
    private final WordsLearningWebGuard learningGuard;

    /**
     * 生命周期事件监听
     */
    private final ActivityHost.ActivityCallbacks lifecycleListener;

    /**
     * 当前 Host
     */
    private WebPageView webHost;

    /**
     * The guard is built from the host's activity at construction time, before any page has been
     * created.
     */
    protected WordsWebViewListener(ActivityHost webViewHost) {
        super(webViewHost);

        learningGuard = new WordsLearningWebGuard(webViewHost.getActivity());

        // Kept in a field so onDestroy can unregister the very same instance; every event except
        // pause and resume is forwarded to ActivityCallbackHelper with this callback object.
        lifecycleListener = new ActivityHost.ActivityCallbacks() {
            @Override
            public void onNewIntent(Intent intent) {
                ActivityCallbackHelper.onNewIntent(this, intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                ActivityCallbackHelper.onActivityResult(this, requestCode, resultCode, data);
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                ActivityCallbackHelper.onCreate(this, savedInstanceState);
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                ActivityCallbackHelper.onSaveInstanceState(this, outState);
            }

            @Override
            public void onStop() {
                ActivityCallbackHelper.onStop(this);
            }

            @Override
            public void onPrepareLaunch(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
                ActivityCallbackHelper.onPrepareLaunch(this, intent, savedInstanceState);
            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                return ActivityCallbackHelper.onOptionsItemSelected(this, item);
            }

            @Override
            public boolean onCreateOptionsMenu(Menu menu) {
                return ActivityCallbackHelper.onCreateOptionsMenu(this, menu);
            }

            @Override
            public boolean onBackPressed() {
                return ActivityCallbackHelper.onBackPressed(this);
            }

            @Override
            public void onDestroy() {
                ActivityCallbackHelper.onDestroy(this);
            }

            // Pause does not reach ActivityCallbackHelper; it only tells the guard that the
            // activity left the foreground, and onResume below mirrors this.
            @Override
            public void onPause() {
                learningGuard.onActivityPause();
            }

            @Override
            public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                return ActivityCallbackHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            }

            @Override
            public void onResume() {
                learningGuard.onActivityResume();
            }

            @Override
            public void onStart() {
                ActivityCallbackHelper.onStart(this);
            }
        };

        webViewHost.registerCallbacks(lifecycleListener);
    }

    /**
     * Precondition for all the URL checks: url must be non-null, since startsWith is called on it
     * directly.
     */
    private boolean isWordsLearningUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/words/learning");
    }

    private boolean isCleanCacheUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/clean_learn_cache");
    }

    private void openWordList() {
        WordsForTpService wordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService.class);
        // Casts the host activity to ListenHost, so the activity must implement it or this throws
        // ClassCastException.
        wordsForTpService.startLexiconActivity((ListenHost) mWebViewHost.getActivity());
    }

    /**
     * Reads the from and url query parameters: "?from=home&url=abc" gives from "home" and nextUrl
     * "abc". A missing url parameter becomes an empty string, while a missing from is passed on as
     * null.
     */
    private void openLearningWithUrl(@NonNull Context ctx, @NonNull String webUrl) {
        Uri url = Uri.parse(webUrl);

        String from = url.getQueryParameter("from");

        String nextUrl = url.getQueryParameter("url");
        if (nextUrl == null) {
            nextUrl = "";
        }

        WordsForTpService wordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService.class);
        wordsForTpService.goToLearn(ctx, from, nextUrl);
    }

    private void openWalkman() {
        ListenLaucherKt.launchFromIndexForTp(mWebViewHost.getActivity());
    }

    /**
     * Does nothing when vocabID is absent or empty; a missing dict_id is passed on as null. The
     * long positional argument list is fixed flags and nulls, so its order must match
     * VocabDetailIntents.newIntent exactly.
     */
    private void openVocabDetail(@NonNull Context ctx, @NonNull String webUrl) {
        Uri url = Uri.parse(webUrl);
        String vocab_id = url.getQueryParameter("vocabID");
        if(vocab_id == null || vocab_id.isEmpty()) {
            return;
        }
        String dict_id = url.getQueryParameter("dict_id");
        Intent intent = VocabDetailIntents.newIntent(ctx, false, dict_id, vocab_id, true, null,
                true, null, true, null, false, null,
                true, null, null, null,
                true, null, true, null,
                true, null, true, null, true, null);
        ctx.startActivity(intent);

    }

    /**
     * The URL is not read; every words-test URL opens the same word test page.
     */
    private void openJumpPage(@NonNull Context ctx, @NonNull String webUrl) {
        JumpHelper.INSTANCE.goToWordTest(ctx);
    }

    private void openLearning() {
        WordsForTpService wordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService.class);
        wordsForTpService.startStudyActivity(mWebViewHost.getActivity());
    }

    private void finishStudy() {
        WordsForTpService wordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService.class);
        wordsForTpService.onStudyFinished(mWebViewHost.getActivity());
    }

    private void openMainLearning(String url) {
        openLearningWithUrl(mWebViewHost.getActivity(), url);
    }

    private void cleanCache(WordsForTpService.ResultListener resultListener) {
        WordsForTpService wordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService.class);
        wordsForTpService.prepareEnvironment(mWebViewHost.getActivity(), resultListener);
    }

    private boolean isLearningSettingUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/learning_setting");
    }

    private boolean isMainLearningUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/mainLearning");
    }

    private boolean isUserBooksUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/userBooks");
    }

    private boolean isWalkmanUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/walkman");
    }

    private boolean isWordDetailUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/word_detail");
    }

    private boolean isWordListUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/wordList");
    }

    private boolean isWordsTestUrl(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/words-test");
    }

    /**
     * Exact match, unlike the other checks, so a study finish URL carrying a query string is not
     * claimed.
     */
    private boolean isStudyFinishUrl(String url) {
        return "solvilix.native.app://kaoyan/study_finish".equals(url);
    }


    /**
     * Must stay in step with onUrlLoading: every pattern claimed here has its own branch there,
     * and a URL claimed here without a branch would fall through to the adapter.
     */
    @Override
    public boolean checkNativeCall(String url) {


        return isWordsLearningUrl(url) || isStudyFinishUrl(url) || isMainLearningUrl(url) ||
                isUserBooksUrl(url) || isWordListUrl(url)
                || isWalkmanUrl(url) || isLearningSettingUrl(url) || isCleanCacheUrl(url) || isWordsTestUrl(url) ||
                isWordDetailUrl(url);
    }

    @Override
    public void onCreate(WebPageView host, @Nullable Bundle savedInstanceState) {
        // Stored before the parent call so the clean-cache callbacks can evaluate JavaScript on
        // this page.
        webHost = host;
        super.onCreate(host, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Destroys the guard and unregisters the same callback instance added in the constructor;
        // clearing webHost turns any clean-cache result arriving later into a no-op.
        learningGuard.destroy();
        mWebViewHost.unregisterCallbacks(lifecycleListener);

        webHost = null;

        super.onDestroy();
    }

    @Override
    public void onPageStarted(String url) {
        // The guard is paused at the start of every page load, before the parent sees the URL.
        learningGuard.pause();
        super.onPageStarted(url);
    }

    @Override
    public boolean onUrlLoading(String url) {
        // Branches are tested in order and each claimed URL returns true. Learning uses
        // runLearning; study finish, main learning and word list go through runWhenReady; cache
        // cleaning uses runSynced; user books, walkman, settings, word test and word detail run at
        // once without the guard.
        if (isWordsLearningUrl(url)) {
            learningGuard.runLearning(this::openLearning);
            return true;
        } else if (isStudyFinishUrl(url)) {
            learningGuard.runWhenReady(this::finishStudy);
            return true;
        } else if (isMainLearningUrl(url)) {
            learningGuard.runWhenReady(() -> openMainLearning(url));
            return true;
        } else if (isUserBooksUrl(url)) {
            WordsForTpService wordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService.class);
            wordsForTpService.openMyWordBook(mWebViewHost.getActivity());
            return true;
        } else if (isWordListUrl(url)) {
            learningGuard.runWhenReady(this::openWordList);
            return true;
        } else if (isWalkmanUrl(url)) {
            openWalkman();
            return true;
        } else if (isLearningSettingUrl(url)) {
            WordsForTpService wordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService.class);
            wordsForTpService.openLearningSettings(mWebViewHost.getActivity());
            return true;
        } else if (isCleanCacheUrl(url)) {
            // Reports back to the page by calling window.onCacheCleanSuccess or
            // window.onCacheCleanFailed; the null checks skip this once onDestroy has cleared
            // webHost.
            WordsForTpService.ResultListener listener = new WordsForTpService.ResultListener() {
                @Override
                public void onFailure() {
                    if (webHost != null) {
                        webHost.evaluateJavascript("window.onCacheCleanFailed()");
                    }
                }

                @Override
                public void onSuccess() {
                    if (webHost != null) {
                        webHost.evaluateJavascript("window.onCacheCleanSuccess()");
                    }
                }
            };
            // The listener's onFailure is handed to runSynced as its second action, so the page
            // can hear of a failure even when cleanCache does not run.
            learningGuard.runSynced(() -> cleanCache(listener), listener::onFailure);
            return true;
        } else if (isWordsTestUrl(url)) {
            openJumpPage(mWebViewHost.getActivity(), url);
            return true;
        } else if (isWordDetailUrl(url)) {
            openVocabDetail(mWebViewHost.getActivity(), url);
            return true;
        }
        return super.onUrlLoading(url);
    }
}
