/*
 * Builds and starts one Glide image request. Each static entry point wraps the given
 * RequestManager in a new Builder. The builder collects the source, the target view, placeholder
 * and error images, a corner radius and whether to fade in, in any order. start then turns them
 * into RequestOptions and loads the source into the view. The static initialized flag stands apart
 * from the builder: init sets it and isInitialized reports it.
 */
package com.solvilix.biz.common.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads one image into one view through a Glide {@link RequestManager}: pick the source, the view
 * and the placeholder in any order, then start the load.
 */
public class GlideHelper {

    private static boolean initialized;

    private GlideHelper() {
    }

    /**
     * Marks image loading ready; Glide sets itself up on first use.
     */
    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Every static factory below returns a fresh Builder over the given RequestManager; builders
     * share no state with each other.
     */
    public static Builder with(RequestManager requestManager) {
        return new Builder(requestManager);
    }

    public static Builder wrap(RequestManager requestManager) {
        return with(requestManager);
    }

    public static Builder from(RequestManager requestManager) {
        return with(requestManager);
    }

    public static Builder of(RequestManager requestManager) {
        return with(requestManager);
    }

    public static Builder create(RequestManager requestManager) {
        return with(requestManager);
    }

    public static Builder load(RequestManager requestManager) {
        return with(requestManager);
    }

    public static Builder withDefaults(RequestManager requestManager) {
        return with(requestManager);
    }

    /**
     * A resource id of zero and a null drawable both mean "not set"; nothing is checked until
     * start.
     */
    public static class Builder {
        private final RequestManager requestManager;
        @Nullable
        private Object source;
        @Nullable
        private ImageView target;
        @DrawableRes
        private int placeholderRes;
        @Nullable
        private Drawable placeholderDrawable;
        @DrawableRes
        private int errorRes;
        @Nullable
        private Drawable errorDrawable;
        private int radius;
        private boolean animate = true;

        Builder(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        /**
         * A URL, a file, a Uri or a drawable resource id.
         */
        public Builder load(@Nullable Object source) {
            this.source = source;
            return this;
        }

        public Builder url(@Nullable String url) {
            return load(url);
        }

        /**
         * The id is boxed to an Integer source, which Glide reads as a drawable resource.
         */
        public Builder resource(@DrawableRes int resId) {
            return load(resId);
        }

        public Builder loadResource(@DrawableRes int resId) {
            return load(resId);
        }

        public Builder into(ImageView imageView) {
            this.target = imageView;
            return this;
        }

        public Builder target(ImageView imageView) {
            return into(imageView);
        }

        public Builder placeholder(@DrawableRes int resId) {
            this.placeholderRes = resId;
            return this;
        }

        /**
         * A placeholder drawable set here wins over any placeholder resource id, whichever was set
         * first.
         */
        public Builder placeholder(@Nullable Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        public Builder error(@DrawableRes int resId) {
            this.errorRes = resId;
            return this;
        }

        /**
         * As with placeholders, an error drawable wins over an error resource id.
         */
        public Builder error(@Nullable Drawable drawable) {
            this.errorDrawable = drawable;
            return this;
        }

        /**
         * Rounds the corners by {@code radius} pixels.
         */
        public Builder radius(int radius) {
            // Zero or a negative radius leaves the corners as they are, since start adds the
            // transform only for values above zero.
            this.radius = radius;
            return this;
        }

        /** With false, the image shows without the fade-in. */
        public Builder animate(boolean animate) {
            this.animate = animate;
            return this;
        }

        /**
         * Starts the load; without a view it does nothing.
         */
        public void start() {
            // Without a target, nothing is loaded and no exception is raised, so a chain that
            // never calls into has no effect.
            if (target == null) {
                return;
            }
            RequestOptions options = new RequestOptions();
            // Drawables take precedence over resource ids; with neither, no placeholder is set.
            // Example: placeholder(R.drawable.a) then placeholder(d) uses d.
            if (placeholderDrawable != null) {
                options = options.placeholder(placeholderDrawable);
            } else if (placeholderRes != 0) {
                options = options.placeholder(placeholderRes);
            }
            if (errorDrawable != null) {
                options = options.error(errorDrawable);
            } else if (errorRes != 0) {
                options = options.error(errorRes);
            }
            // With radius 8, the loaded image is transformed with RoundedCorners(8).
            if (radius > 0) {
                options = options.transform(new RoundedCorners(radius));
            }
            if (!animate) {
                options = options.dontAnimate();
            }
            // The options are applied before into, which starts the request on the target view.
            RequestBuilder<Drawable> request = requestManager.load(source).apply(options);
            request.into(target);
        }

        /**
         * show, commit, submit, execute and the no-argument load all just call start. Note that
         * load() starts the request, while load(Object) only sets the source.
         */
        public void show() {
            start();
        }

        public void commit() {
            start();
        }

        public void submit() {
            start();
        }

        public void execute() {
            start();
        }

        public void load() { start(); }
    }
}
