/*
 * Renders the profile header of the mine screen: avatar, nickname and user id, plus counters for
 * badges, check-in days and continuous check-in days when the builder's showBadge is set. It is
 * created through Builder, which fixes the activity, typeface, highlight colour and flags before
 * construction. createView inflates the layout and bindViews caches the views. Each onRelease call
 * fetches the user detail off the main thread. Its success handler fills the header, stores the
 * fetched id in userId, and only then starts the badge and check-in loads, which need that id and
 * the views bound under showBadge. Clicks route through onClick to the homepage, badge page,
 * check-in calendar or clipboard copy.
 */
package com.solvilix.biz.app.sdk.home.user.content;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.checkin.sdk.CheckinService;
import com.solvilix.biz.checkin.sdk.v3.Checkin;
import com.solvilix.biz.checkin.sdk.v3.ContinueCheckin;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import account.user.api.UserAccountService;
import account.AccountUtils;
import provider.BadgeProvider;
import registry.ComponentRegistry;
import registry.ComponentRegistryImpl;
import app.resid.AppSdkIds;
import app.resid.DrawableRes2;
import app.resid.IdRes2;
import app.resid.TabClickTracker;
import resources.ColorRes2;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import ui.inflate.LazyInflateView;

/**
 * Main profile content.
 */
public final class ProfileContent extends LazyInflateView implements View.OnClickListener {

    /**
     * Glide request manager bound to the builder's activity. It is created once in the constructor
     * and reused for each avatar load.
     */
    private final RequestManager requestManager;

    public @interface Effect {
    }


    private TextView checkinNumView;
    private TextView nicknameView;
    private TextView userIdView;
    private ImageView vipIconView;
    private ImageView avatarView;
    private View bigMemberCrownView;
    private View bigMemberBgView;
    private View badgeLayout;
    private View checkinLayout;
    private View headerLayout;
    private View learnDataContainer;
    private View continuousLayout;
    private TextView continuousNumView;
    private TextView badgeNumView;
    private View badgeRedDot;

    /**
     * Id of the shown user. The constructor replaces this empty default with the locally stored
     * id, and each successful user-detail fetch overwrites it. Badge loading, the homepage URL,
     * the badge intent and the clipboard copy all read it.
     */
    private String userId = "";

    /**
     * Nickname colour for effects 1 and 2. bindViews uses a local variable of the same name, built
     * from the builder's colour resource, for the counters instead.
     */
    private static final int highlightColor = Color.parseColor("#C47022");
    private final Builder builder;

    private void openBadgeActivity() {
        // The intent comes from UserAccountService through the component registry, with the
        // current userId and a fixed source label.
        Intent intent = ComponentRegistryImpl.getInstance()
                .get(UserAccountService.class)
                .getBindIntent(builder.activity, userId, "APP我的-徽章");
        builder.activity.startActivity(intent);
        TabClickTracker.trackMineTabItemClick("我的徽章", SolvilixUserAgent.get());
    }

    private void openCheckinCalendar() {
        Intent intent = ComponentRegistryImpl.getInstance()
                .get(CheckinService.class)
                .createCalendarIntent(builder.activity);
        builder.activity.startActivity(intent);
        TabClickTracker.trackMineTabItemClick("打卡日历", SolvilixUserAgent.get());
    }

    /**
     * Does nothing when the builder hides the homepage; bindViews hides the arrow in the same
     * case. For example, userId "123" opens
     * .../homepage/123?from=APP_MINE&solvilix_immersive_mode=true.
     */
    private void openHomepage() {
        if (builder.hideHomepage) return;
        Intent intent = new WebIntentBuilder(builder.activity)
                .url("https://web.learnapp.example/opp/users/homepage/" + userId
                        + "?from=APP_MINE&solvilix_immersive_mode=true")
                .webViewListener(DefaultWebViewListener.class)
                .build();
        builder.activity.startActivity(intent);
        TabClickTracker.trackMineTabItemClick("个人主页", SolvilixUserAgent.get());
    }

    /**
     * A missing clipboard service returns silently with no toast. trimToEmpty turns a null userId
     * into an empty string and strips surrounding whitespace.
     */
    private void copyUserId() {
        ClipboardManager clipboardManager = (ClipboardManager) builder.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) return;
        clipboardManager.setPrimaryClip(ClipData.newPlainText("拾光ID", StringUtils.trimToEmpty(userId)));
        Toast.makeText(builder.activity, "已经将你的拾光的ID复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    private void loadBadgeCount() {
        // Results are delivered on the main thread, so the view can be set directly. A failure
        // shows 0 instead of leaving the previous count. badgeNumView is bound only when showBadge
        // is on, which is why callers gate this load by that flag.
        addSubscription(ComponentRegistryImpl.getInstance()
                .get(BadgeProvider.class)
                .getBadgeCount(builder.activity, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SBRespHandler<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        badgeNumView.setText(String.valueOf(result));
                    }

                    @Override
                    public void onFailure(RespException error) {
                        badgeNumView.setText("0");
                    }

                }));
    }

    private void loadCheckinDays() {
        addSubscription(ComponentRegistryImpl.getInstance()
                .get(CheckinService.class)
                .fetchCheckin(builder.activity)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SBRespHandler<Checkin>() {

                    @Override
                    public void onSuccess(Checkin result) {
                        checkinNumView.setText(String.valueOf(result.checkinDaysIndex));
                    }

                    // A failed check-in fetch leaves the current count text unchanged.
                    @Override
                    public void onFailure(RespException error) {

                    }

                }));
    }

    private void loadContinuousDays() {
        addSubscription(ComponentRegistryImpl.getInstance()
                .get(CheckinService.class)
                .fetchContinueCheckin(builder.activity)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SBRespHandler<ContinueCheckin>() {

                    @Override
                    public void onSuccess(ContinueCheckin result) {
                        // Skips the update when the continuous-days view was not bound.
                        if (continuousNumView != null) {
                            continuousNumView.setText(String.valueOf(result.continuousCheckinDays));
                        }
                    }

                    @Override
                    public void onFailure(RespException error) {

                    }
                }));
    }

    private void updateRedDot() {
        addSubscription(ComponentRegistryImpl.getInstance()
                .get(BadgeProvider.class)
                .getDeferredCount(builder.activity)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SBRespHandler<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        if (badgeRedDot != null) {
                            // A null or zero count hides the dot: for example, 3 shows it and 0
                            // hides it.
                            badgeRedDot.setVisibility(result != null && result > 0 ? View.VISIBLE : View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(RespException error) {

                    }

                }));
    }

    private void loadUserDetail() {
        final ComponentRegistryImpl registry = ComponentRegistryImpl.getInstance();
        addSubscription(registry
                .get(UserAccountService.class)
                .getUserDetail(builder.activity)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SBRespHandler<UserDetail>() {

                    @Override
                    public void onSuccess(UserDetail detail) {
                        UserAccountService service = registry.get(UserAccountService.class);
                        //Save user to local
                        UserUtils.saveUser(builder.activity, service.toUser(detail));
                        //render ui
                        GlideHelper.with(requestManager)
                                .into(avatarView)
                                .load(detail.avatarUrl)
                                .commit();

                        //当用户名变化时，才调整height
                        String nickname = ProfileContent.this.nicknameView.getText().toString();
                        // The old text is read before setText so the check below can tell whether
                        // the nickname actually changed.
                        ProfileContent.this.nicknameView.setText(detail.nickname);

                        if (!TextUtils.equals(nickname, detail.nickname)) {
                            ProfileContent.this.nicknameView.requestLayout();
                        }

                        // Must be set before the loads below, because loadBadgeCount passes userId
                        // to the badge provider.
                        userId = detail.id;

                        userIdView.setText(String.format(Locale.US, "拾光ID：%s", detail.id));

                        // Gated by showBadge because the counter views are bound only in that
                        // case. onReady runs after these loads start, not after they finish.
                        if (builder.showBadge) {
                            loadCheckinDays();
                            loadBadgeCount();
                            loadContinuousDays();
                            updateRedDot();
                        }

                        if (builder.listener != null) {
                            builder.listener.onReady(ProfileContent.this);
                        }
                    }

                    @Override
                    public void onFailure(RespException error) {
                        // Only HTTP 451 is handled here. It shows the server message, or a default
                        // text when the message is empty, and then forces a new login. Other
                        // failures leave the header as it was.
                        if (error instanceof HttpRespException) {
                            if (((HttpRespException) error).getHttpCode() == 451) {
                                String message = error.getMessage();
                                Toast.makeText(builder.activity, TextUtils.isEmpty(message) ? "认证失效，重新登录" : message, Toast.LENGTH_SHORT).show();
                                AccountUtils.forceLogin(builder.activity);
                            }
                        }
                    }

                }));
    }

    /**
     * Last effect applied by setEffect; starts at 0.
     */
    private int effect = 0;

    /**
     * Needs bindViews to have run, because it touches the cached views. It returns early when
     * effect equals the stored value. Otherwise it resets the VIP icon, crown, member background
     * and nickname background, then applies the new effect. 2 gives the avatar ring, a visible
     * crown and the highlight nickname colour. 1 gives the ring and highlight colour without the
     * crown. Any other value gives the normal avatar background and the base text colour.
     */
    public void setEffect(@Effect int effect) {
        if (this.effect == effect) return;

        vipIconView.setVisibility(View.GONE);
        bigMemberCrownView.setVisibility(View.INVISIBLE);
        bigMemberBgView.setVisibility(View.INVISIBLE);
        nicknameView.setBackground(null);

        Resources resources = builder.activity.getResources();
        if (effect == 2) {
            avatarView.setBackground(resources.getDrawable(DrawableRes2.biz_app_sdk_profile_avatar_ring));
            bigMemberCrownView.setVisibility(View.VISIBLE);
            nicknameView.setTextColor(highlightColor);
        } else if (effect == 1) {
            avatarView.setBackground(resources.getDrawable(DrawableRes2.biz_app_sdk_profile_avatar_ring));
            nicknameView.setTextColor(highlightColor);
        } else {
            avatarView.setBackground(resources.getDrawable(DrawableRes2.biz_app_sdk_avater_normal_bg));
            nicknameView.setTextColor(resources.getColor(ColorRes2.color_base_text1));
        }

        this.effect = effect;
    }

    @Override
    @NonNull
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the caller attaches the returned view. bindViews
        // runs before returning so click handlers and view fields are ready.
        View view = inflater.inflate(AppSdkIds.biz_app_sdk_layout_user_profile_study, viewGroup, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void onRelease() {
        // Each call starts a new user-detail fetch, which also refreshes the counters when
        // showBadge is set.
        loadUserDetail();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views are compared by identity. Views left unbound because showBadge is off stay null
        // and never match. The header and the avatar both open the homepage, and either check-in
        // layout opens the calendar.
        if (v == badgeLayout) {
            openBadgeActivity();
        } else if (v == headerLayout || v == avatarView) {
            openHomepage();
        } else if (v == checkinLayout || v == continuousLayout) {
            openCheckinCalendar();
        } else if (v == userIdView) {
            copyUserId();
        }
        // Runs for every click, including views that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void bindViews(View view) {
        vipIconView = view.findViewById(IdRes2.vip_icon);
        bigMemberCrownView = view.findViewById(IdRes2.big_member_crown);
        bigMemberBgView = view.findViewById(IdRes2.big_member_component_bg);
        headerLayout = view.findViewById(IdRes2.layout_user_header_profile);
        learnDataContainer = view.findViewById(IdRes2.layout_learn_data_container);
        nicknameView = view.findViewById(IdRes2.username);
        avatarView = view.findViewById(IdRes2.avatar);
        userIdView = view.findViewById(IdRes2.user_id);
        avatarView.setOnClickListener(this);
        userIdView.setOnClickListener(this);
        headerLayout.setOnClickListener(this);

        // The badge-related lookups happen only in this branch. With showBadge off, those fields
        // stay null, and the same flag makes loadUserDetail skip every loader that touches them.
        if (builder.showBadge) {
            learnDataContainer.setVisibility(View.VISIBLE);

            badgeNumView = view.findViewById(IdRes2.badge_num);
            badgeLayout = view.findViewById(IdRes2.layout_badge_num);
            checkinNumView = view.findViewById(IdRes2.checkin_num);
            checkinLayout = view.findViewById(IdRes2.layout_checkin_num);
            badgeLayout.setOnClickListener(this);
            checkinLayout.setOnClickListener(this);

            badgeRedDot = view.findViewById(IdRes2.badge_red_dot);
            continuousNumView = view.findViewById(IdRes2.continuous_num);
            continuousLayout = view.findViewById(IdRes2.layout_continuous_num);
            continuousNumView.setTypeface(builder.typeface);
            continuousLayout.setOnClickListener(this);

            badgeNumView.setTypeface(builder.typeface);
            checkinNumView.setTypeface(builder.typeface);

            Resources resources = builder.activity.getResources();
            // Local colour from the builder's resource, used for the two check-in counters. The
            // badge count uses the base text colour instead.
            int highlightColor = resources.getColor(builder.highlightColorRes);
            checkinNumView.setTextColor(highlightColor);
            continuousNumView.setTextColor(highlightColor);
            badgeNumView.setTextColor(resources.getColor(ColorRes2.color_base_text1));
        } else {
            learnDataContainer.setVisibility(View.GONE);
        }

        View arrowView = view.findViewById(IdRes2.arrow_profile);
        // The null check lets a layout omit the arrow. The arrow is hidden exactly when
        // openHomepage would return without doing anything.
        if (arrowView != null) {
            arrowView.setVisibility(builder.hideHomepage ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * {@linkplain ProfileContent} builder
     */
    public static class Builder {
        private OnReadyListener listener;
        /**
         * Defaults to true. bindViews and loadUserDetail both read it to decide whether the
         * counter area is shown and loaded.
         */
        private boolean showBadge = true;
        private boolean hideHomepage = false;
        private Typeface typeface;
        private final Activity activity;
        private @ColorRes
        int highlightColorRes;

        public Builder(Activity activity) {
            // Loads the counter typeface from the app assets each time a Builder is constructed.
            // The default highlight colour resource is also set here.
            this.typeface = Typeface.createFromAsset(activity.getAssets(), "BEBAS.ttf");
            this.highlightColorRes = app.resid.ColorRes2.biz_app_sdk_28bea0;
            this.activity = activity;
        }

        public ProfileContent build() {
            return new ProfileContent(this);
        }

        public Builder setHideHomepage(boolean value) {
            this.hideHomepage = value;
            return this;
        }

        public Builder setListener(OnReadyListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnReadyListener {
        /**
         * Called once per successful user-detail fetch, after the header has been filled.
         */
        void onReady(ProfileContent content);
    }

    /**
     * Private, so instances come only from Builder.build(). Reading the locally stored id here
     * means clicks that happen before the first fetch completes still have an id to use.
     */
    private ProfileContent(Builder builder) {
        this.builder = builder;
        this.requestManager = Glide.with(builder.activity);
        this.userId = UserUtils.getUserId(builder.activity);
    }

}
