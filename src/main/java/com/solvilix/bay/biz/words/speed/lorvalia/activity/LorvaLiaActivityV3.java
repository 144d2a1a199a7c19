/*
 * Hosts the newer profile questionnaire and hands the questions and answers to a
 * LorvaLiaPresenter, built here as QuestionnaireFlow. onCreate sets the layout, the themed
 * background and a translucent status bar, logs a first-time page entry, and starts the presenter.
 * It then records the open time and fetches the profile test group. Back presses and orientation
 * changes are passed on to the presenter.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator;
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import abtest.ProfileAbTest;
import app.logging.ExamForPostgraduateLogger;
import app.logging.WordsEventLogger;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.profile.ProfileTimeStore;

public class LorvaLiaActivityV3 extends WgActivity {

    /**
     * The key_from extra is read back by initPresenter for logging.
     */
    public static Intent newIntent(Context context, String from) {
        Intent launchIntent = new Intent(context, LorvaLiaActivityV3.class);
        launchIntent.putExtra("key_from", from);
        return launchIntent;
    }

    private LorvaLiaPresenter presenter;

    /**
     * The entry is always logged as first_time. from_pg_mode goes to the exam logger, and every
     * other source is mapped to a page name by the presenter.
     */
    private void initPresenter(LorvaLiaPresenter presenter) {
        // log
        Intent data = getIntent();
        String from = data.getStringExtra("key_from");
        if ("from_pg_mode".equals(from)) {
            String type = "first_time";
            ExamForPostgraduateLogger.logUserprofilePageEnter(type);
        }else {
            String page = LorvaLiaPresenter.mapFromToPage(this, from);
            WordsEventLogger.logUserprofilePageEnterFrom(page, "first_time");
        }

        //启动初始化
        this.presenter = presenter;

        // Called after the field is assigned, so onBackPressed and onConfigurationChanged see the
        // presenter.
        presenter.start();
    }

    private void setBackgroundImage() {
        final ViewGroup container = (ViewGroup) findViewById(WordsViewIds.ll_wrapper);
        Glide.with(this)
                .load(ThemeUtils.isDarkMode() ?
                        WordsDrawableIds.biz_words_bg_main_study_dark :
                        WordsDrawableIds.biz_words_bg_main_study)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(
                            @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        container.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // ignored
                    }
                });
    }

    @Override
    protected Toolbar findToolbarById() {
        return (Toolbar) findViewById(WordsViewIds.toolbar_white);
    }

    @Override
    public void onBackPressed() {
        // The back press is swallowed while the presenter reports its answers as valid. Otherwise
        // the new-user case marks the book tags and back proceeds.
        if (presenter != null && presenter.isAnswerValid()) {
            return;
        }

        if (LorvaLiaPresenter.isFromNewUser(this)) {
            LorvaLiaNavigator.markBookTagsGoneBack(this);
        }
        super.onBackPressed();
    }

    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Landscape enables submit and portrait disables it. Other orientation values leave it
        // unchanged. This relies on presenter being set, which onCreate does.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            presenter.setSubmitEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            presenter.setSubmitEnabled(false);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WordsLayoutIds.biz_words_activity_learning_profile_v3);
        //全局背景图设置
        setBackgroundImage();
        //处理沉浸式
        StatusBarUtil.setTranslucentStatus(this);

        final LorvaLiaPresenter presenter;
        presenter = new QuestionnaireFlow(this);

        initPresenter(presenter);
        // Records the time at which the questionnaire opened.
        ProfileTimeStore.INSTANCE.mark(this, System.currentTimeMillis());
        ProfileAbTest.INSTANCE.fetchGroup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
