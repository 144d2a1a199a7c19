package util;

/**
 * Small integer helpers for bounding counts and indexes.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** value limited to [min, max]; min wins when the bounds cross. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static int atLeast(int value, int minimum) {
        return Math.max(value, minimum);
    }

    public static int coerceAtLeast(int value, int minimum) {
        return atLeast(value, minimum);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /** value limited to [min, max]. */
    public static float coerceIn(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
