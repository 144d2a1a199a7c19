/*
 * Turns links opened in the answer-analysis web page into native actions and wires a redo button
 * that resets the exam part on the server. The constructor takes the host activity and the part
 * metadata from the callback's intent, and onCreate attaches the redo listener. A redo click shows
 * a confirm dialog, then requestRedoPart calls the reset API on an io thread and handles the reply
 * on the main thread through resetAndRestart. That method clears local progress, posts a data
 * event and closes the activity. Pending requests go into one SubscriptionList, which onDestroy
 * cancels.
 */
package com.solvilix.biz.exam.training.training.thiz.analysis.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.utils.ErrorHandler;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.event.ExamDataEvent;
import com.solvilix.biz.exam.training.common.dialog.ConfirmDialog;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.sdk.SectionBrief;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamEntranceActivity;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamIntroActivity;
import com.solvilix.biz.web.core.WebViewCallback;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import prefs.PrefsHelper;
import com.solvilix.lib.anr.mt.MethodTrace;
import bus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.schedulers.Schedulers;
import webview.WebPageView;
import rx.internal.util.SubscriptionList;

/**
 * <p>
 * Description : 处理答案解析页面打开的url
 */

public class ExamAnalysisWebViewListener extends DefaultWebViewListener {

    private Pattern continuePattern = Pattern.compile(
            "solvilix.native.app://question/continue/\\?remain_num=(.+)");
    /**
     * Used with find(), so any URL that contains this text counts as the home link, even with more
     * path after it.
     */
    private Pattern homePattern = Pattern.compile("solvilix.native.app://question/home");
    private BizActivity activity;
    private PartMetaData partMetaData;
    private View.OnClickListener redoClickListener;
    /**
     * Collects the reset requests so onDestroy can cancel the ones still running.
     */
    private SubscriptionList subscriptions = new SubscriptionList();

    /**
     * Sends only the first section brief's exampartId. When the list is null or empty, nothing
     * happens: no progress dialog appears and no request is made.
     */
    private void requestRedoPart() {
        MethodTrace.enter(8663);
        if(partMetaData.sectionBriefs != null && !partMetaData.sectionBriefs.isEmpty()) {
            activity.showProgressDialog();
            SectionBrief brief = partMetaData.sectionBriefs.get(0);
            // The request runs on the io scheduler and the result is observed on the main thread,
            // so the dialog dismissal, activity start and finish in the handlers run on the UI
            // thread.
            subscriptions.add(SectionApi.getInstance(activity).resetExampart(brief.exampartId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SBRespHandler<JsonElement>() {
                        {
                            MethodTrace.enter(8655);
                            MethodTrace.exit(8655);
                        }

                        @Override
                        public void onSuccess(JsonElement response) {
                            MethodTrace.enter(8656);
                            // The progress dialog is dismissed on both success and failure before
                            // anything else happens.
                            activity.dismissProgressDialog();
                            resetAndRestart();
                            MethodTrace.exit(8656);
                        }

                        @Override
                        public void onFailure(RespException error) {
                            MethodTrace.enter(8657);
                            activity.dismissProgressDialog();
                            ErrorHandler.handle(error);
                            MethodTrace.exit(8657);
                        }
                    }));
        }
        MethodTrace.exit(8663);
    }

    /**
     * Local progress is reset only when every section is done. In that case the done flags and
     * isDone are cleared, the preference stored under examId + partId is removed, and the intro
     * screen opens. The data event and finish() happen in either case.
     */
    private void resetAndRestart() {
        MethodTrace.enter(8664);
        if(partMetaData.checkAllSectionDone()) {
            //重置答题进度状态
            for(SectionBrief sectionBrief : partMetaData.sectionBriefs) {
                sectionBrief.done = false;
            }
            partMetaData.isDone = false;
            PrefsHelper.remove(activity, partMetaData.examId + partMetaData.partId);
            activity.startActivity(ExamIntroActivity.newIntent(activity, partMetaData));
        }
        //刷新答题信息 数据变化
        EventBus.post(new ExamDataEvent());

        activity.finish();
        MethodTrace.exit(8664);
    }

    /**
     * Returns true for the two native links so the WebView does not load them. Every other URL
     * goes to the superclass.
     */
    @Override
    public boolean onUrlLoading(String url) {
        MethodTrace.enter(8665);
        Matcher continueMatcher = continuePattern.matcher(url);
        if(continueMatcher.find()) {
            // The message fills in the captured remaining-section count. Cancel leaves the page
            // open, and confirm finishes the activity.
            new ConfirmDialog(this.activity,
                    String.format("你还剩%s个Section准备好了吗？加油!", continueMatcher.group(1)),
                    "继续", "取消", new ConfirmDialog.ConfirmDialogListener() {
                {
                    MethodTrace.enter(8659);
                    MethodTrace.exit(8659);
                }

                @Override
                public void onCancel(DialogInterface dialog, int which) {
                    MethodTrace.enter(8660);
                    MethodTrace.exit(8660);
                }

                @Override
                public void onConfirm(DialogInterface dialog, int which) {
                    MethodTrace.enter(8661);
                    activity.finish();
                    MethodTrace.exit(8661);
                }
            }).show();
            MethodTrace.exit(8665);
            return true;
        }
        Matcher homeMatcher = homePattern.matcher(url);
        if(homeMatcher.find()) {
            // Opens the exam entrance for this exam and closes the analysis screen.
            activity.startActivity(ExamEntranceActivity.newIntent(activity, partMetaData.examId));
            activity.finish();
            MethodTrace.exit(8665);
            return true;
        }
        boolean handled = super.onUrlLoading(url);
        MethodTrace.exit(8665);
        return handled;
    }

    @Override
    public void onDestroy() {
        MethodTrace.enter(8666);
        // Cancelling before super.onDestroy stops a late reset reply from touching the activity
        // after it is torn down.
        subscriptions.unsubscribe();
        super.onDestroy();
        MethodTrace.exit(8666);
    }

    /**
     * The callback's activity must be a BizActivity, or the cast throws. partMetaData is read from
     * the "key_part_metadata" JSON extra and stays null when there is no intent.
     */
    protected ExamAnalysisWebViewListener(final WebViewCallback callback) {
        super(callback);
        MethodTrace.enter(8662);
        activity = (BizActivity)callback.getActivity();
        Intent intent = callback.getIntent();
        if(intent != null) {
            partMetaData = Model.fromJson(intent.getStringExtra("key_part_metadata"), PartMetaData.class);
        }
        // The layout must contain R.id.redo; onCreate sets this listener on it once the layout is in.
        redoClickListener = new View.OnClickListener() {
            {
                MethodTrace.enter(8653);
                MethodTrace.exit(8653);
            }

            @Override
            public void onClick(View v) {
                MethodTrace.enter(8654);
                // The message warns that redo clears all reading-part records for this paper and
                // restarts the timer. Confirming calls requestRedoPart.
                ConfirmDialog dialog = new ConfirmDialog(activity, "重做会清空本张卷子所有阅读部分记录并重新计时，确定重做吗？", "重做",
                        "取消", new ConfirmDialog.ConfirmDialogListener() {
                    {
                        MethodTrace.enter(8650);
                        MethodTrace.exit(8650);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog, int which) {
                        MethodTrace.enter(8651);
                        MethodTrace.exit(8651);
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        MethodTrace.enter(8652);
                        //调用一个api接口，清除阅读部分的记录
                        requestRedoPart();
                        MethodTrace.exit(8652);
                    }
                });
                dialog.show();
                // The click is reported to analytics after the dialog is shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodTrace.exit(8654);
            }
        };
        MethodTrace.exit(8662);
    }

    @Override
    public void onCreate(WebPageView webPageView, Bundle savedInstanceState) {
        super.onCreate(webPageView, savedInstanceState);
        activity.findViewById(R.id.redo).setOnClickListener(redoClickListener);
    }
}
