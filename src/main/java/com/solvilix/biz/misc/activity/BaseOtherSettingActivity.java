/*
 * Base settings screen. onCreate binds fixed rows (time zone, debug, clear cache, screenshot, and
 * optionally player compat and cellular assist), loads the user's time zone behind an indicator,
 * and sends every row click through the single onClick. Subclasses add rows by calling addMenuItem
 * from setupCustomMenu, which onCreate calls only after customMenuContainer is bound, and they
 * must implement clearCache. The shown zone lives in the timeZone field and is refreshed by the
 * fetch or by a TextHolder event on the bus, which the activity is registered for from onCreate
 * until onDestroy.
 */
package com.solvilix.biz.misc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.api.timezone.model.UserTimeZone;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.cellular.MobileNetworkOptUtil;
import com.solvilix.base.http.cellular.NetworkOptimizationHelper;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.cview.IndicatorWrapper;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.model.User;
import com.solvilix.biz.snapshot.SnapshotManager;
import com.solvilix.tools.media.compat.CompatCheckService;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.biz.TextHolder;
import app.debug.ClickableViewHolder;
import app.resources.IdRes2;
import app.resources.LayoutRes2;
import app.timezone.UserTimeZoneRepository;
import bus.EventBus;
import indicator.OnHandleFailureListener;
import logging.Logger;
import mediacore.CompatState;
import player.PlayerCompatSettings;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import widget.animation.TimeZoneNormalizer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOtherSettingActivity extends BizActivity implements View.OnClickListener {

    private IndicatorWrapper indicatorWrapper;
    private View debugContainer;
    private View cleanCacheContainer;
    private TextView curTimeZoneText;
    private View timeZoneContainer;
    /**
     * Starts as "", so opening the time zone screen before a fetch succeeds passes an empty
     * string.
     */
    private String timeZone = "";
    private LinearLayout customMenuContainer;
    /**
     * Pairs each custom row with its listener; dispatchMenuClick finds a row by view identity.
     */
    private List<ClickableViewHolder> menuItems = new ArrayList<>();
    private SwitchCompat screenshotSwitch;
    private View screenshotSettingItem;
    // 播放器兼容设置
    private View playerCompatContainer;
    private SwitchCompat playerCompatSwitch;
    /**
     * Both cellular fields stay null unless the MobileNetworkOptUtil check in onCreate passes.
     * toggleCellularAssist relies on them being bound.
     */
    private SwitchCompat cellularAssistSwitch;
    private View cellularAssistContainer;

    /**
     * indicatorWrapper is null only before onCreate binds it, so these helpers do nothing if
     * called that early.
     */
    private void showLoading() {
        if (indicatorWrapper != null) {
            indicatorWrapper.showLoading();
        }
    }

    private void showContent() {
        if (indicatorWrapper != null) {
            indicatorWrapper.showContent();
        }
    }

    /**
     * Fetches on the IO scheduler and delivers on the main thread. bindUntilEvent drops the
     * subscription at DESTROY, so callbacks never touch the views of a destroyed activity. The
     * indicator's failure listener calls this method again to retry.
     */
    private void loadTimeZone() {
        showLoading();
        UserTimeZoneRepository.getInstance(this).fetchUserTimeZone()
                .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<UserTimeZone>() {
                    @Override
                    public void onSuccess(UserTimeZone userData) {
                        updateTimeZone(userData);
                        showContent();
                    }

                    @Override
                    public void onFailure(RespException error) {
                        showError();
                    }
                });
    }

    private void showError() {
        if (indicatorWrapper != null) {
            indicatorWrapper.showFailure();
        }
    }

    private void updateTimeZone(UserTimeZone userData) {
        // The debug row is revealed only after a successful fetch, and only for staff; otherwise
        // it keeps the visibility set in the layout.
        if (isStaffUser()) {
            debugContainer.setVisibility(View.VISIBLE);
        }
        timeZone = userData.timezone;
        // The raw ID stays in timeZone for passing to TimeZoneSettingActivity; only the label
        // shows the normalized form.
        curTimeZoneText.setText(TimeZoneNormalizer.normalize(timeZone));
    }

    /**
     * The activity itself becomes the click listener, so clicks reach onClick and fall through to
     * dispatchMenuClick. customMenuContainer must already be bound, meaning this can be called
     * from setupCustomMenu or later.
     */
    protected void addMenuItem(View menuView, ClickableViewHolder.ClickListener listener) {
        menuView.setOnClickListener(this);
        ClickableViewHolder menu = new ClickableViewHolder();
        menu.setView(menuView);
        menu.setListener(listener);
        customMenuContainer.addView(menuView);
        menuItems.add(menu);
    }

    protected void toggleCellularAssist() {
        cellularAssistSwitch.toggle();
        // Persists the state after the toggle, so the stored value always equals what the switch
        // now shows.
        NetworkOptimizationHelper.setCellularAssistEnabled(this, cellularAssistSwitch.isChecked());
    }

    /**
     * Only the positive button clears the cache, through onClearCacheConfirmed, which subclasses
     * may override. The negative button has no listener and just closes the dialog.
     */
    protected void showClearCacheDialog() {
        new AlertDialog.Builder(this).setMessage("清除缓存会清除今日所有已下载数据，确定清除吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        onClearCacheConfirmed();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton("取消", null).show();
    }

    protected void openDebugPage() {
        startActivity(new Intent(this, DebugActivity.class));
    }

    /**
     * The first row whose view is the clicked view and whose listener is non-null handles the
     * click. A row with a null listener is skipped, and the search goes on.
     */
    protected void dispatchMenuClick(View view) {
        for (ClickableViewHolder holder : menuItems) {
            if (view == holder.getView() && holder.getListener() != null) {
                holder.getListener().onClick();
                break;
            }
        }
    }

    /**
     * Checked stores player type 4 and unchecked resets it. onCreate sets the switch as checked
     * exactly when the stored type is 4, so the two stay in step.
     */
    protected void togglePlayerCompat() {
        playerCompatSwitch.toggle();
        if (playerCompatSwitch.isChecked()) {
            PlayerCompatSettings.setPlayerType(this, 4);
        } else {
            PlayerCompatSettings.resetPlayerType(this);
        }
    }

    /**
     * Reads the stored state instead of the switch, then writes the inverse to both, so a switch
     * that drifted is brought back in line with the manager.
     */
    protected void toggleScreenshot() {
        boolean isEnabled = SnapshotManager.getInstance(this).isEnabled();
        screenshotSwitch.setChecked(!isEnabled);
        SnapshotManager.getInstance(this).setEnabled(!isEnabled);
    }

    protected void openTimeZoneSetting() {
        // Passes the last raw zone ID known here, which may still be "" if no fetch has succeeded.
        startActivity(TimeZoneSettingActivity.createIntent(this, timeZone));
    }

    protected void setupCustomMenu() {
        //do nothing
    }

    /**
     * A missing user counts as not staff.
     */
    protected boolean isStaffUser() {
        User user = UserUtils.getUser(this);
        return user != null && user.isStaff;
    }

    protected abstract void clearCache();

    protected void onClearCacheConfirmed() {
        clearCache();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Compares by reference. Rows that were never bound are null and cannot equal the clicked
        // view, so any other view falls through to the custom menu dispatch.
        if (view == timeZoneContainer) {
            openTimeZoneSetting();
        } else if (view == debugContainer) {
            openDebugPage();
        } else if (view == cleanCacheContainer) {
            showClearCacheDialog();
        } else if (view == screenshotSettingItem) {
            toggleScreenshot();
        } else if (view == playerCompatContainer) {
            togglePlayerCompat();
        } else if (view == cellularAssistContainer) {
            toggleCellularAssist();
        } else {
            dispatchMenuClick(view);
        }
        // Tracking runs after every click, whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.biz_activity_other_setting);
        indicatorWrapper = (IndicatorWrapper) findViewById(IdRes2.indicator_wrapper);
        // When the indicator reports that the failure state was handled, the time zone fetch is
        // retried.
        indicatorWrapper.setOnHandleFailureListener(new OnHandleFailureListener() {
            @Override
            public void onHandleFailure() {
                loadTimeZone();
            }
        });

        debugContainer = findViewById(IdRes2.debug_container);
        debugContainer.setOnClickListener(this);
        cleanCacheContainer = findViewById(IdRes2.clean_cache_container);
        cleanCacheContainer.setOnClickListener(this);
        curTimeZoneText = (TextView) findViewById(IdRes2.cur_time_zone);
        timeZoneContainer = findViewById(IdRes2.time_zone_container);
        timeZoneContainer.setOnClickListener(this);
        customMenuContainer = (LinearLayout) findViewById(IdRes2.custom_menu_container);
        // Called only after customMenuContainer is bound, because addMenuItem adds rows to it.
        setupCustomMenu();

        // Registered before the first load, so a TextHolder posted by TimeZoneSettingActivity
        // updates the label. The registration is undone in onDestroy.
        EventBus.register(this);
        loadTimeZone();

        screenshotSwitch = (SwitchCompat) findViewById(IdRes2.screenshot_setting_switch);
        screenshotSwitch.setChecked(SnapshotManager.getInstance(this).isEnabled());
        screenshotSettingItem = findViewById(IdRes2.item_screenshot_setting);
        screenshotSettingItem.setOnClickListener(this);

        // The player choice shows once the media check (its own process, run once) has accepted this device.
        if (!CompatState.isChecked(this)) {
            // Starts the check only while no result is recorded. isAvailable is read right after,
            // without waiting for the service.
            startService(CompatCheckService.createIntent(this));
        }
        if (PlayerCompatSettings.isAvailable(this)) {
            playerCompatContainer = findViewById(IdRes2.player_compat_setting_container);
            playerCompatContainer.setVisibility(View.VISIBLE);
            playerCompatSwitch = (SwitchCompat) findViewById(IdRes2.player_compat_switch);
            playerCompatSwitch.setChecked(PlayerCompatSettings.getPlayerType(this) == 4);
            playerCompatContainer.setOnClickListener(this);
        }

        // init runs before isCellularAssistEnabled is read, so the switch shows the helper's state
        // from after initialisation.
        if (MobileNetworkOptUtil.isNew(this) || MobileNetworkOptUtil.isSBClientNew(this)) {
            NetworkOptimizationHelper.init(this);
            cellularAssistContainer = findViewById(IdRes2.cellular_assist_setting_container);
            cellularAssistSwitch = (SwitchCompat) findViewById(IdRes2.cellular_assist_switch);
            cellularAssistContainer.setOnClickListener(this);
            boolean isEnabled = NetworkOptimizationHelper.isCellularAssistEnabled();
            cellularAssistSwitch.setChecked(isEnabled);
            cellularAssistContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * Receives the TextHolder that TimeZoneSettingActivity posts after a successful change, and
     * replaces both the stored ID and the label with the new zone.
     */
    public void onEventMainThread(TextHolder holder) {
        timeZone = holder.getText();
        curTimeZoneText.setText(TimeZoneNormalizer.normalize(timeZone));
    }

    protected void log(String log) {
        Logger.d("OtherSetting", log);
    }

}
