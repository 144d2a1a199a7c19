package datasource;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import com.solvilix.tools.media.network.DualChannelDataSource;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The data sources of one ExoMediaPlayer: local files and assets are read directly, the network
 * through OkHttp with the player's user agent and timeout, over Wi-Fi with a switch to the cellular
 * network when Wi-Fi stalls, and through the item's cache when one is set.
 */
@UnstableApi
public class PlayerDataSourceFactory implements DataSource.Factory {

    /** The network options of a player; the timeout is in seconds, 0 for OkHttp's default. */
    public static class Options {
        public String userAgent = "default";
        public int timeoutSeconds;
    }

    private final Context context;
    private final Handler handler;
    private final Options options;
    private final OkHttpClient okHttpClient;
    @Nullable
    private Player player;
    @Nullable
    private TransferListener transferListener;
    @Nullable
    private Cache cache;

    public PlayerDataSourceFactory(Context context, Handler handler, Options options) {
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.options = options;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (options.timeoutSeconds > 0) {
            builder.connectTimeout(options.timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(options.timeoutSeconds, TimeUnit.SECONDS);
        }
        this.okHttpClient = builder.build();
    }

    public void attachPlayer(Player player) {
        this.player = player;
    }

    public void setTransferListener(@Nullable TransferListener listener) {
        this.transferListener = listener;
    }

    /** Sets the cache of the next items; a cache it replaces is released, so its folder can be opened again. */
    public void setCacheDataSourceFactory(@Nullable Cache cache) {
        if (this.cache != null && this.cache != cache) {
            this.cache.release();
        }
        this.cache = cache;
    }

    public void release() {
        setCacheDataSourceFactory(null);
    }

    @Override
    public DataSource createDataSource() {
        DataSource.Factory upstream = new DefaultDataSource.Factory(context,
                new OkHttpDataSource.Factory(okHttpClient).setUserAgent(options.userAgent));
        DataSource wifiSource = cache == null
                ? upstream.createDataSource()
                : new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(upstream)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                        .createDataSource();
        DualChannelDataSource source = new DualChannelDataSource(context, handler, wifiSource, okHttpClient, cache);
        source.setPlayer(player);
        if (transferListener != null) source.addTransferListener(transferListener);
        return source;
    }
}
