/*
 * Plays one net-disk HLS video chosen by an Intent from createIntent, and reports how the session
 * went when the page is destroyed. onCreate wires the player view's load, render, event and
 * controller callbacks to a PlaybackSession, analytics events and the ad manager, then starts
 * playback at the saved position. Watch time is kept in two counters: playing time between player
 * start and pause or completion events, and visible time between onStart and onStop.
 * updatePlayState, createMediaSource and the seek callback share startPosition and hasStarted,
 * which decide whether onDestroy uploads the final position.
 */
package com.solvilix.kaoyan.netdisk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.OptIn;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.gson.JsonElement;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.netdisk.ad.AdManager;
import com.solvilix.kaoyan.netdisk.api.NetDiskApiClient;
import com.solvilix.kaoyan.netdisk.player.NetDiskMediaSourceFactory;
import com.solvilix.tools.media.MediaPlayer;

import tracking.analytics.Event;
import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;

import io.sentry.Sentry;
import io.sentry.IScope;
import io.sentry.ScopeCallback;

import java.security.cert.CertificateExpiredException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import playback.AudioResource;
import playback.MediaSourceFactory;
import playback.PlayerEventAdapter;
import playback.ProgressListener;
import playback.RenderListener;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import app.playback.telemetry.AbTestGate;
import app.playback.telemetry.NetDiskQualityReporter;
import app.playback.telemetry.PlaybackSession;

/**
 * 考研网盘视频播放页面
 * <p>
 * 播放 HLS 视频，退出页面时上报播放进度
 */
public class NetDiskVideoActivity extends BizActivity {

    private static final String TAG = "NetDiskVideoActivity";

    /**
     * File id read from the Intent, 0 when absent; it is passed to the stats session and to the
     * progress upload.
     */
    private long fsId;
    private VideoPlayerView player;

    private Subscription progressSubscription;
    /**
     * Milliseconds of playback summed from each player start event to the next pause, completion
     * or destroy; reported as play_duration in whole seconds.
     */
    private long watchedMillis = 0;
    /**
     * Milliseconds the page spent between onStart and onStop, summed over every visible stretch;
     * reported as view_duration.
     */
    private long totalWatchedMillis = 0;
    private long resumeTime;
    private PlaybackSession statsTracker;
    /**
     * Position in milliseconds that playback must reach before it counts as started. It is set
     * from the saved progress, replaced by a seek made before start, and cleared to 0 when a new
     * source is built after a start.
     */
    private long startPosition;
    /**
     * Set by updatePlayState and cleared by createMediaSource; onDestroy uploads progress only
     * while it is true.
     */
    private boolean hasStarted;
    private AdManager adManager;

    /**
     * Wall-clock time the current playing stretch began; it is reset after each addition to
     * watchedMillis so no stretch is counted twice.
     */
    private long segmentStartTime;

    /**
     * Returns the URL unchanged when the token is missing, when the URL already carries
     * access_token, or when anything throws. Otherwise the token is appended as a query parameter,
     * so a query ?a=1 with token t becomes ?a=1&access_token=t.
     */
    private String appendAccessToken(String url) {
        try {
            Uri uri = Uri.parse(url);
            String accessToken = getAccessTokenFromCookie();
            if (TextUtils.isEmpty(accessToken)) {
                Log.e(TAG, "appendAccessToken: accessToken is empty");
                return url;
            }
            String existingToken = uri.getQueryParameter("access_token");
            if (!TextUtils.isEmpty(existingToken)) {
                Log.w(TAG, "appendAccessToken: access_token already exists");
                return url;
            }
            return uri.buildUpon()
                    .appendQueryParameter("access_token", accessToken)
                    .build()
                    .toString();
        } catch (Exception e) {
            Log.e(TAG, "appendAccessToken: " + e.getMessage());
            return url;
        }
    }

    /**
     * Progress is uploaded only once playback has counted as started and both values pass
     * isValidProgress, so leaving before the resume point is reached uploads nothing.
     */
    private boolean shouldReportProgress(long position, long duration) {
        return hasStarted && isValidProgress(position, duration);
    }

    /**
     * 创建 Intent
     *
     * @param context    上下文
     * @param fsId       文件 ID
     * @param title      标题
     * @param url        视频 URL
     * @param lastSecond 进度
     * @return Intent
     */
    public static Intent createIntent(Context context, long fsId, String title, String url, int lastSecond) {
        Intent intent = new Intent(context, NetDiskVideoActivity.class);
        intent.putExtra(NetDiskConstants.KEY_FS_ID, fsId);
        intent.putExtra(NetDiskConstants.KEY_TITLE, title);
        intent.putExtra(NetDiskConstants.KEY_URL, url);
        intent.putExtra(NetDiskConstants.KEY_PROGRESS, lastSecond);
        return intent;
    }

    @OptIn(markerClass = UnstableApi.class)
    private MediaSourceFactory createDataSourceFactory() {
        NetDiskMediaSourceFactory factory = new NetDiskMediaSourceFactory();
        // Every media source the player asks for goes through createMediaSource, so the start
        // check is re-armed each time; the one NetDiskMediaSourceFactory is reused for every call.
        return (format, dataSourceFactory, listener) -> createMediaSource(factory, format, dataSourceFactory, listener);
    }

    // 从 Cookie 中读取网盘 accessToken
    private String getAccessTokenFromCookie() {
        // Splits the cookie string on ';' and each pair on '='; for example 'a=1; <name>=xyz'
        // yields 'xyz'. A matching pair with no value part throws inside the loop, is logged and
        // skipped, and null means no pair matched.
        String cookie = CookieManager.getInstance().getCookie("https://apiv3.example");
        String cookieName = "exam-baidu-netdisk-access-token";
        String[] items = cookie.split(";");
        for (String item : items) {
            try {
                String key = item.split("=")[0].trim();
                if (cookieName.equals(key)) {
                    return item.split("=")[1].trim();
                }
            } catch (Exception e) {
                Log.e(TAG, "getAccessTokenFromCookie: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Binds the ad views to a new AdManager. Until this runs adManager is null, and the lifecycle
     * and full-screen handlers check for that.
     */
    private void initAd() {
        View adContainer = findViewById(R.id.rl_ad_container);
        ImageView adImageView = findViewById(R.id.iv_ad_image);
        ImageView closeButton = findViewById(R.id.iv_ad_close);
        NetDiskApiClient apiClient = NetDiskApiClient.getInstance(this);
        adManager = new AdManager(this, apiClient);
        adManager.bind(adContainer, adImageView, closeButton);
    }

    private MediaSource createMediaSource(NetDiskMediaSourceFactory factory, MediaItem format,
                                  DataSource.Factory dataSourceFactory, MediaSource.Factory listener) {
        // If the previous source had counted as started, the resume target drops to 0. In every
        // case hasStarted is cleared, so the new source must pass updatePlayState again before
        // progress can be uploaded; e.g. started at 90000 ms, then a new source gives
        // startPosition 0 and hasStarted false.
        if (hasStarted) {
            startPosition = 0;
        }
        hasStarted = false;
        return factory.createMediaSource(format, dataSourceFactory, listener);
    }

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onBackPressed() {
        // The player view gets the back press first, and the activity stays open when the view
        // reports it handled.
        if (player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @OptIn(markerClass = UnstableApi.class)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netdisk_video);
        setTitle("");

        // 初始化播放统计
        statsTracker = new PlaybackSession(getApplicationContext());

        // 初始化自定义播放器视图
        player = new VideoPlayerView(this, findViewById(R.id.video_component_container));

        // Read once here and captured by the listener below, so the switch value holds for the
        // whole life of this page.
        boolean shouldLog = TrafficReporter.isSwitchEnabled(this);

        // 配置播放器回调
        player.setRenderer(new ProgressListener() {
            @Override
            public void onLoadCompleted(long duration, long bytesLoaded, String url) {
                statsTracker.onLoadComplete(duration, bytesLoaded, url);
            }

            @Override
            public void onTrafficTotal(long bandwidth) {
                if (shouldLog) {
                    Log.d(TAG, "traffic total=" + bandwidth);
                }
                statsTracker.recordMaxBitrate(bandwidth);
            }

            @Override
            public void onTotalLength(int percentage) {
                statsTracker.setTotalLength(percentage);
            }

            @Override
            public void onBytesLoaded(long bytesLoaded, int loadTaskId, String url) {
                // Loaded byte counts go to TrafficReporter only while the switch is on; otherwise
                // they are not recorded anywhere.
                if (shouldLog) {
                    TrafficReporter.addAccumulatedBytes(NetDiskVideoActivity.this, bytesLoaded);
                }
            }

            @Override
            public void onSegmentLoaded(long offset, long segmentFsId, long bytesLoaded, String url) {
                statsTracker.onSegmentLoaded(offset, segmentFsId, bytesLoaded, url);
            }
        });

        player.getPlayer().setVideoCallback(new RenderListener() {
            @Override
            public void onPrepared() {
                statsTracker.markPrepared();
                // Prepared and first-frame events also run updatePlayState, so start can be
                // detected before any progress callback arrives.
                updatePlayState(player.getCurrentPosition(), player.getDuration());
            }

            @Override
            public void onVideoSizeChanged(int width, int height, float aspectRatio) {
                RenderListener.super.onVideoSizeChanged(width, height, aspectRatio);
            }

            @Override
            public void onFirstFrame() {
                statsTracker.markFirstFrame();
                updatePlayState(player.getCurrentPosition(), player.getDuration());
            }
        });

        // 配置事件监听器
        player.setEventListener(new PlayerEventAdapter() {
            @Override
            public void onStart(AudioResource audioSource) {
                super.onStart(audioSource);
                // Opens a playing stretch; the pause and completion handlers below close it into
                // watchedMillis.
                segmentStartTime = System.currentTimeMillis();
                statsTracker.setVisible(true);
            }

            @Override
            public void onProgress(long position, long duration) {
                super.onProgress(position, duration);
                updatePlayState(position, duration);
            }

            @Override
            public void onPause(AudioResource audioSource) {
                super.onPause(audioSource);
                watchedMillis += System.currentTimeMillis() - segmentStartTime;
                segmentStartTime = System.currentTimeMillis();
                statsTracker.setVisible(false);
            }

            @Override
            public void onBufferingChanged(boolean buffering) {
                super.onBufferingChanged(buffering);
                statsTracker.setBuffering(buffering);
            }

            @Override
            public void onComplete(AudioResource audioSource) {
                super.onComplete(audioSource);
                watchedMillis += System.currentTimeMillis() - segmentStartTime;
                segmentStartTime = System.currentTimeMillis();
                statsTracker.setVisible(false);
            }

            @Override
            public void onError(Throwable error) {
                // The error is recorded in the session, checked for an expired certificate and
                // tracked before the adapter's own handling runs.
                statsTracker.recordError(error);
                reportSslError(error); // 上报数字证书过期问题
                trackPlayError(error); // 上报播放失败埋点
                super.onError(error);
            }
        });

        // 配置 VideoController 监听器
        player.setControllerListener(new VideoController.ControllerListenerAdapter() {
            @Override
            public void onLongPressStart() {
                super.onLongPressStart();
                KaoyanBaiduVideoTracker.trackSpeedChange(3.0f, true);
            }

            @Override
            public void onLongPressEnd() {
                super.onLongPressEnd();
                KaoyanBaiduVideoTracker.trackSpeedChange(1.0f, true);
            }

            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                super.onFullScreenChanged(isFullScreen);
                // Entering full screen passes true to onAdPlayStateChanged, which suppresses the
                // ad; leaving full screen passes false.
                onAdPlayStateChanged(isFullScreen);
            }

            @Override
            public void onSpeedChanged(float speed) {
                super.onSpeedChanged(speed);
                KaoyanBaiduVideoTracker.trackSpeedChange(speed, false);
            }

            @Override
            public void onSeek(long position) {
                super.onSeek(position);
                statsTracker.onSeek();
                // A seek made before playback counts as started moves the resume target to the
                // seek position, so updatePlayState waits for that point instead of the saved one.
                if (!hasStarted) {
                    startPosition = position;
                }
            }
        });

        // 获取 Intent 参数
        fsId = getIntent().getLongExtra(NetDiskConstants.KEY_FS_ID, 0);
        String title = getIntent().getStringExtra(NetDiskConstants.KEY_TITLE);
        String url = getIntent().getStringExtra(NetDiskConstants.KEY_URL);
        int lastPosition = getIntent().getIntExtra(NetDiskConstants.KEY_PROGRESS, 0);

        // The token is appended first; then every AUTO_1080 and AUTO_720 anywhere in the URL is
        // replaced with AUTO_480.
        url = appendAccessToken(url)
                .replaceAll("AUTO_1080", "AUTO_480")
                .replaceAll("AUTO_720", "AUTO_480");
        // The 1000L factor makes the product a long, e.g. 125 s gives 125000 ms.
        startPosition = lastPosition * 1000L; // 秒转为毫秒

        // 启动播放统计
        statsTracker.start(fsId, url);

        // The MIME type marks the stream as HLS, and the custom factory sends source creation
        // through createMediaSource.
        AudioResource media = new AudioResource.RequestBuilder()
                .url(url)
                .mimeType("application/x-mpegURL")
                .mediaSourceFactory(createDataSourceFactory()).build();

        // 设置播放器资源
        player.setSource(media);

        // 开始播放
        player.play();

        // 如果有未播完的, 上次播到的时间
        if (lastPosition != 0) {
            // A saved 0 skips the seek and leaves startPosition at 0, so the start check passes at
            // the first valid progress.
            player.seekTo(startPosition);
        }

        // The subscription is kept only so onDestroy can unsubscribe it if it is still active.
        progressSubscription = AbTestGate.fetchAbPlan(getApplicationContext(), statsTracker);

        ((TextView) findViewById(R.id.tv_video_title)).setText(title);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initAd();
    }

    /**
     * Sends one analytics event with the error's cause chain and the current item's URLs. A null
     * error sends nothing, and any failure while building the event is logged instead of thrown.
     */
    private void trackPlayError(Throwable error) {
        if (error == null) {
            return;
        }
        try {
            Event event = Tracker.getInstance(KibTracker.class).newEvent(
                    "arch-kaoyan_netdisk_video_play_error");
            StringBuilder sb = new StringBuilder();
            Set<Throwable> visited = new HashSet<>();
            Throwable current = error;
            int depth = 0;
            // Walks at most 5 links of the cause chain and stops at a repeated cause, so a cyclic
            // chain ends; IOException('a') caused by SSLException(null) gives 'IOException: a ->
            // SSLException: null'.
            while (current != null && depth < 5 && visited.add(current)) {
                if (depth > 0) {
                    sb.append(" -> ");
                }
                String msg = current.getMessage();
                sb.append(current.getClass().getSimpleName())
                        .append(": ")
                        .append(msg == null ? "null" : msg);
                current = current.getCause();
                depth++;
            }
            event.addProperty("error_msg", sb.toString());

            MediaPlayer mediaPlayer = player.getPlayer();
            if (mediaPlayer != null) {
                AudioResource audioResource = mediaPlayer.getCurrentItem();
                if (audioResource != null) {
                    List<String> uris = audioResource.getUrls();
                    if (uris != null && !uris.isEmpty()) {
                        List<String> safeUris = new ArrayList<>();
                        for (String u : uris) {
                            // clearQuery drops every query parameter, including the appended
                            // access_token, before the URLs are joined with commas.
                            safeUris.add(Uri.parse(u).buildUpon().clearQuery().build().toString());
                        }
                        event.addProperty("play_uris", String.join(",", safeUris));
                    }
                }
            }
            event.send();
        } catch (Throwable t) {
            Log.e(TAG, "track play error with another error: ", t);
        }
    }

    /**
     * Searches the whole cause chain and sends only the first CertificateExpiredException found to
     * Sentry. The capture carries the query-free URI of the last HttpDataSourceException met
     * before that certificate error. A chain without such an error sends nothing.
     */
    private void reportSslError(Throwable error) {
        if (error == null) {
            return;
        }
        try {
            HttpDataSource.HttpDataSourceException httpDataSourceException = null;
            Uri videoUri = null;
            Set<Throwable> visited = new HashSet<>();
            Throwable current = error;
            while (current != null && visited.add(current)) {
                if (current instanceof HttpDataSource.HttpDataSourceException) {
                    httpDataSourceException = (HttpDataSource.HttpDataSourceException) current;
                }
                if (current instanceof java.security.cert.CertificateExpiredException) {
                    // The videoUri extra is added only when an HTTP data source exception with a
                    // data spec came earlier in the chain.
                    if (httpDataSourceException != null && httpDataSourceException.dataSpec != null) {
                        // 日志中不输出查询参数（可能含 access_token）
                        Log.e(TAG, "SSL error video url: "
                                + httpDataSourceException.dataSpec.uri.buildUpon().clearQuery().build());
                        videoUri = httpDataSourceException.dataSpec.uri.buildUpon().clearQuery().build();
                    }
                    Log.e(TAG, "sentry capture SSL error exception");

                    final Uri capturedUri = videoUri;
                    Sentry.captureException(current, new ScopeCallback() {
                        @Override
                        public void run(@NotNull IScope scope) {
                            if (capturedUri != null) {
                                scope.setExtra("videoUri", capturedUri.toString());
                            }

                        }
                    });
                    return;
                }
                current = current.getCause();
            }
        } catch (Throwable t) {
            Log.e(TAG, "track ssl error with another error: ", t);
        }
    }

    /**
     * Forwards the flag to setSuppressed; before initAd and after onDestroy adManager is null and
     * the call is skipped.
     */
    private void onAdPlayStateChanged(boolean adPlaying) {
        if (adManager != null) {
            adManager.setSuppressed(adPlaying);
        }
    }

    /**
     * Sets hasStarted once progress is valid, any pending resume target has been reached, and the
     * player is playing, prepared or ready; this method never clears the flag.
     */
    private void updatePlayState(long currentMs, long totalMs) {
        if (!isValidProgress(currentMs, totalMs)) {
            return;
        }
        if (!hasStarted && startPosition > 0) {
            // The target is capped at the duration so that a saved point past the end can still be
            // reached; target 90000 ms with duration 60000 ms gives 60000, and a position of 30000
            // returns early.
            long expected = Math.min(startPosition, totalMs);
            if (currentMs < expected) {
                return;
            }
        }
        MediaPlayer mediaPlayer = player.getPlayer();
        if (mediaPlayer.isPlaying() || mediaPlayer.isPrepared() || mediaPlayer.isReady()) {
            hasStarted = true;
        }
    }

    // -9223372036854775807L 即 C.TIME_UNSET
    private static boolean isValidProgress(long currentMs, long totalMs) {
        // Rejects negative or unset positions and durations that are zero, negative or unset; 5000
        // of 0 and -1 of 60000 fail, while 0 of 60000 passes.
        return currentMs >= 0 && currentMs != -9223372036854775807L
                && totalMs > 0 && totalMs != -9223372036854775807L;
    }

    @Override
    protected void onDestroy() {
        // Position and duration are read before the pause below, so the upload and the stats range
        // get the point where the viewer left.
        long position = player.getCurrentPosition();
        long duration = player.getDuration();

        // A stretch still playing at destroy has had no pause event, so it is closed here.
        if (player.getPlayer() != null && player.getPlayer().isPlaying()) {
            watchedMillis += System.currentTimeMillis() - segmentStartTime;
            segmentStartTime = System.currentTimeMillis();
        }

        if (duration > 0) {
            // The ratio is computed only for a positive duration, e.g. 30000 of 120000 ms gives
            // 0.25; both watch times are truncated to whole seconds.
            float rate = (float) position / (float) duration;
            KaoyanBaiduVideoTracker.trackVideoView(rate, (int) (watchedMillis / 1000), (int) (totalWatchedMillis / 1000));

            // 上报播放进度（秒）
            if (shouldReportProgress(position, duration)) {
                // Position and duration are sent in whole seconds, e.g. 125999 ms becomes 125. The
                // call runs on an IO thread, its response is ignored and only errors are logged.
                NetDiskApiClient.getInstance(this).
                        updateProgress(fsId, position / 1000, duration / 1000)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonElement>() {
                            @Override
                            public void onNext(JsonElement jsonElement) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "updateProgress onError: " + e.getMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }


        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        // 记录播放终点
        statsTracker.setPositionRange(position, duration);

        // Pausing and the quality report come after the range is recorded, so the report includes
        // the end position.
        player.pause();
        NetDiskQualityReporter.reportPlayback(statsTracker);

        // Nulling the manager makes later full-screen or lifecycle calls skip it.
        if (adManager != null) {
            adManager.release();
            adManager = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts a visible stretch for totalWatchedMillis and resumes the stats session; onStop
        // closes the stretch.
        resumeTime = System.currentTimeMillis();
        statsTracker.resume();
        if (adManager != null) {
            adManager.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Adds the stretch since the last onStart, then resets resumeTime so that stretch is not
        // counted again.
        totalWatchedMillis += System.currentTimeMillis() - resumeTime;
        resumeTime = System.currentTimeMillis();
        statsTracker.pause();
    }

}
