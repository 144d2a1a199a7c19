/*
 * Shows the user's learning profile: a goal card with avatar, goal name and a countdown or
 * declaration slogan, plus the latest reading (type 1) and listening (type 2) vocabulary size test
 * results. onCreate inflates the layout, caches every view and wires the click handlers; each
 * onResume then calls loadProfile again. loadProfile zips the two test-result requests and the
 * profile request into one ProfileResultHolder and hands each part to its bind method on the main
 * thread. A null part means that request failed or returned null, and its bind method shows an
 * empty state. The views must be cached before loadProfile runs, which the onCreate-then-onResume
 * order guarantees.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.RequestManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.DrawableIds;
import com.solvilix.bay.biz.words.LayoutIds;
import com.solvilix.bay.biz.words.ResourceIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient;
import com.solvilix.bay.biz.words.speed.vocabsizetest.VocabSizeTestActivity;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestApi;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import util.common.DateUtils;

import functions.Combiner3;

import java.text.ParseException;

import rx.Observable;
import rx.schedulers.Schedulers;

import registry.ComponentRegistryImpl;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import tracking.EventTracker;

import scheduler.MainThreadScheduler;

import vocabtest.VocabTestService;

public class MyLorvaLiaActivity extends WgActivity {
    /**
     * Glide request manager tied to this activity's lifecycle; bindProfileData loads the identity
     * avatar through it.
     */
    private RequestManager glideManager;

    /**
     * Goal-card views, filled by bindProfileData or reset by showEmptyProfile.
     */
    private ImageView identityAvatar;
    private ImageView sloganIcon;
    private LinearLayout identityLayout;
    private LinearLayout historyTestLayout;

    private TextView goalText;
    private TextView goalUnderlineText;
    private TextView updateText;
    private TextView sloganText;

    /**
     * Read and listen result views; each pair of data layout and empty text is toggled together,
     * so only one of them is visible at a time.
     */
    private LinearLayout readDataLayout;
    private LinearLayout listenDataLayout;
    private TextView listenEmptyText;
    private TextView readEmptyText;
    private TextView readCountText;
    private TextView readDateText;
    private TextView readBtnText;
    private TextView listenCountText;
    private TextView listenDateText;
    private TextView listenBtnText;
    private LinearLayout readBtnLayout;
    private LinearLayout listenBtnLayout;
    private TextView listenAnalysisText;
    private TextView readAnalysisText;

    @Override
    protected Toolbar getToolbar() {
        // Overrides the base activity's hook to supply the white toolbar from this layout.
        return (Toolbar) findViewById(ResourceIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initViews looks them up, and initViews must run before
        // bindClickListeners uses the cached fields.
        setContentView(LayoutIds.biz_words_activity_my_learning_profile);
        initGlide();
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so results from a test finished in VocabSizeTestActivity show
        // up when the user returns.
        loadProfile();
    }

    private void bindClickListeners() {
        readBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Type 1 is the reading test, matching the first request in loadProfile, whose
                // result goes to readTestResult.
                openVocabSizeTest(1);
                EventTracker.trackClick("profile", "read");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listenBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Type 2 is the listening test, matching the second request in loadProfile.
                openVocabSizeTest(2);
                EventTracker.trackClick("profile", "listen");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        historyTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openTestRecords();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        identityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openLorvaLia();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initViews() {
        identityLayout = (LinearLayout) findViewById(ResourceIds.identity_content);
        goalText = (TextView) findViewById(ResourceIds.tv_goal);
        goalUnderlineText = (TextView) findViewById(ResourceIds.tv_goal_underline);
        updateText = (TextView) findViewById(ResourceIds.tv_update);
        sloganText = (TextView) findViewById(ResourceIds.tv_slogan);
        sloganIcon = (ImageView) findViewById(ResourceIds.iv_slogan_icon);
        identityAvatar = (ImageView) findViewById(ResourceIds.identity_user);
        historyTestLayout = (LinearLayout) findViewById(ResourceIds.lv_history_test);
        readDataLayout = (LinearLayout) findViewById(ResourceIds.lv_read_has_data);
        readEmptyText = (TextView) findViewById(ResourceIds.tv_read_empty);
        readCountText = (TextView) findViewById(ResourceIds.tv_read_count);
        readDateText = (TextView) findViewById(ResourceIds.tv_read_date);
        readBtnText = (TextView) findViewById(ResourceIds.tv_read_btn);
        readBtnLayout = (LinearLayout) findViewById(ResourceIds.lv_read_btn);
        listenBtnLayout = (LinearLayout) findViewById(ResourceIds.lv_listen_btn);
        listenDataLayout = (LinearLayout) findViewById(ResourceIds.lv_listen_has_data);
        listenEmptyText = (TextView) findViewById(ResourceIds.tv_listen_empty);
        listenCountText = (TextView) findViewById(ResourceIds.tv_listen_count);
        listenDateText = (TextView) findViewById(ResourceIds.tv_listen_date);
        listenBtnText = (TextView) findViewById(ResourceIds.tv_listen_btn);
        listenAnalysisText = (TextView) findViewById(ResourceIds.tv_analysis_listen);
        readAnalysisText = (TextView) findViewById(ResourceIds.tv_analysis_read);
    }

    private void openLorvaLia() {
        // The "from_mine" tag tells LorvaLiaActivity which entry point opened it.
        Intent intent = LorvaLiaActivity.newIntent(this, "from_mine");
        startActivity(intent);
    }

    private void openTestRecords() {
        String url = "https://web.learning.example/words/app/vocab_test/records";
        // Opens the test-records page in the app's web container, with DefaultWebViewListener
        // handling web view events.
        Intent intent = new WebIntentBuilder(this).url(url)
                .listener(DefaultWebViewListener.class)
                .build();
        startActivity(intent);
    }

    private void openVocabSizeTest(int type) {
        Intent intent = VocabSizeTestActivity.newIntent(this, type);
        startActivity(intent);
    }

    private void initGlide() {
        glideManager = com.bumptech.glide.Glide.with(this);
    }

    private void showEmptyProfile() {
        // Used both when no profile came back and when a deadline fails to parse, so it must reset
        // every goal-card view that bindProfileData can set.
        goalText.setText("还没有填写哦");
        goalUnderlineText.setText("还没有填写哦");
        sloganText.setText("设置我的目标倒计时或目标宣言");
        updateText.setText("去填写");
        // Hidden here and made visible again in bindProfileData, so a later successful reload
        // restores the icon.
        sloganIcon.setVisibility(View.GONE);
        identityAvatar.setImageResource(DrawableIds.biz_words_icon_no_goal_avatar);
    }

    private void bindListenData(VocabSizeTestApi.TestResultData listenTestResult) {
        // Null means the listening request failed or had no result; the button then invites a
        // first test instead of a retest.
        if (listenTestResult == null) {
            listenDataLayout.setVisibility(View.GONE);
            listenEmptyText.setVisibility(View.VISIBLE);
            listenBtnText.setText("去测试");
            listenAnalysisText.setText("快去测一测吧！");
        } else {
            // Assumes sizeDoc is present whenever a result exists.
            listenAnalysisText.setText(listenTestResult.sizeDoc.comment);
            listenCountText.setText(String.valueOf(listenTestResult.size));
            try {
                // The timestamp is parsed with six fractional-second digits and a numeric zone,
                // and only the date part is kept, slash-separated.
                String date = DateUtils.convertDateFormat(listenTestResult.updatedAt,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy/MM/dd");
                listenDateText.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // Clears the date so an unparseable timestamp does not leave a date from an
                // earlier load on screen.
                listenDateText.setText("");
            }

            listenBtnText.setText("再测一次");

            // Both visibilities are set in each branch, so a reload can switch between the empty
            // state and the data state in either direction.
            listenDataLayout.setVisibility(View.VISIBLE);
            listenEmptyText.setVisibility(View.GONE);
        }
    }

    private void bindProfileData(LorvaLiaApi.UserProfileData profileData) {
        if (profileData == null) {
            showEmptyProfile();
        } else {
            try {
                // The avatar load starts before any date parsing, so a later ParseException still
                // leaves this request running, even though showEmptyProfile then sets the
                // placeholder image.
                GlideHelper.with(glideManager)
                        .animate(false)
                        .load(profileData.identity.identityUrl)
                        .into(identityAvatar)
                        .start();
                sloganIcon.setVisibility(View.VISIBLE);
                sloganIcon.setImageResource(DrawableIds.biz_words_icon_user_target);
                updateText.setText("修改");

                // A deadline takes precedence over a declaration. If both are empty, goalText and
                // sloganText keep whatever they last showed.
                if (!TextUtils.isEmpty(profileData.goalDeadline)) {
                    // This pattern expects a colon-separated zone offset, unlike the one used for
                    // test-result timestamps.
                    String deadline = DateUtils.convertDateFormat(profileData.goalDeadline,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ", "yyyy-MM-dd");

                    // The sign selects the slogan: positive counts down, zero shows the same-day
                    // text, negative says the goal is over. For example, daysLeft 12 with exam
                    // goal X gives "距离 X考试 还有12天".
                    long daysLeft = DateUtils.daysBetween(DateUtils.getToday(), deadline);
                    // 1: exam goal, 2: custom goal
                    switch (profileData.goal.type) {
                        case 1:
                            goalText.setText("备考" + profileData.goal.name);
                            goalUnderlineText.setText("备考" + profileData.goal.name);
                            if (daysLeft > 0) {
                                sloganText.setText("距离 " + profileData.goal.name + "考试 还有" + daysLeft + "天");
                            } else if (daysLeft == 0) {
                                sloganText.setText("今天是 " + profileData.goal.name + "考试，加油 ");
                            } else {
                                sloganText.setText(profileData.goal.name + "考试 已结束，设定新的目标吧！");
                            }
                            break;
                        case 2:
                            goalText.setText(profileData.goal.name);
                            goalUnderlineText.setText(profileData.goal.name);
                            if (daysLeft > 0) {
                                sloganText.setText("距目标完成还有" + daysLeft + "天");
                            } else if (daysLeft == 0) {
                                sloganText.setText("今天是目标完成日，加油 ");
                            } else {
                                sloganText.setText(profileData.goal.name + " 已结束，请设定下一个目标");
                            }
                            break;
                    }
                } else if (!TextUtils.isEmpty(profileData.declaration)) {
                    sloganText.setText(profileData.declaration);
                    // Replaces the target icon set above, because this branch shows a declaration,
                    // not a countdown.
                    sloganIcon.setImageResource(DrawableIds.biz_words_icon_user_declaration);

                    switch (profileData.goal.type) {
                        case 1:
                            goalText.setText("备考" + profileData.goal.name);
                            goalUnderlineText.setText("备考" + profileData.goal.name);
                            break;
                        case 2:
                            goalText.setText(profileData.goal.name);
                            goalUnderlineText.setText(profileData.goal.name);
                            break;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // Any parse failure falls back to the empty card, which overwrites the texts and
                // hides the icon set above.
                showEmptyProfile();
            }
        }

    }

    private void bindReadData(@Nullable VocabSizeTestApi.TestResultData readTestResult) {
        // Same empty-state and data-state handling as bindListenData, applied to the reading test
        // views.
        if (readTestResult == null) {
            readDataLayout.setVisibility(View.GONE);
            readEmptyText.setVisibility(View.VISIBLE);
            readBtnText.setText("去测试");
            readAnalysisText.setText("快去测一测吧！");
        } else {
            readAnalysisText.setText(readTestResult.sizeDoc.comment);
            readCountText.setText(String.valueOf(readTestResult.size));
            try {
                String date = DateUtils.convertDateFormat(readTestResult.updatedAt,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy/MM/dd");
                readDateText.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
                readDateText.setText("");
            }
            readBtnText.setText("再测一次");

            readDataLayout.setVisibility(View.VISIBLE);
            readEmptyText.setVisibility(View.GONE);
        }
    }

    public void loadProfile() {
        // Dismissed in both onSuccess and onFailure, so the dialog closes whichever way the stream
        // ends.
        showProgressDialog();
        VocabTestService testApi = ComponentRegistryImpl.getInstance().get(VocabTestService.class);

        // Each source turns its error into a single null item. zip then still gets one item from
        // every source, and one failed request only blanks its own section instead of failing the
        // whole load.
        Observable.zip(testApi.fetchTestResult(this, 1).onErrorResumeNext(Observable.just(null)),
                testApi.fetchTestResult(this, 2).onErrorResumeNext(Observable.just(null)),
                LorvaLiaApiClient.getInstance(this).fetchUserProfile().onErrorResumeNext(Observable.just(null)),

                new Combiner3<VocabSizeTestApi.TestResultData, VocabSizeTestApi.TestResultData, LorvaLiaApi.UserProfileData, ProfileResultHolder>() {
                    @Override
                    public ProfileResultHolder combine(VocabSizeTestApi.TestResultData readTestResult,
                                                       VocabSizeTestApi.TestResultData listenTestResult,
                                                       LorvaLiaApi.UserProfileData profileData) {
                        ProfileResultHolder holder = new ProfileResultHolder();
                        holder.readTestResult = readTestResult;
                        holder.listenTestResult = listenTestResult;
                        holder.profileData = profileData;

                        return holder;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<ProfileResultHolder>() {
                    @Override
                    public void onSuccess(ProfileResultHolder data) {
                        // The read and listen sections are bound before the profile. A
                        // ParseException from the profile is caught inside bindProfileData, so
                        // these calls and the dialog dismissal are unaffected.
                        bindReadData(data.readTestResult);
                        bindListenData(data.listenTestResult);
                        bindProfileData(data.profileData);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Only the dialog is closed here, and the views keep the state from the
                        // previous load.
                        dismissProgressDialog();
                    }
                }));
    }

    /** Results of the combined read test, listen test and profile requests. */
    static class ProfileResultHolder {
        /**
         * Each field is null when its request failed, and the matching bind method shows its empty
         * state in that case.
         */
        public VocabSizeTestApi.TestResultData readTestResult;
        public VocabSizeTestApi.TestResultData listenTestResult;
        public LorvaLiaApi.UserProfileData profileData;

    }
}
