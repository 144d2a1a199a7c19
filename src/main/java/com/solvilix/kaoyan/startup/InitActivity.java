/*
 * Startup screen that decides where the user goes after launch. onCreate starts a DialogManager
 * whose onReady callback requests the profile, and it also requests the profile directly. A
 * profile marked as created leads to HomeActivity; any other profile leads to a web
 * learning-archives page. A failed request cancels the DialogManager. All navigation goes through
 * startOrDefer. While the activity is resumed, startOrDefer starts the target and closes the task
 * at once. Otherwise it stores a Runnable that the next onResume runs once. Cookie sync and
 * analytics setup start in onCreate after the first request.
 */
package com.solvilix.kaoyan.startup;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import analytics.AnalyticsSetup;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.kaoyan.biz.profile.IProfileApi;
import com.solvilix.kaoyan.biz.profile.ProfileRepository;
import com.solvilix.kaoyan.home.HomeActivity;
import com.solvilix.kaoyan.webview.ProfileWebViewListener;
import com.trello.rxlifecycle.android.ActivityEvent;

import browser.CookieSyncer;

import dialog.DialogCallback;
import dialog.DialogManager;

import logging.Logger;

import scheduler.MainThreadScheduler;

import rx.schedulers.Schedulers;

public class InitActivity extends BizActivity {

    // 0 初始状态， 1 Resume状态， 2 Pause状态
    private int resumeState = 0;
    /**
     * Holds at most one delayed navigation; a later startOrDefer call replaces it, and onResume
     * clears it after running it.
     */
    private Runnable pendingTask = null;
    private DialogManager startupTask;

    private void requestProfile() {
        // The profile is fetched on an IO thread, delivered on the main thread, and unsubscribed
        // on DESTROY, so results stop arriving once the activity is destroyed.
        ProfileRepository.getInstance(this)
                .getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SBRespController.create(this, new SBRespHandler<IProfileApi.Profile>() {
                    @Override
                    public void onSuccess(IProfileApi.Profile profile) {
                        // requestProfile can run twice (directly and from onReady), so routing can
                        // happen twice; each route still goes through startOrDefer.
                        if (profile.isCreated) {
                            openHome();
                        } else {
                            openWebArchives();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        startupTask.cancel();
                    }
                }));
    }

    private void openHome() {
        startOrDefer(
                HomeActivity.newIntent(this, 0));
    }

    private void startOrDefer(Intent intent) {
        // Only state 1 navigates now. In state 0 or 2 the intent is stored; for example, a
        // response that arrives while paused starts the target on the next onResume.
        if (resumeState == 1) {
            logDebug("current state is resume, go to activity immediately");
            startActivity(intent);
            // finishAffinity closes this activity and the activities below it with the same
            // affinity, so back does not return to the startup screen.
            ActivityCompat.finishAffinity(this);
        } else {
            logDebug("go to activity later");
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                    ActivityCompat.finishAffinity(InitActivity.this);
                }
            };
        }
    }

    private void openWebArchives() {
        Intent intent = new WebIntentBuilder(this)
                .url("https://web.learning.example/postgraduate/camp/pg-app/learning-archives?immersive_mode=true")
                .listener(ProfileWebViewListener.class)
                .build();
        startOrDefer(intent);
    }

    private static void logDebug(String message) {
        Logger.debug("InitActivity", message);
    }

    private void initAnalytics() {
        CookieSyncer.syncCookies(this);
        AnalyticsSetup.init(this);
    }

    protected boolean isFeedbackActionEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startupTask = DialogManager.getInstance(this);
        startupTask.start();
        startupTask.addCallback(new DialogCallback() {
            @Override
            public void onReady() {
                requestProfile();
            }
        });
        // Requested right away as well as from onReady, so a response can arrive before the
        // DialogManager reports ready.
        requestProfile();
        initAnalytics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        logDebug("on pause");
        resumeState = 2;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logDebug("on resume");
        resumeState = 1;
        // resumeState is already 1 here, and pendingTask is cleared after running so a later
        // resume does not navigate again.
        if (pendingTask != null) {
            logDebug("on resume task run");
            pendingTask.run();
            pendingTask = null;
        }
    }
}
