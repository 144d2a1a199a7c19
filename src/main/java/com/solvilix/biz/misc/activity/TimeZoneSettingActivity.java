/*
 * Shows the user's current time zone, passed in through the "time_zone" extra, and lets the user
 * replace it with the device's default zone. A click on the button first fetches the check-in
 * status. If the status is not HAVE_CHECKIN and the bottom dialog has not been confirmed during
 * this activity's life, TimeZoneBottomDialogFragment is shown. Otherwise confirmTimeZoneChange
 * compares the device zone with the stored one. A confirmed change is sent through
 * UserTimeZoneRepository, shown in the label and posted as a TextHolder on the bus, so the
 * settings screen updates too.
 */
package com.solvilix.biz.misc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.api.timezone.model.UserTimeZone;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.misc.api.CheckinStatus;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.biz.TextHolder;
import app.resources.IdRes2;
import app.resources.LayoutRes2;
import app.timezone.UserTimeZoneRepository;
import checkin.CheckinStatusRepository;
import dialog.TimeZoneBottomDialogFragment;
import bus.EventBus;
import registry.ComponentRegistryImpl;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import widget.animation.TimeZoneNormalizer;

import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class TimeZoneSettingActivity extends BizActivity implements View.OnClickListener {

    private String timeZone;
    private TextView timeZoneLabel;
    private View checkinButton;
    /**
     * Set only by the bottom dialog's callback. Once true, later clicks skip that dialog whatever
     * the check-in status. It is not restored when the activity is recreated.
     */
    private boolean dialogConfirmed = false;


    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, String timeZone) {
        Intent intent = new Intent(context, TimeZoneSettingActivity.class);
        intent.putExtra("time_zone", timeZone);
        return intent;
    }

    private void confirmTimeZoneChange() {
        // The device zone is read when the dialog is built, and the confirm button sends that
        // captured value.
        String local = TimeZone.getDefault().getID();
        // TextUtils.equals accepts nulls, so a missing stored zone counts as different and the
        // change dialog appears.
        if (!TextUtils.equals(local, timeZone)) {
            new AlertDialog.Builder(this)
                    .setMessage(String.format("你当前所处时区为：%s，是否需要切换", TimeZoneNormalizer.normalize(local)))
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            changeTimeZone(local);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).setCancelable(false).show();
        } else {
            // When the zones already match, the dialog only acknowledges this and changes nothing.
            new AlertDialog.Builder(this)
                    .setMessage(String.format("你当前所处时区为：%s，不需要修改哦",
                            TimeZoneNormalizer.normalize(timeZone)))
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setCancelable(false).show();
        }
    }

    private void changeTimeZone(String tz) {
        // The progress dialog is dismissed in both callbacks, so it never stays open after the
        // request ends.
        showProgressDialog();
        UserTimeZoneRepository.getInstance(this).updateUserTimeZone(tz)
                .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<UserTimeZone>() {
                    @Override
                    public void onSuccess(UserTimeZone userData) {
                        // Stores the zone the server returned, not the requested tz.
                        timeZone = userData.timezone;
                        timeZoneLabel.setText(TimeZoneNormalizer.normalize(timeZone));
                        // BaseOtherSettingActivity receives this event and updates its own label
                        // and stored zone.
                        EventBus.post(new TextHolder(userData.timezone));
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(RespException error) {
                        dismissProgressDialog();
                        // Common errors are handled by the base activity; any other error is shown
                        // as a toast with its message.
                        if (!handleCommonException(error)) {
                            showToast(error.getMessage());
                        }
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == checkinButton) {
            showProgressDialog();
            ComponentRegistryImpl.getInstance();
            CheckinStatusRepository.getInstance(this).fetchCheckinStatus()
                    .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SBRespHandler<CheckinStatus>() {
                        @Override
                        public void onSuccess(CheckinStatus checkinStatus) {
                            dismissProgressDialog();
                            // StringUtils.equals accepts nulls, so a null status counts as not
                            // checked in and the bottom dialog is shown.
                            if (!dialogConfirmed && !StringUtils.equals(checkinStatus.status, "HAVE_CHECKIN")) {
                                TimeZoneBottomDialogFragment bottomDialogFragment = new TimeZoneBottomDialogFragment();
                                bottomDialogFragment.setCallback(new TimeZoneBottomDialogFragment.Callback() {
                                    @Override
                                    public void onConfirmed() {
                                        // Only records the confirmation; the zone change itself
                                        // happens on a later click, through confirmTimeZoneChange.
                                        dialogConfirmed = true;
                                    }
                                });
                                bottomDialogFragment.setTimeZone(timeZone);
                                bottomDialogFragment.show(getSupportFragmentManager(), "bottomDialogFragment");
                            } else {
                                confirmTimeZoneChange();
                            }
                        }

                        @Override
                        public void onFailure(RespException error) {
                            dismissProgressDialog();
                            if (!handleCommonException(error)) {
                                showToast(error.getMessage());
                            }
                        }
                    });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.biz_activity_time_zone);
        // The value is null when the activity was started without the extra.
        timeZone = getIntent().getStringExtra("time_zone");
        timeZoneLabel = (TextView) findViewById(IdRes2.time_zone_label);
        timeZoneLabel.setText(TimeZoneNormalizer.normalize(timeZone));
        checkinButton = findViewById(IdRes2.other_setting_time_zone);
        checkinButton.setOnClickListener(this);
    }

}
