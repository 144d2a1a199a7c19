/*
 * Builds and drives the Mine tab's view. The builder gathers the activity, lazily inflated
 * sections, a required settings listener and two flags. The constructor inflates the layout, ties
 * the top bar's alpha to the scroll position, wires the settings and notification buttons and
 * calls show unless loading is deferred. state gates the lifecycle: show inflates the sections
 * once and then refreshes, refresh only acts once loaded, and each refresh releases the sections
 * and, when notifications are shown, refetches whether the notification dot should appear.
 */
package app.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.app.sdk.home.user.api.AnnounceApi;

import app.resid.AppSdkIds;
import app.resid.IdRes2;
import app.resid.TabClickTracker;
import logging.Logger;
import message.MessageService;
import registry.ComponentRegistryImpl;
import ui.inflate.LazyInflateView;

import java.util.ArrayList;
import java.util.List;

import rx.internal.util.SubscriptionList;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

/**
 * @Description 「我的」tab的 UI 封装
 */
public final class MineView implements View.OnClickListener {

    /**
     * Sections are kept in add order, which is also the order they are inflated and released.
     */
    public static class MineViewBuilder {

        private final Activity activity;
        private boolean deferLoad;
        private final List<LazyInflateView> sections = new ArrayList<>();
        private MineDismissListener settingsListener;
        /**
         * Defaults to true; false hides the notification button and dot and skips the notify
         * fetch.
         */
        private boolean showNotification = true;

        public MineViewBuilder(Activity activity) {
            this.activity = activity;
        }

        public MineViewBuilder addSection(LazyInflateView section) {
            sections.add(section);
            return this;
        }

        public MineViewBuilder setSettingsListener(@NonNull MineDismissListener settingsListener) {
            this.settingsListener = settingsListener;
            return this;
        }

        public MineViewBuilder setShowNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public MineViewBuilder setDeferLoad(boolean defer) {
            this.deferLoad = defer;
            return this;
        }

        /**
         * A missing settings listener is the only rejected case, since openSettings calls it
         * without a null check.
         */
        public MineView build() {
            if (settingsListener == null) {
                throw new IllegalArgumentException("missing call settingsClickedListener");
            }
            return new MineView(this);
        }
    }

    private static void logDebug(String msg) {
        Logger.d("MineView", msg);
    }

    private final MineViewBuilder builder;

    private final LayoutInflater inflater;
    private final View rootView;
    private final ViewGroup contentContainer;
    private final View settingsView;
    private final View notificationView;
    private final View notificationDot;

    /**
     * 0 means sections not yet inflated and 1 means inflated and ready; show ignores calls in
     * state 2.
     */
    private int state = 0;

    private final SubscriptionList subscriptions = new SubscriptionList();
    private Subscription notifySubscription;
    private Subscription messageSubscription;

    @UiThread
    public void hide() {
        logDebug("call hide");
    }

    @UiThread
    public void show() {
        logDebug("call show");
        if (state == 2) {
            logDebug("show, state end, ignore");
            return;
        }
        // Sections are inflated only on the first show; later calls just refresh them.
        if (state == 0) {
            logDebug("show, load views");
            initContents();
            state = 1;
        }
        refreshContents();
    }

    @UiThread
    public void refresh() {
        // Before the first show, refresh does nothing, so it cannot refresh sections that were
        // never inflated.
        if (state != 1) {
            logDebug("refresh contents, ignore. state != ready");
            return;
        }
        logDebug("refresh contents");
        refreshContents();
    }

    @NonNull
    @UiThread
    public View getView() {
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == notificationView) {
            openMessageCenter();
        } else if (v == settingsView) {
            openSettings();
        }
        // The click is reported to tracking after either action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Deprecated
    public void onPageSelected(int pos) {
    }

    private static void setScrollAlpha(View view, int alpha) {
        if (alpha < 0) {
            alpha = 0;
        }
        // Scroll offset maps linearly to alpha over the first 100 pixels: scrollY 40 gives 0.4,
        // 100 or more gives 1, and negatives count as 0.
        final float fraction = alpha < 100 ? alpha * 1.0f / 100 : 1;
        view.setAlpha(fraction);
    }

    private MineView(MineViewBuilder builder) {
        this.builder = builder;

        inflater = LayoutInflater.from(builder.activity);
        rootView = inflater.inflate(AppSdkIds.biz_app_sdk_layout_user, null);
        contentContainer = (ViewGroup) rootView.findViewById(IdRes2.container);
        final ScrollView scrollView = (ScrollView) rootView.findViewById(IdRes2.sv);
        final View bgView = rootView.findViewById(IdRes2.bg_tb);
        setScrollAlpha(bgView, scrollView.getScrollY());
        // Alpha is set again after the first layout pass, when the scroll offset reflects the
        // laid-out content.
        scrollView.post(() -> syncAlphaOnLayout(bgView, scrollView));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                setScrollAlpha(bgView, scrollView.getScrollY());
            }
        });

        settingsView = rootView.findViewById(IdRes2.menu_setting);
        notificationView = rootView.findViewById(IdRes2.menu_notification);
        notificationDot = rootView.findViewById(IdRes2.notification_notify);
        // The dot stays hidden and is skipped by accessibility until a fetch says there is
        // something to show.
        notificationDot.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        notificationDot.setVisibility(View.GONE);

        notificationView.setOnClickListener(this);
        settingsView.setOnClickListener(this);

        settingsView.setContentDescription("设置");

        // 消息中心的旋转动画
        ObjectAnimator animation = ObjectAnimator.ofFloat(
                notificationView, View.ROTATION, new float[]{-30, 30});
        // The rotation animator swings between -30 and 30 degrees, reversing every 300 ms without
        // end.
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setDuration(300);

        // show runs only after all views and listeners are set up, because it may subscribe and
        // touch notificationDot.
        if (!builder.deferLoad) {
            show();
        }

        // Applied after show, so the button stays hidden; refreshContents also skips the fetch in
        // this case.
        if (!builder.showNotification) {
            notificationView.setVisibility(View.GONE);
            notificationDot.setVisibility(View.GONE);
        }
    }

    private static void syncAlphaOnLayout(View bgView, ScrollView scrollView) {
        setScrollAlpha(bgView, scrollView.getScrollY());
    }

    private void initContents() {
        for (LazyInflateView section : builder.sections) {
            section.inflate(inflater, contentContainer);
        }
    }

    private void refreshContents() {
        for (LazyInflateView section : builder.sections) {
            // Every refresh releases each section first; with notifications shown, a new fetch
            // also starts, replacing the stored notifySubscription reference.
            section.release();
        }
        if (builder.showNotification) {
            subscribeNotify();
        }
    }

    private void subscribeNotify() {
        // The fetch runs on the io scheduler and the result is delivered on the main thread, where
        // the dot is changed.
        notifySubscription = com.solvilix.biz.app.sdk.home.user.api.AnnounceRepository
                .getInstance(getView().getContext())
                .fetchUserNotify()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(this::updateNotifyDot, this::onNotifyError);
    }

    private void updateNotifyDot(AnnounceApi.UserNotify userNotify) {
        // needNotify alone decides the dot; a failed fetch hides it as well.
        if (userNotify.needNotify) {
            notificationDot.setVisibility(View.VISIBLE);
        } else {
            notificationDot.setVisibility(View.GONE);
        }
    }

    private void onNotifyError(Throwable e) {
        notificationDot.setVisibility(View.GONE);
    }


    private void openMessageCenter() {
        // The message service is looked up from the component registry on each click and opens the
        // notification category.
        MessageService messageService = ComponentRegistryImpl.getInstance().get(MessageService.class);
        Intent intent = messageService.categoryIntent(builder.activity, "通知");
        builder.activity.startActivity(intent);
        TabClickTracker.trackMineTabItemClick("消息中心", SolvilixUserAgent.get());

        // Marking notifications read is started and its result is ignored. The dot is hidden
        // right away, without waiting for it.
        messageSubscription = com.solvilix.biz.app.sdk.home.user.api.AnnounceRepository
                .getInstance(getView().getContext())
                .markNotifyRead()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> { }, error -> logDebug("mark notify read failed"));

        notificationDot.setVisibility(View.GONE);
    }

    private void openSettings() {
        // Settings are handled by the listener's dismiss, then the click is tracked.
        builder.settingsListener.dismiss();
        TabClickTracker.trackMineTabItemClick("设置", SolvilixUserAgent.get());
    }

}
