/*
 * Scales study-screen text and image views to the saved font-size level, but only while
 * UspeaAbTest.isEnabled is true for the context; otherwise the text calls fall back to
 * TextSizeScaler. Each bound view's base size is kept in a static map keyed weakly by the view.
 * Rebinding and refreshAll then rescale from that base instead of from the already-scaled current
 * size. Text binds either by ratio, where the base is multiplied by the level's scale, or
 * additively, where level times a step in sp is added. The maps are guarded by synchronizing on
 * themselves. Views are updated outside those locks, and refreshAll works on snapshot copies.
 */
package com.solvilix.bay.biz.words.v2.study.setting.fontsize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import abtest4.UspeaAbTest;
import app.ui.text.TextSizeScaler;

public final class StudyContentFontSizeController {

    /**
     * The stored size is the base captured at first binding or passed to setCustomTextSize, never
     * the scaled size on screen; entries drop once the view is no longer strongly reachable.
     */
    private static final Map<TextView, TextSizeState> textSizeStates = new WeakHashMap<>();
    private static final Map<ImageView, ImageSizeState> imageSizeStates = new WeakHashMap<>();
    /**
     * Used as a weak set whose values are always TRUE, so a listener referenced only from here can
     * be collected and then stops receiving callbacks.
     */
    private static final Map<FontSizeListener, Boolean> listeners = new WeakHashMap<>();

    public interface FontSizeListener {
        void onScaleChanged(int level);
    }

    /**
     * ADDITIVE_SP grows the size by level times a step in sp; STRUCTURE_RATIO multiplies it by the
     * level's scale factor.
     */
    private enum BindingMode {
        ADDITIVE_SP,
        STRUCTURE_RATIO
    }

    private static final class TextSizeState {
        final float size;
        final int step;
        final BindingMode mode;

        private TextSizeState(float size, int step, BindingMode mode) {
            this.size = size;
            this.step = step;
            this.mode = mode;
        }

        static TextSizeState createAdditive(float size, int step) {
            return new TextSizeState(size, step, BindingMode.ADDITIVE_SP);
        }

        /**
         * Step is 0 because ratio mode never reads it.
         */
        static TextSizeState createRatio(float size) {
            return new TextSizeState(size, 0, BindingMode.STRUCTURE_RATIO);
        }
    }

    private static final class ImageSizeState {
        final int width;
        final int height;

        ImageSizeState(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The listener is called at once with the current level so it need not wait for refreshAll;
     * when the test is off it is neither registered nor called.
     */
    public static void registerListener(@NonNull Context context, @NonNull FontSizeListener listener) {
        if (!UspeaAbTest.isEnabled(context)) {
            return;
        }

        synchronized (listeners) {
            listeners.put(listener, Boolean.TRUE);
        }
        listener.onScaleChanged(FontSizeLevel.normalize(FontSizeSettings.getFontSize(context)));
    }

    public static void scaleTextView(@NonNull Context context, @NonNull TextView textView) {
        if (!UspeaAbTest.isEnabled(context)) {
            return;
        }

        TextSizeState state;
        synchronized (textSizeStates) {
            TextSizeState oldState = textSizeStates.get(textView);
            // Reusing the stored base keeps scaling from compounding: a 30px base at scale 1.2
            // shows 36px, and without the stored state a rebind would take 36px as the base and
            // give 43.2px.
            float baseSize = oldState == null ? textView.getTextSize() : oldState.size;
            // Any earlier additive binding of this view is replaced by ratio mode, keeping its
            // base size.
            state = TextSizeState.createRatio(baseSize);
            textSizeStates.put(textView, state);
        }
        applyTextSize(textView, state);
    }

    public static void scaleImageView(@NonNull Context context, @NonNull ImageView imageView) {
        if (!UspeaAbTest.isEnabled(context)) {
            return;
        }

        ImageSizeState state;
        synchronized (imageSizeStates) {
            state = imageSizeStates.get(imageView);
            // Size is captured only on the first successful call; later calls reuse it so repeated
            // scaling starts from the original dimensions.
            if (state == null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                Drawable drawable = imageView.getDrawable();
                // A positive fixed layout width wins; MATCH_PARENT and WRAP_CONTENT are negative,
                // so they fall through to the drawable's intrinsic width, or 0 without a drawable.
                int width = layoutParams != null && layoutParams.width > 0 ? layoutParams.width
                        : drawable == null ? 0 : drawable.getIntrinsicWidth();
                int height = layoutParams != null && layoutParams.height > 0 ? layoutParams.height
                        : drawable == null ? 0 : drawable.getIntrinsicHeight();
                // Nothing is stored here, so a later call can capture the size once layout params
                // or a drawable are set.
                if (width <= 0 || height <= 0) {
                    return;
                }
                state = new ImageSizeState(width, height);
                imageSizeStates.put(imageView, state);
            }
        }
        applyImageSize(imageView, state);
    }

    /**
     * Unlike applyTextSizeLevel, does nothing at all when the test is off.
     */
    public static void setTextSizeLevel(@NonNull Context context, @NonNull TextView textView, int additionalStep) {
        if (!UspeaAbTest.isEnabled(context)) {
            return;
        }
        applyTextSizeLevel(context, textView, additionalStep);
    }

    /**
     * When the test is off, delegates to TextSizeScaler with the same step; otherwise binds
     * additively, keeping any stored base size.
     */
    public static void applyTextSizeLevel(@NonNull Context context, @NonNull TextView textView, int additionalStep) {
        if (!UspeaAbTest.isEnabled(context)) {
            TextSizeScaler.increaseTextSizeBy(context, textView, additionalStep);
            return;
        }

        TextSizeState state;
        synchronized (textSizeStates) {
            TextSizeState oldState = textSizeStates.get(textView);
            float baseSize = oldState == null ? textView.getTextSize() : oldState.size;
            state = TextSizeState.createAdditive(baseSize, additionalStep);
            textSizeStates.put(textView, state);
        }
        applyTextSize(textView, state);
    }

    /**
     * Gated the opposite way to setTextSizeLevel: it only acts while the test is off.
     */
    public static void setTextSizeFallback(@NonNull Context context, @NonNull TextView textView, int additionalStep) {
        if (UspeaAbTest.isEnabled(context)) {
            return;
        }
        TextSizeScaler.increaseTextSizeBy(context, textView, additionalStep);
    }

    /**
     * baseSize is in px and replaces any stored base. When the test is off, the view is first
     * reset to baseSize so fallbackStep is added to that base rather than to the current size.
     */
    public static void setCustomTextSize(@NonNull Context context, @NonNull TextView textView,
                                         float baseSize, int additionalStep, int fallbackStep) {
        if (!UspeaAbTest.isEnabled(context)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize);
            TextSizeScaler.increaseTextSizeBy(context, textView, fallbackStep);
            return;
        }

        TextSizeState state = TextSizeState.createAdditive(baseSize, additionalStep);
        synchronized (textSizeStates) {
            textSizeStates.put(textView, state);
        }
        applyTextSize(textView, state);
    }

    /**
     * When the test is off, sizes are handed back to TextSizeScaler.restoreTextSizes. Otherwise
     * the maps are copied under their locks so resizing and listener callbacks run without holding
     * them.
     */
    public static void refreshAll(@NonNull Context context) {
        if (!UspeaAbTest.isEnabled(context)) {
            TextSizeScaler.restoreTextSizes();
            return;
        }

        Map<TextView, TextSizeState> textCopy;
        synchronized (textSizeStates) {
            textCopy = new HashMap<>(textSizeStates);
        }
        for (Map.Entry<TextView, TextSizeState> entry : textCopy.entrySet()) {
            TextView textView = entry.getKey();
            // Each view is checked against its own context, which may differ from the one passed
            // in.
            if (textView != null && UspeaAbTest.isEnabled(textView.getContext())) {
                applyTextSize(textView, entry.getValue());
            }
        }

        Map<ImageView, ImageSizeState> imageCopy;
        synchronized (imageSizeStates) {
            imageCopy = new HashMap<>(imageSizeStates);
        }
        for (Map.Entry<ImageView, ImageSizeState> entry : imageCopy.entrySet()) {
            ImageView imageView = entry.getKey();
            if (imageView != null && UspeaAbTest.isEnabled(imageView.getContext())) {
                applyImageSize(imageView, entry.getValue());
            }
        }

        // Listeners get the level read from the context passed in.
        int level = FontSizeLevel.normalize(FontSizeSettings.getFontSize(context));
        Set<FontSizeListener> listenerCopy;
        synchronized (listeners) {
            listenerCopy = new HashSet<>(listeners.keySet());
        }
        for (FontSizeListener listener : listenerCopy) {
            if (listener != null) {
                listener.onScaleChanged(level);
            }
        }
    }

    /**
     * Reads the level fresh on each call. Ratio: a 40px base at scale 1.25 gives 50px. Additive: a
     * step of 2sp at density 3 is 6px, so level 2 on a 40px base gives 52px. Either result is
     * clamped to at least 1px.
     */
    private static void applyTextSize(@NonNull TextView textView, @NonNull TextSizeState state) {
        int level = FontSizeLevel.normalize(FontSizeSettings.getFontSize(textView.getContext()));
        if (state.mode == BindingMode.STRUCTURE_RATIO) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Math.max(1f, state.size * FontSizeLevel.toScale(level)));
            return;
        }
        float stepPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                state.step, textView.getResources().getDisplayMetrics());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Math.max(1f, state.size + level * stepPx));
    }

    /**
     * Views without layout params are left alone. With a 48x32 base at scale 1.25 the result is
     * 60x40, rounded and at least 1. setLayoutParams, which requests a new layout, is only called
     * when a dimension changes.
     */
    private static void applyImageSize(@NonNull ImageView imageView, @NonNull ImageSizeState state) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        float scale = FontSizeLevel.toScale(FontSizeLevel.normalize(
                FontSizeSettings.getFontSize(imageView.getContext())));
        int width = Math.max(1, Math.round(state.width * scale));
        int height = Math.max(1, Math.round(state.height * scale));
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
