/*
 * Adapts tracking to the SensorsDataAPI SDK. Building the tracker starts the SDK with the app id,
 * registers fixed and dynamic super properties, and records an AppInstall event with channel data.
 * Alias, logout and flush map straight to SDK calls. Events come from a shared pool: each collects
 * properties in a JSONObject, and dispatch tracks it, drops the properties and returns the event
 * to the pool. Every SDK call except profileSet2 is wrapped so that a throwable is logged or
 * printed instead of reaching the caller.
 */
package tracking.analytics;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.oaid.OaidSdk;
import com.solvilix.core.misc.InstallerChecker;
import device.DeviceUtils;
import logging.Logger;
import prefs.PrefsHelper;

public class SensorsTracker extends Tracker {

    /**
     * Context, app id, channel and namespace are fixed at construction. logEnabled is changed
     * through its setter. extras starts empty, and its entries are copied into the install
     * properties.
     */
    public static class SensorsTrackerBuilder {
        private final Context context;
        private final String appId;
        private final String channel;
        private final String namespace;
        private boolean jsBridgeEnabled;
        private boolean logEnabled;

        public SensorsTrackerBuilder setLogEnabled(boolean enable) {
            this.logEnabled = enable;
            return this;
        }

        private Map<String, Object> extras;

        public SensorsTrackerBuilder(Context context, String appId, String channel, String namespace) {
            this.context = context;
            this.appId = appId;
            this.channel = channel;
            this.namespace = namespace;
            this.extras = new HashMap<>();
        }

        public SensorsTracker build() {
            return new SensorsTracker(this);
        }
    }

    private static class SensorsEvent extends Event {
        private JSONObject props;

        protected SensorsEvent(String name) {
            super(name);
        }

        @Override
        protected void storeProperty(String k, Object v) {
            // Created on the first property, so an event sent without any passes null properties
            // to track.
            if (props == null) {
                props = new JSONObject();
            }
            try {
                props.put(k, v);
            } catch (Throwable e) {
                // A property that JSONObject rejects is logged and skipped, and the event still
                // sends with the rest.
                Logger.logThrowable("SaTrackEvent", e);
            }
        }

        @Override
        protected void dispatch() {
            try {
                SensorsDataAPI.sharedInstance().track(getName(), props);
            } catch (Throwable e) {
                Logger.logThrowable("SaTracker", e);
            }
            // Properties are dropped before the event goes back to the pool, so a reused instance
            // starts empty. If the pool already holds its capacity, release discards the instance.
            props = null;
            pool.release(this);
        }
    }

    public static class DynamicPropertiesProvider implements SensorsDataDynamicSuperProperties {
        private final Context context;

        public DynamicPropertiesProvider(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public JSONObject getDynamicSuperProperties() {
            JSONObject ret = new JSONObject();
            try {
                // Screen size is rounded to one decimal: 6.67 inches becomes 66.7, rounds to 67,
                // then gives 6.7. If the size cannot be read, the provider returns an empty object
                // and the property is absent.
                ret.put("device_size", Math.round(DeviceUtils.getScreenSizeInches(context) * 10.0) / 10.0);
            } catch (Throwable t) {
                // noop
            }
            return ret;
        }
    }

    /**
     * Shared by all SensorsTracker instances and holds at most 16 idle events. acquire returns
     * null when the pool is empty, and createEvent then builds a new event.
     */
    private static final ObjectPool<SensorsEvent> pool = new ObjectPool<>(16);

    /**
     * Unlike the other SDK calls here, any throwable from profileSet reaches the caller.
     */
    public static void profileSet2(JSONObject properties) {
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    public static void uploadOaid(Context context) {
        try {
            // The preference flag is written only after profileSet returns, so any failure leaves
            // it false and the next call tries again. Once the flag is set, later calls only log.
            if (!PrefsHelper.getBoolean(context, "SPLASH_IMEI_OAID_UPLOADED", false)) {
                String oaid = OaidSdk.getOaid();
                JSONObject json = new JSONObject();
                json.put("oaid", oaid);
                SensorsDataAPI.sharedInstance().profileSet(json);
                PrefsHelper.putBoolean(context, "SPLASH_IMEI_OAID_UPLOADED", true);
                Logger.info("SaTracker", " oaid set success: " + oaid);
            } else {
                Logger.info("SaTracker", "oaid set uploaded before");
            }
        } catch (Throwable t) {
            Logger.error("SaTracker", "oaid set failed. " + t.getMessage());
            t.printStackTrace();
        }
    }

    @Override
    protected void setAlias(String tag) {
        try {
            SensorsDataAPI.sharedInstance().login(tag);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void clearAlias() {
        try {
            SensorsDataAPI.sharedInstance().logout();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void flush() {
        try {
            SensorsDataAPI.sharedInstance().flush();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Event createEvent(String name) {
        // A pooled event keeps its identity; only the name is replaced, and its props are already
        // null from dispatch. The name is set under the event's lock, so a send that pooled it on
        // another thread has finished nulling the old name first.
        SensorsEvent se = pool.acquire();
        if (se == null) {
            return new SensorsEvent(name);
        }
        synchronized (se) {
            se.name = name;
        }
        return se;
    }

    /**
     * Private, so instances come only from the builder. A throwable aborts the remaining setup
     * steps but is only logged, so build still returns a tracker.
     */
    private SensorsTracker(SensorsTrackerBuilder builder) {
        try {
            SAConfigOptions configOptions = new SAConfigOptions(builder.appId);
            configOptions.setAutoTrackEventType(3);
            configOptions.enableJavaScriptBridge(builder.jsBridgeEnabled);
            configOptions.enableLog(builder.logEnabled);

            SensorsDataAPI.startWithConfigOptions(builder.context, configOptions);

            JSONObject fixedProps = new JSONObject();
            fixedProps.put("ns", builder.namespace);
            fixedProps.put("is_android_pad", DeviceUtils.isTablet(builder.context));
            SensorsDataAPI.sharedInstance().registerSuperProperties(fixedProps);
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new DynamicPropertiesProvider(builder.context));

            JSONObject persistentProps = new JSONObject();
            persistentProps.put("DownloadChannel", builder.channel);
            persistentProps.put("is_zhuoyitong", InstallerChecker.instance.isInstalledFromZyt(builder.context));
            // Extras are put after the channel and installer keys, so an extra with the same name
            // replaces them.
            if (!builder.extras.isEmpty()) {
                for (Map.Entry<String, Object> entry : builder.extras.entrySet()) {
                    persistentProps.put(entry.getKey(), entry.getValue());
                }
            }

            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", persistentProps);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.error("SaTracker", t.getMessage());
        }
    }
}
