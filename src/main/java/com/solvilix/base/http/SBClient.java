/*
 * Builds and caches Retrofit clients keyed by base URL, after HttpDebugUtil has chosen it. This
 * gives the v2 and v3 entry points one client each per host. Every client wraps one lazily built
 * OkHttp client made from the current NetworkConfig. setNetworkConfig drops both that shared
 * client and the cache, so the next lookup rebuilds both. NetworkConfig takes a snapshot of its
 * Builder, and newHttpClient puts together the timeouts, dispatcher limits, connection pool,
 * cookies and interceptors in a fixed order.
 */
package com.solvilix.base.http;

import android.content.Context;

import com.solvilix.base.http.cookiestore.PersistentCookieStore;
import com.solvilix.base.http.interceptors.BayInterceptor;
import com.solvilix.base.http.interceptors.LoggerInterceptor;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit clients of the app's API, one per base URL. getInstance serves the v2 API, getInstanceV3 the v3
 * API; HttpDebugUtil's setting points both at another host (such as this machine). All clients share one OkHttp
 * client built from the NetworkConfig that NetworkInitializer sets, the cookie store, the User-Agent header and the
 * request log.
 */
public class SBClient {

    public static final String BASE_API_URL = "https://api.service.example/";
    public static final String BASE_API_V3_URL = "https://apiv3.service.example/";

    /**
     * The map is keyed by the resolved URL, so the debug host and the default host get separate
     * clients. Every method that touches it is static synchronized and guarded by the class lock.
     */
    private static final Map<String, SBClient> sClients = new HashMap<>();
    /**
     * Defaults until setNetworkConfig runs: 10 s timeouts, 64 requests overall and 5 per host,
     * HTTP/2 on, no pings, system DNS.
     */
    private static NetworkConfig sNetworkConfig = NetworkConfig.createBuilder().build();
    private static OkHttpClient sSharedHttpClient;

    private final Retrofit mRetrofit;
    private final OkHttpClient mHttpClient;

    private SBClient(OkHttpClient httpClient, String baseUrl) {
        mHttpClient = httpClient;
        // The converter uses Model's snake_case Gson, so a field vocabId reads vocab_id. The
        // RxJava adapter lets service interfaces return Observables.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Model.gson()))
                .build();
    }

    public static SBClient getInstance(Context context) {
        // With debug on and a v2 URL stored, resolve returns that URL with a trailing slash added,
        // which Retrofit requires of a base URL.
        return getInstance(context, HttpDebugUtil.resolve(context, BASE_API_URL));
    }

    public static SBClient getInstanceV3(Context context) {
        return getInstance(context, HttpDebugUtil.resolve(context, BASE_API_V3_URL));
    }

    /**
     * If two threads ask for an unseen URL at once, the lock makes the second one find the client
     * the first one cached.
     */
    public static synchronized SBClient getInstance(Context context, String baseUrl) {
        SBClient client = sClients.get(baseUrl);
        if (client == null) {
            client = new SBClient(sharedHttpClient(context), baseUrl);
            sClients.put(baseUrl, client);
        }
        return client;
    }

    /**
     * Takes effect for the clients created afterwards; the ones already made keep their config.
     */
    public static synchronized void setNetworkConfig(NetworkConfig config) {
        sNetworkConfig = config;
        // Both are cleared because a cached SBClient still wraps the old OkHttp client; keeping
        // the cache would skip the new config for those URLs.
        sSharedHttpClient = null;
        sClients.clear();
    }

    /**
     * Only reached under the class lock from getInstance. All base URLs share this one client, so
     * they share its connection pool and its request limits.
     */
    private static synchronized OkHttpClient sharedHttpClient(Context context) {
        if (sSharedHttpClient == null) {
            sSharedHttpClient = sNetworkConfig.newHttpClient(context.getApplicationContext());
        }
        return sSharedHttpClient;
    }

    public Retrofit getClient() {
        return mRetrofit;
    }

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }

    /**
     * Timeouts, pools, HTTP/2, ping, event listeners and extra interceptors of the shared OkHttp client.
     */
    public static class NetworkConfig {
        private final Builder mBuilder;

        private NetworkConfig(Builder builder) {
            // Copying means calling setters on the same Builder later, including adding
            // interceptors, does not change a config that is already built.
            mBuilder = builder.copy();
        }

        public static Builder createBuilder() {
            return new Builder();
        }

        public EventListener.Factory getEventListenerFactory() {
            return mBuilder.eventListenerFactory;
        }

        OkHttpClient newHttpClient(Context context) {
            // maxRequests caps requests across all hosts and maxRequestsPerHost caps each host, 64
            // and 5 unless set.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(mBuilder.maxRequests);
            dispatcher.setMaxRequestsPerHost(mBuilder.maxRequestsPerHost);
            // Up to maxIdleConnections idle connections are kept, each for at most 5 minutes. A
            // ping interval of 0 turns HTTP/2 pings off.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(mBuilder.connectTimeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(mBuilder.readTimeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(mBuilder.writeTimeoutMs, TimeUnit.MILLISECONDS)
                    .pingInterval(mBuilder.pingIntervalMs, TimeUnit.MILLISECONDS)
                    .connectionPool(new ConnectionPool(mBuilder.maxIdleConnections, 5, TimeUnit.MINUTES))
                    .dispatcher(dispatcher)
                    .cookieJar(PersistentCookieStore.getIntance(context))
                    .addInterceptor(new BayInterceptor(context));
            // Interceptors run in the order added: BayInterceptor first, then the custom ones in
            // the order they were added, and LoggerInterceptor last, so the log sees the request
            // after every other interceptor has changed it.
            for (Interceptor interceptor : mBuilder.customInterceptors) {
                builder.addInterceptor(interceptor);
            }
            builder.addInterceptor(new LoggerInterceptor());
            if (!mBuilder.enableHttp2) {
                // With HTTP/2 off, the protocol list holds only HTTP/1.1.
                builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            }
            if (mBuilder.eventListenerFactory != null) {
                builder.eventListenerFactory(mBuilder.eventListenerFactory);
            }
            // The system resolver is used unless setIPv4First was called on the builder.
            if (mBuilder.ipv4First) {
                builder.dns(new Ipv4FirstDns());
            }
            return builder.build();
        }

        public static class Builder {
            private long connectTimeoutMs = 10000;
            private long readTimeoutMs = 10000;
            private long writeTimeoutMs = 10000;
            private int maxIdleConnections = 5;
            private int maxRequests = 64;
            private int maxRequestsPerHost = 5;
            private boolean enableHttp2 = true;
            private long pingIntervalMs = 0;
            private boolean ipv4First = false;
            private EventListener.Factory eventListenerFactory;
            private final List<Interceptor> customInterceptors = new ArrayList<>();

            public Builder setConnectTimeoutMs(long ms) {
                connectTimeoutMs = ms;
                return this;
            }

            public Builder setReadTimeoutMs(long ms) {
                readTimeoutMs = ms;
                return this;
            }

            public Builder setWriteTimeoutMs(long ms) {
                writeTimeoutMs = ms;
                return this;
            }

            public Builder setMaxIdleConnections(int count) {
                maxIdleConnections = count;
                return this;
            }

            public Builder setMaxRequests(int count) {
                maxRequests = count;
                return this;
            }

            public Builder setMaxRequestsPerHost(int count) {
                maxRequestsPerHost = count;
                return this;
            }

            public Builder setEnableHttp2(boolean enable) {
                enableHttp2 = enable;
                return this;
            }

            public Builder setPingIntervalMs(long ms) {
                pingIntervalMs = ms;
                return this;
            }

            public Builder setEventListenerFactory(EventListener.Factory factory) {
                eventListenerFactory = factory;
                return this;
            }

            public Builder setIPv4First() {
                ipv4First = true;
                return this;
            }

            public Builder addCustomInterceptor(Interceptor interceptor) {
                // Interceptors are kept in the order of these calls; adding the same one twice
                // adds it to the client twice.
                customInterceptors.add(interceptor);
                return this;
            }

            public NetworkConfig build() {
                return new NetworkConfig(this);
            }

            private Builder copy() {
                Builder copy = new Builder();
                copy.connectTimeoutMs = connectTimeoutMs;
                copy.readTimeoutMs = readTimeoutMs;
                copy.writeTimeoutMs = writeTimeoutMs;
                copy.maxIdleConnections = maxIdleConnections;
                copy.maxRequests = maxRequests;
                copy.maxRequestsPerHost = maxRequestsPerHost;
                copy.enableHttp2 = enableHttp2;
                copy.pingIntervalMs = pingIntervalMs;
                copy.ipv4First = ipv4First;
                copy.eventListenerFactory = eventListenerFactory;
                // The list is copied element by element, so the built config has its own list,
                // separate from the Builder's.
                copy.customInterceptors.addAll(customInterceptors);
                return copy;
            }
        }
    }

    /**
     * System DNS with the IPv4 addresses put before the IPv6 ones.
     */
    private static class Ipv4FirstDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // If the host has no address, the UnknownHostException from the system lookup goes to
            // the caller unchanged.
            List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
            List<InetAddress> sorted = new ArrayList<>(addresses.size());
            // The two passes keep the order within each family. For example, [v6a, v4a, v6b, v4b]
            // becomes [v4a, v4b, v6a, v6b].
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address) {
                    sorted.add(address);
                }
            }
            for (InetAddress address : addresses) {
                if (!(address instanceof Inet4Address)) {
                    sorted.add(address);
                }
            }
            return sorted;
        }
    }
}
