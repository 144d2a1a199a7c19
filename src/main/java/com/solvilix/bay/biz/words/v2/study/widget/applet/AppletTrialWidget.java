/*
 * Promotion card for the extended-services trial. init inflates the layout, sets the fixed title
 * and explanation, hides the free-unlock label and shows the arrow. Tapping the card wrapper
 * claims the trial benefit through PgBizRepository, with the request on io and the result on the
 * main thread; success shows a centred toast, tracks the confirmation and posts
 * VipStatusChangedEvent. Tapping the close icon hides the card and records the dismissal through
 * AppletTrialStore.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.ui.view.util.AppletTrialStore;

import bus.EventBus;
import click.SafeClickListener;
import events.VipStatusChangedEvent;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import scheduler.MainThreadScheduler;

/**
 * 小程序免费试用
 */

public class AppletTrialWidget extends FrameLayout {


    public AppletTrialWidget(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public AppletTrialWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AppletTrialWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor lands here; attrs and defStyleAttr are not read, and context is final so
     * the close handler can pass it to the store.
     */
    private void init(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        addView(LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_applet_trial_v2, null));

        final TextView explainView = findViewById(ViewIds.tv_trial_explain);
        final TextView titleView = findViewById(ViewIds.tv_trial_title);
        final TextView freeUnlockView = findViewById(ViewIds.tv_free_unlock);
        final ImageView arrowView = findViewById(ViewIds.iv_right_arrow);

        freeUnlockView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);

        titleView.setText("扩展服务");

        explainView.setText("柯林斯、词根、派生词、近义词一键立即体验扩展内容");

        final ViewGroup trialWrapperContainer = findViewById(ViewIds.applet_trial_wrapper);
        // The wrapper rather than a single button carries the claim handler, so a tap anywhere on
        // the card can claim; SafeClickListener is built with 5000L and the claim runs from
        // onSafeClick.
        trialWrapperContainer.setOnClickListener(new SafeClickListener(5000L) {
            @Override
            protected void onSafeClick(View v) {
                claimTrial();
            }
        });

        final ImageView ivClose = findViewById(ViewIds.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // GONE removes the card from layout as well as from sight, so the surrounding
                // views close the gap; the store call then records the dismissal with the context.
                setVisibility(GONE);
                AppletTrialStore.INSTANCE.markAppletTrial(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * 领取体验权益
     */
    private void claimTrial() {
        PgBizRepository
                .getInstance(getContext())
                .trialTpBenefit("ksxwl")
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<JsonElement>() {
                    @Override
                    public boolean isToastEnabled() {
                        return true;
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        // The toast is created, centred with zero offsets, and only then shown,
                        // since setGravity must come before show to take effect.
                        final Toast toast = Toast.makeText(AppletTrialWidget.this.getContext(), "已领取", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        StudyTrackFacade.trackExtendedServicesTrialConfirm();
                        // Posted only after a successful claim, following the tracking call, with
                        // the same event type the other trial flows post.
                        EventBus.post(new VipStatusChangedEvent());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure adds nothing of its own and relies entirely on the base
                        // callback's handling.
                        super.onFailure(e);
                    }
                }));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
