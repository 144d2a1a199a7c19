/*
 * Implements the check-in service contract mostly by delegation. Data calls go to the context's
 * CheckinRepository instance and return its Observables, URL checks go to CheckinWebUtils, and
 * screen entry points return Intents for the check-in activities or a web page. The instance also
 * holds in-memory state that callers share through it: a token, an app type and a single broadcast
 * handler kept for the object's whole life.
 */
package app.checkin2;

import android.content.Context;
import android.content.Intent;

import com.solvilix.biz.checkin.CheckinActivity;
import com.solvilix.biz.checkin.CheckinDetailActivity;
import com.solvilix.biz.checkin.CheckinMakeUpListActivity;
import com.solvilix.biz.checkin.sdk.CheckinService;
import com.solvilix.biz.checkin.sdk.WechatRemindStatus;
import com.solvilix.biz.checkin.sdk.v3.Checkin;
import com.solvilix.biz.checkin.sdk.v3.CheckinLog;
import com.solvilix.biz.checkin.sdk.v3.CheckinStatus;
import com.solvilix.biz.checkin.sdk.v3.ContinueCheckin;
import com.solvilix.biz.checkin.webview.CheckinCalendarWebViewListener;
import com.solvilix.biz.checkin.webview.CheckinWebUtils;
import com.solvilix.biz.checkin.webview.CheckinWebviewBroadcastHandler;
import com.solvilix.biz.web.WebIntentBuilder;

import checkin.receiver.CheckinBroadcastHandler;
import rx.Observable;
import rx.functions.Action1;
import repository.CheckinRepository;

class CheckinServiceImpl implements CheckinService {

    /**
     * One handler per service object; the web fragment fetches it through the registry both to
     * register its receiver and to route incoming broadcasts, so both paths see the same instance.
     */
    private CheckinBroadcastHandler broadcastHandler = new CheckinWebviewBroadcastHandler();

    private String token;

    /** The app the check-ins are kept for, set by CheckinModuleInit. */
    private String appType;

    @Override
    public Observable<Checkin> fetchCheckin(Context context) {
        return CheckinRepository.getInstance(context).fetchCheckin();
    }

    /**
     * Not part of the overridden contract; isCheckinPage reuses it and boxes the result.
     */
    public boolean matchesCheckinUrl(Context context, String url) {
        return CheckinWebUtils.matchesCheckinUrl(context, url);
    }

    @Override
    public Observable<CheckinStatus> fetchSharedCheckinStatus(Context ctx, String shareToken) {
        return CheckinRepository.getInstance(ctx).fetchSharedCheckinStatus(shareToken);
    }

    @Override
    public boolean isCheckinUuid(String uuid) {
        return CheckinWebUtils.isCheckinUuid(uuid);
    }

    @Override
    public Observable<CheckinStatus> fetchCheckinStatus(Context ctx) {
        return CheckinRepository.getInstance(ctx).fetchCheckinStatus();
    }

    @Override
    public Observable<CheckinStatus> fetchCheckinStatus(Context ctx, String date) {
        return CheckinRepository.getInstance(ctx).fetchCheckinStatus(date);
    }

    @Override
    public Observable<ContinueCheckin> fetchContinueCheckin(Context ctx) {
        return CheckinRepository.getInstance(ctx).fetchContinueCheckin();
    }

    @Override
    public Observable<CheckinLog> fetchCheckinLog(Context ctx) {
        // Unlike the other fetches, this one also passes the context on to the repository method.
        return CheckinRepository.getInstance(ctx).fetchCheckinLog(ctx);
    }

    @Override
    public Observable<CheckinLog> checkin(final Context ctx) {
        // An open check-in page hears of the new check-in through the broadcast.
        return CheckinRepository.getInstance(ctx).checkin().doOnNext(new Action1<CheckinLog>() {
            // doOnNext runs for each emitted log before downstream subscribers receive it, on the
            // thread the repository emits on.
            @Override
            public void call(CheckinLog log) {
                CheckinWebviewBroadcastHandler.notifyCheckedIn(ctx, log);
            }
        });
    }

    @Override
    public Intent createCalendarIntent(Context ctx) {
        // Builds a web page intent whose page events go to the calendar listener class rather than
        // to a native activity.
        return new WebIntentBuilder(ctx)
                .setListenerClass(CheckinCalendarWebViewListener.class)
                .setUrl("https://web.vocab.example/opp/checkin/calendar?solvilix_immersive_mode=true")
                .build();
    }

    @Override
    public Intent createMakeUpListIntent(Context ctx) {
        return new Intent(ctx, CheckinMakeUpListActivity.class);
    }

    @Override
    public Intent createDetailIntent(Context ctx, String yearMonth, String mode) {
        return CheckinDetailActivity.createIntent(ctx, yearMonth, mode);
    }

    @Override
    public Observable<WechatRemindStatus> updateWechatRemind(Context ctx, long time, boolean hasEnabled) {
        // time and hasEnabled are forwarded unchanged, and the returned status comes straight from
        // the repository.
        return CheckinRepository.getInstance(ctx).updateWechatRemind(time, hasEnabled);
    }

    @Override
    public Observable<WechatRemindStatus> fetchWechatRemindStatus(Context ctx) {
        return CheckinRepository.getInstance(ctx).fetchWechatRemindStatus();
    }

    @Override
    public Boolean isCheckinPage(Context context, String url) {
        return matchesCheckinUrl(context, url);
    }

    @Override
    public String getToken() {
        // Returns null until setToken is called; the value lives only in this object's memory.
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setAppType(String appType) {
        this.appType = appType;
    }

    @Override
    public CheckinBroadcastHandler getBroadcastHandler() {
        return broadcastHandler;
    }

    @Override
    public Intent createCheckinIntent(Context ctx, String channel) {
        // channel is passed straight to the activity's own intent factory.
        return CheckinActivity.createIntent(ctx, channel);
    }

}
