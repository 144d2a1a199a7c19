/*
 * Hosts the check-in web page and links it to native actions. On activity creation, and again
 * whenever a PlaceholderFragment event arrives on the bus, it loads the page URL: first from a
 * local cache, then from the repository, which also refreshes the cache. Navigations from the page
 * pass through CheckinWebClient, where special app-scheme URLs start a screenshot share, offer a
 * one-time rating dialog or close the screen. Broadcasts from the check-in service's handler are
 * forwarded to the page as events. The host activity must be a BizActivity, because toasts and
 * progress dialogs are cast to it.
 */
package app.checkin2;

import com.solvilix.kaoyan.R;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.checkin.sdk.CheckinService;
import com.solvilix.biz.checkin.sdk.gimp.CheckinWebUrl;
import com.solvilix.biz.checkin.share.CheckinShareActivity;
import com.solvilix.biz.checkin.utils.CheckinUrlCache;
import com.solvilix.biz.common.BizActivity;
import androidx.fragment.app.Fragment;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.nightmode.renderer.NightThemeCover;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import app.biz.PlaceholderFragment;
import app.market.MarketUtils;
import checkin.receiver.CheckinBroadcastHandler;
import webview.WebPageView;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.solvilix.biz.common.error.ErrorHandler;
import prefs.PrefsHelper;
import repository.CheckinRepository;
import browser.CookieSyncer;
import com.trello.rxlifecycle.RxLifecycle;
import rx.subjects.BehaviorSubject;
import registry.ComponentRegistryImpl;
import bus.EventBus;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 打卡页面展示的 fragment.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CheckinWebFragment extends Fragment {

    /**
     * Null until onCreateView runs; the receiver and the bus handler check it before use.
     */
    private WebPageView webView;
    private String fromSource;
    private String extraQuery;
    /**
     * True while a snapshot share is running, so repeated share requests are refused until cleanup
     * clears it.
     */
    private boolean isSharing = false;
    /**
     * Receives only DESTROY, sent in onDestroy, which ends the URL subscription bound through
     * bindUntilEvent.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Registered in onCreate, before any view exists, hence the null check on webView.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this,context, intent);
            if (webView == null) {
                return;
            }
            CheckinBroadcastHandler handler = ComponentRegistryImpl.getInstance().get(CheckinService.class).getBroadcastHandler();
            // The page first gets the broadcast's action name as an event, then the handler
            // processes the intent natively with this receiver.
            webView.dispatchEvent(handler.getActionName(intent));
            handler.handle(getContext(), intent, this);
        }
    };

    /**
     * 获取 Fragment 实例
     */
    public static CheckinWebFragment newInstance(String fromSource, String extraQuery) {
        // The arguments are kept in plain fields and read later by appendExtraQuery when the URL
        // loads.
        CheckinWebFragment fragment = new CheckinWebFragment();
        fragment.fromSource = fromSource;
        fragment.extraQuery = extraQuery;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations made here are undone in onDestroy, using the same handler instance
        // from the registry.
        EventBus.register(this);
        ComponentRegistryImpl.getInstance().get(CheckinService.class).getBroadcastHandler().register(getContext(), shareReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.biz_checkin_fragment_checked, viewGroup, false);
        webView = view.findViewById(R.id.web_view);
        // Pins the page's text zoom at 100 percent instead of leaving it to the settings default.
        webView.getSettings().setTextZoom(100);
        webView.setListener(new CheckinWebClient());
        CookieSyncer.syncCookies(getActivity());

        // In night mode a cover is applied over the web view; sharing removes it for the snapshot
        // and puts it back afterwards.
        if (ThemeUtils.isNightMode()) {
            NightThemeCover.apply(webView.getView());
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the activity exists, because the URL loader reads the cache and the
        // repository through getActivity.
        loadCheckinUrl();
    }

    @Override
    public void onDestroy() {
        // Releases the web view, ends the bound URL subscription with DESTROY, then drops the
        // broadcast and bus registrations made in onCreate.
        if (webView != null) {
            webView.release();
        }
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        ComponentRegistryImpl.getInstance().get(CheckinService.class).getBroadcastHandler().unregister(getContext(), shareReceiver);
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads the page on this bus event, but only once the view has been created.
     */
    public void onEventMainThread(PlaceholderFragment event) {
        if (webView != null) {
            loadCheckinUrl();
        }
    }

    /**
     * 加载打卡网页
     */
    private void loadCheckinUrl() {

        // concat subscribes to the cache source first and to the network source only after it
        // completes, so a cached URL can load at once and the fresh one loads after it. On a cache
        // miss the first source errors, onErrorReturn turns that into null and filter drops it,
        // leaving only the network result. Both sources run on the io scheduler, and results
        // arrive on the main thread.
        Observable.concat(
                Observable.create(new Observable.OnSubscribe<CheckinWebUrl>() {

                            @Override
                            public void call(Subscriber<? super CheckinWebUrl> subscriber) {
                                String cacheUrl = CheckinUrlCache.get(getActivity());
                                if (StringUtils.isEmpty(cacheUrl)) {
                                    subscriber.onError(new RuntimeException("Can not find default checkin url in cache."));
                                } else {
                                    CheckinWebUrl checkinWebUrl = new CheckinWebUrl();
                                    checkinWebUrl.url = cacheUrl;
                                    subscriber.onNext(checkinWebUrl);
                                    subscriber.onCompleted();
                                }
                            }

                        }).onErrorReturn(new Func1<Throwable, CheckinWebUrl>() {
                            @Override
                            public CheckinWebUrl call(Throwable throwable) {
                                return null;
                            }
                        }),
                CheckinRepository.getInstance(getActivity()).fetchCheckinWebUrl()
                        .doOnNext(new Action1<CheckinWebUrl>() {
                            @Override
                            public void call(CheckinWebUrl checkinWebUrl) {
                                // Each fetched URL overwrites the cache, so the next load can
                                // start from it.
                                CheckinUrlCache.put(getActivity(), checkinWebUrl.url);
                            }
                        })
        )
                .filter(new Func1<CheckinWebUrl, Boolean>() {
                    @Override
                    public Boolean call(CheckinWebUrl checkinWebUrl) {
                        return checkinWebUrl != null;
                    }
                })
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SBRespHandler<CheckinWebUrl>() {
                    @Override
                    public void onSuccess(CheckinWebUrl checkinWebUrl) {
                        // Before loading, the URL gets either the extra query or the source
                        // parameter appended.
                        webView.loadUrl(appendExtraQuery(checkinWebUrl.url));
                    }

                    @Override
                    public void onFailure(RespException error) {
                        // Only the network source can fail here, since a cache miss has already
                        // been turned into a filtered null.
                        ErrorHandler.handle(error);
                    }
                });
    }

    protected void runJavascript(String js) {
        // Runs the script by loading it as a javascript: URL in the page.
        webView.loadUrl("javascript:" + js);
    }

    private class CheckinWebClient implements WebPageView.Listener {

        /**
         * Returning true stops the web view from loading the URL itself. The three app-scheme
         * prefixes are matched by plain string prefix; next the activity's URL handler registry
         * gets a turn; any URL still left without an authority is also consumed. For example,
         * mailto:a has no authority and is consumed, while an http URL with a host falls through
         * to normal loading.
         */
        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            if (StringUtils.isBlank(url)) {
                showToast("无效链接！");
                return true;
            }
            String host = Uri.parse(url).getAuthority();
            if (StringUtils.startsWith(url, "solvilix.native.app://checkin/share/container/show")) {
                CheckinWebFragment.this.startShare();
                return true;
            } else if (StringUtils.startsWith(url, "solvilix.native.app://webview/render-finished")) {
                maybeShowRateDialog();
                return true;
            } else if (StringUtils.startsWith(url, "solvilix.native.app://webview/quit")) {
                // Goes back and then finishes, so the activity closes even if the back press alone
                // would not close it.
                getActivity().onBackPressed();
                getActivity().finish();
                return true;
            }

            if (getActivity() instanceof BizActivity && UrlHandlerRegistry.handle((BizActivity) getActivity(), url, true)) {
                return true;
            }

            return StringUtils.isBlank(host);
        }

        /**
         * Mirrors the decisions of shouldOverrideUrlLoading without acting on them: it asks the
         * registry whether it can handle the URL instead of handing the URL over.
         */
        public boolean canHandleUrl(String url) {
            String host = Uri.parse(url).getAuthority();
            if (StringUtils.startsWith(url, "solvilix.native.app://checkin/share/container/show")) {
                return true;
            } else if (StringUtils.startsWith(url, "solvilix.native.app://webview/render-finished")) {
                return true;
            } else if (StringUtils.startsWith(url, "solvilix.native.app://webview/quit")) {
                return true;
            }
            if (getActivity() instanceof BizActivity &&
                    UrlHandlerRegistry.canHandle((BizActivity) getActivity(), url)) {
                return true;
            }
            return StringUtils.isBlank(host);
        }
    }

    /**
     * A non-empty extraQuery wins, and fromSource is then ignored. Only the query part of
     * extraQuery is used, each name once with its first value, appended after the URL's own
     * parameters: page?a=1 with ?x=2&y=3 becomes page?a=1&x=2&y=3. Otherwise fromSource, if set,
     * is added as from; with neither, the URL is returned unchanged.
     */
    private String appendExtraQuery(String url) {
        if (!TextUtils.isEmpty(extraQuery)) {
            Uri originUri = Uri.parse(url);
            Uri queryUri = Uri.parse(extraQuery);
            Uri.Builder resultBuilder = originUri.buildUpon();

            for (String queryName : queryUri.getQueryParameterNames()) {
                resultBuilder.appendQueryParameter(queryName, queryUri.getQueryParameter(queryName));
            }
            return resultBuilder.build().toString();
        }
        if (!TextUtils.isEmpty(fromSource)) {
            Uri originUri = Uri.parse(url);
            Uri.Builder resultBuilder = originUri.buildUpon();
            resultBuilder.appendQueryParameter("from", fromSource);
            return resultBuilder.build().toString();
        }
        return url;
    }

    private boolean isMarketTipsShown() {
        // The flag is kept per user by appending the user id to the preference key.
        String key = "show_app_market_tips" + UserUtils.getUserId(getActivity());
        return PrefsHelper.getBoolean(getActivity(), key, false);
    }

    private void setMarketTipsShown(boolean shown) {
        String key = "show_app_market_tips" + UserUtils.getUserId(getActivity());
        PrefsHelper.putBoolean(getActivity(), key, shown);
    }

    private void showRateDialog() {
        // The render-finished callback can arrive after the fragment has detached; in that case no
        // dialog is built.
        if (!isAdded()) {
            return;
        }
        // The flag is set before the dialog shows, so the prompt appears at most once per user,
        // whichever button is pressed.
        setMarketTipsShown(true);
        new AlertDialog.Builder(getActivity())
                .setMessage("\n 觉得不错的话，给个好评吧 ^_^ \n")
                .setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MarketUtils.openMarket(getActivity());
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void maybeShowRateDialog() {
        if (!isMarketTipsShown()) {
            showRateDialog();
        }
    }

    private void startShare() {
        if (isSharing) {
            showToast("正在分享中，请稍后");
            return;
        }
        showProgressDialog();
        isSharing = true;
        // Puts the page into sharing mode with toggleSharing(true), and the snapshot is taken 200
        // ms later through the view's message queue.
        runJavascript(String.format(Locale.US, "toggleSharing(%s)", true));
        webView.getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareCheckin();
            }
        }, 200L);
    }

    public void shareCheckin() {
        // Success opens the share screen with the image path. Both success and error run the same
        // cleanup, which clears the sharing flag, hides the progress dialog, calls
        // toggleSharing(false) and puts the night cover back.
        webView.captureSnapshot(-1, new WebPageView.SnapshotCallback() {
            @Override
            public void onSuccess(File imageFile) {
                Intent intent = CheckinShareActivity.createIntent(getContext(), imageFile.getAbsolutePath());
                startActivity(intent);
                cleanupAfterShare();
            }

            @Override
            public void onStart() {
                // The night cover is removed when capture starts, so it is absent from the image.
                if (ThemeUtils.isNightMode()) {
                    NightThemeCover.remove(webView.getView());
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("分享失败. " + e.getMessage());
                cleanupAfterShare();
            }

            private void cleanupAfterShare() {
                isSharing = false;
                CheckinWebFragment.this.dismissProgressDialog();
                String shareExitJs = String.format(Locale.US, "toggleSharing(%s)", false);
                CheckinWebFragment.this.runJavascript(shareExitJs);
                if (ThemeUtils.isNightMode()) {
                    NightThemeCover.apply(webView.getView());
                }
            }
        });
    }

    /**
     * The chain runs until lifecycleSubject receives the given event, then unsubscribes.
     */
    private <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Like the two dialog helpers below, this assumes the host activity is a BizActivity.
     */
    private void showToast(String message) {
        ((BizActivity) getActivity()).showToast(message);
    }

    private void showProgressDialog() {
        ((BizActivity) getActivity()).showProgressDialog();
    }

    private void dismissProgressDialog() {
        ((BizActivity) getActivity()).dismissProgressDialog();
    }
}
