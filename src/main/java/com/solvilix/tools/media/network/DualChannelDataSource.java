/*
 * A Media3 DataSource that reads through a Wi-Fi source and, when the player's buffer runs low,
 * swaps in an OkHttp source bound to cellular, then swaps back once the buffer stays healthy. A
 * handler loop (checkBuffer) polls the attached Player every second and only sets pendingSwitch: 1
 * means to cellular, 2 means to Wi-Fi. The actual swap happens in handleSwitch during the next
 * open() or read(). After a swap, read() throws SwitchDataSourceException, so the caller has to
 * reopen on the new source. CellularNetworkManager callbacks keep cellularNetwork current, and a
 * cellular switch is dropped when no network is held. setPlayer must be called, or the loop stops
 * at its first run.
 */
package com.solvilix.tools.media.network;

import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import com.solvilix.base.http.cellular.CellularNetworkManager;
import com.solvilix.base.http.cellular.CellularOkHttpClientProvider;
import com.solvilix.base.http.cellular.NetworkOptimizationHelper;
import com.solvilix.base.http.cellular.NetworkTipManager;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

/**
 * 双通道网络音频源，支持在 Wi-Fi 与 Cellular 网络之间平滑切换。
 */
@UnstableApi
public class DualChannelDataSource implements DataSource, CellularNetworkManager.Listener {
    private static final String TAG = "DualChannelDataSource";
    private final Handler handler;
    private final DataSource wifiSource;
    private final OkHttpClient okHttpClient;
    @Nullable
    private final Cache cache;
    private final CellularNetworkManager cellularManager;
    /**
     * The source that open, read, close, getUri and getResponseHeaders go to. It is either
     * wifiSource or the latest cellular source.
     */
    private volatile DataSource currentSource;

    private Player player;

    private final List<TransferListener> listeners = new ArrayList<>();
    /**
     * Set by onCellularAvailable and cleared by onCellularLost and close(). A null value blocks
     * any switch to cellular.
     */
    private final AtomicReference<Network> cellularNetwork = new AtomicReference<>(null);
    /**
     * The cellular source while on cellular, and null on Wi-Fi. It lets listeners registered later
     * be attached to the cellular source as well.
     */
    private volatile DataSource activeSource;
    private volatile boolean usingWifi = true;
    private boolean cellularRequested = false;
    /**
     * 0 means no switch requested, 1 means switch to cellular, 2 means switch to Wi-Fi.
     * checkBuffer sets it; handleSwitch or the 10-second timeout clears it.
     */
    private volatile int pendingSwitch = 0;
    /**
     * Counts consecutive one-second checks on cellular with more than 15 s of buffer. Any check at
     * or below 15 s resets it to zero.
     */
    private int recoveryCount = 0;
    /**
     * Set true on the first open() and never reset, so the forced start on Wi-Fi happens once per
     * instance.
     */
    private boolean initialized = false;

    /**
     * Time of the last open() that had no pending switch. It starts the 3-second Wi-Fi-only
     * window; -1 means no such open yet.
     */
    private long wifiStartTime = -1L;
    private long switchRequestTime = -1L;

    public DualChannelDataSource(
            Context context,
            Handler handler,
            DataSource wifiSource,
            OkHttpClient okHttpClient,
            @Nullable Cache cache) {
        this.handler = handler;
        this.wifiSource = wifiSource;
        this.okHttpClient = okHttpClient;
        this.cache = cache;
        // Both managers are initialized with the context before getInstance is used.
        CellularNetworkManager.init(context);
        com.solvilix.base.http.cellular.NetworkTipManager.init(context);

        this.cellularManager = CellularNetworkManager.getInstance();
        // close() removes this listener, which is why open() adds it again.
        this.cellularManager.addListener(this);
        this.currentSource = wifiSource;
        Log.d(TAG, "DualChannelDataSource instance created. Initial source: WiFi");
    }

    /**
     * One shared Runnable instance, so removeCallbacks can cancel every pending post of the loop.
     */
    private final Runnable bufferCheckTask = new Runnable() {
        @Override
        public void run() {
            checkBuffer();
        }
    };

    private void checkBuffer() {
        // A request that no open() or read() has carried out within 10 s is dropped. For example,
        // a request made at 0 ms and still pending at 10,001 ms is reset.
        if (pendingSwitch != 0 && SystemClock.elapsedRealtime() - switchRequestTime > 10_000) {
            Log.w(TAG, "Pending switch timed out. Resetting state.");
            pendingSwitch = 0;
            switchRequestTime = -1L;
        }

        // Returns without rescheduling, which ends the loop. Only the next open() starts it again.
        if (player == null || player.getPlaybackState() == Player.STATE_IDLE || player.getPlaybackState() == Player.STATE_ENDED) {
            handler.removeCallbacks(bufferCheckTask);
            Log.d(TAG, "Player is idle or ended. Stopping buffer check loop.");
            return;
        }

        // For 3 s after an open(), Wi-Fi is left alone and the loop only re-polls each second. For
        // example, at 2,500 ms since open the check is skipped.
        if (usingWifi && wifiStartTime > 0 && SystemClock.elapsedRealtime() - wifiStartTime < 3_000L) {
            Log.d(TAG, "In initial WiFi-only period (" + (SystemClock.elapsedRealtime() - wifiStartTime) + "ms). Skipping buffer check.");
            handler.postDelayed(bufferCheckTask, 1_000L);
            return;
        }

        long currentPosition = player.getCurrentPosition();
        long bufferedPosition = player.getBufferedPosition();
        // Integer division truncates. For example, 11,999 ms of buffer ahead counts as 11 s, which
        // is below the threshold.
        long bufferAheadSeconds = (bufferedPosition - currentPosition) / 1000L;

        Log.v(TAG, "[Network Status] Using: " + (usingWifi ? "WiFi" : "Cellular") +
                " | Buffer health: " + bufferAheadSeconds + "s" +
                " | Pending Switch: " + pendingSwitch);

        if (usingWifi) {
            // Below 12 s of buffer on Wi-Fi, cellular assist is requested. An existing request is
            // not renewed, so its timeout clock keeps running.
            if (bufferAheadSeconds < 12) {
                if (pendingSwitch == 0) {
                    Log.i(TAG, "Buffer low (" + bufferAheadSeconds + "s), trying to activate cellular assist.");
                    switchToCellular();
                } else {
                    Log.d(TAG, "Switch to cellular already pending, ignoring new trigger.");
                }
            }
        } else {
            if (pendingSwitch == 0) {
                // The gap between the 12 s and 15 s thresholds avoids flapping. Returning to Wi-Fi
                // needs five checks in a row, about 5 s, above 15 s; a check at 14 s resets the
                // count.
                if (bufferAheadSeconds > 15) {
                    recoveryCount++;
                    Log.d(TAG, "WiFi appears to be recovering. Confirmation countdown: " + recoveryCount + "/5");
                    if (recoveryCount >= 5) {
                        Log.i(TAG, "Buffer high (" + bufferAheadSeconds + "s) for " + recoveryCount + "s. Deactivating cellular assist.");
                        switchToWifi();
                    }
                } else {
                    if (recoveryCount > 0) {
                        Log.d(TAG, "WiFi recovery confirmation failed. Resetting counter.");
                    }
                    recoveryCount = 0;
                }
            } else {
                Log.d(TAG, "Switch to WiFi is already pending, recovery check skipped.");
            }
        }

        // Every path that keeps the loop alive re-posts it here, one second later.
        handler.postDelayed(bufferCheckTask, 1_000L);
    }

    private void handleSwitch() {
        // The volatile field is read once into a local, so all branches act on the same value.
        int pending = pendingSwitch;
        if (pending == 0) {
            return;
        }

        DataSource previous = this.currentSource;
        DataSource next;

        if (pending == 1) {
            // The network is checked again at execution time, because it may have been lost since
            // the switch was requested.
            if (cellularNetwork.get() == null) {
                Log.e(TAG, "handleSwitch failed, cellular network is not available when switch was executed.");
                pendingSwitch = 0;
                return;
            }

            // The cellular client is derived from the shared OkHttpClient. A null result drops the
            // request instead of switching.
            OkHttpClient cellularClient = CellularOkHttpClientProvider.getClient(okHttpClient);
            if (cellularClient == null) {
                Log.e(TAG, "handleSwitch failed, could not create cellular client.");
                pendingSwitch = 0;
                return;
            }

            DataSource.Factory cellularFactory = new OkHttpDataSource.Factory(cellularClient);
            // With a cache, the new cellular source reads through it, and
            // FLAG_IGNORE_CACHE_ON_ERROR makes cache errors bypass the cache instead of failing
            // the read.
            if (cache != null) {
                next = new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(cellularFactory)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                        .createDataSource();
            } else {
                next = cellularFactory.createDataSource();
            }
            Log.d(TAG, "Cellular source created just-in-time in handleSwitch.");

        } else { // pendingSwitch == 2
            // Switching back reuses the original Wi-Fi source instance rather than creating a new
            // one.
            next = wifiSource;
        }

        // A cellular source is always newly created, so only a Wi-Fi switch while already on
        // wifiSource can match here. pendingSwitch is left as it is in that case.
        if (next == previous) {
            return;
        }

        if (previous != null) {
            try {
                // The old source is closed before the new one is published. A close failure is
                // logged and the switch still goes ahead.
                previous.close();
            } catch (IOException exception) {
                Log.w(TAG, "Failed to close old data source during switch.", exception);
            }
        }

        // The lock is shared with addTransferListener, so a listener added during a swap reaches
        // either the old or the new activeSource, not neither. wifiSource already holds every
        // listener, so it is stored as null here.
        synchronized (listeners) {
            activeSource = (next == wifiSource) ? null : next;
            if (activeSource != null) {
                for (TransferListener listener : listeners) {
                    activeSource.addTransferListener(listener);
                }
            }
            currentSource = next;
        }
        // Derived from identity with wifiSource, so usingWifi always matches currentSource after a
        // swap.
        usingWifi = (next == wifiSource);
        Log.i(TAG, "Switch successful. New source is now: " + (usingWifi ? "WiFi" : "Cellular"));
        pendingSwitch = 0;
    }

    /**
     * 判断 Uri 是否为本地文件（assets 路径除外）
     *
     * @param uri 数据源 Uri
     * @return true 表示是本地文件；Uri 为 null 时返回 false
     */
    private boolean isLocalUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        return Util.isLocalFileUri(uri) && !uri.getPath().startsWith("/android_asset/");
    }


    /**
     * Exceptions from the tip manager are logged here instead of escaping into the handler's
     * message loop.
     */
    private static void showNetworkTip() {
        try {
            com.solvilix.base.http.cellular.NetworkTipManager.getInstance().showNetworkTip();
        } catch (Exception e) {
            Log.e(TAG, "Failed to show network tip", e);
        }
    }

    private void switchToCellular() {
        // 首先检查用户是否开启了流量网络优化总开关
        if (!NetworkOptimizationHelper.isCellularAssistEnabled()) {
            Log.d(TAG, "Cellular assist is disabled by user setting. Showing tip.");
            // Returns without setting pendingSwitch. While the buffer stays under 12 s, each
            // one-second check comes back here and posts the tip again.
            handler.post(DualChannelDataSource::showNetworkTip);
            return;
        }

        Log.d(TAG, "switchToCellular called.");
        if (!usingWifi) {
            Log.d(TAG, "Already on cellular, switch request ignored.");
            return;
        }
        // Marks that this instance started the manager, so switchToWifi only stops it in that
        // case.
        cellularRequested = true;
        cellularManager.start();
        switchRequestTime = SystemClock.elapsedRealtime();
        // Set before a cellular network may even be available. If there is still none when
        // handleSwitch runs, the request is dropped.
        pendingSwitch = 1;
    }

    private void switchToWifi() {
        Log.d(TAG, "switchToWifi called.");
        if (usingWifi) {
            Log.d(TAG, "Already on WiFi, switch request ignored.");
            return;
        }
        if (cellularRequested) {
            cellularManager.stop();
        }
        switchRequestTime = SystemClock.elapsedRealtime();
        pendingSwitch = 2;
        // Clearing the count means a later return to cellular has to earn five fresh healthy
        // checks.
        recoveryCount = 0;
        Log.i(TAG, "Initiating switch to WiFi DataSource. Flag set.");
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        cellularManager.addListener(this);
        Log.i(TAG, "open() called. Uri: " + dataSpec.uri + ", Position: " + dataSpec.position);

        // A pending switch is applied before opening. Only an open without one restarts the
        // 3-second Wi-Fi-only window.
        if (pendingSwitch != 0) {
            Log.i(TAG, "Executing preemptive switch in open() because a switch was pending.");
            handleSwitch();
        } else {
            Log.d(TAG, "No pending switch. Resetting/Starting WiFi protection period timer.");
            wifiStartTime = SystemClock.elapsedRealtime();
        }

        if (!initialized) {
            Log.d(TAG, "First open in this session. Initializing state to WiFi.");
            usingWifi = true;
            currentSource = wifiSource;
            cellularRequested = false;
            initialized = true;
        }

        // Removing before posting keeps at most one loop pending when open() is called repeatedly.
        handler.removeCallbacks(bufferCheckTask);
        handler.post(bufferCheckTask);
        Log.d(TAG, "Buffer check loop started/restarted.");

        Log.i(TAG, "Opening current source: " + currentSource.getClass().getSimpleName());
        try {
            return currentSource.open(dataSpec);
        } catch (IOException e) {
            // 本地文件打开失败不应该触发网络切换，直接抛出异常
            if (isLocalUri(dataSpec.uri)) {
                Log.w(TAG, "Local file open failed, not attempting network switch: " + dataSpec.uri, e);
                throw e;
            }
            // A Wi-Fi open failure with a cellular network held requests a switch and throws this
            // class's nested SwitchDataSourceException in place of the original error. Without a
            // network, the original exception propagates.
            if (usingWifi && cellularNetwork.get() != null) {
                Log.w(TAG, "Network source failed to open. Attempting to switch to cellular.", e);
                switchToCellular();
                throw new SwitchDataSourceException("WiFi open failed, switching to cellular.");
            }
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        Log.i(TAG, "close() called. Releasing all resources.");
        // Cancels the loop, unregisters the listener and forgets the network. Only currentSource
        // is closed here; a source that was replaced was already closed during its switch.
        handler.removeCallbacks(bufferCheckTask);
        if (cellularManager != null) {
            cellularManager.removeListener(this);
            cellularNetwork.set(null);
        }
        if (currentSource != null) {
            currentSource.close();
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return currentSource.getResponseHeaders();
    }

    @Override
    public void addTransferListener(@NonNull TransferListener transferListener) {
        synchronized (listeners) {
            // A duplicate listener is ignored. A new one always goes to wifiSource, and to the
            // cellular source too if one is active.
            if (!listeners.contains(transferListener)) {
                listeners.add(transferListener);
                wifiSource.addTransferListener(transferListener);
                if (activeSource != null) {
                    activeSource.addTransferListener(transferListener);
                }
            }
        }
    }

    @Override
    @Nullable
    public Uri getUri() {
        return currentSource != null ? currentSource.getUri() : null;
    }

    @Override
    public void onCellularAvailable(Network network) {
        Log.i(TAG, "onCellularAvailable: " + network);
        cellularNetwork.set(network);
    }

    @Override
    public void onCellularLost() {
        Log.w(TAG, "onCellularLost: Cellular network is no longer available.");
        cellularNetwork.set(null);
    }

    public static class SwitchDataSourceException extends IOException {
        public SwitchDataSourceException(String message) {
            super(message);
        }
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        // Once a switch is pending, this read throws after handleSwitch if the source changed;
        // when handleSwitch gave up, the read continues on the current source.
        if (pendingSwitch != 0) {
            String from = usingWifi ? "WiFi" : "Cellular";
            DataSource before = currentSource;
            Log.i(TAG, "Executing switch in read()");
            handleSwitch();
            // The check is by identity. If handleSwitch dropped the request or found nothing to
            // change, the read continues on the unchanged source.
            if (currentSource != before) {
                String to = usingWifi ? "WiFi" : "Cellular";
                throw new SwitchDataSourceException("DataSource switched from " + from + " to " + to);
            }
        }

        try {
            return currentSource.read(buffer, offset, length);
        } catch (HttpDataSource.HttpDataSourceException e) {
            Uri uri = getUri();
            if (usingWifi && cellularNetwork.get() != null && !isLocalUri(uri)) {
                Log.w(TAG, "HTTP error on WiFi, attempting to switch to cellular", e);
                switchToCellular();
            }
            throw e;
        }
    }

    /**
     * Without a player, the next checkBuffer run stops the loop.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }
}
