/*
 * Holds four non-negative counts and splits a width among them in proportion, for example to size
 * the segments of a bar. The list constructor folds positions 0–1 and 2–3 of the input into the
 * first two counts and takes position 4 as the third. allocate then distributes a width in toArray
 * order.
 */
package app.quota;

import java.util.List;

public final class DurationStats {

    /**
     * Sum of familiar positions 0 and 1 when built from a list.
     */
    public final long countA;

    public final long countB;

    public final long countC;

    public final long limit;

    /**
     * Short lists, null lists and null or negative entries contribute 0. For example, [3, null, 2]
     * gives countA 3, countB 2 and countC 0.
     */
    public DurationStats(List<Integer> familiar, int limit) {
        this.countA = valueOrZero(familiar, 0) + valueOrZero(familiar, 1);
        this.countB = valueOrZero(familiar, 2) + valueOrZero(familiar, 3);
        this.countC = valueOrZero(familiar, 4);
        this.limit = Math.max(0, limit);
    }

    /**
     * Negative arguments are clamped to 0, so every field is non-negative.
     */
    public DurationStats(long countA, long countB, long countC, long limit) {
        this.countA = Math.max(0, countA);
        this.countB = Math.max(0, countB);
        this.countC = Math.max(0, countC);
        this.limit = Math.max(0, limit);
    }

    private static long valueOrZero(List<Integer> list, int position) {
        if (list != null && position < list.size() && list.get(position) != null) {
            return Math.max(0, list.get(position));
        } else {
            return 0;
        }
    }

    public long[] toArray() {
        return new long[] {countA, countB, countC, limit};
    }

    /**
     * Fields are non-negative, so a zero sum means every value is zero.
     */
    public boolean isZero() {
        return countA + countB + countC + limit == 0;
    }

    /**
     * Splits the width proportionally among the four values, giving every non-zero value
     * at least minWidth and taking the excess back from the largest parts.
     */
    public float[] allocate(float width, float minWidth) {
        float[] result = new float[4];
        // Returning zeros here also keeps total and totalNumber above zero below, so the divisions
        // cannot divide by zero.
        if (width <= 0 || isZero()) {
            return result;
        }
        long[] array = this.toArray();
        long totalNumber = 0;
        int total = 0;
        for (long a : array) {
            totalNumber += a;
            total = a > 0 ? total + 1 : total;
        }
        minWidth = Math.max(0, minWidth);
        // Caps the minimum so all non-zero parts fit: with width 100 and three non-zero values, a
        // minWidth of 40 becomes about 33.3.
        minWidth = Math.min(minWidth, width / total);
        float dx = 0;
        for (int i = 0; i < array.length; i++) {
            long count = array[i];
            if (count != 0) {
                // dx collects the width the minimum added. With width 100, minWidth 10 and counts
                // {90, 5, 5, 0}, raw widths 90, 5, 5 become 90, 10, 10, 0, so dx is 10.
                float rawWidth = (float) ((double) width * count / totalNumber);
                result[i] = Math.max(minWidth, rawWidth);
                dx += result[i] - rawWidth;
            }
        }
        // Takes dx back from the current largest part, never below minWidth. In the example the 90
        // drops to 80 and the total returns to 100; at most four passes run.
        for (int i = 0; i < 4 && dx > 0; i++) {
            int max = 0;
            float maxValue = result[max];
            for (int j = 1; j < 4; j++) {
                if (result[j] > maxValue) {
                    max = j;
                    maxValue = result[max];
                }
            }
            float delta = Math.min(dx, Math.max(0, result[max] - minWidth));
            result[max] -= delta;
            dx -= delta;
        }
        return result;
    }

}
