package playback;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The places one item can be played from, in the order they are tried: its bundled asset, its
 * local file, then its urls. The player moves on to the next when one fails to load.
 */
class UrlIterator {

    private final AudioResource resource;
    private final List<String> urls = new ArrayList<>();
    private int index;
    private boolean cacheEnabled;

    UrlIterator(AudioResource resource) {
        this.resource = resource;
        if (resource.getAssetPath() != null) urls.add("/android_asset/" + resource.getAssetPath());
        if (resource.getFile() != null) urls.add(resource.getFile().getAbsolutePath());
        urls.addAll(resource.getUrls());
    }

    AudioResource getResource() {
        return resource;
    }

    boolean hasNext() {
        return index < urls.size();
    }

    String next() {
        return urls.get(index++);
    }

    /** Every url of the item shares one cache entry, named by the item's cache name. */
    @Nullable
    String getCacheKey() {
        return resource.getCacheName();
    }

    boolean isCacheEnabled() {
        return cacheEnabled;
    }

    void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /** Audio items carry no subtitles. */
    @Nullable
    CharSequence getSubtitleAt(long position) {
        return null;
    }
}
