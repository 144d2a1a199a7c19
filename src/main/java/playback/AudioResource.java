/*
 * An immutable description of one playable item, assembled through the nested RequestBuilder. Each
 * alias setter funnels into one of a few core setters: url, file, asset, cache, mimeType, tag and
 * mediaSourceFactory. build() copies the builder's current state into a new instance. The url list
 * is copied and wrapped as unmodifiable, so later builder calls do not change a resource that was
 * already built. A player reads the getters to decide where to load from. isLocal() tells it
 * whether a fetch is needed at all.
 */
package playback;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One item to play or download: a bundled asset, a local file, or urls tried in order, with the
 * place where a downloaded copy is cached. Built with {@link RequestBuilder}.
 */
public class AudioResource {

    /**
     * Never null, and holds only non-empty strings because url() drops null and "". Its order is
     * the order in which the urls are tried.
     */
    private final List<String> urls;
    @Nullable
    private final File file;
    @Nullable
    private final String assetPath;
    @Nullable
    private final String cacheDir;
    @Nullable
    private final String cacheName;
    @Nullable
    private final String mimeType;
    @Nullable
    private final Object tag;
    @Nullable
    private final MediaSourceFactory mediaSourceFactory;

    /**
     * Takes a snapshot of the builder when build() runs, so one builder can be reused. The list is
     * copied, but the File, tag and factory objects are shared by reference.
     */
    private AudioResource(RequestBuilder b) {
        this.urls = Collections.unmodifiableList(new ArrayList<>(b.urls));
        this.file = b.file;
        this.assetPath = b.assetPath;
        this.cacheDir = b.cacheDir;
        this.cacheName = b.cacheName;
        this.mimeType = b.mimeType;
        this.tag = b.tag;
        this.mediaSourceFactory = b.mediaSourceFactory;
    }

    /** The urls to try in order; empty when the item is local only. */
    public List<String> getUrls() {
        return urls;
    }

    @Nullable
    public String getUrl() {
        // The first url added wins: url("a") followed by setBackupUrls(["b"]) gives "a".
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Nullable
    public File getFile() {
        return file;
    }

    @Nullable
    public String getAssetPath() {
        return assetPath;
    }

    @Nullable
    public String getCacheDir() {
        return cacheDir;
    }

    @Nullable
    public String getCacheName() {
        return cacheName;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    @Nullable
    public MediaSourceFactory getMediaSourceFactory() {
        return mediaSourceFactory;
    }

    /** True when an asset is named or the local file exists, so nothing has to be fetched. */
    public boolean isLocal() {
        // An asset counts as local without any check that it exists. The file is checked on disk
        // at each call, so the answer can change once the file is written or deleted. A file that
        // is set but missing gives false.
        return assetPath != null || (file != null && file.exists());
    }

    @Override
    public String toString() {
        return "AudioResource{urls=" + urls + ", file=" + file + ", asset=" + assetPath
                + ", cache=" + cacheDir + "/" + cacheName + "}";
    }

    /** Builds an {@link AudioResource}; each setter has the other names its callers use. */
    public static class RequestBuilder {
        /**
         * Calls accumulate instead of replacing: url("a") then urls(["b","a"]) gives [a, b, a].
         * Duplicates are kept.
         */
        private final List<String> urls = new ArrayList<>();
        private File file;
        private String assetPath;
        private String cacheDir;
        private String cacheName;
        private String mimeType;
        private Object tag;
        private MediaSourceFactory mediaSourceFactory;

        public RequestBuilder url(@Nullable String url) {
            // TextUtils.isEmpty rejects both null and "", so neither ever reaches the list. A
            // blank string such as " " is still added.
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
            return this;
        }

        public RequestBuilder setUrl(@Nullable String url) {
            return url(url);
        }

        public RequestBuilder setFileUrl(@Nullable String url) {
            return url(url);
        }

        /**
         * Each element goes through url(), so null or empty entries inside the list are skipped. A
         * null list adds nothing.
         */
        public RequestBuilder urls(@Nullable List<String> list) {
            if (list != null) {
                for (String url : list) {
                    url(url);
                }
            }
            return this;
        }

        public RequestBuilder urls(@Nullable String[] list) {
            // Arrays.asList wraps the array and passes it to the list overload. A null array
            // leaves the builder unchanged.
            return list == null ? this : urls(Arrays.asList(list));
        }

        public RequestBuilder setUrls(@Nullable List<String> list) {
            return urls(list);
        }

        public RequestBuilder setUrls(@Nullable String[] list) {
            return urls(list);
        }

        public RequestBuilder setBackupUrls(@Nullable List<String> list) {
            return urls(list);
        }

        public RequestBuilder setBackupUrls(@Nullable String[] list) {
            return urls(list);
        }

        /**
         * file, setFile, path, setLocalPath and destination all write this one field, so the last
         * of them called wins.
         */
        public RequestBuilder file(@Nullable File file) {
            this.file = file;
            return this;
        }

        public RequestBuilder setFile(@Nullable File file) {
            return file(file);
        }

        public RequestBuilder path(@Nullable String path) {
            // An empty or null path clears any file set earlier, unlike url(), which ignores empty
            // input.
            return file(TextUtils.isEmpty(path) ? null : new File(path));
        }

        public RequestBuilder setLocalPath(@Nullable String path) {
            return path(path);
        }

        public RequestBuilder setLocalPath(@Nullable File file) {
            return file(file);
        }

        public RequestBuilder asset(@Nullable String assetPath) {
            // Passing null clears an asset set earlier.
            this.assetPath = assetPath;
            return this;
        }

        public RequestBuilder assetPath(@Nullable String assetPath) {
            return asset(assetPath);
        }

        /** Where a downloaded copy is kept: a folder and the file name in it. */
        public RequestBuilder cache(@Nullable File dir, @Nullable String name) {
            // The folder is stored as its absolute path. A null folder gives a null cacheDir while
            // the name is still stored.
            return cache(dir == null ? null : dir.getAbsolutePath(), name);
        }

        public RequestBuilder cache(@Nullable String dir, @Nullable String name) {
            // The folder and the name are always set together, so a null name clears a name set
            // earlier.
            this.cacheDir = dir;
            this.cacheName = name;
            return this;
        }

        public RequestBuilder setCache(@Nullable File dir, @Nullable String name) {
            return cache(dir, name);
        }

        public RequestBuilder setCache(@Nullable String dir, @Nullable String name) {
            return cache(dir, name);
        }

        public RequestBuilder setDirectory(@Nullable File dir, @Nullable String name) {
            return cache(dir, name);
        }

        public RequestBuilder setDirectory(@Nullable String dir, @Nullable String name) {
            return cache(dir, name);
        }

        /**
         * Writes the same field as setLocalPath, so the destination is also read back as the
         * item's local file.
         */
        public RequestBuilder destination(@Nullable File file) {
            return file(file);
        }

        public RequestBuilder mimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public RequestBuilder tag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder setTag(@Nullable Object tag) {
            return tag(tag);
        }

        public RequestBuilder mediaSourceFactory(@Nullable MediaSourceFactory factory) {
            this.mediaSourceFactory = factory;
            return this;
        }

        /**
         * May be called more than once; each call snapshots the state the builder has at that
         * moment.
         */
        public AudioResource build() {
            return new AudioResource(this);
        }

        public AudioResource with() {
            return build();
        }
    }

    /** The short form used for bundled sounds. */
    public static class Builder extends RequestBuilder {
    }
}
