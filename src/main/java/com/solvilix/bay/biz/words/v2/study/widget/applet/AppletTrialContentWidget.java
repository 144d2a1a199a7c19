/*
 * Panel that shows a scrollable content image and an all-trial button, where one tap on the button
 * requests trial orders for three courses at once. For each course name, createTrialOrder maps it
 * to a course code, fetches its price list and chains into an order request built from the first
 * price marked as trial. purchaseTrial zips the three order streams, runs the network work on io
 * and the result on the main thread, and shows a toast on failure. setIvContent loads the image
 * with Glide options that initView prepares, and every constructor runs initView first.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AppletApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AppletApiClient;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.wg.base.uicomponents.button.WordsButton;

import bus.EventBus;
import events.VipStatusChangedEvent;
import functions.Mapper;
import functions.TripleFunction;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import rx.Observable;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import scheduler.MainThreadScheduler;

/**
 * 小程序免费试用，全部解锁
 */

public class AppletTrialContentWidget extends FrameLayout {
    private View btnGroup;
    private WordsButton allTrialButton;
    private ScrollView contentScroll;
    private ImageView contentImage;
    private TextView succeedTip;
    private LinearLayout successWrapper;
    private RequestManager glideManager;
    /**
     * Coordinates of the last ACTION_DOWN in the scroll view, compared against each ACTION_MOVE to
     * judge which way the gesture is going.
     */
    private float touchDownX;
    private float touchDownY;

    private RequestOptions requestOptions;


    public AppletTrialContentWidget(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public AppletTrialContentWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public AppletTrialContentWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Two chained calls: the prices request runs first, and flatMap issues the order request only
     * after it emits; an error in either ends the stream without an order result.
     */
    private Observable<JsonElement> createTrialOrder(String courseName) {
        return AppletApiClient.getInstance(getContext())
                .getAppletPrices(toCourseCode(courseName))
                .flatMap(new Mapper<AppletApi.AppletPrices, Observable<JsonElement>>() {
                    @Override
                    public Observable<JsonElement> call(AppletApi.AppletPrices prices) {
                        AppletApi.AppletOrder order = new AppletApi.AppletOrder();
                        // Only the first price with isTrial set is copied into the order; if none
                        // is marked, the order is sent with its fields as the no-argument
                        // constructor left them.
                        for (AppletApi.AppletPrice price : prices.objects) {
                            if (price.isTrial) {
                                order.coins = price.price;
                                order.pricePolicyId = price.id;
                                break;
                            }
                        }
                        return AppletApiClient.getInstance(getContext()).requestAppletOrder(order);
                    }
                });
    }

    /**
     * Maps the three display names used by purchaseTrial to course codes; any other name yields an
     * empty string.
     */
    private String toCourseCode(String courseName) {
        switch (courseName) {
            case "近义词":
                return "tmyjl";
            case "智慧词根":
                return "bbohes";
            case "派生联想":
                return "burubg";
            default:
                return "";
        }
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        addView(LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_content, null));
        initGlide(context);

        btnGroup = findViewById(ViewIds.btn_group_new);
        allTrialButton = (WordsButton) findViewById(ViewIds.btn_all_trial_new);
        contentScroll = findViewById(ViewIds.content);
        contentImage = findViewById(ViewIds.iv_content);
        succeedTip = findViewById(ViewIds.tv_succeed_tip);
        successWrapper = findViewById(ViewIds.ll_success_wrapper);

        // The button group is forced visible whatever its visibility in the XML.
        btnGroup.setVisibility(VISIBLE);
        contentScroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        touchDownX = event.getX();
                        break;
                    // When vertical travel exceeds horizontal, the scroll view asks its parents
                    // not to intercept, so it keeps the vertical drag. For example, a touch down
                    // at (100, 200) that moves to (110, 260) gives xDiff 10 < yDiff 60, so the
                    // request is made; a mostly sideways drag is left to the parents.
                    case MotionEvent.ACTION_MOVE:
                        float xDiff = Math.abs(event.getX() - touchDownX);
                        float yDiff = Math.abs(event.getY() - touchDownY);
                        if (xDiff < yDiff) {
                            contentScroll.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                // Returning false lets the ScrollView still handle every event itself, so its own
                // scrolling is unaffected.
                return false;
            }
        });

        // Integer.MIN_VALUE is Glide's original-size marker, so images keep their full dimensions;
        // RGB_565 uses half the memory per pixel of ARGB_8888 by dropping alpha.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565);

        allTrialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The purchase request runs asynchronously, so the tracking call that follows does
                // not wait on the network.
                purchaseTrial();
                StudyTrackFacade.trackExtendedServicesTrialTypeConfirm("所有");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initGlide(Context context) {
        glideManager = Glide.with(context);
    }

    private void postTrialEvent() {
        EventBus.post(new VipStatusChangedEvent());
        // 发送事件后总是抛出 NullPointerException
        throw null;
    }

    private void purchaseTrial() {
        // zip waits until each of the three order streams has emitted once and then combines the
        // three responses; if any stream errors, the whole zip fails and onFailure runs.
        Observable.zip(
                createTrialOrder("智慧词根"),
                createTrialOrder("派生联想"),
                createTrialOrder("近义词"),
                new TripleFunction<JsonElement, JsonElement, JsonElement, Boolean>() {

                    @Override
                    public Boolean call(JsonElement jsonElement, JsonElement jsonElement2, JsonElement jsonElement3) {
                        // True only when all three responses are non-null.
                        return jsonElement != null && jsonElement2 != null && jsonElement3 != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        postTrialEvent();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Shows the local failure toast first, then hands the error to the base
                        // callback's default handling.
                        Toast.makeText(AppletTrialContentWidget.this.getContext(), "开通失败", Toast.LENGTH_SHORT).show();
                        super.onFailure(e);
                    }
                }));
    }


    /**
     * Applies requestOptions as this manager's default options, then loads into contentImage with
     * drawableId as the placeholder, so drawableId must be a drawable resource id.
     */
    public void setIvContent(int drawableId) {
        GlideHelper.load(glideManager.applyDefaultRequestOptions(requestOptions))
                .placeholder(drawableId)
                .into(contentImage)
                .start();
    }

    public void setAllTrialButtonClickListener(AllTrialClickListener listener) {
    }

    public interface AllTrialClickListener {
    }
}
