/*
 * Reports conversion actions to a remote API through ActivateApiClient. Each public method sends
 * one fixed action type code ("1", "3", "4" or "7") along with the caller's action time, callback
 * string and device id. The activate, second-day and register reports are sent at most once per
 * install, enforced by boolean flags in PrefsHelper. A flag is written only when the request emits
 * a result, so a failed request leaves it unset and a later call retries. A successful activate
 * also stores the current day, and the second-day report fires only on the calendar day after that
 * stored date.
 */
package app.aldavia;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.google.gson.JsonElement;
import com.solvilix.biz.advert.activation.api.ActivateApi;
import com.solvilix.biz.advert.activation.api.ActivateApiClient;

import prefs.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Lint's RestrictTo check flags uses of this helper from outside its own library.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HuaweiOcpxHelper {

    /**
     * Preference keys for the once-only flags, read by isTracked and written by saveTrackedFlag;
     * trackPay has no key and is never deduplicated.
     */
    private static final String PREF_KEY_ACTIVATE_TRACKED = "pref_hw_ocpx_activate_tracked";
    private static final String PREF_KEY_ACTIVATE_SECOND_DAY_TRACKED =
            "pref_hw_ocpx_activate_second_day_tracked";
    private static final String PREF_KEY_REGISTER_TRACKED =
            "pref_hw_ocpx_register_tracked";
    /**
     * Holds a yyyy-MM-dd string written by saveActivateDate and parsed by wasActivatedYesterday;
     * both format it with the same pattern and default locale.
     */
    private static final String PREF_KEY_ACTIVATE_DATE = "pref_hw_ocpx_activate_date";
    private static final String TAG = "HuaweiOcpxHelper";

    /**
     * Sets the flag under any key the caller passes, so code in the same package can mark an
     * action as already reported without sending it; the success callbacks below also go through
     * it.
     */
    static void markTracked(Context ctx, String key) {
        saveTrackedFlag(ctx, key);
    }

    /**
     * Returns true only when today, in the device's default time zone, is exactly one calendar day
     * after the stored activate date; a later day, the same day or a missing date all give false.
     */
    private static boolean wasActivatedYesterday(Context ctx) {
        String activateDate = PrefsHelper.getString(ctx, PREF_KEY_ACTIVATE_DATE, null);
        // With no stored date, which is the case until trackActivate has succeeded, the second-day
        // report is skipped.
        if (activateDate == null || activateDate.isEmpty()) {
            return false;
        }
        try {
            // Parse saved activate date
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = sdf.parse(activateDate);
            if (date == null) {
                return false;
            }

            // The parsed date is midnight of the stored day, so only its year, month and day
            // matter in the comparison below.
            Calendar activateTime = Calendar.getInstance();
            activateTime.setTime(date);
            Calendar now = Calendar.getInstance();

            // Check whether now is day after activate date
            activateTime.add(Calendar.DAY_OF_MONTH, 1);
            // Calendar.add rolls over month and year, so a date on the last day of a month becomes
            // the first of the next month, and the last day of the year becomes the first of the
            // next year; comparing the three fields then matches correctly across those
            // boundaries.
            return now.get(Calendar.YEAR) == activateTime.get(Calendar.YEAR) &&
                    now.get(Calendar.MONTH) == activateTime.get(Calendar.MONTH) &&
                    now.get(Calendar.DAY_OF_MONTH) == activateTime.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            // A stored string that no longer parses is logged and treated as not yesterday, so the
            // second-day report is skipped instead of crashing the caller.
            Logger.error(TAG, "Failed to parse activate date: " + activateDate, e);
            return false;
        }
    }

    /**
     * A key that was never written reads as false, meaning not yet reported.
     */
    private static boolean isTracked(Context ctx, String key) {
        return PrefsHelper.getBoolean(ctx, key, false);
    }

    /**
     * Records the day the success callback runs, taken from the device clock, not the actionTime
     * that was reported.
     */
    private static void saveActivateDate(Context ctx) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());
        String dateStr = sdf.format(new Date());
        PrefsHelper.putString(ctx, PREF_KEY_ACTIVATE_DATE, dateStr);
    }

    private static void saveTrackedFlag(Context ctx, String key) {
        PrefsHelper.putBoolean(ctx, key, true);
    }

    /**
     * Track activate
     */
    public static void trackActivate(final Context ctx, long actionTime,
                                     String callBack, String deviceId) {
        // The flag is checked before sending and written only after success, so calls made while a
        // request is still in flight are not stopped by it.
        if (isTracked(ctx, PREF_KEY_ACTIVATE_TRACKED)) {
            Logger.info(TAG, "trackActivate already tracked");
            return;
        }
        // Both the subscription and the callbacks run on the io scheduler, so the preference
        // writes in onNext happen off the calling thread.
        buildTrackRequest(ctx, actionTime, callBack, deviceId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged; no flag is written, so the next trackActivate
                        // call sends again.
                        Logger.error(TAG, throwable.getMessage(), throwable);
                    }

                    @Override
                    public void onNext(JsonElement result) {
                        Logger.info(TAG, "trackActivate success");
                        // The flag and the activate date are both written here, so
                        // trackActivateSecondDay sees them together only after a successful
                        // report.
                        markTracked(ctx, PREF_KEY_ACTIVATE_TRACKED);
                        saveActivateDate(ctx);
                    }
                });
    }

    /**
     * Track activate second day
     */
    public static void trackActivateSecondDay(final Context ctx, long actionTime,
                                              String callBack, String deviceId) {
        // Once the second-day report has succeeded, later calls return here before checking the
        // date.
        if (isTracked(ctx, PREF_KEY_ACTIVATE_SECOND_DAY_TRACKED)) {
            Logger.info(TAG, "trackActivateSecondDay already tracked");
            return;
        }
        // Outside the day after activation nothing is sent and nothing is stored, so the caller
        // has to call again on that day for the report to go out.
        if (!wasActivatedYesterday(ctx)) {
            return;
        }
        buildTrackRequest(ctx, actionTime, callBack, deviceId, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error(TAG, throwable.getMessage(), throwable);
                    }

                    @Override
                    public void onNext(JsonElement result) {
                        Logger.info(TAG, "trackActivateSecondDay success");
                        markTracked(ctx, PREF_KEY_ACTIVATE_SECOND_DAY_TRACKED);
                    }
                });
    }

    /**
     * Track pay
     */
    public static void trackPay(final Context ctx, long actionTime,
                                String callBack, String deviceId) {
        // No flag guards this report, so every call sends a new request.
        buildTrackRequest(ctx, actionTime, callBack, deviceId, "4")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error(TAG, throwable.getMessage(), throwable);
                    }

                    @Override
                    public void onNext(JsonElement result) {
                        Logger.info(TAG, "trackPay success");
                    }
                });
    }

    /**
     * Track register
     */
    public static void trackRegister(final Context ctx, long actionTime,
                                     String callBack, String deviceId) {
        // Same once-only pattern as trackActivate, but without storing a date.
        if (isTracked(ctx, PREF_KEY_REGISTER_TRACKED)) {
            Logger.info(TAG, "trackRegister already tracked");
            return;
        }
        buildTrackRequest(ctx, actionTime, callBack, deviceId, "7")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error(TAG, throwable.getMessage(), throwable);
                    }

                    @Override
                    public void onNext(JsonElement result) {
                        Logger.info(TAG, "trackRegister success");
                        markTracked(ctx, PREF_KEY_REGISTER_TRACKED);
                    }
                });
    }

    /**
     * Copies the four values into a HuaweiRequestData unchanged and returns the client's
     * Observable; callers attach the schedulers and the subscriber that sets any flags.
     */
    private static Observable<JsonElement> buildTrackRequest(Context ctx,
                                                             long actionTime,
                                                             String callBack,
                                                             String deviceId,
                                                             String actionType) {

        ActivateApi.HuaweiRequestData data = new ActivateApi.HuaweiRequestData();
        data.actionTime = actionTime;
        data.actionType = actionType;
        data.callBack = callBack;
        data.deviceId = deviceId;

        return ActivateApiClient.getInstance(ctx).reportHuaweiAction(data);
    }

}
