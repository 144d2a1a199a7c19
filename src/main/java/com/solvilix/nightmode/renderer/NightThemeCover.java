package com.solvilix.nightmode.renderer;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Dims a view for the night theme: the view is drawn through a layer whose colours are scaled
 * down, so screens without their own night colours stay readable in the dark.
 */
public class NightThemeCover {

    static final float DIM = 0.6f;

    private NightThemeCover() {
    }

    public static void cover(@Nullable View view) {
        if (view == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setColorFilter(filter());
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /** The dimming filter that {@link #cover} draws a view through. */
    public static ColorFilter filter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(DIM, DIM, DIM, 1f);
        return new ColorMatrixColorFilter(matrix);
    }

    public static void uncover(@Nullable View view) {
        if (view == null) {
            return;
        }
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    public static void apply(@Nullable View view) {
        cover(view);
    }

    public static void remove(@Nullable View view) {
        uncover(view);
    }
}
