/*
 * Page-view analytics event that adds page, session, device and display fields to the base event.
 * newBuilder hands out a concrete builder, and its setters fill private fields that build() passes
 * to the constructor. toParams then writes each field to a new MapPayload under a short key and
 * finishes with the base class's id and timestamp entries. Only one device identifier is reported:
 * fdId when it is non-empty, otherwise deviceId.
 */
package app.event;

import android.text.TextUtils;

import analytics.payload.MapPayload;

public class PageEvent extends BaseEvent {

    private final String title;
    private final String deviceId;
    private final String fdId;
    private final String eventName;
    private final String pageVersion;
    private final String pageName;
    private final String sessionId;
    private final String displayMode;
    private final String connectionType;
    private final int brand;

    protected PageEvent(Builder<?> builder) {
        super(builder);
        title = builder.title;
        this.deviceId = builder.deviceId;
        fdId = builder.fdId;
        this.eventName = builder.eventName;
        this.pageVersion = builder.pageVersion;
        this.pageName = builder.pageName;
        this.sessionId = builder.sessionId;
        this.displayMode = builder.displayMode;
        this.connectionType = builder.connectionType;
        this.brand = builder.brand;
    }

    /**
     * The returned builder is a PageEventImpl, whose self() returns itself, so every setter in the
     * chain returns the same builder.
     */
    public static Builder<?> newBuilder() {
        return new PageEventImpl();
    }

    /**
     * Each call builds a fresh payload. Fields left unset are passed to addParam as null.
     */
    public MapPayload toParams() {
        MapPayload payload = new MapPayload();
        payload.addParam("en", this.eventName);
        payload.addParam("ti", this.title);
        // fdId 不为空时以 "fdId" 为 key 上报 fdId，否则以 "di" 为 key 上报 deviceId
        String pdi = TextUtils.isEmpty(fdId) ? "di" : "fdId";
        String did = TextUtils.isEmpty(fdId) ? deviceId : fdId;
        payload.addParam(pdi, did);
        payload.addParam("pv", this.pageVersion);
        payload.addParam("pn", this.pageName);
        payload.addParam("si", this.sessionId);
        payload.addParam("ms", this.displayMode);
        payload.addParam("ect", this.connectionType);
        // brand goes in through putValue as an int rather than as text, and it is 0 when setBrand
        // is never called.
        payload.putValue("br", brand);
        // The base class's "ei" and "ts" are added last, after all page fields.
        return fillParams(payload);
    }

    /**
     * Closes the builder's recursive type parameter so a builder can be created without a further
     * subclass.
     */
    private static class PageEventImpl extends Builder<PageEventImpl> {

        @Override
        protected PageEventImpl self() {
            return this;
        }
    }

    /**
     * Every field except brand starts as null. Setters can be called in any order and any number
     * of times, and the last value set wins.
     */
    public abstract static class Builder<T extends Builder<T>> extends BaseEvent.Builder<T> {
        private String title;
        private String deviceId;
        private String fdId;
        private String eventName;
        private String pageVersion;
        private String pageName;
        private String sessionId;
        private String displayMode;
        private String connectionType;
        private int brand = 0;

        public T setBrand(int brand) {
            this.brand = brand;
            return self();
        }

        public T setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return self();
        }

        public T setConnectionType(String connectionType) {
            this.connectionType = connectionType;
            return self();
        }

        /**
         * Passes this builder to the constructor, which reads the fields once. Later setter calls
         * do not change events already built.
         */
        public PageEvent build() {
            return new PageEvent(this);
        }

        public T setEventName(String eventName) {
            this.eventName = eventName;
            return self();
        }

        public T setFdId(String fdId) {
            this.fdId = fdId;
            return self();
        }

        public T setDisplayMode(String displayMode) {
            this.displayMode = displayMode;
            return self();
        }

        public T setPageName(String pageName) {
            this.pageName = pageName;
            return self();
        }

        public T setPageVersion(String pageVersion) {
            this.pageVersion = pageVersion;
            return self();
        }

        public T setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return self();
        }

        public T setTitle(String title) {
            this.title = title;
            return self();
        }

    }
}
