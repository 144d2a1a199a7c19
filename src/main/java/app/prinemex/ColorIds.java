/*
 * Holds a single int color constant; the private constructor blocks instances.
 */
package app.prinemex;

public final class ColorIds {
    public static final int biz_ws_selection_background_color = 2131100489;

    private ColorIds() {
    }
}
