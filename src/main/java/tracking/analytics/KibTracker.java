/*
 * Sends events to a log upload service through a KibLogRepository. Each new event is first filled
 * with the builder's app, device and channel fields, the current alias as user_id, and an optional
 * oaid. It then collects caller properties into a Gson JsonObject. Sending splits the event name
 * into biz and action, uploads them with the data on the RxJava io scheduler, and only logs a
 * failure.
 */
package tracking.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvilix.tools.logger.common.api.KibLogApi;

import kiblog.KibLogRepository;
import logging.Logger;
import rx.Subscriber;

public class KibTracker extends Tracker {

    private KibLogRepository api;
    /**
     * Set by setAlias and cleared by clearAlias, and read as each event is created. An event
     * therefore carries the alias that was current when it was made.
     */
    private String userId = null;

    @Override
    protected void setAlias(String tag) {
        userId = tag;
    }

    @Override
    protected void clearAlias() {
        userId = null;
    }

    @Override
    protected void flush() {
        // nothing to flush
    }

    @Override
    protected Event createEvent(String name) {
        // The repository is fetched from the builder context on the first event and reused after
        // that.
        if (api == null) {
            api = KibLogRepository.getInstance(builder.context);
        }
        KibEvent event = new KibEvent(name);
        fillCommonProperties(event);
        return event;
    }

    /**
     * Reads the builder fields on every call, so setter calls made on the builder after build
     * still show up in later events. These keys are stored first, and JsonObject keeps one value
     * per key, so a caller property with the same key replaces them.
     */
    private void fillCommonProperties(@NonNull Event event) {
        // fill platform
        event.addProperty("app_name", builder.appName);

        // fill device info
        event.addProperty("app_version", builder.appVersion);
        event.addProperty("device_brand", builder.deviceBrand);
        event.addProperty("device_name", builder.deviceName);
        event.addProperty("android_version", builder.androidVersion);
        event.addProperty("flavor", builder.flavor);
        event.addProperty("channel", builder.channel);

        // fill user info
        event.addProperty("user_id", userId);
        // The provider is asked for the oaid on every event, and the key is left out when no
        // provider was set. A null user_id, by contrast, is still stored, as the string null.
        if (builder.oaidProvider != null) {
            event.addProperty("oaid", builder.oaidProvider.getOaid());
        }
    }

    private final KibTrackerBuilder builder;

    private class KibEvent extends Event {
        private final JsonObject data = new JsonObject();

        private String biz;
        private String action;

        protected KibEvent(@NonNull String name) {
            super(name);
            // An empty name leaves biz and action null.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // Exactly two parts choose biz and action, so home-click gives biz home and action
            // click. Anything else falls back to biz mdefault with the whole name as action. That
            // covers a-b-c, and also home-, because split drops the trailing empty part and leaves
            // one element.
            String[] actionSchema = name.split("-");
            if (actionSchema.length == 2) {
                biz = actionSchema[0];
                action = actionSchema[1];
            } else {
                biz = "mdefault";
                action = name;
            }
        }

        @Override
        protected void storeProperty(String k, Object v) {
            // Numbers and booleans keep their JSON types. Every other value is stored as its
            // toString text, and null as the literal string null.
            if (v instanceof Number) {
                data.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                data.addProperty(k, (Boolean) v);
            } else {
                data.addProperty(k, v != null ? v.toString() : "null");
            }
        }

        @Override
        protected void dispatch() {
            KibLogApi.LogData logData = new KibLogApi.LogData();
            logData.biz = biz;
            logData.action = action;
            logData.data = data;
            // The upload is subscribed and observed on the io scheduler, so dispatch returns at
            // once. The response is ignored, and an error only writes a log line, with no retry.
            api.upload(logData)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new Subscriber<JsonElement>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error("KibTracker", "upload data fail");
                        }

                        @Override
                        public void onNext(JsonElement jsonElement) {
                            // noop
                        }
                    });
        }
    }

    public KibTracker(KibTrackerBuilder builder) {
        this.builder = builder;
    }

    /**
     * The fluent setters return the builder. Any field left unset is null and reaches events as
     * the string null. The tracker keeps this builder itself, not a copy of its fields.
     */
    public static class KibTrackerBuilder {
        private String appVersion;
        private String channel;
        private String deviceBrand;
        private String deviceName;
        private String androidVersion;
        private String flavor;
        private String appName;

        @Nullable
        private OaidProvider oaidProvider;

        public KibTrackerBuilder(Context context) {
            this.context = context;
        }

        private Context context;

        public KibTrackerBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public KibTrackerBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public KibTrackerBuilder setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
            return this;
        }

        public KibTrackerBuilder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public KibTrackerBuilder setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
            return this;
        }

        public KibTrackerBuilder setFlavor(String flavor) {
            this.flavor = flavor;
            return this;
        }

        public KibTrackerBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public KibTrackerBuilder setOaidProvider(OaidProvider oaidProvider) {
            this.oaidProvider = oaidProvider;
            return this;
        }

        public KibTracker build() {
            return new KibTracker(this);
        }

        public interface OaidProvider {
            String getOaid();
        }

        public interface Marker {

        }
    }
}
