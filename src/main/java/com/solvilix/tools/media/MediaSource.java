/*
 * Holds one URL, set through the Builder and copied into an immutable MediaSource by build. The
 * URL is never checked, so it may be null.
 */
package com.solvilix.tools.media;

/**
 * A media item to play, by URL.
 */
public class MediaSource {

    private final String url;

    private MediaSource(Builder builder) {
        url = builder.url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public MediaSource build() {
            return new MediaSource(this);
        }
    }
}
