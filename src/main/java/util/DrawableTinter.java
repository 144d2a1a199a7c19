package util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Tints a drawable in place: the same (mutated) drawable comes back, so an AnimationDrawable stays one.
 */
public final class DrawableTinter {

    private DrawableTinter() {
    }

    @Nullable
    public static Drawable tint(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) return null;
        Drawable mutated = drawable.mutate();
        mutated.setTint(color);
        return mutated;
    }
}
