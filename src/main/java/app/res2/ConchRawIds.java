/*
 * Holds two @RawRes ids, assigned in a static block, so other classes read them at run time
 * instead of inlining constants.
 */
package app.res2;

import androidx.annotation.RawRes;

public final class ConchRawIds {
    @RawRes
    public static final int conch_correct;
    @RawRes
    public static final int conch_error;

    static {
        conch_correct = 2131820544;
        conch_error = 2131820545;
    }

    private ConchRawIds() {
    }
}
